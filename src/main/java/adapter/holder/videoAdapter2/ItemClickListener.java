/*
 * Callbacks TreeAdapter implements to insert or remove the rows for a node's children.
 */
package adapter.holder.videoAdapter2;

import model.TreeBean;

public interface ItemClickListener {

    void onExpandChildren(TreeBean dataBean);

    void onHideChildren(TreeBean dataBean);
}
