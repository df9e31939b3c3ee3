/*
 * Data binding for a layout with one bound view and no variables. The constructor maps a single
 * slot from the root, clears the toolbar's tag and marks everything dirty. executeBindings has
 * nothing to set, so it only clears the dirty mask.
 */
package com.news.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for toolbar_layout: one slot, the root toolbar, and no variables.
 */
public class ToolbarLayoutBindingImpl extends ToolbarLayoutBinding {

    /**
     * Read and written only under the instance lock. Bit 0x1 is the only flag, and any non-zero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are declared, and slot 0 of the mapped bindings is the
        // toolbar view.
        super(bindingComponent, root, 0, (com.news.view.AppToolbarView) bindings[0]);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
