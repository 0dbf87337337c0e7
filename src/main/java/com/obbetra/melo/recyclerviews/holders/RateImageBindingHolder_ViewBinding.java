/*
 * ButterKnife binder for RateImageBindingHolder. The constructor finds the image and placeholder
 * views by id, checks their types and stores them in the holder. unbind nulls both fields and
 * releases the holder.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetra.melo.R;
import com.obbetra.melo.uis.ResizableImageView;

public class RateImageBindingHolder_ViewBinding implements Unbinder {
  private RateImageBindingHolder target;

  public RateImageBindingHolder_ViewBinding(RateImageBindingHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.rate_image, "field 'imageView'", ResizableImageView.class);
    target.placeholderView = Utils.findRequiredViewAsType(source, R.id.rate_placeholder, "field 'placeholderView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    RateImageBindingHolder target = this.target;
    // Only one unbind is allowed; the cleared target makes a second call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.placeholderView = null;
  }
}
