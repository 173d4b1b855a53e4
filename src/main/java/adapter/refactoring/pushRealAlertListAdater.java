/*
 * Shows real fire-alarm records as list rows through the quick adapter. Each row gets a police
 * icon, a fixed real-fire-alarm label, the record's creation time and its description after
 * NullUtil.SetisEmpty. A static helper turns source-type codes into display labels, and a private
 * helper maps codes "1" to "14" to icon resources.
 */
package adapter.refactoring;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.equipment.zyprotection.R;

import java.util.ArrayList;

import model.RealAlertBean;

import util.NullUtil;

public class pushRealAlertListAdater extends BaseQuickAdapter<RealAlertBean,BaseViewHolder>{
    public pushRealAlertListAdater(@LayoutRes int layoutResId, @Nullable ArrayList<RealAlertBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealAlertBean item) {
        // Icon and label are the same for every row whatever the record's type; only the time and
        // description vary per item.
        helper.setImageResource(R.id.iv_alarm_cycle, R.mipmap.police)
        .setText(R.id.txt_alarm,"真实火警")
        .setText(R.id.createTime,item.getCreateTime())
        .setText(R.id.description, NullUtil.SetisEmpty(item.getDescription()));
    }
    //判断推送信息类型
    public static String sourceType(String sourceType){
        // The unknown label is returned for input NullUtil.isEmpty reports as empty and for any
        // code other than "1" or "2", so "3" yields 未知.
        String type = "未知";
        if(NullUtil.isEmpty(sourceType)){
            return type;
        }
        if(sourceType.equals("1")){
            type = "系统";
        }else if(sourceType.equals("2")){
            type = "一键报警";
        }
        return  type;
    }
    //判断弹出窗信息图标
    private int Icontype(String sourceType){
        // Police is the fallback: codes "1" and "4" keep it, and so does any unlisted code such as
        // "15". sourceType must be non-null because equals is called on it directly.
        int Icons = R.mipmap.police;
        if(sourceType.equals("1") || sourceType.equals("4")){
            Icons = R.mipmap.police ;
        }else if(sourceType.equals("2")){
            Icons = R.mipmap.water_ionc;
        }else if(sourceType.equals("3")){
            Icons = R.mipmap.onduty_ionc;
        }else if(sourceType.equals("5")){
            Icons = R.mipmap.electrical;
        }else if(sourceType.equals("6")){
            Icons = R.mipmap.nb;
        }else if(sourceType.equals("7")){
            Icons = R.mipmap.firedoor;
        }else if(sourceType.equals("8")){
            Icons = R.mipmap.power;
        }else if(sourceType.equals("9")){
            Icons = R.mipmap.chuan;
        }else if(sourceType.equals("10")){
            Icons = R.mipmap.charging;
        }else if(sourceType.equals("11")){
            Icons = R.mipmap.gateway;
        }else if(sourceType.equals("12")){
            Icons = R.mipmap.alarm;
        }else if(sourceType.equals("13")){
            Icons = R.mipmap.smoke;
        }else if(sourceType.equals("14")){
            Icons = R.mipmap.ark;
        }
        return  Icons;
    }
}
