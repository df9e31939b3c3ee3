/*
 * Exposes the seven views of nav_menu_layout, the two settings buttons, the feed list and four
 * containers, as final fields set once by the generated subclass. The binding declares no
 * variables, so code working with the drawer's menu reaches it only through these fields.
 */
package com.news.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the nav_menu_layout layout, the content of MainActivity's drawer.
 */
public abstract class NavMenuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton ibSettingsAllFeeds;
    @NonNull
    public final ImageButton ibSettingsMyFeeds;
    @NonNull
    public final RecyclerView listFeeds;
    @NonNull
    public final LinearLayout llBookmarksContainer;
    @NonNull
    public final LinearLayout llMyFeedsContainer;
    @NonNull
    public final LinearLayout llNavMenuHeader1;
    @NonNull
    public final LinearLayout llNavMenuHeader2;

    /**
     * Fields are assigned in parameter order, and four arguments share the LinearLayout type; the
     * subclass must pass slots 4 to 7 in this order, since swapping two of them compiles and wires
     * the wrong containers.
     */
    protected NavMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton ibSettingsAllFeeds, ImageButton ibSettingsMyFeeds, RecyclerView listFeeds,
            LinearLayout llBookmarksContainer, LinearLayout llMyFeedsContainer, LinearLayout llNavMenuHeader1,
            LinearLayout llNavMenuHeader2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibSettingsAllFeeds = ibSettingsAllFeeds;
        this.ibSettingsMyFeeds = ibSettingsMyFeeds;
        this.listFeeds = listFeeds;
        this.llBookmarksContainer = llBookmarksContainer;
        this.llMyFeedsContainer = llMyFeedsContainer;
        this.llNavMenuHeader1 = llNavMenuHeader1;
        this.llNavMenuHeader2 = llNavMenuHeader2;
    }
}
