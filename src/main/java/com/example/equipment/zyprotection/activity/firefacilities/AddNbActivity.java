/*
 * Screen where the user picks one of three radio options and continues. onCreate binds the views,
 * registers the activity with ActManager, sizes the buttons' side images and installs a listener
 * that records the choice in select. Pressing tv_determine sends select to AddNb2Activity in a
 * Bundle under the key "select", and the return button finishes the activity through ActManager.
 * radiobutton2 cannot be chosen: checking it clears the check and shows a toast, and select is
 * left unchanged.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;

import config.ActManager;

import encapsulation.Intents;

public class AddNbActivity extends AppCompatActivity {

    private Context mContent;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
//    单选1
    @BindView(R.id.radiobutton1)
    RadioButton radiobutton1;
//    单选2
    @BindView(R.id.radiobutton2)
    RadioButton radiobutton2;
//    单选3
    @BindView(R.id.radiobutton3)
    RadioButton radiobutton3;


    /**
     * The value passed on is "1" for radiobutton1 and "2" for radiobutton3; it stays "1" if the
     * user confirms without touching the group.
     */
    private String select = "1";// 选择项，默认选中第一个

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnb);
        mContent = this;
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        ActManager.addActivity(this);

        // This call comes after bind because it uses the radio button fields.
        changeImageSize();

        // 给RadioGroup设置监听器
        radioGroup.setOnCheckedChangeListener(new RadioButtonOnCheckedChangeListenerImpl());
    }

//    单击事件
    @OnClick({R.id.changepasss_return, R.id.tv_determine})
    public void onClick(View view) {
        switch (view.getId()) {
//            返回
            case R.id.changepasss_return:
                ActManager.finishActivity(this);
                break;
//                确定
            case R.id.tv_determine:
                Bundle bundle = new Bundle();
                // For example, choosing the third button and then confirming puts the String "2"
                // here.
                bundle.putSerializable("select",select);

                Intents.getIntents().Intent(mContent, AddNb2Activity.class,bundle);
                break;
        }
    }

    /**
     * 设置单选按钮两侧的图片
     */
    private void changeImageSize() {
        // Each button gets its own left image and the shared radio_pressed image on the right, all
        // 60 by 60 pixels; setCompoundDrawables draws each image at those bounds.
        Drawable drawable = getResources().getDrawable(
                R.drawable.radio_left_pressed2);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, 60, 60);
        Drawable drawable2 = getResources().getDrawable(R.drawable.radio_pressed);
        drawable2.setBounds(0, 0, 60, 60);
        radiobutton1.setCompoundDrawables(drawable, null, drawable2, null);

        Drawable drawable3 = getResources().getDrawable(
                R.drawable.radio_left_pressed);
        drawable3.setBounds(0, 0, 60, 60);
        Drawable drawable4 = getResources().getDrawable(R.drawable.radio_pressed);
        drawable4.setBounds(0, 0, 60, 60);
        radiobutton2.setCompoundDrawables(drawable3, null, drawable4, null);

        Drawable drawable5 = getResources().getDrawable(
                R.drawable.radio_left_pressed3);
        drawable5.setBounds(0, 0, 60, 60);
        Drawable drawable6 = getResources().getDrawable(R.drawable.radio_pressed);
        drawable6.setBounds(0, 0, 60, 60);
        radiobutton3.setCompoundDrawables(drawable5, null, drawable6, null);

    }

    /**
     * RadioButton选中事件
     */
    private class RadioButtonOnCheckedChangeListenerImpl implements
            RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The check id is compared against each button's id, so the mapping follows the view
            // that was actually checked.
            if (checkedId == radiobutton1.getId()) {
                //选中1
                select = "1";
            } else if (checkedId == radiobutton2.getId()) {
                // The check is cleared and select keeps its earlier value, so confirming still
                // sends the previous choice.
                radiobutton2.setChecked(false);
                Toast.makeText(mContent, "当前不能选择此类型！", Toast.LENGTH_SHORT).show();
            } else if (checkedId == radiobutton3.getId()) {
//                选中3
                select = "2";
            }
        }
    }

}
