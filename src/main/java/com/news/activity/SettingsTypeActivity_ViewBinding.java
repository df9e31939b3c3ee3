/*
 * Connects SettingsTypeActivity to its layout the way ButterKnife does. The constructor finds each
 * required view under a root view, casts it and stores it in the activity's field. For the six
 * typeface rows and the two size buttons it also installs a click listener that calls the matching
 * handler. Those listener-carrying views are kept in this object so unbind can detach them, and
 * unbind clears every field and listener and can succeed once per binding.
 */
package com.news.activity;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.news.R;
import com.news.view.AppTextView;

public class SettingsTypeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private SettingsTypeActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View settingsTypeRobotoView;
  private View settingsTypeOpenSansView;
  private View settingsTypeArialView;
  private View settingsTypeTahomaView;
  private View settingsTypeVerdanaView;
  private View settingsTypeRobotoSlabView;
  private View settingsTypeSizeMinusView;
  private View settingsTypeSizePlusView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole content set by
   * setContentView; it must run after that call or the required views are not found.
   */
  public SettingsTypeActivity_ViewBinding(SettingsTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsTypeActivity_ViewBinding(final SettingsTypeActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and receives a click listener.
    View view;
    // The lookup fails with an error built from the description string if the id is absent or the
    // view has another type; these four views get no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.settingsTypeSizeTitle = Utils.findRequiredViewAsType(source, R.id.tv_settingsTypeSizeTitle, "field 'settingsTypeSizeTitle'", AppTextView.class);
    target.settingsTypeSize = Utils.findRequiredViewAsType(source, R.id.tv_settingsTypeSize, "field 'settingsTypeSize'", AppTextView.class);
    target.settingsType = Utils.findRequiredViewAsType(source, R.id.tv_settingsType, "field 'settingsType'", AppTextView.class);
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_settingsTypeRoboto, "field 'settingsTypeRoboto' and method 'onTypeRobotoClick'");
    target.settingsTypeRoboto = Utils.castView(view, R.id.tv_settingsTypeRoboto, "field 'settingsTypeRoboto'", AppTextView.class);
    settingsTypeRobotoView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // rapid double tap reaches onTypeRobotoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeRobotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsTypeOpenSans, "field 'settingsTypeOpenSans' and method 'onTypeOpenSansClick'");
    target.settingsTypeOpenSans = Utils.castView(view, R.id.tv_settingsTypeOpenSans, "field 'settingsTypeOpenSans'", AppTextView.class);
    settingsTypeOpenSansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeOpenSansClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsTypeArial, "field 'settingsTypeArial' and method 'onTypeArialClick'");
    target.settingsTypeArial = Utils.castView(view, R.id.tv_settingsTypeArial, "field 'settingsTypeArial'", AppTextView.class);
    settingsTypeArialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeArialClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsTypeTahoma, "field 'settingsTypeTahoma' and method 'onTypeTahomaClick'");
    target.settingsTypeTahoma = Utils.castView(view, R.id.tv_settingsTypeTahoma, "field 'settingsTypeTahoma'", AppTextView.class);
    settingsTypeTahomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeTahomaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsTypeVerdana, "field 'settingsTypeVerdana' and method 'onTypeVerdanaClick'");
    target.settingsTypeVerdana = Utils.castView(view, R.id.tv_settingsTypeVerdana, "field 'settingsTypeVerdana'", AppTextView.class);
    settingsTypeVerdanaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeVerdanaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsTypeRobotoSlab, "field 'settingsTypeRobotoSlab' and method 'onTypeRobotoSlabClick'");
    target.settingsTypeRobotoSlab = Utils.castView(view, R.id.tv_settingsTypeRobotoSlab, "field 'settingsTypeRobotoSlab'", AppTextView.class);
    settingsTypeRobotoSlabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeRobotoSlabClick();
      }
    });
    // The size buttons are cast to Button, matching the field types declared in the activity.
    view = Utils.findRequiredView(source, R.id.btn_settingsTypeSizeMinus, "field 'settingsTypeSizeMinus' and method 'onTypeSizeMinusClick'");
    target.settingsTypeSizeMinus = Utils.castView(view, R.id.btn_settingsTypeSizeMinus, "field 'settingsTypeSizeMinus'", Button.class);
    settingsTypeSizeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeSizeMinusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settingsTypeSizePlus, "field 'settingsTypeSizePlus' and method 'onTypeSizePlusClick'");
    target.settingsTypeSizePlus = Utils.castView(view, R.id.btn_settingsTypeSizePlus, "field 'settingsTypeSizePlus'", Button.class);
    settingsTypeSizePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeSizePlusClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsTypeActivity target = this.target;
    // A second call throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views; any later use of them in
    // the activity would find null.
    target.toolbar = null;
    target.settingsTypeSizeTitle = null;
    target.settingsTypeSize = null;
    target.settingsType = null;
    target.settingsTypeRoboto = null;
    target.settingsTypeOpenSans = null;
    target.settingsTypeArial = null;
    target.settingsTypeTahoma = null;
    target.settingsTypeVerdana = null;
    target.settingsTypeRobotoSlab = null;
    target.settingsTypeSizeMinus = null;
    target.settingsTypeSizePlus = null;

    // Removing each listener stops clicks from reaching the activity, which the anonymous
    // listeners captured through the final target parameter.
    settingsTypeRobotoView.setOnClickListener(null);
    settingsTypeRobotoView = null;
    settingsTypeOpenSansView.setOnClickListener(null);
    settingsTypeOpenSansView = null;
    settingsTypeArialView.setOnClickListener(null);
    settingsTypeArialView = null;
    settingsTypeTahomaView.setOnClickListener(null);
    settingsTypeTahomaView = null;
    settingsTypeVerdanaView.setOnClickListener(null);
    settingsTypeVerdanaView = null;
    settingsTypeRobotoSlabView.setOnClickListener(null);
    settingsTypeRobotoSlabView = null;
    settingsTypeSizeMinusView.setOnClickListener(null);
    settingsTypeSizeMinusView = null;
    settingsTypeSizePlusView.setOnClickListener(null);
    settingsTypeSizePlusView = null;
  }
}
