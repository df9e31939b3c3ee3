/*
 * Holds the views of the activity_main layout as final fields, together with the two bindings of
 * its included layouts. A generated subclass supplies every reference at construction, so none
 * changes afterwards. The constructor also marks each nested binding as contained, so this binding
 * schedules and runs their rebinds.
 */
package com.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.news.view.MainLinearLayoutView;

/**
 * Base binding for the activity_main layout: the drawer, the main content with its toolbar
 * include and list, and the drawer's menu include.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final RecyclerView listNews;
    @NonNull
    public final MainLinearLayoutView llMainContent;
    @NonNull
    public final NavMenuLayoutBinding navMenuLayout;
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;
    @NonNull
    public final TextView tvEmptyBookmarks;

    /**
     * The caller must pass the views in this parameter order; the two RecyclerView- and
     * TextView-typed slots cannot be caught if swapped with each other's position in the subclass.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DrawerLayout drawerLayout, RecyclerView listNews, MainLinearLayoutView llMainContent,
            NavMenuLayoutBinding navMenuLayout, ToolbarLayoutBinding toolbarLayout, TextView tvEmptyBookmarks) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.listNews = listNews;
        this.llMainContent = llMainContent;
        this.navMenuLayout = navMenuLayout;
        // Marking the include as contained makes its rebind requests go through this binding
        // instead of being scheduled on their own.
        setContainedBinding(this.navMenuLayout);
        this.toolbarLayout = toolbarLayout;
        setContainedBinding(this.toolbarLayout);
        this.tvEmptyBookmarks = tvEmptyBookmarks;
    }
}
