/*
 * A linear layout whose background is the theme's cell color. The color is set at construction and
 * again on each draw, so it follows a theme change once the view redraws.
 */
package com.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.news.utils.ThemeUtil;

public class CellLinearLayoutView extends LinearLayout {

    public CellLinearLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public CellLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CellLinearLayoutView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // Without this, the layout skips onDraw and the color would never be refreshed.
        setWillNotDraw(false);
        setBackgroundColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor();
    }

    private void setBackgroundColor() {
        setBackgroundColor(ThemeUtil.getCellBackgroundColor());
    }
}
