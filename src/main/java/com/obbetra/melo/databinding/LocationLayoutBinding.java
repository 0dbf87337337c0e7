/*
 * Binds the location layout to LocationBindingBase with no variables and no observed fields.
 * Construction maps eight views into slots, passes the seven named ones to the base class and
 * schedules a single bind, which has nothing to apply.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.obbetra.melo.R;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.uis.textviews.RobotoBoldTextView;

public class LocationLayoutBinding extends LocationBindingBase {

  private static final SparseIntArray sViewsWithIds;
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  static {
    // Id-to-slot table for mapBindings; slot 0 is left for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guide_left, 1);
    sViewsWithIds.put(R.id.guide_right, 2);
    sViewsWithIds.put(R.id.guide_horizontal, 3);
    sViewsWithIds.put(R.id.location_title, 4);
    sViewsWithIds.put(R.id.location_description, 5);
    sViewsWithIds.put(R.id.next_layer, 6);
    sViewsWithIds.put(R.id.next, 7);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public LocationLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots are the root plus the seven ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LocationLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields. The slots are reordered into the base constructor's parameter order: 3
    // horizontal guide, 1 left, 2 right, 5 description, 4 title, 7 next button, 6 next frame.
    super(bindingComponent, root, 0,
        (Guideline) bindings[3],
        (Guideline) bindings[1],
        (Guideline) bindings[2],
        (NotoRegularTextView) bindings[5],
        (NotoBoldTextView) bindings[4],
        (RobotoBoldTextView) bindings[7],
        (FrameLayout) bindings[6]
    );

    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's mapping tag is no longer needed once the view is held.
    this.rootLayout.setTag(null);

    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit marks that a bind is pending, since there is nothing to track per value.
      this.dirtyFlags = 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Checked under the lock used by invalidateAll and executeBindings.
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // With no declared variables, every id returns false.
    switch (variableId) {
      default:
        return false;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // The pass only resets the flags, so a later hasPendingBindings reports false.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // batch finished
  }
}
