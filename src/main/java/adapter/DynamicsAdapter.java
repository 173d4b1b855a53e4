/*
 * Binds Informs items into rows with a title, icon, time and description, and shows a count badge
 * on a prompt view for certain type codes. Each type code maps to one count source and, on click,
 * to one screen. Types 1 and 2 use the item's own number, while 10, 6/8/13, 14, 15, 16 and 17 use
 * counts read from CustomerSpUtils. A badge is created once per prompt view and kept in its tag,
 * so rebinding hides the old badge and reuses it instead of stacking new ones. The JSON binding
 * path is empty; only the Informs list is bound.
 */
package adapter;

import adapter.holder.BaseViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.massageActivity;
import com.example.equipment.zyprotection.activity.newalert.PushAlertListActivity;
import com.example.equipment.zyprotection.activity.newalert.PushRealAlertListActivity;
import com.example.equipment.zyprotection.activity.system.OninspectionListActivity;
import com.example.equipment.zyprotection.activity.system.PatroldetailsActivity;
import com.example.equipment.zyprotection.activity.system.RectificationActivity;
import com.example.equipment.zyprotection.activity.system.SystemMessageListActivity;
import com.example.equipment.zyprotection.activity.system.TroublelistActivity;
import com.example.equipment.zyprotection.activity.system.dynamic.NearFireActivity;

import encapsulation.Intents;

import java.util.List;

import model.Informs;

import org.json.JSONObject;

import util.BadgeViews.BadgeView;
import util.CustomerSpUtils;

/**
 * 预案动态提示适配器
 */
public class DynamicsAdapter extends BaseDYRecyclerViewAdapter<String> {

    private Context mContext;
    /**
     * Points at the badge last attached or reused by initBadgeView. It is set only there and read
     * right after each call.
     */
    private BadgeView mBadgeView;


    public DynamicsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void bindDataList(BaseViewHolder holder, int position, List<JSONObject> mData) {

    }

    @Override
    protected void bindDataListBean(BaseViewHolder holder, int position, List<Informs> mData) {
        Informs indo = mData.get(position);
        holder.setText(R.id.iv_ay_title,indo.getName());
        holder.setImagView(R.id.iv_ay_icon,indo.getImg());
        holder.setText(R.id.iv_ay_time,indo.getTime());
        holder.setText(R.id.iv_description,indo.getInformation());
        // Hides any badge this recycled row kept from earlier data. It is shown again only if the
        // new item qualifies below.
        Object oldBadge = holder.getView(R.id.iv_message_prompt).getTag(R.id.iv_message_prompt);
        if (oldBadge instanceof BadgeView) {
            ((BadgeView) oldBadge).setVisibility(View.GONE);
        }
        // Types 1 and 2 show the item's own number, and only when it is not an empty string.
        if (indo.getType() == 1) {
            if (!indo.getNumber().equals("")) {
                // initBadgeView attaches or reuses this row's BadgeView and repoints mBadgeView at it, so setText
                // must follow right after to hit the badge just attached.
                initBadgeView(mContext, holder.getView(R.id.iv_message_prompt));
                mBadgeView.setText(indo.getNumber());
            }

        } else if (indo.getType() == 2) {
            if (!indo.getNumber().equals("")) {
                initBadgeView(mContext, holder.getView(R.id.iv_message_prompt));
                mBadgeView.setText(indo.getNumber());
            }

        } else if (indo.getType() == 10) {
            // From type 10 on, the badge text is a stored count from CustomerSpUtils rather than
            // the item's number, and an empty count means no badge.
            if (!"".equals(CustomerSpUtils.getOninspection())) {
                initBadgeView(mContext, holder.getView(R.id.iv_message_prompt));
                mBadgeView.setText(CustomerSpUtils.getOninspection());
            }

        } else if (indo.getType() == 8 || indo.getType() == 6 || indo.getType() == 13) {
            if (!"".equals(CustomerSpUtils.getSystemMessage())) {
                initBadgeView(mContext, holder.getView(R.id.iv_message_prompt));
                mBadgeView.setText(CustomerSpUtils.getSystemMessage());
            }

        } else if (indo.getType() == 14) {
            if (!"".equals(CustomerSpUtils.getNearfire())) {
                initBadgeView(mContext, holder.getView(R.id.iv_message_prompt));
                mBadgeView.setText(CustomerSpUtils.getNearfire());
            }

        } else if (indo.getType() == 15) {
            if (!"".equals(CustomerSpUtils.getPatrolNumber())) {
                initBadgeView(mContext, holder.getView(R.id.iv_message_prompt));
                mBadgeView.setText(CustomerSpUtils.getPatrolNumber());
            }

        } else if (indo.getType() == 16) {
            if (!"".equals(CustomerSpUtils.getTroubleNumber())) {
                initBadgeView(mContext, holder.getView(R.id.iv_message_prompt));
                mBadgeView.setText(CustomerSpUtils.getTroubleNumber());
            }

        } else if (indo.getType() == 17) {
            if (!"".equals(CustomerSpUtils.getRectificationNumber())) {
                initBadgeView(mContext, holder.getView(R.id.iv_message_prompt));
                mBadgeView.setText(CustomerSpUtils.getRectificationNumber());
            }

        }
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_dynamics;
    }

    @Override
    protected void onItemClickListener(View view, int position, List<Informs> mData) {
        //动态规则点击事件
        int type = mData.get(position).getType();
        // The type groups match the badge branches in bindDataListBean. Any other type opens
        // massageActivity. Every screen is started with a null bundle.
        if (type == 1) {

            Intents.getIntents().Intent(mContext, PushAlertListActivity.class, null);


        } else if (type == 2) {

            Intents.getIntents().Intent(mContext, PushRealAlertListActivity.class, null);


        } else if (type == 10) {

            Intents.getIntents().Intent(mContext, OninspectionListActivity.class, null);


        } else if (type == 8 || type == 6 || type == 13) {

            Intents.getIntents().Intent(mContext, SystemMessageListActivity.class, null);

        } else if (type == 14) {

            Intents.getIntents().Intent(mContext, NearFireActivity.class, null);

        } else if (type == 15) {


            Intents.getIntents().Intent(mContext, PatroldetailsActivity.class, null);

        } else if (type == 16) {

            Intents.getIntents().Intent(mContext, TroublelistActivity.class, null);

        } else if (type == 17) {

            Intents.getIntents().Intent(mContext, RectificationActivity.class, null);

        } else {

            Intents.getIntents().Intent(mContext, massageActivity.class, null);
        }

    }

    /**
     * Attaches a badge to the given view, placed bottom centre, reusing one already attached.
     */
    private void initBadgeView(Context context, View view) {

        // The badge is kept in the view's tag under R.id.iv_message_prompt, the same key
        // bindDataListBean checks when it hides old badges.
        Object tag = view.getTag(R.id.iv_message_prompt);
        if (tag instanceof BadgeView) {
            mBadgeView = (BadgeView) tag;
            mBadgeView.setVisibility(View.VISIBLE);
            return;
        }
        // On the first call for this view, builds the badge, stores it in the tag, anchors it to
        // the view at bottom centre and gives it a fixed background colour.
        mBadgeView = new BadgeView(context);
        view.setTag(R.id.iv_message_prompt, mBadgeView);
        mBadgeView.setTargetView(view);
        mBadgeView.setBadgeGravity(Gravity.BOTTOM | Gravity.CENTER);
        mBadgeView.setBackground(10, Color.parseColor("#E5004A"));
    }
}
