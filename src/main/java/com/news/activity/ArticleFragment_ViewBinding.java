/*
 * Looks up each bound view of ArticleFragment in the inflated layout and assigns it to the
 * fragment's fields. It also wires the web and check-internet buttons to onToWebClick and
 * onCheckInternetClick through debouncing listeners. unbind clears those fields and removes the
 * listeners; a second call throws.
 */
package com.news.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.news.R;
import com.news.view.AppTextView;
import com.news.view.MainLinearLayoutView;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  /**
   * Keeps the web button so that unbind can remove its listener; view7f080059 does the same for
   * the check-internet button.
   */
  private View view7f08005e;

  private View view7f080059;

  /**
   * Each required lookup fails when the id is missing from the layout or has the wrong view type;
   * the quoted description names the field in that error.
   */
  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    this.target = target;

    View view;
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.tv_articleTitle, "field 'articleTitle'", AppTextView.class);
    target.articleSource = Utils.findRequiredViewAsType(source, R.id.tv_articleSource, "field 'articleSource'", AppTextView.class);
    target.articleTime = Utils.findRequiredViewAsType(source, R.id.tv_articleTime, "field 'articleTime'", AppTextView.class);
    target.articleFull = Utils.findRequiredViewAsType(source, R.id.wv_articleText, "field 'articleFull'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_toWeb, "field 'toWebBtn' and method 'onToWebClick'");
    target.toWebBtn = Utils.castView(view, R.id.btn_toWeb, "field 'toWebBtn'", Button.class);
    view7f08005e = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap starts one ad or link open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToWebClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.internetError = Utils.findRequiredViewAsType(source, R.id.ll_internetError, "field 'internetError'", MainLinearLayoutView.class);
    view = Utils.findRequiredView(source, R.id.btn_checkInternet, "field 'btn_checkInternet' and method 'onCheckInternetClick'");
    target.btn_checkInternet = Utils.castView(view, R.id.btn_checkInternet, "field 'btn_checkInternet'", ImageButton.class);
    view7f080059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckInternetClick();
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.mainArticleContainer = Utils.findRequiredViewAsType(source, R.id.mainArticleContainer, "field 'mainArticleContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleTitle = null;
    target.articleSource = null;
    target.articleTime = null;
    target.articleFull = null;
    target.toWebBtn = null;
    target.progressBar = null;
    target.internetError = null;
    target.btn_checkInternet = null;
    target.divider = null;
    target.mainArticleContainer = null;

    // Listeners are removed so the views no longer hold a reference to the fragment after
    // unbinding.
    view7f08005e.setOnClickListener(null);
    view7f08005e = null;
    view7f080059.setOnClickListener(null);
    view7f080059 = null;
  }
}
