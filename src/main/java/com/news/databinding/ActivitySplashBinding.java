package com.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.news.activity.SplashActivity;

/**
 * Base binding for the activity_splash layout: the progress bar, the offline panel and the
 * handlers variable whose onRefreshClick the retry control calls.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llInternetError;
    @NonNull
    public final ProgressBar progressBar;
    @Bindable
    protected SplashActivity mHandlers;

    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llInternetError, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llInternetError = llInternetError;
        this.progressBar = progressBar;
    }

    public abstract void setHandlers(@Nullable SplashActivity handlers);
}
