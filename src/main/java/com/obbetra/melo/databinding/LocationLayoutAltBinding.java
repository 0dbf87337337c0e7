/*
 * Binds the location layout to LocationBindingBase without any variables or observed fields. The
 * constructor maps eight views into slots, hands seven of them to the base class and requests one
 * bind, which has nothing to set.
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

public class LocationLayoutAltBinding extends LocationBindingBase {

  private static final SparseIntArray sViewsWithIds;
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  static {
    // Views found by id, each with its slot; slot 0 is the root.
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

  public LocationLayoutAltBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LocationLayoutAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields. Slot 3 is the horizontal guide, 1 the left, 2 the right, 5 the
    // description, 4 the title, 7 the next button and 6 its frame, in the base constructor's
    // parameter order.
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
    // The root's mapping tag is cleared once it is captured.
    this.rootLayout.setTag(null);

    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough because no binding needs to be told apart.
      this.dirtyFlags = 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock that the writers hold.
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is rejected.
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
    // Clearing the flags is the whole pass, so hasPendingBindings turns false afterward.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // batch finished
  }
}
