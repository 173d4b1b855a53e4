/*
 * Shows the alerts saved in the "pushalert" store as a vertical list, with the last stored entry
 * first, and opens a detail screen when one is tapped. onResume reloads the list and rebuilds the
 * adapter, so removals made by a tap show up the next time this screen returns. A tap deletes the
 * entry from the store before it navigates. The back key and the return button both go to
 * MainActivity with the same extra and transition.
 */
package com.example.equipment.zyprotection.activity.newalert;

import adapter.refactoring.pushAlertListAdater;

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
import com.example.equipment.zyprotection.activity.AlertParticularsActivity;

import config.ActManager;

import encapsulation.Intents;

import java.util.ArrayList;

import model.AlertBean;

import util.ACache;
import util.ListDataSave;

public class PushAlertListActivity extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_nodata)
    LinearLayout fl_nodata ;

    /**
     * Loaded fresh in onResume. The adapter receives this same list object, so setdata must run
     * after it is assigned.
     */
    private ArrayList<AlertBean> alertBeans;
    private ListDataSave dataSave;
    private pushAlertListAdater adapter;
    private ACache mCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushalert_list);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        mCache =ACache.get(this);//获取默认实例

    }

    @OnClick({ R.id.alert_return})
    public void onClick(View view) {
      if (view.getId() == R.id.alert_return){
          Bundle bundle = new Bundle();
          bundle.putString("inform","警情通知");
          Intents.getIntents().Intent(PushAlertListActivity.this, MainActivity.class,bundle);
          //启动动画
          overridePendingTransition(R.anim.anim_activity_close_left,R.anim.anim_activity_close_right);
      }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate picks up store changes made while another screen
        // was in front, including removals made by the tap handler below.
        dataSave = new ListDataSave(this,"pushalert");
        alertBeans = dataSave.getAlertList("alertBeans");
        setdata();
    }

    private void setdata() {
        // A size of 0 shows the empty placeholder and hides the list. Any other size does the
        // reverse.
        if (alertBeans.size() != 0){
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
        // With reverse layout and stackFromEnd together, the last index is drawn at the top.
        // Stored entries [A, B, C] read C, B, A from top to bottom.
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter and listener are built on each resume, replacing the previous ones.
        adapter = new pushAlertListAdater(R.layout.item_recycler_pushalertlist,alertBeans);
        //设置adapter
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read before any removal, so its ids stay available for the bundle.
                AlertBean alertBean = (AlertBean) adapter.getItem(position);
                // With three entries, tapping position 1 leaves two, which are written back under
                // "alertBeans". With one entry, removeAlertList clears the whole store instead of
                // saving an empty list.
                if(alertBeans.size() != 1){
                    //更改缓存  移除数据
                    alertBeans.remove(position);
                    dataSave.setDataList("alertBeans", alertBeans);
                }else {
                    //清空该缓存
                    dataSave.removeAlertList(PushAlertListActivity.this);
                }
                Bundle bundle = new Bundle();
                bundle.putString("alarmId",alertBean.getAlarmId());
                bundle.putString("tableName",alertBean.getTableName());
                bundle.putString("push","0");
                Intents.getIntents().Intent(PushAlertListActivity.this, AlertParticularsActivity.class,bundle);
            }
        });

    }


    //重写手机的返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            bundle.putString("inform","警情通知");
            Intents.getIntents().Intent(PushAlertListActivity.this, MainActivity.class,bundle);
            //启动动画
            overridePendingTransition(R.anim.anim_activity_close_left,R.anim.anim_activity_close_right);
            // Returning here skips super.onKeyDown for the back key, so only other keys reach the
            // default handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
