/*
 * Wires the fragment_archive layout to two variables, titleRes and scrollListener, and to its
 * included action bar binding. Each setter stores the value, sets a dirty bit under the lock and
 * requests a rebind. executeBindings then takes and clears the bits and applies only the values
 * whose bits are set, finishing with the header's own pending bindings. invalidateAll and
 * hasPendingBindings also cover the header, because it keeps its own dirty state. Instances come
 * from inflate or from bind, and bind accepts only a view tagged as the root of this layout.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;

/**
 * Binds the archive screen (layout fragment_archive): the swipe refresh around the card grid, the
 * empty state with its two buttons, and the included fake action bar, whose icon is titleRes.
 */
public class FragmentArchiveBinding extends ViewDataBinding {

  /**
   * Together with viewsWithIds, this tells mapBindings which slot of the seven-slot array each
   * view fills. Slot 2 comes from the include and slots 3 to 6 come from view ids.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewsWithIds;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    // The root (index 0) includes view_scrollable_fakeactionbar, whose binding lands in slot 2.
    includedLayouts.setIncludes(0, new String[]{"view_scrollable_fakeactionbar"}, new int[]{2}, new int[]{
        R.layout.view_scrollable_fakeactionbar
    });
    viewsWithIds = new SparseIntArray();
    // Slots 0 and 1 (the root and the recycler view) are not found by id here; the constructor
    // clears their tags after mapping.
    viewsWithIds.put(R.id.refresh_layout, 3);
    viewsWithIds.put(R.id.empty_view, 4);
    viewsWithIds.put(R.id.left_button, 5);
    viewsWithIds.put(R.id.right_button, 6);
  }

  /**
   * VIEWS
   */
  public final FakeActionBarBinding header;
  /**
   * Slot 0 of the mapped views.
   */
  private final FrameLayout rootLayout;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final LinearLayout emptyView;
  public final NotoBoldTextView leftButton;
  public final NotoBoldTextView rightButton;

  /**
   * FIELDS
   */
  private int titleRes;
  private RecyclerView.OnScrollListener scrollListener;
  /**
   * Bits: 1 header, 2 titleRes, 4 scrollListener, 8 everything.
   */
  private long dirtyFlags = -1;

  /**
   * Runs mapBindings before reading any field, so every slot is filled before use.
   */
  public FragmentArchiveBinding(DataBindingComponent bindingComponent, View root) {
    // One observed local field: 0 is the included action bar.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds);
    this.header = (FakeActionBarBinding) bindings[2];
    // Registers the header as a child binding, so its rebind requests pass through this binding.
    setContainedBinding(this.header);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    this.refreshLayout = (SwipeRefreshLayout) bindings[3];
    this.emptyView = (LinearLayout) bindings[4];
    this.leftButton = (NotoBoldTextView) bindings[5];
    this.rightButton = (NotoBoldTextView) bindings[6];
    setRootTag(root);
    // Schedules the first full pass, which applies whatever variables have been set by then.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The bit is assigned rather than OR-ed, because a full pass already covers every other bit.
      this.dirtyFlags = 8;
    }
    // The header has its own dirty flags, so a full pass must reach it as well.
    this.header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any bit left means a pass is still due here; otherwise the answer depends on the header.
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return this.header.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Known ids return true; any other id returns false so the caller knows the variable was not
    // taken. A null for id 23 fails when it is unboxed to int.
    switch (variableId) {
      case 23:
        setTitleRes((Integer) variable);
        return true;
      case 85:
        setScrollListener((RecyclerView.OnScrollListener) variable);
        return true;
    }
    return false;
  }

  public void setTitleRes(int titleRes) {
    this.titleRes = titleRes;
    synchronized (this) {
      // The bit is set under the lock because executeBindings reads and clears the flags under the
      // same lock.
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(BR.titleRes);
    super.requestRebind();
  }

  public int getTitleRes() {
    return titleRes;
  }

  public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
    this.scrollListener = scrollListener;
    synchronized (this) {
      this.dirtyFlags |= 4;
    }
    notifyPropertyChanged(BR.scrollListener);
    super.requestRebind();
  }

  public RecyclerView.OnScrollListener getScrollListener() {
    return scrollListener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the header, and any other id returns false, which asks for no rebind.
    switch (localFieldId) {
      case 0:
        return onChangeHeader((FakeActionBarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeHeader(FakeActionBarBinding header, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          this.dirtyFlags |= 1;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared together, so a setter that runs during the pass sets bits
      // for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The values are read once, so both branches use one snapshot.
    int titleRes = this.titleRes;
    RecyclerView.OnScrollListener scrollListener = this.scrollListener;

    // 10 = 8|2: titleRes changed, or a full pass.
    if ((dirtyFlags & 10) != 0) {
      this.header.setIconResId(titleRes);
    }
    // 12 = 8|4: scrollListener changed, or a full pass. A null listener is not added.
    if ((dirtyFlags & 12) != 0 && scrollListener != null) {
      // For example, if only setTitleRes ran after the first pass, the flags are 2: 2&10 is
      // nonzero, so the icon is set, and 2&12 is 0, so the listener is skipped. A full pass (8)
      // runs both branches.
      com.obbetra.melo.utils.binding.RecyclerBindings.addScrollListener(this.recyclerView, scrollListener);
    }
    // Runs last, so an icon set in this pass is applied to the header's views in the same pass.
    executeBindingsOn(this.header);
  }

  public static FragmentArchiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentArchiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_archive, root, attachToRoot, bindingComponent);
  }

  public static FragmentArchiveBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentArchiveBinding bind(View view, DataBindingComponent bindingComponent) {
    // A view that is not the layout's root, or a view from another layout, throws instead of being
    // mapped with the wrong slots.
    if (!"layout/fragment_archive_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentArchiveBinding(bindingComponent, view);
  }
}
