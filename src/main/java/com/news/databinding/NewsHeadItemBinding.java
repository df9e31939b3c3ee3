/*
 * Declares the binding for the news headline list item: it holds the views of the news_head_item
 * layout and the bound NewsHead, and leaves setHead to the concrete layout variants that copy the
 * head's fields into those views. The static inflate methods inflate that layout and return its
 * binding, and bind attaches a binding to a view that is already inflated. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.news.R;
import com.news.database.NewsHead;
import com.news.view.AppTextView;

public abstract class NewsHeadItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNewsHeadImage;
    @NonNull
    public final LinearLayout llNewsHeadContainer;
    @NonNull
    public final LinearLayout llNewsHeadMainContainer;
    @NonNull
    public final AppTextView tvNewsHeadDate;
    @NonNull
    public final AppTextView tvNewsHeadSource;
    @NonNull
    public final AppTextView tvNewsHeadTitle;
    /**
     * The head currently bound. Subclasses write it in setHead and read it on each rebind, and
     * getHead returns it unchanged, so it is null until setHead is called.
     */
    @Bindable
    protected NewsHead mHead;

    /**
     * _localFieldCount is the number of observable fields the concrete binding tracks. The view
     * arguments are stored as given, so a variant may pass null for a view its layout lacks.
     */
    protected NewsHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivNewsHeadImage,
            LinearLayout llNewsHeadContainer, LinearLayout llNewsHeadMainContainer, AppTextView tvNewsHeadDate,
            AppTextView tvNewsHeadSource, AppTextView tvNewsHeadTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNewsHeadImage = ivNewsHeadImage;
        this.llNewsHeadContainer = llNewsHeadContainer;
        this.llNewsHeadMainContainer = llNewsHeadMainContainer;
        this.tvNewsHeadDate = tvNewsHeadDate;
        this.tvNewsHeadSource = tvNewsHeadSource;
        this.tvNewsHeadTitle = tvNewsHeadTitle;
    }

    public abstract void setHead(com.news.database.NewsHead head);

    public com.news.database.NewsHead getHead() {
        return mHead;
    }

    @NonNull
    public static NewsHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewsHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewsHeadItemBinding>inflateInternal(inflater, R.layout.news_head_item, root, attachToRoot, component);
    }

    @NonNull
    public static NewsHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewsHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root view is not attached to
        // anything until the caller adds it.
        return ViewDataBinding.<NewsHeadItemBinding>inflateInternal(inflater, R.layout.news_head_item, null, false, component);
    }

    public static NewsHeadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewsHeadItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewsHeadItemBinding)bind(component, view, R.layout.news_head_item);
    }
}
