/*
 * A plain view drawn as a line, whose background is the theme's divider color. The color is
 * applied at construction and refreshed on each draw.
 */
package com.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.news.utils.ThemeUtil;

public class DividerView extends View {

    public DividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DividerView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // Makes sure onDraw is called so the divider color is refreshed on redraw.
        setWillNotDraw(false);
        setBackgroundColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor();
    }

    private void setBackgroundColor() {
        setBackgroundColor(ThemeUtil.getDividerBackgroundColor());
    }
}
