/*
 * Passes child lookups to the RecyclerView and the first visible position to its
 * LinearLayoutManager.
 */
package com.waynell.videolist.visibility.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Replacement for the video-list library's RecyclerView position getter (not served). */
public class RecyclerViewItemPositionGetter implements ItemsPositionGetter {
    private final LinearLayoutManager layoutManager;
    private final RecyclerView recyclerView;

    public RecyclerViewItemPositionGetter(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    public View getChildAt(int index) {
        return recyclerView.getChildAt(index);
    }

    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    public int getFirstVisiblePosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }
}
