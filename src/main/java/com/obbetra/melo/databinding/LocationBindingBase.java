/*
 * Abstract base holding the views shared by the location layouts: three guidelines, a title, a
 * description, a next button and the frame around it. Subclasses resolve these views from their
 * own layout and pass them in, and the final fields fix the references once constructed.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;

import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.uis.textviews.RobotoBoldTextView;

public abstract class LocationBindingBase extends android.databinding.ViewDataBinding {

  public final Guideline guideHorizontal;
  public final Guideline guideLeft;
  public final Guideline guideRight;
  public final NotoRegularTextView locationDescription;
  public final NotoBoldTextView locationTitle;
  public final RobotoBoldTextView nextButton;
  public final FrameLayout nextLayer;

  /**
   * The parameter order differs from slot order, so subclasses must map each slot to the right
   * parameter; the three guidelines share a type, so a mix-up would still compile.
   */
  protected LocationBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Guideline guideHorizontal, Guideline guideLeft, Guideline guideRight,
      NotoRegularTextView locationDescription, NotoBoldTextView locationTitle,
      RobotoBoldTextView nextButton, FrameLayout nextLayer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideHorizontal = guideHorizontal;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.locationDescription = locationDescription;
    this.locationTitle = locationTitle;
    this.nextButton = nextButton;
    this.nextLayer = nextLayer;
  }
}
