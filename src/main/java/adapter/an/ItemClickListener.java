/*
 * Callbacks a parent row uses to insert or remove its child.
 */
package adapter.an;

import adapter.an.model.pointBean;

public interface ItemClickListener {
    void onExpandChildren(pointBean bean);
    void onHideChildren(pointBean bean);

}
