/*
 * A button drawn by hand on top of the normal button drawing. It fills the whole view with the
 * theme's cell color, outlines it with a 4-pixel border in the main app color, and draws the
 * btnToWeb string centered in the main text color.
 */
package com.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import com.news.R;
import com.news.utils.ThemeUtil;

public class ToWebButton extends Button {

    public ToWebButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ToWebButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToWebButton(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        Paint backgroundPaint = new Paint();
        // This fill covers everything the superclass just drew, including its own text.
        backgroundPaint.setColor(ThemeUtil.getCellBackgroundColor());
        backgroundPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, backgroundPaint);

        Paint borderPaint = new Paint();
        borderPaint.setColor(ThemeUtil.getMainAppColor());
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        canvas.drawRect(rect, borderPaint);

        drawText(canvas);
    }

    /**
     * Centers the text by its measured box, at a fixed text size of 42 pixels. Example: a 400 by
     * 120 clip and text 200 wide and 30 high, with left 2 and bottom 6, give x = 200 - 100 - 2 =
     * 98 and baseline y = 60 + 15 - 6 = 69.
     */
    private void drawText(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(ThemeUtil.getTextMainColor());
        paint.setTextSize(42);
        String text = getContext().getString(R.string.btnToWeb);
        Rect bounds = new Rect();
        canvas.getClipBounds(bounds);
        int cHeight = bounds.height();
        int cWidth = bounds.width();
        paint.setTextAlign(Paint.Align.LEFT);
        // This reuses bounds, so the clip size must be read before this line overwrites it.
        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = cWidth / 2f - bounds.width() / 2f - bounds.left;
        float y = cHeight / 2f + bounds.height() / 2f - bounds.bottom;
        canvas.drawText(text, x, y, paint);
    }
}
