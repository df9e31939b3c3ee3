/*
 * Binds nav_menu_layout, which has no variables and no observed fields. Its job is to map the
 * seven id-bearing views into slots and keep a dirty flag. The parent ActivityMainBindingImpl
 * checks that flag through hasPendingBindings and clears it through executeBindingsOn. mapBindings
 * fills eight slots: the root in 0 and the views by id in 1 to 7.
 */
package com.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.news.R;

/**
 * Binding for nav_menu_layout: slot 0 is the root, slots 1 to 7 the views found by id; no
 * variables.
 */
public class NavMenuLayoutBindingImpl extends NavMenuLayoutBinding {

    /**
     * Each entry maps a view id to the slot the constructor casts it from, so the numbers here
     * must match the casts below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ib_settingsAllFeeds, 1);
        sViewsWithIds.put(R.id.ib_settingsMyFeeds, 2);
        sViewsWithIds.put(R.id.list_feeds, 3);
        sViewsWithIds.put(R.id.ll_bookmarksContainer, 4);
        sViewsWithIds.put(R.id.ll_myFeedsContainer, 5);
        sViewsWithIds.put(R.id.ll_navMenuHeader1, 6);
        sViewsWithIds.put(R.id.ll_navMenuHeader2, 7);
    }

    private long mDirtyFlags = -1L;

    public NavMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus seven views by id, with no includes to pass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private NavMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked; each cast must match
        // the slot map above, or construction throws ClassCastException.
        super(bindingComponent, root, 0
              , (android.widget.ImageButton) bindings[1]
              , (android.widget.ImageButton) bindings[2]
              , (androidx.recyclerview.widget.RecyclerView) bindings[3]
              , (android.widget.LinearLayout) bindings[4]
              , (android.widget.LinearLayout) bindings[5]
              , (android.widget.LinearLayout) bindings[6]
              , (android.widget.LinearLayout) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so its first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 suffices because no variables are tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // While this returns true, the parent's hasPendingBindings also reports work pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flag, which ends the pending state seen
            // by this binding and its parent.
            mDirtyFlags = 0;
        }
    }
}
