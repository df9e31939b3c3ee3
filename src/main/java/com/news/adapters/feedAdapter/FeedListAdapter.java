package com.news.adapters.feedAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.news.R;
import com.news.database.Feed;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.view.AppTextView;

import java.util.ArrayList;

/**
 * Feed rows in one of three forms: drawer rows that report a tap and mark the current feed
 * (default), rows with a check that sets the feed's inMyFeed (setSelectableList), or rows with a
 * drag handle (setDragableList). The list is the caller's, changed in place.
 */
public class FeedListAdapter extends RecyclerView.Adapter<FeedListAdapter.FeedViewHolder> {

    private final Context context;
    private ArrayList<Feed> feeds;
    private final OnStartDragListener dragListener;
    private final OnFeedListClickedListener clickListener;
    private boolean selectable;
    private boolean dragable;

    public FeedListAdapter(Context context, ArrayList<Feed> feeds, OnStartDragListener dragListener,
                           OnFeedListClickedListener clickListener) {
        this.context = context;
        this.feeds = feeds;
        this.dragListener = dragListener;
        this.clickListener = clickListener;
    }

    public void setSelectableList() {
        selectable = true;
    }

    public void setDragableList() {
        dragable = true;
    }

    public void updateList(ArrayList<Feed> feeds) {
        this.feeds = feeds;
        notifyDataSetChanged();
    }

    public void onItemMove(int fromPosition, int toPosition) {
        feeds.add(toPosition, feeds.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    @NonNull
    @Override
    public FeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeedViewHolder(LayoutInflater.from(context).inflate(R.layout.feed_item, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final FeedViewHolder holder, int position) {
        final Feed feed = feeds.get(position);
        holder.title.setText(feed.getTitle());

        if (selectable) {
            holder.check.setVisibility(View.VISIBLE);
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(Boolean.TRUE.equals(feed.getInMyFeed()));
            holder.check.setOnCheckedChangeListener((button, checked) -> feed.setInMyFeed(checked));
            holder.itemView.setOnClickListener(v -> holder.check.toggle());
        } else if (dragable) {
            holder.drag.setVisibility(View.VISIBLE);
            holder.drag.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragListener.onStartDrag(holder);
                }
                return false;
            });
        } else {
            boolean current = String.valueOf(feed.getId()).equals(PreferencesUtils.getCurrentFeedId());
            holder.itemView.setBackgroundColor(current ? ThemeUtil.getCellSelectedBackgroundColor() : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(v -> {
                clickListener.onFeedClicked(feed);
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return feeds == null ? 0 : feeds.size();
    }

    static class FeedViewHolder extends RecyclerView.ViewHolder {
        final AppTextView title;
        final CheckBox check;
        final ImageView drag;

        FeedViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_feedTitle);
            check = itemView.findViewById(R.id.cb_feed);
            drag = itemView.findViewById(R.id.iv_feedDrag);
        }
    }
}
