/*
 * Lets the user pick one of six typefaces and step a text size between 12 and 20, writing each
 * choice to PreferencesUtils as soon as it is made. onCreate reads both stored values, styles the
 * views through setTypeSize and setTypeFace, and remembers the starting typeface and size in
 * currentType and currentTypeSize. The click handlers save a new value, then refresh the views by
 * reading preferences again, while the check mark moves to the chosen row. onBackPressed compares
 * the stored values with the remembered ones to decide the activity result and which analytics
 * events to send.
 */
package com.news.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.news.R;
import com.news.managers.AnalyticsManager;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.utils.TypeFaceUtil;
import com.news.utils.TypeFaceUtil.TypeFaces;
import com.news.view.AppTextView;

/**
 * Settings screen for picking the app typeface and base text size. Choices are saved to
 * preferences at once; the caller learns of a change only through RESULT_UI_CHANGED set on back.
 */
public class SettingsTypeActivity extends BaseActivity {

    /**
     * Filled by SettingsTypeActivity_ViewBinding when ButterKnife.bind runs in onCreate; they are
     * null before that call and after unbind.
     */
    @BindView(R.id.tv_settingsTypeSizeTitle) AppTextView settingsTypeSizeTitle;
    @BindView(R.id.tv_settingsTypeSize) AppTextView settingsTypeSize;
    @BindView(R.id.tv_settingsType) AppTextView settingsType;
    @BindView(R.id.tv_settingsTypeRoboto) AppTextView settingsTypeRoboto;
    @BindView(R.id.tv_settingsTypeOpenSans) AppTextView settingsTypeOpenSans;
    @BindView(R.id.tv_settingsTypeArial) AppTextView settingsTypeArial;
    @BindView(R.id.tv_settingsTypeTahoma) AppTextView settingsTypeTahoma;
    @BindView(R.id.tv_settingsTypeVerdana) AppTextView settingsTypeVerdana;
    @BindView(R.id.tv_settingsTypeRobotoSlab) AppTextView settingsTypeRobotoSlab;
    @BindView(R.id.btn_settingsTypeSizeMinus) Button settingsTypeSizeMinus;
    @BindView(R.id.btn_settingsTypeSizePlus) Button settingsTypeSizePlus;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Tinted check mark built once in onCreate and shared by all six rows; after onCreate or any
     * typeface handler, at most one row shows it.
     */
    private Drawable checkIcon;
    /**
     * Typeface stored when the screen opened, read only by onBackPressed for comparison. It is set
     * only when the stored name equals one of the six enum names.
     */
    private TypeFaces currentType;
    /**
     * Bounds for the minus and plus buttons: each press moves the size by one and stops at these
     * values, so from 13 one minus gives 12 and a second minus does nothing.
     */
    private static final int TYPE_SIZE_MINIMUM = 12;
    private static final int TYPE_SIZE_MAXIMUM = 20;
    /**
     * Size stored when the screen opened; the plus and minus handlers never update it, which lets
     * onBackPressed tell whether the size changed.
     */
    private int currentTypeSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_typeface);
        // Must follow setContentView, since the binding looks up the views in the window's decor
        // view; every bound field used below depends on this call.
        ButterKnife.bind(this);

        setTitle(toolbar, getString(R.string.settingsTypeTitle));
        // Tints both button backgrounds with the theme icon color; SRC_ATOP keeps each drawable's
        // shape and replaces its color.
        settingsTypeSizeMinus.getBackground().setColorFilter(ThemeUtil.getMainIconsColor(), PorterDuff.Mode.SRC_ATOP);
        settingsTypeSizePlus.getBackground().setColorFilter(ThemeUtil.getMainIconsColor(), PorterDuff.Mode.SRC_ATOP);

        currentTypeSize = PreferencesUtils.getSettingTypeSize();
        setTypeSize();
        setTypeFace();

        // Each option row is drawn in its own typeface so it previews that face; only the size
        // label follows the selected one.
        settingsTypeRoboto.setCustomTypeFace(TypeFaces.ROBOTO.name());
        settingsTypeOpenSans.setCustomTypeFace(TypeFaces.OPENSANS.name());
        settingsTypeArial.setCustomTypeFace(TypeFaces.ARIAL.name());
        settingsTypeTahoma.setCustomTypeFace(TypeFaces.TAHOMA.name());
        settingsTypeVerdana.setCustomTypeFace(TypeFaces.VERDANA.name());
        settingsTypeRobotoSlab.setCustomTypeFace(TypeFaces.ROBOTOSLAB.name());
        // Must run before the branch below and before any click, since all six handlers attach
        // this drawable.
        checkIcon = changeDrawableMainIconsColor(R.drawable.ic_check);

        // Marks the row whose enum name equals the stored name. If none match, no row is checked
        // and currentType is left unset.
        if (PreferencesUtils.getSettingType().equals(TypeFaces.ROBOTO.name())) {
                settingsTypeRoboto.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
                currentType = TypeFaces.ROBOTO;
        } else if (PreferencesUtils.getSettingType().equals(TypeFaces.OPENSANS.name())) {
            settingsTypeOpenSans.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentType = TypeFaces.OPENSANS;
        } else if (PreferencesUtils.getSettingType().equals(TypeFaces.ARIAL.name())) {
            settingsTypeArial.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentType = TypeFaces.ARIAL;
        } else if (PreferencesUtils.getSettingType().equals(TypeFaces.TAHOMA.name())) {
            settingsTypeTahoma.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentType = TypeFaces.TAHOMA;
        } else if (PreferencesUtils.getSettingType().equals(TypeFaces.VERDANA.name())) {
            settingsTypeVerdana.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentType = TypeFaces.VERDANA;
        } else if (PreferencesUtils.getSettingType().equals(TypeFaces.ROBOTOSLAB.name())) {
            settingsTypeRobotoSlab.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentType = TypeFaces.ROBOTOSLAB;
        }
    }

    /**
     * Reads the size from preferences rather than from currentTypeSize, so after a plus or minus
     * it shows the newly saved value. The two headings are two smaller than the rest: at size 16
     * they get 14, while the size label and option rows get 16.
     */
    private void setTypeSize() {
        int size = PreferencesUtils.getSettingTypeSize();

        settingsTypeSize.setText(Integer.toString(size));
        settingsTypeSizeTitle.setTextSize(size-2);
        settingsType.setTextSize(size-2);

        settingsTypeSize.setTextSize(size);
        settingsTypeRoboto.setTextSize(size);
        settingsTypeOpenSans.setTextSize(size);
        settingsTypeArial.setTextSize(size);
        settingsTypeTahoma.setTextSize(size);
        settingsTypeVerdana.setTextSize(size);
        settingsTypeRobotoSlab.setTextSize(size);
    }

    /**
     * Called in onCreate and after each saved typeface change; only the headings and the size
     * label are restyled here, while the option rows keep the fixed preview faces set in onCreate.
     */
    private void setTypeFace() {
        settingsTypeSizeTitle.updateTypeFaceBold();
        settingsType.updateTypeFaceBold();
        settingsTypeSize.setCustomTypeFace(PreferencesUtils.getSettingType());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so the result and analytics events are
        // set before finish; super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_settingsTypeSizeMinus)
    void onTypeSizeMinusClick() {
        // Reads the stored size again instead of a field, so the guard works on the current value;
        // a stored value above the maximum can still step down through here.
        if (PreferencesUtils.getSettingTypeSize() > TYPE_SIZE_MINIMUM) {
            PreferencesUtils.saveSettingTypeSize(PreferencesUtils.getSettingTypeSize() - 1);
            setTypeSize();
        }
    }

    @OnClick(R.id.btn_settingsTypeSizePlus)
    void onTypeSizePlusClick() {
        // At 19 one press saves 20; at 20 the guard blocks further presses.
        if (PreferencesUtils.getSettingTypeSize() < TYPE_SIZE_MAXIMUM) {
            PreferencesUtils.saveSettingTypeSize(PreferencesUtils.getSettingTypeSize() + 1);
            setTypeSize();
        }
    }

    @OnClick(R.id.tv_settingsTypeRoboto)
    void onTypeRobotoClick() {
        // Clicking the row that is already selected does nothing. Otherwise every mark is cleared
        // first so only this row keeps one, and the choice is saved before setTypeFace, which
        // reads it back from preferences.
        if (!PreferencesUtils.getSettingType().equals(TypeFaces.ROBOTO.name())) {
            unCheckAll();
            settingsTypeRoboto.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingType(TypeFaces.ROBOTO);
            setTypeFace();
        }
    }

    @OnClick(R.id.tv_settingsTypeOpenSans)
    void onTypeOpenSansClick() {
        // Same steps as the Roboto handler, for this typeface.
        if (!PreferencesUtils.getSettingType().equals(TypeFaces.OPENSANS.name())) {
            unCheckAll();
            settingsTypeOpenSans.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingType(TypeFaces.OPENSANS);
            setTypeFace();
        }
    }

    @OnClick(R.id.tv_settingsTypeArial)
    void onTypeArialClick() {
        if (!PreferencesUtils.getSettingType().equals(TypeFaces.ARIAL.name())) {
            unCheckAll();
            settingsTypeArial.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingType(TypeFaces.ARIAL);
            setTypeFace();
        }
    }

    @OnClick(R.id.tv_settingsTypeTahoma)
    void onTypeTahomaClick() {
        if (!PreferencesUtils.getSettingType().equals(TypeFaces.TAHOMA.name())) {
            unCheckAll();
            settingsTypeTahoma.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingType(TypeFaces.TAHOMA);
            setTypeFace();
        }
    }

    @OnClick(R.id.tv_settingsTypeVerdana)
    void onTypeVerdanaClick() {
        if (!PreferencesUtils.getSettingType().equals(TypeFaces.VERDANA.name())) {
            unCheckAll();
            settingsTypeVerdana.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingType(TypeFaces.VERDANA);
            setTypeFace();
        }
    }

    @OnClick(R.id.tv_settingsTypeRobotoSlab)
    void onTypeRobotoSlabClick() {
        if (!PreferencesUtils.getSettingType().equals(TypeFaces.ROBOTOSLAB.name())) {
            unCheckAll();
            settingsTypeRobotoSlab.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingType(TypeFaces.ROBOTOSLAB);
            setTypeFace();
        }
    }

    /**
     * Passing null for all four sides removes every compound drawable on each row, not only the
     * right-hand check mark.
     */
    private void unCheckAll() {
        settingsTypeRoboto.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        settingsTypeOpenSans.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        settingsTypeArial.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        settingsTypeTahoma.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        settingsTypeVerdana.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        settingsTypeRobotoSlab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Sets RESULT_UI_CHANGED if the typeface or the size differs from its value at open, so the
     * caller can restyle. It also sends one analytics event for each setting that changed. A user
     * who changes a value and then restores it sends nothing.
     */
    @Override
    public void onBackPressed() {
        if (!currentType.name().equals(PreferencesUtils.getSettingType())) {
            setResult(SettingsActivity.RESULT_UI_CHANGED);
            // The event carries the string resource that TypeFaceUtil returns for the stored name,
            // not the enum name itself.
            AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SET_FONT, getString(TypeFaceUtil.getTypeByKey(PreferencesUtils.getSettingType())));
        }
        // The two checks are independent, so changing both typeface and size sends two events and
        // calls setResult twice with the same code.
        if (currentTypeSize != PreferencesUtils.getSettingTypeSize()) {
            setResult(SettingsActivity.RESULT_UI_CHANGED);
            AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SET_FONT_SIZE, Integer.toString(PreferencesUtils.getSettingTypeSize()));
        }
        // finish is called directly instead of super.onBackPressed, and the result set above is
        // delivered with it.
        finish();
    }
}
