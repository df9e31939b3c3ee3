package com.news;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.news.databinding.ActivityMainBindingImpl;
import com.news.databinding.ActivitySplashBindingImpl;
import com.news.databinding.NavMenuLayoutBindingImpl;
import com.news.databinding.NewsHeadItemBindingImpl;
import com.news.databinding.NewsHeadItemBindingSw720dpImpl;
import com.news.databinding.ToolbarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the binding class of an inflated layout by its id and the tag of its root, which names the
 * layout variant ("layout/x_0" or "layout-sw720dp/x_0").
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.activity_splash && "layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
        }
        if (layoutId == R.layout.nav_menu_layout && "layout/nav_menu_layout_0".equals(tag)) {
            return new NavMenuLayoutBindingImpl(component, view);
        }
        if (layoutId == R.layout.toolbar_layout && "layout/toolbar_layout_0".equals(tag)) {
            return new ToolbarLayoutBindingImpl(component, view);
        }
        if (layoutId == R.layout.news_head_item) {
            if ("layout/news_head_item_0".equals(tag)) {
                return new NewsHeadItemBindingImpl(component, view);
            }
            if ("layout-sw720dp/news_head_item_0".equals(tag)) {
                return new NewsHeadItemBindingSw720dpImpl(component, view);
            }
        }
        throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag == null ? "" : tag) {
            case "layout/activity_splash_0": return R.layout.activity_splash;
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/nav_menu_layout_0": return R.layout.nav_menu_layout;
            case "layout/toolbar_layout_0": return R.layout.toolbar_layout;
            case "layout/news_head_item_0":
            case "layout-sw720dp/news_head_item_0": return R.layout.news_head_item;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case BR._all: return "_all";
            case BR.handlers: return "handlers";
            case BR.head: return "head";
            default: return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
