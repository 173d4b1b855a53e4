/*
 * Shows a filter panel as a popup and hands the chosen filters to a callback as strings. The
 * constructor inflates the layout, wires the two buttons and configures the window, which dims the
 * host activity at once; any dismissal restores it. On confirm, the tags of checked source-type
 * boxes are joined with commas, and the first checked type and state radio buttons give their
 * tags. The two edit fields give their raw text, and all of it goes to DeleteItemListener after
 * the popup closes. The cancel button only clears the inputs and leaves the popup open.
 */
package views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

public class otherPopWindow extends PopupWindow implements View.OnClickListener{

    /**
     * Must be an Activity, since it is cast to one to change the window alpha.
     */
    private Context context;

    private CheckBox sourceType1,sourceType5,sourceType8,sourceType11,sourceType6,sourceType10,sourceType12,sourceType2,sourceType7;
    private CheckBox sourceType9,sourceType14,sourceType13,sourceType3;
    private EditText et_startNum,et_endNum;
    private RadioButton type3,type2,type1,state1,state9;
    private TextView confirm,cancel;

    /**
     * Receives the confirmed filter. It is called without a null check, so onSetDeleteListener
     * must run before confirm is tapped.
     */
    private DeleteItemListener listener;
    /**
     * Holds the checked source-type tags and is cleared at the start of each confirm.
     */
    List<String> list;

    public otherPopWindow(Context context){
        super(context);
        this.context = context;
        initalize();
        // Only onClick reads the list, so creating it after initalize is enough.
        list = new ArrayList<>();
    }

    public void onSetDeleteListener(DeleteItemListener listener) {
        this.listener = listener;
    }

    //回传接口
    public interface DeleteItemListener{
        /**
         * sourceTypes is the comma-joined tags; state and type are "" when nothing was chosen, and
         * start and end are the text as typed.
         */
        void deleteListener(String sourceTypes,String state,String start,String end,String type);
    }

    private void initalize(){

        // With a null root the layout's root params are not applied; the popup's size comes from
        // initWindow.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_otheralertlist,null);
        sourceType1 = (CheckBox) view.findViewById(R.id.sourceType1);
        sourceType5 = (CheckBox) view.findViewById(R.id.sourceType5);
        sourceType8 = (CheckBox) view.findViewById(R.id.sourceType8);
        sourceType11 = (CheckBox) view.findViewById(R.id.sourceType11);
        sourceType6 = (CheckBox) view.findViewById(R.id.sourceType6);
        sourceType10 = (CheckBox) view.findViewById(R.id.sourceType10);
        sourceType12 = (CheckBox) view.findViewById(R.id.sourceType12);
        sourceType2 = (CheckBox) view.findViewById(R.id.sourceType2);
        sourceType7 = (CheckBox) view.findViewById(R.id.sourceType7);
        sourceType9 = (CheckBox) view.findViewById(R.id.sourceType9);
        sourceType14 = (CheckBox) view.findViewById(R.id.sourceType14);
        sourceType13 = (CheckBox) view.findViewById(R.id.sourceType13);
        sourceType3 = (CheckBox) view.findViewById(R.id.sourceType3);
        et_startNum = (EditText) view.findViewById(R.id.et_startNum);
        et_endNum = (EditText) view.findViewById(R.id.et_endNum);

        type3 = (RadioButton) view.findViewById(R.id.type3);
        type2 = (RadioButton) view.findViewById(R.id.type2);
        type1 = (RadioButton) view.findViewById(R.id.type1);
        state1 = (RadioButton) view.findViewById(R.id.state1);
        state9 = (RadioButton) view.findViewById(R.id.state9);

        confirm = (TextView) view.findViewById(R.id.confirm);
        cancel = (TextView) view.findViewById(R.id.cancel);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        this.setContentView(view);
        initWindow();
    }

    private void initWindow(){
        // Full screen width and content height.
        this.setWidth(context.getResources().getDisplayMetrics().widthPixels);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Focusable and outside-touchable with a background set, so a touch outside or Back
        // dismisses it and fires the listener below.
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);

        // Dims the host in the constructor, before the popup is shown.
        backgroundAlpha((Activity)context,0.8f); //0.0-1.0

        // Every dismissal, by button or outside touch, returns the host to full opacity.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity)context,1f);
            }
        });
    }

    //设置背景透明度
    public void backgroundAlpha(Activity context, float bgAlpha){
        // Alpha of the whole activity window, from 0 for transparent to 1 for opaque.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    //显示在哪里
    public void showAtBottom(View view){
        // The x offset is half the width difference made positive: an anchor of 300 px and a popup
        // of 1080 px give (300 - 1080) / 2 = -390, so 390 px.
        this.showAsDropDown(view , Math.abs((view.getWidth() - this.getWidth())/2), 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Clears every box, radio button and field but keeps the popup open; a result is sent
            // only on confirm.
            case R.id.cancel:   //点击重置
                sourceType1.setChecked(false);
                sourceType5.setChecked(false);
                sourceType12.setChecked(false);
                sourceType11.setChecked(false);
                sourceType6.setChecked(false);
                sourceType2.setChecked(false);
                sourceType7.setChecked(false);
                sourceType9.setChecked(false);
                sourceType10.setChecked(false);
                sourceType14.setChecked(false);
                sourceType8.setChecked(false);
                sourceType13.setChecked(false);
                sourceType3.setChecked(false);
                type1.setChecked(false);
                type2.setChecked(false);
                type3.setChecked(false);
                et_startNum.setText("");
                et_endNum.setText("");
                state1.setChecked(false);
                state9.setChecked(false);
                break;
            case R.id.confirm:  //点击确定

                // The list is reused between confirms, so earlier picks must be removed.
                list.clear();
                // Tags come from the layout, and each box needs one because getTag() is
                // dereferenced. The order of these checks sets the order in the joined string.
                if(sourceType1.isChecked()){
                    list.add(sourceType1.getTag().toString());
                }

                if(sourceType5.isChecked()){
                    list.add(sourceType5.getTag().toString());
                }

                if(sourceType8.isChecked()){
                    list.add(sourceType8.getTag().toString());
                }

                if(sourceType11.isChecked()){
                    list.add(sourceType11.getTag().toString());
                }

                if(sourceType6.isChecked()){
                    list.add(sourceType6.getTag().toString());
                }

                if(sourceType10.isChecked()){
                    list.add(sourceType10.getTag().toString());
                }

                if(sourceType12.isChecked()){
                    list.add(sourceType12.getTag().toString());
                }

                if(sourceType2.isChecked()){
                    list.add(sourceType2.getTag().toString());
                }

                if(sourceType7.isChecked()){
                    list.add(sourceType7.getTag().toString());
                }

                if(sourceType9.isChecked()){
                    list.add(sourceType9.getTag().toString());
                }

                if(sourceType14.isChecked()){
                    list.add(sourceType14.getTag().toString());
                }

                if(sourceType13.isChecked()){
                    list.add(sourceType13.getTag().toString());
                }


                if(sourceType3.isChecked()){
                    list.add(sourceType3.getTag().toString());
                }

                // The first checked of type3, type2 and type1 wins; if none is checked, type stays
                // "".
                String type = "";  //告警类型
                if(type3.isChecked()){
                    type = type3.getTag().toString();
                }else if(type2.isChecked()){
                    type = type2.getTag().toString();
                }else if(type1.isChecked()){
                    type = type1.getTag().toString();
                }


                // The same rule applies to the state pair, giving "" if neither is checked.
                String state = "";
                if(state1.isChecked()){
                    state = state1.getTag().toString();
                }else if(state9.isChecked()){
                    state = state9.getTag().toString();
                }


                // Dismissing first restores the host alpha before the callback runs.
                this.dismiss();
                // Start and end are passed unparsed and may be empty.
                listener.deleteListener(dataToString(list),state,et_startNum.getText().toString(),et_endNum.getText().toString(),type);

                break;
        }
    }

    //循环拼接
    private String dataToString(List<String> list){
        // No selection gives an empty string.
        if(list.size()==0){
            return "";
        }else{
            StringBuilder builder = new StringBuilder();
            // A comma goes before every item but the first, so ["1", "5"] gives 1,5.
            for(int i = 0;i<list.size();i++){
                if(builder.length()>0){
                    builder.append(",");
                }
                builder.append(list.get(i));
            }

            return builder.toString();
        }
    }

}
