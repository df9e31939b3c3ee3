/*
 * Connects SettingsActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id under a root, which is the activity's decor view by
 * default. It assigns the typed view to the activity field and, for clickable ids, attaches a
 * listener that calls the matching handler. The ids ll_settingLang, tv_settingShare and
 * tv_settingsContacts serve both as a field and as a click target. Each clickable view is also
 * kept in its own field so unbind can detach its listener; unbind clears every field and listener
 * it set, then refuses a second call.
 */
package com.news.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.news.R;
import com.news.view.AppTextView;
import com.news.view.AppToolbarView;
import com.news.view.CellLinearLayoutView;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SettingsActivity target;

  /**
   * Each of these view fields holds one clickable view and is read only by unbind, to remove that
   * view's listener.
   */
  private View view7f0800ef;

  private View view7f0801bc;

  private View view7f0801bf;

  private View view7f0800f2;

  private View view7f0800f1;

  private View view7f0800f3;

  private View view7f0801c4;

  private View view7f0801c5;

  private View view7f0801c3;

  private View view7f0801c0;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found. The content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException that names the field or method given in the
    // text argument. A layout missing any of these views therefore fails at bind time rather than
    // later with a null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolbarView.class);
    view = Utils.findRequiredView(source, R.id.ll_settingLang, "field 'settingLangLayout' and method 'onLangClick'");
    // castView reuses the view found just above and only checks its type, so one lookup serves
    // both the field and the listener.
    target.settingLangLayout = Utils.castView(view, R.id.ll_settingLang, "field 'settingLangLayout'", LinearLayout.class);
    view7f0800ef = view;
    // The debouncing listener ignores clicks on any debounced view until the main thread runs the
    // re-enable step it posts, so a quick double tap starts only one sub-screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLangClick();
      }
    });
    target.settingLangDivider = Utils.findRequiredView(source, R.id.ll_settingLangDivider, "field 'settingLangDivider'");
    target.settingLang = Utils.findRequiredViewAsType(source, R.id.tv_settingLang, "field 'settingLang'", AppTextView.class);
    target.settingType = Utils.findRequiredViewAsType(source, R.id.tv_settingType, "field 'settingType'", AppTextView.class);
    target.settingTheme = Utils.findRequiredViewAsType(source, R.id.tv_settingTheme, "field 'settingTheme'", AppTextView.class);
    target.settingAd = Utils.findRequiredViewAsType(source, R.id.tv_settingAd, "field 'settingAd'", AppTextView.class);
    target.settingsVersion = Utils.findRequiredViewAsType(source, R.id.tv_settingsVersion, "field 'settingsVersion'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settingShare, "field 'settingShare' and method 'onShareClick'");
    target.settingShare = Utils.castView(view, R.id.tv_settingShare, "field 'settingShare'", AppTextView.class);
    view7f0801bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // The outer remove-ads row is bound only as a field; its clicks are wired to
    // ll_settingsRemoveAds further down.
    target.settingsRemoveAds = Utils.findRequiredViewAsType(source, R.id.ll_settingsRemoveAdsMain, "field 'settingsRemoveAds'", CellLinearLayoutView.class);
    view = Utils.findRequiredView(source, R.id.tv_settingsContacts, "field 'settingContacts' and method 'onContactsClick'");
    target.settingContacts = Utils.castView(view, R.id.tv_settingsContacts, "field 'settingContacts'", AppTextView.class);
    view7f0801bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactsClick();
      }
    });
    // The ids from here on are click targets only, so the description names just the method and
    // nothing is cast.
    view = Utils.findRequiredView(source, R.id.ll_settingType, "method 'onTypeClick'");
    view7f0800f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settingTheme, "method 'onThemeClick'");
    view7f0800f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settingsRemoveAds, "method 'onRemoveAdsClick'");
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveAdsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsPurchaseRestore, "method 'onPurchaseRestoreClick'");
    view7f0801c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseRestoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsRate, "method 'onRateClick'");
    view7f0801c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsProblem, "method 'onProblemClick'");
    view7f0801c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProblemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsFeedback, "method 'onFeedbackClick'");
    view7f0801c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call finds target already null and throws, so the owner must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.settingLangLayout = null;
    target.settingLangDivider = null;
    target.settingLang = null;
    target.settingType = null;
    target.settingTheme = null;
    target.settingAd = null;
    target.settingsVersion = null;
    target.settingShare = null;
    target.settingsRemoveAds = null;
    target.settingContacts = null;

    // Each listener calls the activity's handler and so keeps a reference to it. Removing the
    // listeners from the saved views breaks that link, since the views may outlive the nulled
    // fields.
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
    view7f0801bc.setOnClickListener(null);
    view7f0801bc = null;
    view7f0801bf.setOnClickListener(null);
    view7f0801bf = null;
    view7f0800f2.setOnClickListener(null);
    view7f0800f2 = null;
    view7f0800f1.setOnClickListener(null);
    view7f0800f1 = null;
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
    view7f0801c5.setOnClickListener(null);
    view7f0801c5 = null;
    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
  }
}
