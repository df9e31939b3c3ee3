/*
 * Binds a NewsHead into the default news_head_item layout: the headline as title, the feed title
 * as source and the update time as date, plus the image and background through NewsHeadsAdapter.
 * setHead stores the head, marks it dirty and requests a rebind. executeBindings later takes the
 * dirty bits under the object's lock, clears them and writes the values into the views.
 * mDirtyFlags is the state shared between the setters and the rebind pass, and every access to it
 * here is synchronized.
 */
package com.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.news.BR;
import com.news.R;

public class NewsHeadItemBindingImpl extends NewsHeadItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The main container has an id but no binding expression, so it is registered here to get
        // slot 5 in the array that mapBindings fills.
        sViewsWithIds.put(R.id.ll_newsHeadMainContainer, 5);
    }

    /**
     * Bit 0x1 means the head changed and 0x2 means a full invalidate. The constructor's
     * invalidateAll overwrites this starting value with 0x2 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public NewsHeadItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NewsHeadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[1]
              , (android.widget.LinearLayout) bindings[0]
              , (android.widget.LinearLayout) bindings[5]
              , (com.news.view.AppTextView) bindings[4]
              , (com.news.view.AppTextView) bindings[3]
              , (com.news.view.AppTextView) bindings[2]
        );
        // Clears the tags mapBindings used to find these views, so they are not matched again as
        // binding targets.
        this.ivNewsHeadImage.setTag(null);
        this.llNewsHeadContainer.setTag(null);
        this.tvNewsHeadDate.setTag(null);
        this.tvNewsHeadSource.setTag(null);
        this.tvNewsHeadTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if setHead is never called; in
        // that case every adapter receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.head is the id of the head variable. Any other id is reported as not set and ignored.
        if (BR.head == variableId) {
            setHead((com.news.database.NewsHead) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHead(@Nullable com.news.database.NewsHead Head) {
        this.mHead = Head;
        synchronized(this) {
            // ORed rather than assigned, so a pending 0x2 from invalidateAll is kept: after
            // construction and then setHead the flags are 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.head);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setHead on another thread during this pass sets
            // a fresh bit and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.news.database.NewsHead head = mHead;
        java.lang.String tvNewsHeadSourceNewsFeedTitle = null;
        java.lang.Long tvNewsHeadDateNewsHeadUpdated_at = null;
        com.news.database.Feed headFeed = null;
        java.lang.String tvNewsHeadTitleNewsHeadHead = null;

        // Mask 0x3 covers both bits, so either a new head or invalidateAll recomputes every value.
        // With a null head all four values stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (head != null) {
                    // read head.feed
                    headFeed = head.getFeed();
                    // read head.updated_at
                    tvNewsHeadDateNewsHeadUpdated_at = head.getUpdated_at();
                    // read head.head
                    tvNewsHeadTitleNewsHeadHead = head.getHead();
                }


                if (headFeed != null) {
                    // read head.feed.title
                    tvNewsHeadSourceNewsFeedTitle = headFeed.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.news.adapters.NewsHeadsAdapter.loadImage(this.ivNewsHeadImage, head);
            com.news.adapters.NewsHeadsAdapter.setBg(this.llNewsHeadContainer, head);
            com.news.adapters.NewsHeadsAdapter.setDate(this.tvNewsHeadDate, tvNewsHeadDateNewsHeadUpdated_at);
            com.news.adapters.NewsHeadsAdapter.setSource(this.tvNewsHeadSource, tvNewsHeadSourceNewsFeedTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsHeadTitle, tvNewsHeadTitleNewsHeadHead);
        }
    }
    // 'flag' mapping
    // flag 0 (0x1L): head
    // flag 1 (0x2L): null
}
