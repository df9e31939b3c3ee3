/*
 * A text view whose font, size and color follow the saved settings and the theme. Six typefaces
 * are loaded once from assets into static fields by initTypeFace, and every instance shares them.
 * On inflation, init reads the bold, settings-title and size-offset attributes, picks the typeface
 * named by the saved setting, and adds the offset to the saved size. The color is reapplied on
 * every draw: a custom color first, then the settings-title color, then the main text color.
 */
package com.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.news.R;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.utils.TypeFaceUtil;

public class AppTextView extends TextView {

    /**
     * These fields are shared by all instances and stay null until initTypeFace runs, so
     * getTypeFace returns null if it is called earlier.
     */
    private static Typeface typefaceRoboto;
    private static Typeface typefaceOpenSans;
    private static Typeface typefaceRobotoSlab;
    private static Typeface typefaceArial;
    private static Typeface typefaceTahoma;
    private static Typeface typefaceVerdana;

    /**
     * The context's assets must hold all six font files, and each call replaces every shared
     * typeface.
     */
    public static void initTypeFace(Context context) {
        typefaceRoboto = Typeface.createFromAsset(context.getAssets(), "fonts/type_roboto.ttf");
        typefaceOpenSans = Typeface.createFromAsset(context.getAssets(), "fonts/type_open_sans.ttf");
        typefaceArial = Typeface.createFromAsset(context.getAssets(), "fonts/type_arial.ttf");
        typefaceTahoma = Typeface.createFromAsset(context.getAssets(), "fonts/type_tahoma.ttf");
        typefaceVerdana = Typeface.createFromAsset(context.getAssets(), "fonts/type_verdana.ttf");
        typefaceRobotoSlab = Typeface.createFromAsset(context.getAssets(), "fonts/type_roboto_slab.ttf");
    }

    // uses the settings title text color instead of the main text color
    boolean isSettingsTitle;
    // a color set by setCustomColor, kept over the theme color on redraw
    private Integer customColor;

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AppTextView(Context context) {
        super(context);
        init(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // update on redraw
        setColor();
    }

    /**
     * Attributes are read only when the view is inflated from XML. The single-argument constructor
     * passes null, so those views keep the default typeface and size and only get the theme color.
     * Example: a saved size of 16 with sizeAdd 2 gives a text size of 18.
     */
    private void init(AttributeSet attrs) {
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AppTextView);
            int style = Typeface.NORMAL;
            if (a.getBoolean(R.styleable.AppTextView_isBold, false)) {
                style = Typeface.BOLD;
            }
            isSettingsTitle = a.getBoolean(R.styleable.AppTextView_isSettingsTitle, false);
            int sizeAdd = a.getInt(R.styleable.AppTextView_sizeAdd, 0);
            Typeface tf = getTypeFace(PreferencesUtils.getSettingType());
            setTypeface(tf, style);
            setTextSize(PreferencesUtils.getSettingTypeSize() + sizeAdd);
            a.recycle();
        }
        setColor();
    }

    /**
     * The branch order sets the priority: a custom color beats the settings-title flag, which
     * beats the main theme color.
     */
    private void setColor() {
        if (customColor != null) {
            setTextColor(customColor);
        } else if (isSettingsTitle) {
            setTextColor(ThemeUtil.getSettingsTitleTextColor());
        } else {
            setTextColor(ThemeUtil.getTextMainColor());
        }
    }

    /**
     * Storing the color stops setColor, which runs on each draw, from overwriting it. Nothing
     * resets the field to null, so the color stays for the life of the view.
     */
    public void setCustomColor(int color) {
        customColor = color;
        setTextColor(color);
    }

    public void setCustomTypeFace(String familyName) {
        Typeface tf = getTypeFace(familyName);
        // No style is passed here, so any bold set earlier is not kept.
        setTypeface(tf);
    }

    /**
     * Reapplies the currently saved font family, always in bold.
     */
    public void updateTypeFaceBold() {
        Typeface tf = getTypeFace(PreferencesUtils.getSettingType());
        setTypeface(tf, Typeface.BOLD);
    }

    /**
     * The name must match an enum constant name exactly, including case. Any other name falls back
     * to Roboto, so "ARIAL" gives Arial and "arial" gives Roboto. A null name throws
     * NullPointerException.
     */
    public static Typeface getTypeFace(String familyName) {
        if (familyName.equals(TypeFaceUtil.TypeFaces.ROBOTO.name())) {
            return typefaceRoboto;
        } else if (familyName.equals(TypeFaceUtil.TypeFaces.OPENSANS.name())) {
            return typefaceOpenSans;
        } else if (familyName.equals(TypeFaceUtil.TypeFaces.ARIAL.name())) {
            return typefaceArial;
        } else if (familyName.equals(TypeFaceUtil.TypeFaces.TAHOMA.name())) {
            return typefaceTahoma;
        } else if (familyName.equals(TypeFaceUtil.TypeFaces.VERDANA.name())) {
            return typefaceVerdana;
        } else if (familyName.equals(TypeFaceUtil.TypeFaces.ROBOTOSLAB.name())) {
            return typefaceRobotoSlab;
        }
        return typefaceRoboto;
    }
}
