/*
 * ButterKnife binder for TutorialViewHolder. The constructor resolves the image, title,
 * description and indicator views by id with a type check for each. A layout that lacks any of
 * them, or uses a different view type, fails at construction. unbind clears all four fields.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetra.melo.R;
import com.obbetra.melo.uis.CirclePageIndicator;

public class TutorialViewHolder_ViewBinding implements Unbinder {
  private TutorialViewHolder target;

  public TutorialViewHolder_ViewBinding(TutorialViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.tutorial_image, "field 'imageView'", AppCompatImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tutorial_text, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.tutorial_description, "field 'descriptionView'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    TutorialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws instead of nulling the
    // fields again.
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.indicator = null;
  }
}
