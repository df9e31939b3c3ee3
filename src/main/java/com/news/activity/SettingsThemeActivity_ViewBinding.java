/*
 * Connects SettingsThemeActivity's annotated fields to views in its layout and routes taps on the
 * four theme rows to its click handlers. The constructor finds each required view under the source
 * view, casts it to the field's type and assigns it. Each row also gets a click listener that
 * calls the matching handler, and the row is kept in its own field so unbind can detach that
 * listener later. unbind clears the activity's fields and listeners and may run only once per
 * binding.
 */
package com.news.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.news.R;
import com.news.view.AppTextView;
import com.news.view.AppToolbarView;
import com.news.view.CellLinearLayoutView;
import com.news.view.DividerView;
import com.news.view.MainLinearLayoutView;

public class SettingsThemeActivity_ViewBinding implements Unbinder {
  private SettingsThemeActivity target;

  private View view2131231175;

  private View view2131231174;

  private View view2131231177;

  private View view2131231176;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public SettingsThemeActivity_ViewBinding(SettingsThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsThemeActivity_ViewBinding(final SettingsThemeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolbarView.class);
    target.settingsThemeTitle = Utils.findRequiredViewAsType(source, R.id.tv_settingsThemeTitle, "field 'settingsThemeTitle'", AppTextView.class);
    // Lookup and cast are separate here because the same view serves both a field and a click
    // method, and the description names both.
    view = Utils.findRequiredView(source, R.id.tv_settingsThemeLight, "field 'settingsThemeLight' and method 'onThemeLightClick'");
    target.settingsThemeLight = Utils.castView(view, R.id.tv_settingsThemeLight, "field 'settingsThemeLight'", AppTextView.class);
    // Kept only so unbind can remove this row's listener.
    view2131231175 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemeLightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsThemeDark, "field 'settingsThemeDark' and method 'onThemeDarkClick'");
    target.settingsThemeDark = Utils.castView(view, R.id.tv_settingsThemeDark, "field 'settingsThemeDark'", AppTextView.class);
    view2131231174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemeDarkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsThemeSepia, "field 'settingsThemeSepia' and method 'onThemeSepiaClick'");
    target.settingsThemeSepia = Utils.castView(view, R.id.tv_settingsThemeSepia, "field 'settingsThemeSepia'", AppTextView.class);
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemeSepiaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsThemePaper, "field 'settingsThemePaper' and method 'onThemePaperClick'");
    target.settingsThemePaper = Utils.castView(view, R.id.tv_settingsThemePaper, "field 'settingsThemePaper'", AppTextView.class);
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemePaperClick();
      }
    });
    target.settingsThemeLayout = Utils.findRequiredViewAsType(source, R.id.ll_settingsThemeLayout, "field 'settingsThemeLayout'", CellLinearLayoutView.class);
    target.settingsThemeMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_settingsThemeMainLayout, "field 'settingsThemeMainLayout'", MainLinearLayoutView.class);
    // Every divider lookup is required and throws instead of returning null, so the list always
    // holds all four dividers in id order.
    target.separators = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.separatorLayout1, "field 'separators'", DividerView.class), 
        Utils.findRequiredViewAsType(source, R.id.separatorLayout2, "field 'separators'", DividerView.class), 
        Utils.findRequiredViewAsType(source, R.id.separatorLayout3, "field 'separators'", DividerView.class), 
        Utils.findRequiredViewAsType(source, R.id.separatorLayout4, "field 'separators'", DividerView.class));
  }

  @Override
  public void unbind() {
    SettingsThemeActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.settingsThemeTitle = null;
    target.settingsThemeLight = null;
    target.settingsThemeDark = null;
    target.settingsThemeSepia = null;
    target.settingsThemePaper = null;
    target.settingsThemeLayout = null;
    target.settingsThemeMainLayout = null;
    target.separators = null;

    // Each listener captures the activity, so removing it stops the rows from keeping the activity
    // reachable after unbind.
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
  }
}
