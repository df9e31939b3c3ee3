package com.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.news.view.AppToolbarView;

/**
 * Base binding for the toolbar_layout layout, whose root is the toolbar itself.
 */
public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppToolbarView toolbar;

    protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
