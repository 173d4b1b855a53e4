/*
 * Shows the real alerts saved in the "pushrealalert" store as a vertical list, with the last
 * stored entry first. Tapping an entry removes it from the store and opens
 * FireAlertParticularsActivity for it. onResume reloads the list and rebuilds the adapter each
 * time, so removals show up on the next return to this screen. The back key and the return button
 * both open MainActivity with the same extra and close transition.
 */
package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.pushRealAlertListAdater;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.equipment.zyprotection.MainActivity;
import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.FireAlertParticularsActivity;

import config.ActManager;

import encapsulation.Intents;

import java.util.ArrayList;

import model.RealAlertBean;

import util.ListDataSave;

public class PushRealAlertListActivity extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata ;

    /**
     * Filled in onResume and handed to the adapter as the same list object, so it must be loaded
     * before setdata runs.
     */
    private ArrayList<RealAlertBean> realAlertBeans;
    private ListDataSave dataSave;
    private pushRealAlertListAdater adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushrealalert_list);
        ButterKnife.bind(this);
        ActManager.addActivity(this);

    }

    @OnClick({ R.id.alert_return})
    public void onClick(View view) {
      if (view.getId() == R.id.alert_return){
          Bundle bundle = new Bundle();
          bundle.putString("inform","警情通知");
          Intents.getIntents().Intent(PushRealAlertListActivity.this, MainActivity.class,bundle);
          //启动动画
          overridePendingTransition(R.anim.anim_activity_close_left,R.anim.anim_activity_close_right);
      }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the store on every resume picks up entries removed by the tap handler while the
        // detail screen was in front.
        dataSave = new ListDataSave(this,"pushrealalert");
        realAlertBeans = dataSave.getRealAlertList("realAlertBeans");
        setdata();
    }

    private void setdata() {
        // An empty list shows the placeholder and hides the RecyclerView. Any other size shows the
        // list instead.
        if (realAlertBeans.size() != 0){
            fl_nodata.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            fl_nodata.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //倒叙排列
        linearLayoutManager.setStackFromEnd(true);
        // Combined with stackFromEnd, reverse layout puts the last index at the top. Entries [A,
        // B, C] appear as C, B, A from top to bottom.
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each resume creates a new adapter and listener, replacing the ones from the previous
        // resume.
        adapter = new pushRealAlertListAdater(R.layout.item_recycler_pushrealalertlist,realAlertBeans);
        //设置adapter
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is taken before it is removed, so its realAlarmId can still go into
                // the bundle.
                RealAlertBean alertBean = (RealAlertBean) adapter.getItem(position);

                // When only one entry is left, the cache is cleared through removeRealAlertList
                // instead of saving an empty list.
                if(realAlertBeans.size() != 1){
                    //更改缓存  移除数据
                    realAlertBeans.remove(position);
                    // For example, with four entries, tapping position 2 leaves three, and those
                    // three replace the stored list under "realAlertBeans".
                    dataSave.setDataList("realAlertBeans", realAlertBeans);
                }else {
                    //清空该缓存
                    dataSave.removeRealAlertList(PushRealAlertListActivity.this);
                }
                Bundle bundle = new Bundle();
                bundle.putString("realAlarmId",alertBean.getRealAlarmId());
                // The detail screen receives realAlarmId and a fixed settag of "1". The other list
                // sends alarmId, tableName and push.
                bundle.putString("settag","1");
                Intents.getIntents().Intent(PushRealAlertListActivity.this, FireAlertParticularsActivity.class,bundle);
            }
        });

    }


    //重写手机的返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            bundle.putString("inform","警情通知");
            Intents.getIntents().Intent(PushRealAlertListActivity.this, MainActivity.class,bundle);
            //启动动画
            overridePendingTransition(R.anim.anim_activity_close_left,R.anim.anim_activity_close_right);
            // The back key returns before super.onKeyDown, so only other keys get the default
            // handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
