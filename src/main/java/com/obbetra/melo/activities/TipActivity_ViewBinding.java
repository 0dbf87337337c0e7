/*
 * Binds TipActivity's three view fields to the views with ids close, tip_image and btn inside the
 * given root view, and clears them on unbind.
 */
package com.obbetra.melo.activities;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetra.melo.R;
import com.obbetra.melo.uis.ResizableImageView;

public class TipActivity_ViewBinding implements Unbinder {
  private TipActivity target;

  public TipActivity_ViewBinding(TipActivity target, View source) {
    this.target = target;

    // The required lookups throw when a view is missing or has the wrong type, naming the field in
    // the message.
    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseView'", AppCompatImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.tip_image, "field 'mImageView'", ResizableImageView.class);
    target.mBtn = Utils.findRequiredView(source, R.id.btn, "field 'mBtn'");
  }

  @Override
  public void unbind() {
    TipActivity target = this.target;
    // A second unbind fails, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.mCloseView = null;
    target.mImageView = null;
    target.mBtn = null;
  }
}
