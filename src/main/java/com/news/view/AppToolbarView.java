/*
 * A toolbar that takes its background, title color and navigation icon tint from the current
 * theme. The background and title color are set at construction. On every draw they are set again
 * together with the icon tint, so a theme change shows at the next redraw.
 */
package com.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import com.news.utils.ThemeUtil;

public class AppToolbarView extends Toolbar {

    public AppToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public AppToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AppToolbarView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // Makes this view group run onDraw, where the theme colors are reapplied.
        setWillNotDraw(false);
        setBackgroundColor();
        setTitleTextColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor();
        setBackIconColor();
        setTitleTextColor();
    }

    private void setBackIconColor() {
        Drawable navigationIcon = getNavigationIcon();
        // Nothing is tinted when no navigation icon is set. SRC_ATOP recolors the icon's pixels
        // with the main app color and keeps its transparent areas.
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(ThemeUtil.getMainAppColor(), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void setBackgroundColor() {
        setBackgroundColor(ThemeUtil.getToolbarBackgroundColor());
    }

    private void setTitleTextColor() {
        setTitleTextColor(ThemeUtil.getToolbarTitleTextColor());
    }
}
