/*
 * A linear layout whose background is the theme's main background color. The color is set at
 * construction and reapplied on each draw, so a theme change takes effect at the next redraw.
 */
package com.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.news.utils.ThemeUtil;

public class MainLinearLayoutView extends LinearLayout {

    public MainLinearLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public MainLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MainLinearLayoutView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // Makes the layout call onDraw, which it would otherwise skip.
        setWillNotDraw(false);
        setBackgroundColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor();
    }

    private void setBackgroundColor() {
        setBackgroundColor(ThemeUtil.getMainBackgroundColor());
    }
}
