/*
 * Binds the message screen layout to a match list model, a chatroom list model and several
 * listeners, driving an empty-state panel, a content panel, a swipe-to-refresh container and a
 * RecyclerView. Setters and observed-model callbacks only record bits in dirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock and updates only the
 * views whose masks overlap them. The match model decides the empty panel's texts, color, top
 * margin and image, while the chatroom model supplies the adapter, layout manager, decoration,
 * loading state and empty flag. An included action bar binding is invalidated, polled and executed
 * together with this one.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.enums.LoadStatus;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.viewModel.ChatroomListViewModel;
import com.obbetra.melo.models.viewModel.MatchListViewModel;
import com.obbetra.melo.recyclerviews.ArchiveViewFactory;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.RecyclerBindings;

public class FragmentMessageBinding extends ViewDataBinding {
    /**
     * Describes the single include: root slot 0 holds the action bar layout, whose binding is
     * placed in slot 8 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag, with their slots in the bindings
     * array (guide 9, arrow 10).
     */
    private static final SparseIntArray sViewsWithIds;
    public final FakeActionBarBinding fakeActionBar;
    public final AppCompatImageView arrow;
    public final NotoRegularTextView emptyDesc;
    public final LinearLayout emptyLayout;
    private final AppCompatImageView emptyImage;
    public final NotoBoldTextView emptyTitle;
    public final Guideline guide;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    private final FrameLayout rootLayout;
    public final SwipeRefreshLayout swipeRefresh;
    private int position;
    private ArchiveViewFactory listener;
    /**
     * Bits 1, 2 and 4 mark the action bar, match model and chatroom model; 8, 16, 32 and 64 mark
     * position, listener, scroll listener and refresh listener; 128, 256, 512 and 1024 mark single
     * model properties; 2048 marks everything. Higher bits are only set on the local copy inside
     * executeBindings. The initial -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    private MatchListViewModel matchListViewModel;
    private RecyclerView.OnScrollListener scrollListener;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private ChatroomListViewModel chatroomListViewModel;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"view_scrollable_fakeactionbar"}, new int[]{8}, new int[]{R.layout.view_scrollable_fakeactionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide, 9);
        sViewsWithIds.put(R.id.arrow, 10);
    }

    public FragmentMessageBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed slots, 0 action bar, 1 match model, 2 chatroom model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Fills an 11-entry array indexed by the slot numbers read below, with slots 8, 9 and 10
        // coming from the include and id tables.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.fakeActionBar = ((FakeActionBarBinding) bindings[8]);
        setContainedBinding(this.fakeActionBar);
        this.arrow = ((AppCompatImageView) bindings[10]);
        this.emptyDesc = ((NotoRegularTextView) bindings[6]);
        // Clearing tags removes the markers used to find views; the id-mapped guide and arrow and
        // the included bar are not tagged this way.
        this.emptyDesc.setTag(null);
        this.emptyLayout = ((LinearLayout) bindings[3]);
        this.emptyLayout.setTag(null);
        this.emptyTitle = ((NotoBoldTextView) bindings[5]);
        this.emptyTitle.setTag(null);
        this.guide = ((Guideline) bindings[9]);
        this.contentLayout = ((ConstraintLayout) bindings[7]);
        this.contentLayout.setTag(null);
        this.rootLayout = ((FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.emptyImage = ((AppCompatImageView) bindings[4]);
        this.emptyImage.setTag(null);
        this.recyclerView = ((RecyclerView) bindings[2]);
        this.recyclerView.setTag(null);
        this.swipeRefresh = ((SwipeRefreshLayout) bindings[1]);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass set every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // bit 11 marks every binding of this layout dirty
        synchronized (this) {
            // Assigning rather than OR-ing loses nothing, because every mask tested in
            // executeBindings contains 2048.
            this.dirtyFlags = 2048L;
        }
        // The included bar needs its own invalidation, since executeBindings only runs its already
        // pending bindings.
        this.fakeActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included bar counts as pending for this layout, even with no own
        // flags set.
        if (this.fakeActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare; a value of the wrong type throws
        // ClassCastException, and a null position throws NullPointerException when unboxed.
        boolean variableSet = true;
        switch (variableId) {
            case 23: {
                setPosition(((Integer) variable).intValue());
                break;
            }
            case 47: {
                setListener((ArchiveViewFactory) variable);
                break;
            }
            case 64: {
                setMatchListViewModel((MatchListViewModel) variable);
                break;
            }
            case 83: {
                setRefreshListener((SwipeRefreshLayout.OnRefreshListener) variable);
                break;
            }
            case 85: {
                setScrollListener((RecyclerView.OnScrollListener) variable);
                break;
            }
            case 124: {
                setChatroomListViewModel((ChatroomListViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    /**
     * Position only reaches the action bar icon, through mask 2056.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.titleRes);
        super.requestRebind();
    }

    /**
     * The listener is applied together with the adapter under mask 2068, so changing it re-applies
     * adapter, decoration and layout manager too.
     */
    public void setListener(ArchiveViewFactory listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.headerHandler);
        super.requestRebind();
    }

    public void setMatchListViewModel(MatchListViewModel matchListViewModel) {
        // Moves observation of slot 1 from the old model to the new one, so later property changes
        // arrive in onChangeMatchListViewModel.
        updateRegistration(1, matchListViewModel);
        this.matchListViewModel = matchListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.matchViewModel);
        super.requestRebind();
    }

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.scrollListener);
        super.requestRebind();
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.refreshListener);
        super.requestRebind();
    }

    public void setChatroomListViewModel(ChatroomListViewModel chatroomListViewModel) {
        // Moves observation of slot 2 to the new model, so its property changes arrive in
        // onChangeChatroomListViewModel.
        updateRegistration(2, chatroomListViewModel);
        this.chatroomListViewModel = chatroomListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a rebind is needed; an unknown slot returns false
        // and nothing is scheduled.
        switch (localFieldId) {
            case 0: {
                return onChangeFakeActionBar((FakeActionBarBinding) object, fieldId);
            }
            case 1: {
                return onChangeMatchListViewModel((MatchListViewModel) object, fieldId);
            }
            case 2: {
                return onChangeChatroomListViewModel((ChatroomListViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeFakeActionBar(FakeActionBarBinding FakeActionBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 27 sets bit 128, which is part of masks 3206 and 2178, so it refreshes the empty panel
     * and content visibility without re-fetching the chatroom adapter.
     */
    private boolean onChangeMatchListViewModel(MatchListViewModel matchListViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
            case 27: {
                synchronized (this) {
                    this.dirtyFlags |= 128L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 26 sets bit 1024, reaching emptyChat and content visibility through masks 3076 and
     * 3206; fields 58 and 59 set bits 256 and 512, reaching only the loading state through mask
     * 2820.
     */
    private boolean onChangeChatroomListViewModel(ChatroomListViewModel chatroomListViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
            }
            case 26: {
                synchronized (this) {
                    this.dirtyFlags |= 1024L;
                }
                return true;
            }
            case 58: {
                synchronized (this) {
                    this.dirtyFlags |= 256L;
                }
                return true;
            }
            case 59: {
                synchronized (this) {
                    this.dirtyFlags |= 512L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setter called during this
            // pass schedules a new pass instead of being overwritten.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int titleColor = 0;
        // Fields are copied into locals so the whole pass works from one consistent snapshot.
        int position = this.position;
        boolean notEmptyMatch = false;
        ArchiveViewFactory listener = this.listener;
        boolean isLoading = false;
        ItemActions adapterView = null;
        LoadStatus loadStatus = null;
        int emptyLayoutVisibility = 0;
        String emptyTitleText = null;
        StaggeredGridLayoutManager layoutManager = null;
        MatchListViewModel matchListViewModel = this.matchListViewModel;
        RecyclerView.OnScrollListener scrollListener = this.scrollListener;
        SwipeRefreshLayout.OnRefreshListener refreshListener = this.refreshListener;
        ChatroomListViewModel chatroomListViewModel = this.chatroomListViewModel;
        RecyclerView.ItemDecoration itemDecoration = null;
        String emptyDescText = null;
        float emptyLayoutMargin;
        Drawable emptyImageDrawable;

        // values depending on the match list
        if ((dirtyFlags & 3206L) != 0L) {
            boolean emptyMatch;
            // A null match model is treated as not empty.
            if (matchListViewModel != null) {
                emptyMatch = matchListViewModel.isEmptyMatch();
            } else {
                emptyMatch = false;
            }
            if ((dirtyFlags & 2178L) != 0L) {
                if (emptyMatch) {
                    dirtyFlags |= 8192L | 131072L | 8388608L | 134217728L;
                } else {
                    dirtyFlags |= 4096L | 65536L | 4194304L | 67108864L;
                }
            }
            if ((dirtyFlags & 2178L) != 0L) {
                // Example: an empty match list gives slate_grey, message_match_mepty, a view_0dp
                // margin and message_match_empty_desc; a non-empty one gives dark_blue_grey,
                // message_empty, a message_match_image_size margin and message_empty_desc.
                titleColor = getColorFromResource(this.emptyTitle, emptyMatch ? R.color.slate_grey : R.color.dark_blue_grey);
                emptyTitleText = emptyMatch ? this.emptyTitle.getResources().getString(R.string.message_match_mepty) : this.emptyTitle.getResources().getString(R.string.message_empty);
                emptyLayoutMargin = emptyMatch ? this.emptyLayout.getResources().getDimension(R.dimen.view_0dp) : this.emptyLayout.getResources().getDimension(R.dimen.message_match_image_size);
                emptyDescText = emptyMatch ? this.emptyDesc.getResources().getString(R.string.message_match_empty_desc) : this.emptyDesc.getResources().getString(R.string.message_empty_desc);
            } else {
                emptyTitleText = null;
                titleColor = 0;
                emptyLayoutMargin = 0.0F;
                emptyDescText = null;
            }
            notEmptyMatch = !emptyMatch;
            if ((dirtyFlags & 3206L) != 0L) {
                if (notEmptyMatch) {
                    dirtyFlags |= 524288L;
                } else {
                    // an empty match list requires the chat list state below
                    dirtyFlags |= 262144L;
                }
            }
            if ((dirtyFlags & 2178L) != 0L) {
                if (notEmptyMatch) {
                    dirtyFlags |= 33554432L;
                } else {
                    dirtyFlags |= 16777216L;
                }
            }
            if ((dirtyFlags & 2178L) != 0L) {
                // A non-empty match list shows img_message_empty; an empty one shows
                // empty_archive.
                emptyImageDrawable = notEmptyMatch ? getDrawableFromResource(this.emptyImage, R.drawable.img_message_empty) : getDrawableFromResource(this.emptyImage, R.drawable.empty_archive);
            } else {
                emptyImageDrawable = null;
            }
        } else {
            emptyLayoutMargin = 0.0F;
            emptyImageDrawable = null;
        }

        // values depending on the chatroom list
        ItemAdapter<Chatroom> adapter;
        boolean emptyChat;
        if ((dirtyFlags & 3860L) != 0L) {
            // With a null chatroom model, isLoading stays false and adapterView and loadStatus
            // stay null, and those defaults are still pushed to the views.
            if ((dirtyFlags & 2820L) != 0L && chatroomListViewModel != null) {
                isLoading = chatroomListViewModel.isLoading();
                adapterView = chatroomListViewModel.getAdapterView();
                loadStatus = chatroomListViewModel.getLoadStatus();
            }
            if ((dirtyFlags & 2068L) != 0L && chatroomListViewModel != null) {
                adapter = chatroomListViewModel.getAdapter();
                layoutManager = chatroomListViewModel.getLayoutManager();
                itemDecoration = chatroomListViewModel.getItemDecoration();
            } else {
                itemDecoration = null;
                layoutManager = null;
                adapter = null;
            }
            if ((dirtyFlags & 3076L) != 0L) {
                if (chatroomListViewModel != null) {
                    emptyChat = chatroomListViewModel.isEmptyChat();
                } else {
                    emptyChat = false;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the empty panel shows only when the
                // chat list is empty.
                emptyLayoutVisibility = emptyChat ? 0 : 8;
                if ((dirtyFlags & 3076L) != 0L) {
                    dirtyFlags |= emptyChat ? 32768L : 16384L;
                }
            } else {
                emptyChat = false;
            }
        } else {
            emptyChat = false;
            adapter = null;
            adapterView = null;
            isLoading = false;
        }

        int emptyMatchContentVisibility;
        // Needed because when only match bits 2 or 128 changed, the chatroom block above was
        // skipped and emptyChat still holds the default false. Example: match field 27 fires, the
        // match list is now empty and the chat list is empty; re-reading gives emptyChat true and
        // content visibility 0.
        if ((dirtyFlags & 262144L) != 0L) {
            if (chatroomListViewModel != null) {
                emptyChat = chatroomListViewModel.isEmptyChat();
            }
            if ((dirtyFlags & 3076L) != 0L) {
                if (emptyChat) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }
            boolean notEmptyChat = !emptyChat;
            if ((dirtyFlags & 262144L) != 0L) {
                if (notEmptyChat) {
                    dirtyFlags |= 2097152L;
                } else {
                    dirtyFlags |= 1048576L;
                }
            }
            emptyMatchContentVisibility = notEmptyChat ? 8 : 0;
        } else {
            emptyMatchContentVisibility = 0;
        }
        // Traced: non-empty match gives 8; empty match with non-empty chat gives 8; both empty
        // gives 0. A null chatroom model counts as non-empty chat, so the content panel is hidden.
        int contentVisibility = (dirtyFlags & 3206L) != 0L ? notEmptyMatch ? 8 : emptyMatchContentVisibility : 0;

        if ((dirtyFlags & 2056L) != 0L) {
            // The position value is handed to the included bar as its icon resource id.
            this.fakeActionBar.setIconResId(position);
        }
        // Every empty-panel appearance value comes from the match model, so only match bits or a
        // full invalidation rerun this block.
        if ((dirtyFlags & 2178L) != 0L) {
            TextViewBindingAdapter.setText(this.emptyDesc, emptyDescText);
            BindingAdapters.setTopMargin(this.emptyLayout, emptyLayoutMargin);
            TextViewBindingAdapter.setText(this.emptyTitle, emptyTitleText);
            this.emptyTitle.setTextColor(titleColor);
            ImageViewBindingAdapter.setImageDrawable(this.emptyImage, emptyImageDrawable);
        }
        if ((dirtyFlags & 3076L) != 0L) {
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        if ((dirtyFlags & 3206L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 2080L) != 0L) {
            // Runs when the scroll listener is set or on a full invalidation.
            RecyclerBindings.addScrollListener(this.recyclerView, scrollListener);
        }
        if ((dirtyFlags & 2068L) != 0L) {
            // Adapter, decoration, layout manager and item listener are passed in one call, so a
            // change to either the listener or the chatroom model re-applies all four.
            RecyclerBindings.setAdapterWithItemListener(this.recyclerView, adapter, itemDecoration, layoutManager, listener);
        }
        if ((dirtyFlags & 2820L) != 0L) {
            // The list and the swipe container receive the same loadStatus and isLoading, keeping
            // the footer state and refresh spinner in step.
            RecyclerBindings.setLoadingState(this.recyclerView, adapterView, loadStatus, isLoading);
            RecyclerBindings.setRefreshingState(this.swipeRefresh, loadStatus, isLoading);
        }
        if ((dirtyFlags & 2112L) != 0L) {
            RecyclerBindings.setOnRefreshListener(this.swipeRefresh, refreshListener);
        }
        // Runs the included bar's pending bindings on every pass, including the icon set above.
        executeBindingsOn(this.fakeActionBar);
    }

    public static FragmentMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag; any other tag, including none, throws
        // RuntimeException.
        if (!"layout/fragment_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMessageBinding(bindingComponent, view);
    }

}
