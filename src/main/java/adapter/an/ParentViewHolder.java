/*
 * Binds the parent row of a patrol point: a numbered title with the NFC number, the location, a
 * state badge, and an expand arrow with a dashed divider. The constructor snapshots the badge's
 * text, colours and background, and the row background, as inflated. bindView restores these for
 * unfinished points, so a reused holder never keeps the finished look. Tapping the container flips
 * the bean's expand flag, asks the ItemClickListener to add or remove the child row, and animates
 * the arrow between 0 and 90 degrees.
 */
package adapter.an;

import adapter.an.model.pointBean;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samluys.filtertab.R;

import util.JudgmentType;

public class ParentViewHolder extends BaseViewHolder {
    private View view;
    private LinearLayout ll_bg;
    private Context mContext;
    private RelativeLayout containerLayout;
    private TextView txt_duty_name;
    private TextView txt_state;
    private TextView txt_duty_number;
    private ImageView expand;
    private View parentDashedView;
    private CharSequence defaultStateText;
    private ColorStateList defaultStateColors;
    private Drawable defaultStateBackground;
    private Drawable defaultBgBackground;

    /**
     * These values are read once from the freshly inflated layout, before any bind has changed it,
     * so they are the layout's own defaults.
     */
    public ParentViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        this.view = itemView;
        TextView stateView = (TextView) itemView.findViewById(com.example.equipment.zyprotection.R.id.txt_state);
        defaultStateText = stateView.getText();
        defaultStateColors = stateView.getTextColors();
        defaultStateBackground = stateView.getBackground();
        defaultBgBackground = itemView.findViewById(com.example.equipment.zyprotection.R.id.ll_bg).getBackground();
    }

    /**
     * Views are found again on every bind. listener may be null, in which case the row ignores
     * taps.
     */
    public void bindView(final pointBean dataBean, int position, final ItemClickListener listener) {
        containerLayout = (RelativeLayout) view.findViewById(R.id.container);
        ll_bg = (LinearLayout) view.findViewById(com.example.equipment.zyprotection.R.id.ll_bg);
        txt_duty_name = (TextView) view.findViewById(com.example.equipment.zyprotection.R.id.txt_duty_name);
        txt_state = (TextView) view.findViewById(com.example.equipment.zyprotection.R.id.txt_state);
        txt_duty_number = (TextView) view.findViewById(com.example.equipment.zyprotection.R.id.txt_duty_number);
        expand = (ImageView) view.findViewById(com.example.equipment.zyprotection.R.id.expend);
        parentDashedView = view.findViewById(com.example.equipment.zyprotection.R.id.parent_dashed_view);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expand
                .getLayoutParams();
        expand.setLayoutParams(params);

        // The row number is position plus one, so the first row starts with "1.", and the NFC
        // number follows the point name in parentheses.
        txt_duty_name.setText((position + 1) + "." + JudgmentType.Judgenull(dataBean.getPointName()) + "(" + JudgmentType.Judgenull(dataBean.getNfcNumber()) + ")");
        txt_duty_number.setText(JudgmentType.Judgenull(dataBean.getPointLocation()));

        // A point counts as finished only when both counts are present (not the literal text
        // "null") and equal as strings, e.g. "4" and "4". "3" and "4", or a missing count, leave
        // it unfinished.
        boolean finished = false;
        if (!dataBean.getOverCount().equals("null") && !dataBean.getAllCount().equals("null")) {
            if (dataBean.getOverCount().equals(dataBean.getAllCount())) {
                finished = true;

                txt_state.setText("\u5df2\u5b8c\u6210");
                txt_state.setTextColor(mContext.getResources().getColor(com.example.equipment.zyprotection.R.color.color_normal));
                txt_state.setBackground(mContext.getResources().getDrawable(com.example.equipment.zyprotection.R.drawable.textview_border_normal));
                ll_bg.setBackground(new ColorDrawable(Color.parseColor("#f5f5f5")));
            }
        }
        // Unfinished rows get the snapshot back, which undoes any finished styling left from the
        // holder's earlier bean.
        if (!finished) {
            txt_state.setText(defaultStateText);
            txt_state.setTextColor(defaultStateColors);
            txt_state.setBackground(defaultStateBackground);
            ll_bg.setBackground(defaultBgBackground);
        }

        //expand:扩张
        if (dataBean.isExpand()) {
            // The arrow and divider follow the saved flag, so a row scrolled back into view
            // matches it: 90 degrees with the divider hidden here, or 0 degrees with it shown
            // otherwise.
            expand.setRotation(90);
            parentDashedView.setVisibility(View.INVISIBLE);
        } else {
            expand.setRotation(0);
            parentDashedView.setVisibility(View.VISIBLE);
        }
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is told first and the flag is flipped after; the arrow then animates
                // from the old angle to the new one.
                if (listener != null) {
                    if (dataBean.isExpand()) {
                        listener.onHideChildren(dataBean);
                        parentDashedView.setVisibility(View.VISIBLE);
                        dataBean.setExpand(false);
                        rotationExpandIcon(90, 0);
                    } else {
                        listener.onExpandChildren(dataBean);
                        parentDashedView.setVisibility(View.INVISIBLE);
                        dataBean.setExpand(true);
                        rotationExpandIcon(0, 90);
                    }
                }
            }
        });
    }

    /**
     * create rotation animator, update expand icon.
     *
     * @param from rotate from
     * @param to rotate to
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void rotationExpandIcon(float from, float to) {
        //当想要了解你的系统版本是否支持某一个 api 时，可以使用如下方式：
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // Animates the arrow over 500 ms with a decelerating curve and sets the rotation on
            // each frame. Below Honeycomb nothing runs, and the arrow keeps its angle until the
            // next bind.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    expand.setRotation(value);
                }
            });
            valueAnimator.start();
        }
    }
}
