/*
 * Assigns the image activity's PhotoView field from the view with its id, and clears that field on
 * unbind.
 */
package com.news.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.news.R;

import uk.co.senab.photoview.PhotoView;

public class FullImageActivity_ViewBinding implements Unbinder {
  private FullImageActivity target;

  public FullImageActivity_ViewBinding(FullImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullImageActivity_ViewBinding(FullImageActivity target, View source) {
    this.target = target;

    // Throws if no PhotoView exists with this id.
    target.fullImage = Utils.findRequiredViewAsType(source, R.id.iv_fullImage, "field 'fullImage'", PhotoView.class);
  }

  @Override
  public void unbind() {
    FullImageActivity target = this.target;
    // Unbinding twice throws, since the target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullImage = null;
  }
}
