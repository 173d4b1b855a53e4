/*
 * A RecyclerView adapter whose methods create no holder, bind nothing and report zero items, so a
 * list using it shows no rows.
 */
package adapter.rvcv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class LYJAdapter extends RecyclerView.Adapter<LYJAdapter.ViewHolder> {
    /**
     * 要求实现
     */
    @Override
    public LYJAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(LYJAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView never asks onCreateViewHolder or onBindViewHolder for
        // a row.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
