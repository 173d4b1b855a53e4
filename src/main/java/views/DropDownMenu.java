/*
 * One shared object backs every menu, so the field names, index colour and shadow flag set on it
 * persist from one caller to the next; each caller should set them before it calls showSelectList.
 * getInstance also registers, for an Activity context, a lifecycle callback that drops that
 * caller's listener and popup when the activity is destroyed. showSelectList builds a new
 * PopupWindow on each call around the views it is given and wires the row click handler. That
 * handler writes the chosen row's text into showText and then reports the chosen value to the
 * listener current at click time.
 */
package views;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.equipment.zyprotection.R;

/**
 * 下拉选择菜单：在anchor下方弹出SearchAdapter的列表，每行显示条目的showName字段；点选一行后把它的
 * showName写入showText，并把它的selectName字段的值连同类型标记交给OnListCkickListence.search。
 * One menu serves the whole app; the listener is replaced on every getInstance, and the views it
 * shows are passed with each call.
 */
public class DropDownMenu {

    private static DropDownMenu instance;

    private OnListCkickListence mListener;
    private int mIndexColor;
    private boolean mShowShadow;
    private String mShowName;
    private String mSelectName;
    private PopupWindow mPopupWindow;

    private DropDownMenu() {
    }

    /**
     * Every call with an Activity registers one more lifecycle callback, even for the same
     * activity; each callback removes itself when its activity is destroyed.
     */
    public static DropDownMenu getInstance(Context context, OnListCkickListence listener) {
        if (instance == null) {
            instance = new DropDownMenu();
        }
        // The listener is replaced on each call, even by null.
        instance.mListener = listener;
        if (context instanceof Activity) {
            instance.releaseOnDestroy((Activity) context, listener);
        }
        return instance;
    }

    private void releaseOnDestroy(final Activity activity, final OnListCkickListence listener) {
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // Lifecycle callbacks are app-wide, so every activity's destruction arrives here;
                // only the registering activity is handled.
                if (destroyed != activity) {
                    return;
                }
                // Unregisters first so this callback, which holds the activity, does not outlive
                // it.
                app.unregisterActivityLifecycleCallbacks(this);
                // Cleared only if it is still this caller's listener; one installed by a later
                // getInstance stays.
                if (mListener == listener) {
                    mListener = null;
                }
                // The popup is dropped only when its content view was created with this activity's
                // context.
                if (mPopupWindow != null && mPopupWindow.getContentView() != null
                        && mPopupWindow.getContentView().getContext() == activity) {
                    mPopupWindow = null;
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /**
     * Colour resource of the row already chosen.
     */
    public void setIndexColor(int colorRes) {
        // Resolved with getColor in showSelectList, so it must hold a valid colour resource before
        // the menu is shown.
        this.mIndexColor = colorRes;
    }

    /**
     * Dims the screen behind the open menu.
     */
    public void setShowShadow(boolean showShadow) {
        this.mShowShadow = showShadow;
    }

    /**
     * Name of the item field shown in the rows.
     */
    public void setShowName(String showName) {
        // Passed to the adapter for the rows, and used in the click handler to fill showText.
        this.mShowName = showName;
    }

    /**
     * Name of the item field reported by search.
     */
    public void setSelectName(String selectName) {
        // Used only in the click handler, to read the value passed to search.
        this.mSelectName = selectName;
    }

    /**
     * Shows the adapter's rows in listView (a layout holding the ListView lv_select) under the
     * anchor, or above it with showAbove. listItem is one row, measured to size the menu: as wide
     * as the screen and at most half of its height.
     */
    public void showSelectList(int screenWidth, int screenHeight, final SearchAdapter adapter, View listView, View listItem,
                               TextView anchor, final TextView showText, final String type, boolean showAbove) {
        // Closes a menu that is already open, so only one shows at a time.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        final Context context = anchor.getContext();
        // listView may come back from an earlier popup. A view can have only one parent, so it is
        // detached before the new popup takes it.
        if (listView.getParent() != null) {
            ((ViewGroup) listView.getParent()).removeView(listView);
        }
        ListView lv = (ListView) listView.findViewById(R.id.lv_select);
        adapter.setShowName(mShowName);
        // Passes showText's current text and the resolved index colour to the adapter.
        adapter.setSelected(showText.getText().toString(), context.getResources().getColor(mIndexColor));
        lv.setAdapter(adapter);

        // Measured with a width of at most the screen width and an unbounded height, to get one
        // row's natural height.
        listItem.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int rowHeight = listItem.getMeasuredHeight();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Caps the height at half the screen. With screenHeight 1920 and 120 px rows, 10 rows need
        // 1200 > 960, so the height is 960; 5 rows need 600 and keep WRAP_CONTENT. A row height of
        // zero also keeps WRAP_CONTENT.
        if (rowHeight > 0 && adapter.getCount() * rowHeight > screenHeight / 2) {
            height = screenHeight / 2;
        }

        mPopupWindow = new PopupWindow(listView, screenWidth, height);
        // Focusable, touchable outside and given a background, so a tap outside the menu or the
        // back key closes it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // Dims the screen only when the shadow is on and the anchor's context is an Activity; the
        // dismiss listener restores full alpha.
        if (mShowShadow && context instanceof Activity) {
            backgroundAlpha((Activity) context, 0.7f);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha((Activity) context, 1f);
                }
            });
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = adapter.getItem(position);
                showText.setText(SearchAdapter.getFieldValue(item, mShowName));
                // Dismisses whatever popup the field holds at click time, which is the one shown
                // by the latest call.
                mPopupWindow.dismiss();
                if (mListener != null) {
                    mListener.search(SearchAdapter.getFieldValue(item, mSelectName), type);
                }
            }
        });

        if (showAbove) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // With bottom gravity, the y offset is measured up from the screen's bottom edge, so
            // the menu's bottom meets the anchor's top. An anchor whose top is at 1500 on a 1920
            // screen gives an offset of 420.
            mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 0, screenHeight - location[1]);
        } else {
            mPopupWindow.showAsDropDown(anchor);
        }
        // The listener hears about the panel only after it is on screen.
        if (mListener != null) {
            mListener.changeSelectPanel(adapter, listView);
        }
    }

    //设置背景透明度
    private void backgroundAlpha(Activity activity, float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.7 while the menu is open, and back to 1
        // on dismiss.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Callbacks from the menu to the screen that opened it.
     */
    public interface OnListCkickListence {
        /**
         * selected is the chosen item's selectName field, type the tag given to showSelectList.
         */
        void search(String selected, String type);

        /**
         * Called when a list is shown, with its adapter and the view holding it.
         */
        void changeSelectPanel(SearchAdapter adapter, View view);
    }
}
