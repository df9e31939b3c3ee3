package com.news.adapters.feedAdapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Called when a row's drag handle is touched, so that the touch helper starts dragging that row.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
