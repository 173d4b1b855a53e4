/*
 * A RecyclerView row holder that finds child views by id once and caches them in a SparseArray.
 * Every getter and setter goes through getView, so the first access to an id calls findViewById
 * and later accesses reuse the stored view. The setters are shortcuts for text, color, background,
 * image resource and GONE/VISIBLE visibility. It also stores an int view type that callers set and
 * read back.
 */
package adapter.Refreshdapter.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder{

    /**
     * Cache keyed by view id, created in the constructor and filled lazily by getView.
     */
    private SparseArray<View> views;
    private int viewType;
    CheckBox mCheckBox;

//构造方法
    public ViewHolder(View itemView){
        super(itemView);
        views=new SparseArray<>();
    }

    //按id查找子view，并缓存查找结果
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId){
        View view=views.get(viewId);
        // A null stored for a missing id also reads back as null here, so that id is searched
        // again on each call.
        if(view == null){
            view=itemView.findViewById(viewId);
            views.put(viewId,view);
        }
        // The cast is unchecked because T is inferred at the call site, so a mismatched type fails
        // with ClassCastException in the caller.
        return (T) view;
    }

    //获取上下文
    public Context getContext(){
        return itemView.getContext();
    }

    //获取文本view
    public TextView getTextView(int viewId){
        return getView(viewId);
    }

    //获取线性布局
    public LinearLayout getllView(int viewId){
        return getView(viewId);
    }

    //获取view
    public TextView getTextcolorView(int viewId){
        return getView(viewId);
    }

    //imageview
    public ImageView getImagView(int viewId){
        return getView(viewId);
    }

    public void setText(int viewId,String text){
        getTextView(viewId).setText(text);
    }

    //如果text里面有流动，则添加该命令
    public void setMovementM(int viewId){
        getTextView(viewId).setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    //设置颜色
    public void setcolor(int viewId,int colorid){
        // colorid must be a color resource id resolved through the item's context, not a packed
        // ARGB value.
        getTextcolorView(viewId).setTextColor(getContext().getResources().getColor(colorid));
    }

    //设置背景
    public void setbackground(int viewId,int backgroundId){
        // The view is typed as TextView, so viewId must name a TextView even though only its
        // background changes.
        getTextcolorView(viewId).setBackground(getContext().getResources().getDrawable(backgroundId));
    }

    //设置imageview
    public void setImagView(int viewId,int resId){
        getImagView(viewId).setImageResource(resId);
    }

    //隐藏图片
    public void setImagG(int viewId){
        getImagView(viewId).setVisibility(View.GONE);
    }
    //隐藏文本
    public void setTextG(int viewId){
        getTextView(viewId).setVisibility(View.GONE);
    }
    //隐藏布局
    public void setllG(int viewId){
        getllView(viewId).setVisibility(View.GONE);
    }
    public void setLinearltV(int viewId){
        getllView(viewId).setVisibility(View.VISIBLE);
    }

    public void setTextV(int viewId){
        getTextView(viewId).setVisibility(View.VISIBLE);
    }

    //显示imageview
    public void setImagV(int viewId){
        getImagView(viewId).setVisibility(View.VISIBLE);
    }


    //给ImageView设置图片
    public void setRelativeLayout(int viewId,int resId){
        // viewId must refer to an ImageView; resId is a drawable resource id.
        getImagView(viewId).setImageResource(resId);
    }

    //获取RelativeLayout
    public RelativeLayout getRelativeLayout(int viewId){
        return getView(viewId);
    }

    //获取View
    public View getViews(int viewId){
        return getView(viewId);
    }

    /**
     * This value is separate from RecyclerView's own item view type and changes only through this
     * setter.
     */
    public void setViewTyep(int viewType){
        this.viewType=viewType;
    }

    public int getViewType(){
        return viewType;
    }

}
