/*
 * Binds a layout made of a swipe-refresh list, a "more" text and an included fake action bar to a
 * TodaySetListViewModel and four plain variables. Setters and view-model change callbacks only
 * store values, set bits in dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object lock. It calls only the model getters whose bits are set and
 * hands the results to RecyclerBindings helpers. Clicks on the "more" text go through
 * _internalCallbackOnClick to the model's onClickMore.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.enums.LoadStatus;
import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.models.viewModel.TodaySetListViewModel;
import com.obbetra.melo.recyclerviews.ArchiveViewFactory;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;

public class ListTodaySetBinding extends ViewDataBinding implements OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewsWithIds;
  /**
   * FIELDS
   */
  private int titleRes;
  private ArchiveViewFactory headerHandler;
  private View footerView;
  private RecyclerView.OnScrollListener scrollListener;
  private TodaySetListViewModel viewModel;
  /**
   * Bit set of pending changes: 1 action bar, 2 view model, 4 titleRes, 8 headerHandler, 16
   * footerView, 32 scrollListener, 64/128/256 view-model properties, 512 full refresh; every
   * access holds this object's lock. The constructor's invalidateAll replaces the start value.
   */
  private long dirtyFlags = -1;
  /**
   * VIEWS
   */
  public final FakeActionBarBinding fakeActionBar;
  private final FrameLayout containerLayer;
  public final NotoBoldTextView moreText;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;
  private final View.OnClickListener moreClickListener;

  static {
    // Five binding slots in total; root slot 0 holds one included layout, whose binding is placed
    // in slot 4.
    includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    includedLayouts.setIncludes(0, new String[]{"view_scrollable_fakeactionbar",}, new int[]{4}, new int[]{
        R.layout.view_scrollable_fakeactionbar
    });
    // No extra id-to-slot table is needed for this layout.
    viewsWithIds = null;
  }

  public ListTodaySetBinding(DataBindingComponent bindingComponent, View view) {
    // Two observed local fields: 0 for the action bar binding and 1 for the view model, matching
    // the cases in onFieldChange.
    super(bindingComponent, view, 2);

    // Slots: 0 root container, 1 swipe refresh, 2 recycler, 3 more text, 4 included action bar.
    final Object[] bindings = mapBindings(bindingComponent, view, 5,
        includedLayouts, viewsWithIds);

    this.fakeActionBar = (FakeActionBarBinding) bindings[4];
    setContainedBinding(this.fakeActionBar);
    this.containerLayer = (FrameLayout) bindings[0];
    // The tags only served mapBindings and are cleared once the views are captured.
    this.containerLayer.setTag(null);
    this.moreText = (NotoBoldTextView) bindings[3];
    this.moreText.setTag(null);
    this.recyclerView = (RecyclerView) bindings[2];
    this.recyclerView.setTag(null);
    this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
    this.swipeRefresh.setTag(null);
    this.setRootTag(view);
    // Click id 1 comes back to _internalCallbackOnClick, which does not look at it because this is
    // the only click callback.
    this.moreClickListener = new OnClickListener(this, 1);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment, not OR: 512 is contained in every mask in executeBindings, so all bindings
      // rerun, and the included action bar is invalidated as well.
      this.dirtyFlags = 512;
    }
    this.fakeActionBar.invalidateAll();
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included action bar also counts as pending here.
    return this.fakeActionBar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids are BR constants; any other id returns false, meaning the variable is not handled here.
    switch (variableId) {
      case 47:
        this.setHeaderHandler((ArchiveViewFactory) variable);
        return true;
      case 35:
        this.setFooterView((android.view.View) variable);
        return true;
      case 124:
        this.setViewModel((TodaySetListViewModel) variable);
        return true;
      case 23:
        // Unboxing a null Integer here throws NullPointerException.
        this.setTitleRes((Integer) variable);
        return true;
      case 85:
        this.setScrollListener((RecyclerView.OnScrollListener) variable);
        return true;
    }
    return false;
  }

  /**
   * METHODS
   */

  // Setters
  public void setTitleRes(int titleRes) {
    this.titleRes = titleRes;
    synchronized (this) {
      // Bit 4 only feeds the action bar icon update through mask 516.
      this.dirtyFlags |= 4;
    }
    this.notifyPropertyChanged(BR.titleRes);
    super.requestRebind();
  }

  public void setHeaderHandler(ArchiveViewFactory headerHandler) {
    this.headerHandler = headerHandler;
    synchronized (this) {
      // Bit 8 reruns the adapter setup through mask 538, because the header handler is passed
      // along with the adapter.
      this.dirtyFlags |= 8;
    }
    this.notifyPropertyChanged(BR.headerHandler);
    super.requestRebind();
  }

  public void setFooterView(View footerView) {
    this.footerView = footerView;
    synchronized (this) {
      // Bit 16 likewise reruns the adapter setup, which also receives the footer.
      this.dirtyFlags |= 16;
    }
    this.notifyPropertyChanged(BR.footerView);
    super.requestRebind();
  }

  public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
    this.scrollListener = scrollListener;
    synchronized (this) {
      // Bit 32 only reruns addScrollListener through mask 544.
      this.dirtyFlags |= 32;
    }
    this.notifyPropertyChanged(BR.scrollListener);
    super.requestRebind();
  }

  public void setViewModel(TodaySetListViewModel viewModel) {
    // Registers the new model under local field 1 so its property changes reach onChangeViewModel;
    // the previous registration in that slot is replaced.
    this.updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 2 is part of every view-model mask, so a new model rereads all of its properties.
      this.dirtyFlags |= 2;
    }
    this.notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId follows the registration slots set up in the constructor; unknown slots report
    // no change.
    switch (localFieldId) {
      case 0:
        return onChangeFakeActionBar((FakeActionBarBinding) object, fieldId);
      case 1:
        return onChangeViewModel((TodaySetListViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * EVENTS
   */

  private boolean onChangeFakeActionBar(FakeActionBarBinding FakeActionBar, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          // Only a whole-object change (id 0) is recorded; bit 1 appears in no mask, so it
          // triggers no binding of its own.
          this.dirtyFlags |= 1;
        }
        return true;
    }
    return false;
  }

  /**
   * LISTENERS
   */
  private boolean onChangeViewModel(TodaySetListViewModel ViewModel, int fieldId) {
    // Id 0 means the whole model changed. Ids 58 and 59 set bits read only by the refresh-state
    // mask 706, and id 110 sets the bit read only by the scroll-to-top mask 770; other ids are
    // ignored.
    switch (fieldId) {
      case 0:
        synchronized (this) {
          this.dirtyFlags |= 2;
        }
        return true;
      case 58:
        synchronized (this) {
          this.dirtyFlags |= 64;
        }
        return true;
      case 59:
        synchronized (this) {
          this.dirtyFlags |= 128;
        }
        return true;
      case 110:
        synchronized (this) {
          this.dirtyFlags |= 256;
        }
        return true;
    }
    return false;
  }

  // Binders
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Take and clear the flags under the lock, so changes made during this pass schedule the next
    // one instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // Locals start as null or false, and that is what the helpers receive when no model is set.
    android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener = null;
    int titleRes = this.titleRes;
    ArchiveViewFactory headerHandler = this.headerHandler;
    boolean viewModelLoading = false;
    ItemAdapter<TodaySet> viewModelAdapter = null;
    LoadStatus viewModelLoadStatus = null;
    android.view.View footerView = this.footerView;
    boolean viewModelScrollToTop = false;
    RecyclerView.ItemDecoration viewModelItemDecoration = null;
    StaggeredGridLayoutManager viewModelLayoutManager = null;
    RecyclerView.OnScrollListener scrollListener = this.scrollListener;
    TodaySetListViewModel viewModel = this.viewModel;

    // 986 = 512+256+128+64+16+8+2. Example: only setTitleRes ran, so flags = 4 and 4 & 986 = 0; no
    // model getter is called and only the 516 block below runs.
    if ((dirtyFlags & 986) != 0) {

      if (((dirtyFlags & 514) != 0)) {

        if (viewModel != null) {
          // read viewModel.onRefreshListener
          viewModelOnRefreshListener = viewModel.getOnRefreshListener();

        }
      }
      // 706 = 512+128+64+2. Example: property 59 changes, so flags = 128 and 128 & 706 = 128, and
      // loading and loadStatus are read again.
      if (((dirtyFlags & 706) != 0)) {

        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading = viewModel.isLoading();
          // read viewModel.loadStatus
          viewModelLoadStatus = viewModel.getLoadStatus();

        }
      }
      // 538 = 512+16+8+2: the adapter, layout manager and decoration are reread when the model,
      // header handler or footer changes.
      if (((dirtyFlags & 538) != 0)) {

        if (viewModel != null) {
          // read viewModel.adapter
          viewModelAdapter = viewModel.getAdapter();
          // read viewModel.layoutManager
          viewModelLayoutManager = viewModel.getLayoutManager();
          // read viewModel.itemDecoration
          viewModelItemDecoration = viewModel.getItemDecoration();

        }
      }
      // 770 = 512+256+2, tied to property 110 and to a new model.
      if (((dirtyFlags & 770) != 0)) {

        if (viewModel != null) {
          // read viewModel.scrollToTop
          viewModelScrollToTop = viewModel.isScrollToTop();

        }
      }
    } else {
      viewModelAdapter = null;
      viewModelLoadStatus = null;
    }
    // batch finished
    if ((dirtyFlags & 516) != 0) {

      this.fakeActionBar.setIconResId(titleRes);
    }
    if ((dirtyFlags & 512) != 0) {

      // Only a full invalidation sets 512, so the click listener is attached once per
      // invalidateAll.
      this.moreText.setOnClickListener(this.moreClickListener);
    }
    // Each call below is guarded by the same mask as the read that fed it.
    if ((dirtyFlags & 770) != 0) {

      com.obbetra.melo.utils.binding.RecyclerBindings.scrollToTop(this.recyclerView, viewModelScrollToTop);
    }
    if ((dirtyFlags & 544) != 0) {

      com.obbetra.melo.utils.binding.RecyclerBindings.addScrollListener(this.recyclerView, scrollListener);
    }
    if ((dirtyFlags & 538) != 0) {

      // Header handler and footer view travel with the adapter, which is why their bits are in
      // mask 538.
      com.obbetra.melo.utils.binding.RecyclerBindings.setRecyclerAdapter(this.recyclerView, viewModelAdapter, viewModelItemDecoration, viewModelLayoutManager, headerHandler, footerView);
    }
    if ((dirtyFlags & 514) != 0) {

      com.obbetra.melo.utils.binding.RecyclerBindings.setOnRefreshListener(this.swipeRefresh, viewModelOnRefreshListener);
    }
    if ((dirtyFlags & 706) != 0) {

      com.obbetra.melo.utils.binding.RecyclerBindings.setRefreshingState(this.swipeRefresh, viewModelLoadStatus, viewModelLoading);
    }

    // Runs the included action bar's pending bindings after this layout's own.
    executeBindingsOn(this.fakeActionBar);
  }

  @Override
  public final void _internalCallbackOnClick(int viewId, View view) {
    // Read once into a local; with no model set, the click does nothing.
    final TodaySetListViewModel viewModel = this.viewModel;

    if (!(viewModel != null)) {
      return;
    }

    viewModel.onClickMore(view);
  }

  /**
   * Accepts only a root view carrying the fragment_list_todayset layout tag; any other tag, null
   * included, throws before a binding is built.
   */
  public static ListTodaySetBinding bind(View view, DataBindingComponent bindingComponent) {
    // view tag checked
    if (!"layout/fragment_list_todayset_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    return new ListTodaySetBinding(bindingComponent, view);
  }
}
