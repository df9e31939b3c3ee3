/*
 * Assigns the activity's toolbar, Done text view and feed list fields from views found by id, and
 * sets them back to null when unbound.
 */
package com.news.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.news.R;

public class FeedSettingsActivity_ViewBinding implements Unbinder {
  private FeedSettingsActivity target;

  public FeedSettingsActivity_ViewBinding(FeedSettingsActivity target) {
    // Looks up views in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedSettingsActivity_ViewBinding(FeedSettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the id is missing or has a different type. The
    // quoted name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.menuDoneTV = Utils.findRequiredViewAsType(source, R.id.menuDoneTV, "field 'menuDoneTV'", TextView.class);
    target.listFeeds = Utils.findRequiredViewAsType(source, R.id.list_feeds, "field 'listFeeds'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedSettingsActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.menuDoneTV = null;
    target.listFeeds = null;
  }
}
