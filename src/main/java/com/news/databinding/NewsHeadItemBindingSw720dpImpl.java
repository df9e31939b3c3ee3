/*
 * Binds a NewsHead into the sw720dp variant of news_head_item, which shows the headline,
 * description, feed title and date in separate text views, plus the image and background. It
 * follows the same cycle as the default binding: setHead stores the head, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then snapshots and clears mDirtyFlags under the lock before
 * writing to the views. Field names do not match what each view shows in this variant, so the view
 * that receives each value is spelled out at the binding pass.
 */
package com.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.news.BR;
import com.news.R;
import com.news.view.AppTextView;

public class NewsHeadItemBindingSw720dpImpl extends NewsHeadItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 6 rather than 5, because this layout maps seven views, one more than the default
        // variant.
        sViewsWithIds.put(R.id.ll_newsHeadMainContainer, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final AppTextView mboundView2;
    @NonNull
    private final AppTextView mboundView4;

    public NewsHeadItemBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NewsHeadItemBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[1]
              , (android.widget.LinearLayout) bindings[0]
              , (android.widget.LinearLayout) bindings[6]
              , null
              , (com.news.view.AppTextView) bindings[5]
              , (com.news.view.AppTextView) bindings[3]
        );
        this.ivNewsHeadImage.setTag(null);
        this.llNewsHeadContainer.setTag(null);
        // Assigned here rather than in super, since the base constructor takes only the six shared
        // views.
        this.mboundView2 = (com.news.view.AppTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.news.view.AppTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvNewsHeadSource.setTag(null);
        this.tvNewsHeadTitle.setTag(null);
        setRootTag(root);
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
        // BR.head is the id of the head variable. Other ids return false.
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
            // ORed, so a pending full invalidate (0x2) survives until the next pass.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.news.database.NewsHead head = mHead;
        java.lang.String tvNewsHeadSourceNewsFeedTitle = null;
        java.lang.Long tvNewsHeadSourceNewsHeadUpdated_at = null;
        java.lang.String tvNewsHeadTitleNewsHeadDescription = null;
        com.news.database.Feed headFeed = null;
        java.lang.String headText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All four reads are skipped for a null head, so every view then receives null.
                if (head != null) {
                    // read head.feed
                    headFeed = head.getFeed();
                    // read head.updated_at
                    tvNewsHeadSourceNewsHeadUpdated_at = head.getUpdated_at();
                    // read head.description
                    tvNewsHeadTitleNewsHeadDescription = head.getDescription();
                    // read head.head
                    headText = head.getHead();
                }


                if (headFeed != null) {
                    // read head.feed.title
                    tvNewsHeadSourceNewsFeedTitle = headFeed.getTitle();
                }
        }
        // In this variant the headline goes to mboundView2, the feed title to mboundView4, the
        // update time to the view held in tvNewsHeadSource, and the description to
        // tvNewsHeadTitle.
        if ((dirtyFlags & 0x3L) != 0) {

            com.news.adapters.NewsHeadsAdapter.loadImage(this.ivNewsHeadImage, head);
            com.news.adapters.NewsHeadsAdapter.setBg(this.llNewsHeadContainer, head);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, headText);
            com.news.adapters.NewsHeadsAdapter.setSource(this.mboundView4, tvNewsHeadSourceNewsFeedTitle);
            com.news.adapters.NewsHeadsAdapter.setDate(this.tvNewsHeadSource, tvNewsHeadSourceNewsHeadUpdated_at);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsHeadTitle, tvNewsHeadTitleNewsHeadDescription);
        }
    }
    // 'flag' mapping
    // flag 0 (0x1L): head
    // flag 1 (0x2L): null
}
