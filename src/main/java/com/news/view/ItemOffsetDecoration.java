/*
 * A RecyclerView decoration that draws a line under each visible child, using the line_divider
 * drawable tinted with the theme's divider color.
 */
package com.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.news.R;
import com.news.utils.ThemeUtil;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    // draw dividers
    private Drawable mDivider;

    public ItemOffsetDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        // The tint is fixed here, so a later theme change needs a new decoration.
        mDivider.setColorFilter(ThemeUtil.getDividerBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * This runs after the children are drawn, so the lines lie on top of them. Example: a width of
     * 1080 with 16 padding on each side spans 16 to 1064. A child ending at 200 with a bottom
     * margin of 8 and a 2-pixel drawable gets a line from 208 to 210.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
