/*
 * Binds SettingsLangActivity's toolbar and its two language rows from the layout. Each row gets a
 * debounced listener that calls onLangRuClick or onLangUaClick. The two saved view fields exist so
 * unbind can remove those listeners again. unbind clears everything it set and throws if called a
 * second time.
 */
package com.news.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.news.R;
import com.news.view.AppTextView;

public class SettingsLangActivity_ViewBinding implements Unbinder {
  private SettingsLangActivity target;

  private View view7f0801c1;

  private View view7f0801c2;

  public SettingsLangActivity_ViewBinding(SettingsLangActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsLangActivity_ViewBinding(final SettingsLangActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A missing row, or one of another type, throws at bind time, naming the field and method from
    // this text.
    view = Utils.findRequiredView(source, R.id.tv_settingsLangRu, "field 'settingsLangRu' and method 'onLangRuClick'");
    target.settingsLangRu = Utils.castView(view, R.id.tv_settingsLangRu, "field 'settingsLangRu'", AppTextView.class);
    view7f0801c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLangRuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsLangUa, "field 'settingsLangUa' and method 'onLangUaClick'");
    target.settingsLangUa = Utils.castView(view, R.id.tv_settingsLangUa, "field 'settingsLangUa'", AppTextView.class);
    view7f0801c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLangUaClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsLangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.settingsLangRu = null;
    target.settingsLangUa = null;

    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f0801c2.setOnClickListener(null);
    view7f0801c2 = null;
  }
}
