/*
 * Binds one notice result to each row: a row number with standarCount, every lawList entry as its
 * own numbered line, and resultDescribe.
 */
package adapter.refactoring;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.equipment.zyprotection.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.NullUtil;

/**
 * 通知
 */

public class NoticeAdater extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    /**
     * Shared by every row and rebuilt inside each convert call; it holds only the text of the last
     * row bound.
     */
    String lawList = "";

    public NoticeAdater(@LayoutRes int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            JSONArray lawList = item.getJSONArray("lawList");

            // Reset before the loop. Without it, each row would also show the entries of every row
            // bound before it.
            this.lawList = "";
            for (int i = 0; i < lawList.length(); i++) {
                int index = i + 1;
                // Each entry starts on a new line, so two entries "a" and "b" give "\n(1)a\n(2)b",
                // with a leading newline.
                this.lawList += "\n(" + index + ")" + lawList.get(i);
            }

            // getLayoutPosition is zero-based, so adding one numbers the first row "1. ".
            int position = helper.getLayoutPosition();
            position = position + 1;
            // Removes every "$" from the joined text.
            this.lawList = this.lawList.replace("$", "");
            helper.setText(R.id.resultDescribe, position + ". " + NullUtil.SetisEmpty(item.getString("standarCount")))
                    .setText(R.id.resultDescribe1, this.lawList)//法规
                    .setText(R.id.resultDescribe2, NullUtil.SetisEmptynull(item.getString("resultDescribe")));
        } catch (JSONException e) {
            // If a key is missing, the setter chain stops and the row's views keep their earlier
            // text.
            e.printStackTrace();
        }
    }
}
