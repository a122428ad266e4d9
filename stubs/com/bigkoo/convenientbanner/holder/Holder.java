// Stand-in for ConvenientBanner 2.1 (not served): the holder of one banner page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }

    private boolean viewsFound;

    /** Finds the page's views; called before the first updateUI. */
    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);

    /** Shows this page's data (used by ConvenientBanner). */
    public final void show(T data) {
        if (!viewsFound) {
            initView(itemView);
            viewsFound = true;
        }
        updateUI(data);
    }
}
