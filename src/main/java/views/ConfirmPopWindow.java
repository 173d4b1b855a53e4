package views;

import android.content.Context;
import android.view.View;

import com.example.equipment.zyprotection.R;

/**
 * Filter popup of the fire-alarm list: the other-alarm filter (source types, state, number
 * range) without its alarm-type choice, which fire alarms do not have.
 */
public class ConfirmPopWindow extends otherPopWindow {

    public ConfirmPopWindow(Context context) {
        super(context);
        // The type radio buttons share one group; hiding it hides the choice.
        View typeGroup = (View) getContentView().findViewById(R.id.type1).getParent();
        typeGroup.setVisibility(View.GONE);
    }

    public void onSetDeleteListener(final DeleteItemListener listener) {
        super.onSetDeleteListener(new otherPopWindow.DeleteItemListener() {
            @Override
            public void deleteListener(String sourceTypes, String state, String start, String end, String type) {
                listener.deleteListener(sourceTypes, state, start, end);
            }
        });
    }

    //回传接口
    public interface DeleteItemListener {
        /**
         * source is the comma-joined tags; state, start and end are "" when unset.
         */
        void deleteListener(String source, String state, String startNum, String endNum);
    }
}
