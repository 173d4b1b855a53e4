/*
 * Shows a flat list of TreeBean rows as an expandable tree in a RecyclerView, where each bean's
 * type (0 trunk, 1 leaf) picks the layout and holder. Expanding a node builds leaf beans for it,
 * stores them on the node and inserts them directly after it in the shared dataBeanList. Hiding
 * removes as many rows after the node as it has stored children. Both paths find the node by
 * lastIndexOf at call time, because earlier expansions shift positions, and both may then ask an
 * optional OnScrollListener to scroll.
 */
package adapter.holder.videoAdapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

import model.TreeBean;

public class TreeAdapter extends RecyclerView.Adapter<BaseTelecomHolder> {
    private List<TreeBean> dataBeanList;
    private LayoutInflater mInflater;
    private OnScrollListener mOnScrollListener;
    private Context context;
    /**
     * Handed to every bound holder; both callbacks edit dataBeanList in place and post item insert
     * or remove notices, so RecyclerView updates only the changed rows.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {


        // Builds pos+1 leaf children for the node at its current row (a node at row 2 gets 3),
        // stores them on the node so a later hide knows how many rows to drop, then inserts them
        // below it.
        @Override
        public void onExpandChildren(TreeBean dataBean) {
            //------得到改变后的点击位置-------
            int pos = dataBeanList.lastIndexOf(dataBean);
            Log.e("tag", "-------getTrunk2--------" + dataBean.getTrunk2());
            //------得到子树节点-------
            List<TreeBean> arrayList = getLeafData(pos);
            //------将子树节点设置进入-------
            dataBeanList.get(pos).setTreeBeanList(arrayList);
            // The child list is already stored on the node at this point, so an empty list still
            // replaces any earlier one.
            if (arrayList == null || arrayList.size() == 0) {
                return;
            }
            //----向动态树中添加子树节点------
            for (int i = arrayList.size() - 1; i > -1; i--) {
                // Inserting from the last child backwards at the fixed index pos+1 keeps the
                // children in order after the node: children A, B, C inserted as C, then B, then A
                // give node, A, B, C.
                add(arrayList.get(i), pos + 1);
            }
            //----当子树展开到最后时需移动------
            if (pos == dataBeanList.size() - 2 && mOnScrollListener != null) {
                // After insertion this holds only when exactly one row follows the node; since the
                // node gets pos+1 children, that means pos is 0 and the node was the only row. The
                // scroll target pos+size is then the last child.
                mOnScrollListener.scrollTo(pos + arrayList.size());
            }
        }

        // Drops one row after the node per stored child, always at index pos+1 because each
        // removal shifts the next child up; it relies on those rows still being this node's
        // children.
        @Override
        public void onHideChildren(TreeBean dataBean) {
            //----得到改变后点击的位置------
            int pos = dataBeanList.lastIndexOf(dataBean);
            //----得到子树集合------
            List<TreeBean> dataBeans = dataBean.getTreeBeanList();
            // With no stored child list there is nothing to remove and no scroll.
            if (dataBeans == null) {
                return;
            }
            //----在动态树中移除子树------
            for (int i = 1; i < dataBeans.size() + 1; i++) {
                remove(pos + 1);
            }
            // Unlike expand, hide scrolls back to the node's own row whenever a listener is set.
            if (mOnScrollListener != null) {
                mOnScrollListener.scrollTo(pos);
            }
        }
    };

    //----刷新树------
    public void notifyDataSetChanged(List<TreeBean> dataBeanList) {
        // Swaps in a new backing list and redraws every row; the expand and hide callbacks then
        // work on this new list.
        this.dataBeanList = dataBeanList;
        this.notifyDataSetChanged();
    }

    //------动态树适配器构造器-------
    public TreeAdapter(Context context, List<TreeBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        this.mInflater = LayoutInflater.from(context);
    }

    //-----渲染界面(根据界面的类型调用不同的布局)------
    @Override
    public BaseTelecomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 and any unknown type get the trunk layout; type 1 gets the leaf layout.
        switch (viewType) {
            case 0:
                View view = mInflater.inflate(R.layout.trunk_item, parent, false);
                return new TrunkHolder(context, view);
            case 1:
                View view2 = mInflater.inflate(R.layout.leaf_item, parent, false);
                return new LeafViewHolder(context, view2);
            default:
                View view3 = mInflater.inflate(R.layout.trunk_item, parent, false);
                return new TrunkHolder(context, view3);
        }
    }

    @Override
    public void onBindViewHolder(BaseTelecomHolder holder, int position) {
        // The casts rely on onCreateViewHolder having built the matching holder for the same type;
        // rows of any other type are left unbound.
        switch (getItemViewType(position)) {
            case 0:
                ((TrunkHolder) holder).bindView(dataBeanList.get(position), position, itemClickListener);
                break;
            case 1:
                ((LeafViewHolder) holder).bindView(dataBeanList.get(position), position, itemClickListener);
                break;
        }
    }

    //----移动-----
    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the current backing list, so that list must be non-null after construction or a
        // refresh.
        return dataBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        TreeBean dataBean = dataBeanList.get(position);
        // The bean's own type is the view type; only 0 and 1 have bind code.
        return dataBean.getType();
    }

    /**
     * Lets the host scroll its list to an adapter position after rows are added or removed.
     */
    public interface OnScrollListener {
        void scrollTo(int pos);
    }

    //------得到子树节点-------
    @NonNull
    private List<TreeBean> getLeafData(int pos) {
        // Creates pos+1 leaf beans of type 1 with labels numbered from 1; pos 0 gives one leaf and
        // pos 2 gives three.
        List<TreeBean> arrayList = new ArrayList<>();
        for (int i = 1; i < pos + 2; i++) {
            TreeBean dataBean1 = new TreeBean();
            dataBean1.setLeaf1("叶子1 " + i);
            dataBean1.setLeaf2("叶子2" + i);
            dataBean1.setType(1);
            arrayList.add(dataBean1);
        }
        return arrayList;
    }

    public void add(TreeBean treeBean, int position) {
        // position must be within 0..size, since List.add throws otherwise; the insert notice is
        // posted before the list itself changes.
        this.notifyItemInserted(position);
        dataBeanList.add(position, treeBean);
    }

    protected void remove(int position) {
        // Removing shifts every later row up by one before RecyclerView is told that one item left
        // this position.
        dataBeanList.remove(position);
        this.notifyItemRemoved(position);
    }


}
