/*
 * Binds the evaluation screen's views to a ScreenViewModel, a tip id, a click listener and two
 * nested suggested-user bindings. Setters and observed-property callbacks OR bits into mDirtyFlags
 * under the object's lock and ask for a rebind. executeBindings then takes and clears those bits.
 * It calls only the getters whose masks were hit, pushes the results into the views and the nested
 * bindings, and finishes by running the nested bindings' own updates. Clicks return through seven
 * numbered OnClickListener wrappers into _internalCallbackOnClick, which passes each one to the
 * view model or the external listener. Bit 0x400000 stands for a full refresh and is part of every
 * mask.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.enums.ClientStatus;
import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.ScreenViewModel;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.uis.CirclePageIndicator;
import com.obbetra.melo.uis.DisableTouchRecyclerView;
import com.obbetra.melo.uis.EvalProgressView;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.SmoothProgressBar;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.RobotoBoldTextView;
import com.obbetra.melo.uis.textviews.RobotoMediumTextView;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.RecyclerBindings;

/**
 * Implements OnClickListener.Listener so that each wrapper created in the constructor can call
 * back into this binding with its own source id.
 */
public class FragmentEvalBinding extends ViewDataBinding implements OnClickListener.Listener {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final View.OnClickListener mCallbackClick;
	private final View.OnClickListener mCallbackFbShare;
	private final View.OnClickListener mCallbackAnyShare;
	private final View.OnClickListener mCallbackHelp;
	private final View.OnClickListener mCallbackInstaShare;
	private final View.OnClickListener mCallbackPass;
	private final View.OnClickListener mCallbackVoice;

	static {
		// The layout holds 42 views in all. The two layer_suggested_user includes sit inside the
		// view at index 21, and their bindings are stored at slots 29 and 30.
		sIncludes = new ViewDataBinding.IncludedLayouts(42);
		sIncludes.setIncludes(21,
				new String[] { "layer_suggested_user",
						"layer_suggested_user" },
				new int[] { 29, 30 },
				new int[] { R.layout.layer_suggested_user,
						R.layout.layer_suggested_user });
		// These views have no binding expressions, so mapBindings finds them by view id instead of
		// by tag and stores them at slots 31 to 41.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.fb_share_container, 31);
		sViewsWithIds.put(R.id.insta_share_container, 32);
		sViewsWithIds.put(R.id.space, 33);
		sViewsWithIds.put(R.id.scoreboard, 34);
		sViewsWithIds.put(R.id.progress_container, 35);
		sViewsWithIds.put(R.id.text_suggested, 36);
		sViewsWithIds.put(R.id.tip, 37);
		sViewsWithIds.put(R.id.tip_description, 38);
		sViewsWithIds.put(R.id.tip_image1, 39);
		sViewsWithIds.put(R.id.tip_image2, 40);
		sViewsWithIds.put(R.id.tip_image3, 41);
	}

	public final AppCompatImageView shareIcon;
	public final RobotoBoldTextView progressMessageText;
	public final RobotoMediumTextView voiceButton;
	public final RobotoMediumTextView messageText;
	public final LinearLayout fbShareContainer;
	public final ViewPager imagePager;
	public final CirclePageIndicator pageIndicator;
	public final ConstraintLayout instaShareContainer;
	private final LinearLayout infoLayout;
	private final ConstraintLayout suggestedCardLayout;
	private final FrameLayout passButton;
	private final RelativeLayout rootLayout;
	public final DisableTouchRecyclerView suggestedList;
	public final ProgressBar suggestedProgress;
	public final LayerSuggestedUserBinding suggestedUser1Binding;
	public final LayerSuggestedUserBinding suggestedUser2Binding;
	public final LinearLayout progressContainer;
	public final EvalProgressView graph1View;
	public final EvalProgressView graph2View;
	public final EvalProgressView graph3View;
	public final EvalProgressView graph4View;
	public final EvalProgressView graph5View;
	public final ResizableImageView tipImage1;
	public final ResizableImageView tipImage2;
	public final ResizableImageView tipImage3;
	public final RobotoMediumTextView scoreText;
	public final LinearLayout scoreboardContainer;
	public final SmoothProgressBar progressBar;
	public final AppCompatImageButton fbShareButton;
	public final AppCompatImageButton instaShareButton;
	public final LinearLayout shareLayout;
	public final AppCompatImageButton shareAnyButton;
	public final Space spacer;
	public final NotoBoldTextView suggestedTitle;
	public final AppCompatImageView tipIcon;
	public final RobotoMediumTextView tipDescription;
	public final LinearLayout tipFrame1;
	public final LinearLayout tipFrame2;
	public final LinearLayout tipFrame3;
	public final ConstraintLayout progressLayout;
	public final AppCompatImageView helpButton;
	public final RobotoMediumTextView statusText;
	/**
	 * Starts with every bit set, and the constructor's invalidateAll then replaces that with
	 * 0x400000. Bits 0x1 to 0x8 track the suggested users and nested bindings, 0x10 the view
	 * model, 0x40 clickListener and 0x80 tipId. Bits 0x100 to 0x200000 track single view-model
	 * properties. Higher bits appear only in executeBindings' local copy.
	 */
	private long mDirtyFlags = -1;

	private String suggestionTitle;

	private ScreenViewModel viewModel;

	/**
	 * Read only at click time by callback 1, not during binding.
	 */
	private View.OnClickListener clickListener;

	private String tipId;

	public FragmentEvalBinding(DataBindingComponent bindingComponent,
			View view) {
		// The 5 is the number of observed local slots. Slots 0 to 4 match the cases in
		// onFieldChange.
		super(bindingComponent, view, 5);
		// Walks the view tree into a 42-slot array indexed by layout position, as configured by
		// sIncludes and sViewsWithIds.
		final Object[] bindings = mapBindings(bindingComponent, view, 42, sIncludes,
				sViewsWithIds);
		this.shareIcon = ((AppCompatImageView) bindings[6]);
		// Clears the tag that mapBindings used to locate this view. Views fetched by id, such as
		// slot 31, are not retagged.
		this.shareIcon.setTag(null);
		this.progressMessageText = ((RobotoBoldTextView) bindings[2]);
		this.progressMessageText.setTag(null);
		this.voiceButton = ((RobotoMediumTextView) bindings[8]);
		this.voiceButton.setTag(null);
		this.messageText = ((RobotoMediumTextView) bindings[10]);
		this.messageText.setTag(null);
		this.fbShareContainer = ((LinearLayout) bindings[31]);
		this.imagePager = ((ViewPager) bindings[5]);
		this.imagePager.setTag(null);
		this.pageIndicator = ((CirclePageIndicator) bindings[7]);
		this.pageIndicator.setTag(null);
		this.instaShareContainer = ((ConstraintLayout) bindings[32]);
		this.rootLayout = ((RelativeLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.infoLayout = ((LinearLayout) bindings[20]);
		this.infoLayout.setTag(null);
		this.suggestedCardLayout = ((ConstraintLayout) bindings[21]);
		this.suggestedCardLayout.setTag(null);
		this.passButton = ((FrameLayout) bindings[23]);
		this.passButton.setTag(null);
		this.suggestedList = ((DisableTouchRecyclerView) bindings[24]);
		this.suggestedList.setTag(null);
		this.suggestedProgress = ((ProgressBar) bindings[22]);
		this.suggestedProgress.setTag(null);
		this.suggestedUser1Binding = ((LayerSuggestedUserBinding) bindings[29]);
		// Registers the included binding as a child of this one.
		setContainedBinding(this.suggestedUser1Binding);
		this.suggestedUser2Binding = ((LayerSuggestedUserBinding) bindings[30]);
		setContainedBinding(this.suggestedUser2Binding);
		this.progressContainer = ((LinearLayout) bindings[35]);
		this.graph1View = ((EvalProgressView) bindings[11]);
		this.graph1View.setTag(null);
		this.graph2View = ((EvalProgressView) bindings[12]);
		this.graph2View.setTag(null);
		this.graph3View = ((EvalProgressView) bindings[13]);
		this.graph3View.setTag(null);
		this.graph4View = ((EvalProgressView) bindings[14]);
		this.graph4View.setTag(null);
		this.graph5View = ((EvalProgressView) bindings[15]);
		this.graph5View.setTag(null);
		this.tipImage1 = ((ResizableImageView) bindings[26]);
		this.tipImage1.setTag(null);
		this.tipImage2 = ((ResizableImageView) bindings[27]);
		this.tipImage2.setTag(null);
		this.tipImage3 = ((ResizableImageView) bindings[28]);
		this.tipImage3.setTag(null);
		this.scoreText = ((RobotoMediumTextView) bindings[3]);
		this.scoreText.setTag(null);
		this.scoreboardContainer = ((LinearLayout) bindings[34]);
		this.progressBar = ((SmoothProgressBar) bindings[1]);
		this.progressBar.setTag(null);
		this.fbShareButton = ((AppCompatImageButton) bindings[17]);
		this.fbShareButton.setTag(null);
		this.instaShareButton = ((AppCompatImageButton) bindings[18]);
		this.instaShareButton.setTag(null);
		this.shareLayout = ((LinearLayout) bindings[16]);
		this.shareLayout.setTag(null);
		this.shareAnyButton = ((AppCompatImageButton) bindings[19]);
		this.shareAnyButton.setTag(null);
		this.spacer = ((Space) bindings[33]);
		this.suggestedTitle = ((NotoBoldTextView) bindings[36]);
		this.tipIcon = ((AppCompatImageView) bindings[37]);
		this.tipDescription = ((RobotoMediumTextView) bindings[38]);
		this.tipFrame1 = ((LinearLayout) bindings[39]);
		this.tipFrame2 = ((LinearLayout) bindings[40]);
		this.tipFrame3 = ((LinearLayout) bindings[41]);
		this.progressLayout = ((ConstraintLayout) bindings[25]);
		this.progressLayout.setTag(null);
		this.helpButton = ((AppCompatImageView) bindings[9]);
		this.helpButton.setTag(null);
		this.statusText = ((RobotoMediumTextView) bindings[4]);
		this.statusText.setTag(null);
		// Stores this binding on the root view so it can later be found from that view.
		setRootTag(view);
		// These source ids must match the cases in _internalCallbackOnClick: 1 progress message, 2
		// voice, 3 help, 4 fb share, 5 insta share, 6 share-any, 7 pass.
		mCallbackPass = new OnClickListener(this, 7);
		mCallbackInstaShare = new OnClickListener(this, 5);
		mCallbackAnyShare = new OnClickListener(this, 6);
		mCallbackVoice = new OnClickListener(this, 2);
		mCallbackFbShare = new OnClickListener(this, 4);
		mCallbackHelp = new OnClickListener(this, 3);
		mCallbackClick = new OnClickListener(this, 1);
		// Schedules the first bind, which is a full one.
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Assigns instead of ORing. Every mask includes 0x400000, so this one bit reapplies
			// every view value and installs the click listeners.
			mDirtyFlags = 0x400000L;
		}
		// The nested bindings are also marked fully dirty, so executeBindingsOn refreshes them in
		// the same pass.
		suggestedUser1Binding.invalidateAll();
		suggestedUser2Binding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// This binding's own flags are checked under the lock first, then each nested binding.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (suggestedUser1Binding.hasPendingBindings()) {
			return true;
		}
		if (suggestedUser2Binding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Maps variable ids to setters. Any other id returns false, which tells the caller this
		// layout has no such variable.
		switch (variableId) {
		case 17:
			setSuggestionTitle((String) variable);
			return true;
		case 124:
			setViewModel((ScreenViewModel) variable);
			return true;
		case 81:
			setClickListener((View.OnClickListener) variable);
			return true;
		case 16:
			setTipId((String) variable);
			return true;
		}
		return false;
	}

	public void setSuggestionTitle(String suggestionTitle) {
		this.suggestionTitle = suggestionTitle;
	}

	public void setViewModel(ScreenViewModel viewModel) {
		// Moves observation slot 4 to the new model, so property changes from the previous model
		// no longer reach onFieldChange.
		updateRegistration(4, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 0x10 is in every mask derived from the view model, so replacing the model
			// re-reads every getter.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(BR.clickListener);
		super.requestRebind();
	}

	public void setTipId(String tipId) {
		this.tipId = tipId;
		synchronized (this) {
			// Bit 0x80 only gates the three tip images, through mask 0x400080.
			mDirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(BR.tipId);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		// localFieldId is the slot given to updateRegistration. Returning true tells the base
		// class the change matters so it schedules a rebind, and false drops the event.
		switch (localFieldId) {
		case 0:
			return onChangeSuggestedUser2((User) object, fieldId);
		case 1:
			return onChangeSuggestedUser2Binding(
					(LayerSuggestedUserBinding) object, fieldId);
		case 2:
			return onChangeSuggestedUser1Binding(
					(LayerSuggestedUserBinding) object, fieldId);
		case 3:
			return onChangeSuggestedUser1((User) object, fieldId);
		case 4:
			return onChangeViewModel((ScreenViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeSuggestedUser2(User suggestedUser2, int fieldId) {
		switch (fieldId) {
		// fieldId 0 is the whole-object notification. It marks the block that re-reads suggested
		// user 2.
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSuggestedUser2Binding(
			LayerSuggestedUserBinding suggestedUser2Binding, int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSuggestedUser1Binding(
			LayerSuggestedUserBinding suggestedUser1Binding, int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSuggestedUser1(User suggestedUser1, int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Each property id gets its own bit so that only its getter is re-read. For example, id 96
	 * sets 0x400, which hits mask 0x400410 in executeBindings; only getProgressMessage is then
	 * called and progressMessageText updated.
	 */
	private boolean onChangeViewModel(ScreenViewModel viewModel, int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		case 13:
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		case 41:
			synchronized (this) {
				mDirtyFlags |= 0x10000L;
			}
			return true;
		case 42:
			synchronized (this) {
				mDirtyFlags |= 0x20000L;
			}
			return true;
		case 43:
			synchronized (this) {
				mDirtyFlags |= 0x40000L;
			}
			return true;
		case 44:
			synchronized (this) {
				mDirtyFlags |= 0x80000L;
			}
			return true;
		case 45:
			synchronized (this) {
				mDirtyFlags |= 0x100000L;
			}
			return true;
		case 62:
			synchronized (this) {
				mDirtyFlags |= 0x200000L;
			}
			return true;
		case 65:
			synchronized (this) {
				mDirtyFlags |= 0x8000L;
			}
			return true;
		case 90:
			synchronized (this) {
				mDirtyFlags |= 0x2000L;
			}
			return true;
		case 95:
			synchronized (this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		case 96:
			synchronized (this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		case 97:
			synchronized (this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;
		case 107:
			synchronized (this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		case 112:
			synchronized (this) {
				mDirtyFlags |= 0x4000L;
			}
			return true;
		// Ids 114 and 115 share bits 0x8 and 0x1 with the suggested users' own changes. So
		// replacing a suggested user on the model and editing that user both rerun the block that
		// also re-registers observation.
		case 114:
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		case 115:
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are snapshotted and zeroed under the lock. A change that arrives while views
		// are updating then sets fresh bits for the next pass instead of being wiped.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int sharingHiddenVisibility = 0;
		User viewModelSuggestedUser2 = null;
		boolean progressMessageClickable = false;
		ScreenViewModel viewModel = this.viewModel;
		CharSequence viewModelScore = null;
		int viewModelGraph5 = 0;
		Drawable progressMessageBackground = null;
		float statusTextSize = 0.0F;
		int viewModelGraph4 = 0;
		int viewModelProgress = 0;
		View.OnClickListener clickListener = this.clickListener;
		boolean statusInProgress = false;
		String tipId = this.tipId;
		int viewModelGraph3 = 0;
		int progressBarVisibility = 0;
		String viewModelProgressStatus = null;
		int viewModelGraph2 = 0;
		boolean viewModelNotMale;
		PagerAdapter viewModelPagerAdapter;
		RecyclerView.LayoutManager viewModelLayoutManager;
		int suggestedUser2Visibility;
		int suggestedProgressVisibility;
		User viewModelSuggestedUser1;
		RecyclerView.ItemDecoration viewModelItemDecoration;
		boolean statusSuccess;
		String viewModelProgressMessage;
		int suggestedUser1Visibility;
		int progressLayoutVisibility;
		int viewModelGraph1;
		ItemAdapter<RealmString> viewModelAdapter;
		String viewModelMessage;
		int shareIconVisibility;
		boolean statusFailure;

		// Mask 0x7fff19 covers every bit a view-model getter depends on. If only tipId or
		// clickListener changed, no getter is called and the else branch gives every view-model
		// local its default.
		if ((dirtyFlags & 0x7fff19L) != 0) {

			if ((dirtyFlags & 0x400410L) != 0 && viewModel != null) {
				viewModelProgressMessage = viewModel.getProgressMessage();
			} else {
				viewModelProgressMessage = null;
			}
			// A null model counts as not male, which leads to the info layout being hidden.
			if ((dirtyFlags & 0x602010L) != 0) {

				viewModelNotMale = ((viewModel) != (null)) ? !viewModel.isMale()
						: true;

				if ((dirtyFlags & 0x602010L) != 0) {
					// Records which ternary branch was taken in a high bit of the local copy. Bit
					// 0x8000000, meaning male, later allows the passed-state read, because
					// hideInfo needs isPassed only when notMale is false.
					dirtyFlags |= (viewModelNotMale) ? 0x10000000L
							: 0x8000000L;
				}
			} else {
				viewModelNotMale = false;
			}
			if ((dirtyFlags & 0x410010L) != 0 && viewModel != null) {
				viewModelGraph1 = viewModel.getGraph1();
			} else {
				viewModelGraph1 = 0;
			}
			if ((dirtyFlags & 0x400010L) != 0 && viewModel != null) {
				viewModelAdapter = viewModel.getAdapter();
				viewModelItemDecoration = viewModel.getItemDecoration();
				viewModelLayoutManager = viewModel.getLayoutManager();
				viewModelPagerAdapter = viewModel.getPagerAdapter();
			} else {
				viewModelItemDecoration = null;
				viewModelAdapter = null;
				viewModelPagerAdapter = null;
				viewModelLayoutManager = null;
			}
			if ((dirtyFlags & 0x408010L) != 0 && viewModel != null) {
				viewModelMessage = viewModel.getMessage();
			} else {
				viewModelMessage = null;
			}
			if ((dirtyFlags & 0x400011L) != 0) {

				if (viewModel != null) {
					viewModelSuggestedUser2 = viewModel.getSuggestedUser2();
				}
				// Re-registers slot 0 on the current user 2, so its own changes arrive as
				// onChangeSuggestedUser2. Passing null drops the observation.
				updateRegistration(0, viewModelSuggestedUser2);

				boolean hasSuggestedUser2 = (viewModelSuggestedUser2) != (null);

				if ((dirtyFlags & 0x400011L) != 0) {
					dirtyFlags |= (hasSuggestedUser2) ? 0x1000000000000L
							: 0x800000000000L;
				}
				// INVISIBLE keeps the card's space in the layout while no user is present.
				suggestedUser2Visibility = (hasSuggestedUser2) ? View.VISIBLE
						: View.INVISIBLE;
			} else {
				suggestedUser2Visibility = 0;
				viewModelSuggestedUser2 = null;
			}
			if ((dirtyFlags & 0x400018L) != 0) {

				viewModelSuggestedUser1 = ((viewModel) != (null)) ? viewModel
						.getSuggestedUser1() : null;
				updateRegistration(3, viewModelSuggestedUser1);

				boolean hasSuggestedUser1 = (viewModelSuggestedUser1) != (null);
				boolean noSuggestedUser1 = (viewModelSuggestedUser1) == (null);

				if ((dirtyFlags & 0x400018L) != 0) {
					dirtyFlags |= (hasSuggestedUser1) ? 0x4000000L
							: 0x2000000L;
				}
				if ((dirtyFlags & 0x400018L) != 0) {
					dirtyFlags |= (noSuggestedUser1) ? 0x4000000000000L
							: 0x2000000000000L;
				}
				suggestedUser1Visibility = (hasSuggestedUser1) ? View.VISIBLE
						: View.INVISIBLE;
				// For example, a null user 1 makes the spinner VISIBLE and the card INVISIBLE,
				// while a non-null user 1 makes the spinner GONE and the card VISIBLE.
				suggestedProgressVisibility = (noSuggestedUser1) ? View.VISIBLE
						: View.GONE;
			} else {
				suggestedProgressVisibility = 0;
				suggestedUser1Visibility = 0;
				viewModelSuggestedUser1 = null;
			}
			// Mask 0x402210 is wider than 0x400210 by bit 0x2000. So inProgress is recomputed for
			// the status colour even when the client status itself is not dirty.
			if ((dirtyFlags & 0x402210L) != 0) {

				ClientStatus viewModelClientStatus = ((viewModel) != (null)) ? viewModel
						.getClientStatus() : null;

				if ((dirtyFlags & 0x400210L) != 0) {
					statusSuccess = (viewModelClientStatus) == (ClientStatus.SCREEN_SUCCESS);
					statusFailure = (viewModelClientStatus) == (ClientStatus.SCREEN_FAILURE);

					if ((dirtyFlags & 0x400210L) != 0) {
						dirtyFlags |= (statusSuccess) ? 0x400000000L
								: 0x200000000L;
					}
					if ((dirtyFlags & 0x400210L) != 0) {
						dirtyFlags |= (statusFailure) ? 0x10000000000L
								: 0x8000000000L;
					}
					// The progress layout appears only on SCREEN_FAILURE.
					progressLayoutVisibility = (statusFailure) ? View.VISIBLE
							: View.GONE;
				} else {
					statusFailure = false;
					progressLayoutVisibility = 0;
					statusSuccess = false;
				}
				// A null model yields a null status, which makes all three status booleans false.
				statusInProgress = (viewModelClientStatus) == (ClientStatus.SCREEN_IN_PROGRESS);

				if ((dirtyFlags & 0x400210L) != 0) {
					dirtyFlags |= (statusInProgress) ? 0x100000000L | 0x40000000000L
							| 0x100000000000L | 0x10000000000000L
							: 0x80000000L | 0x20000000000L | 0x80000000000L
									| 0x8000000000000L;
				}
				if ((dirtyFlags & 0x402210L) != 0) {
					// Bit 0x200000000000 is set when the status is not in progress. It later
					// enables both the passed read and the passed colour.
					dirtyFlags |= (statusInProgress) ? 0x400000000000L
							: 0x200000000000L;
				}
				if ((dirtyFlags & 0x400210L) != 0) {
					// While in progress, the message is not clickable and gets a transparent
					// background. Otherwise it is clickable with the press_purple background.
					progressMessageClickable = !statusInProgress;
					progressMessageBackground = (statusInProgress) ? getDrawableFromResource(
							progressMessageText, R.drawable.drawable_transparent)
							: getDrawableFromResource(progressMessageText,
									R.drawable.press_purple);
					statusTextSize = (statusInProgress) ? statusText.getResources()
							.getDimension(R.dimen.eval_scoreboard_progress_text_size1)
							: statusText.getResources()
									.getDimension(R.dimen.eval_scoreboard_progress_text_size2);
					// The same value also drives the help button's visibility further down.
					progressBarVisibility = (statusInProgress) ? View.VISIBLE
							: View.GONE;
				} else {
					progressMessageBackground = null;
					progressBarVisibility = 0;
					statusTextSize = 0.0F;
				}
			} else {
				progressBarVisibility = 0;
				statusSuccess = false;
				statusTextSize = 0.0F;
				statusFailure = false;
				statusInProgress = false;
				progressMessageBackground = null;
				progressLayoutVisibility = 0;
			}
			if ((dirtyFlags & 0x400810L) != 0 && viewModel != null) {
				viewModelScore = viewModel.getScore();
			}
			if ((dirtyFlags & 0x500010L) != 0 && viewModel != null) {
				viewModelGraph5 = viewModel.getGraph5();
			} else {
				viewModelGraph5 = 0;
			}
			if ((dirtyFlags & 0x480010L) != 0 && viewModel != null) {
				viewModelGraph4 = viewModel.getGraph4();
			} else {
				viewModelGraph4 = 0;
			}
			if ((dirtyFlags & 0x400110L) != 0 && viewModel != null) {
				viewModelProgress = viewModel.getProgress();
			} else {
				viewModelProgress = 0;
			}
			if ((dirtyFlags & 0x440010L) != 0 && viewModel != null) {
				viewModelGraph3 = viewModel.getGraph3();
			} else {
				viewModelGraph3 = 0;
			}
			// A null model counts as not sharing. While sharing, the share icon shows and the
			// voice button and page indicator become INVISIBLE; otherwise the reverse.
			if ((dirtyFlags & 0x404010L) != 0) {

				boolean viewModelSharing = ((viewModel) != (null)) ? viewModel
						.isSharing() : false;

				if ((dirtyFlags & 0x404010L) != 0) {
					dirtyFlags |= (viewModelSharing) ? 0x1000000L | 0x40000000L
							: 0x800000L | 0x20000000L;
				}
				sharingHiddenVisibility = (viewModelSharing) ? View.INVISIBLE
						: View.VISIBLE;
				shareIconVisibility = (viewModelSharing) ? View.VISIBLE
						: View.INVISIBLE;
			} else {
				shareIconVisibility = 0;
				sharingHiddenVisibility = 0;
			}
			if ((dirtyFlags & 0x401010L) != 0 && viewModel != null) {
				viewModelProgressStatus = viewModel.getProgressStatus();
			} else {
				viewModelProgressStatus = null;
			}
			if ((dirtyFlags & 0x420010L) != 0 && viewModel != null) {
				viewModelGraph2 = viewModel.getGraph2();
			}
		} else {
			viewModelMessage = null;
			suggestedUser1Visibility = 0;
			viewModelProgressMessage = null;
			viewModelNotMale = false;
			viewModelItemDecoration = null;
			progressMessageClickable = false;
			shareIconVisibility = 0;
			suggestedUser2Visibility = 0;
			viewModelSuggestedUser1 = null;
			viewModelSuggestedUser2 = null;
			suggestedProgressVisibility = 0;
			viewModelPagerAdapter = null;
			statusSuccess = false;
			statusFailure = false;
			viewModelAdapter = null;
			viewModelGraph1 = 0;
			viewModelScore = null;
			viewModelLayoutManager = null;
			progressLayoutVisibility = 0;
		}
		String tipIdTip1;
		String tipIdTip2;
		String tipIdTip3;
		// Formats tipId with indexes 1, 2 and 3 into a fixed address template. A null tipId is
		// written into the %s slot as the text null.
		if ((dirtyFlags & 0x400080L) != 0) {
			tipIdTip1 = String
					.format("https://assets.app.example/tips/%s/%d.jpg",
							tipId, Integer.valueOf(1));
			tipIdTip2 = String
					.format("https://assets.app.example/tips/%s/%d.jpg",
							tipId, Integer.valueOf(2));
			tipIdTip3 = String
					.format("https://assets.app.example/tips/%s/%d.jpg",
							tipId, Integer.valueOf(3));
		} else {
			tipIdTip3 = null;
			tipIdTip2 = null;
			tipIdTip1 = null;
		}
		int passedTextColor;
		boolean viewModelPassed;
		// the passed state is only read when one of the expressions needing it is dirty
		if ((dirtyFlags & 0x200008000000L) != 0) {

			// Worked example: a male model with status SCREEN_SUCCESS sets both gating bits, so
			// isPassed is read. A not-male model in progress sets neither, so passed stays false;
			// info is still hidden by notMale, and the colour is silver.
			viewModelPassed = ((viewModel) != (null)) ? viewModel.isPassed()
					: false;

			if ((dirtyFlags & 0x200000000000L) != 0) {
				dirtyFlags |= (viewModelPassed) ? 0x40000000000000L
						: 0x20000000000000L;
			}
			// This colour is resolved only when the status is not in progress: periwinkle if
			// passed, otherwise warm_grey_three.
			passedTextColor = ((dirtyFlags & 0x200000000000L) != 0)
					? (viewModelPassed) ? getColorFromResource(statusText, R.color.periwinkle)
							: getColorFromResource(statusText, R.color.warm_grey_three)
					: 0;
		} else {
			passedTextColor = 0;
			viewModelPassed = false;
		}
		int shareLayoutVisibility;
		if ((dirtyFlags & 0x400210L) != 0) {

			// Success or failure counts as finished and shows the share layout. In progress or a
			// null status hides it with GONE.
			boolean statusFinished = statusSuccess || statusFailure;

			if ((dirtyFlags & 0x400210L) != 0) {
				dirtyFlags |= (statusFinished) ? 0x4000000000L
						: 0x2000000000L;
			}
			shareLayoutVisibility = (statusFinished) ? View.VISIBLE
					: View.GONE;
		} else {
			shareLayoutVisibility = 0;
		}
		int infoLayoutVisibility;
		if ((dirtyFlags & 0x602010L) != 0) {

			// Info is hidden when the user is not male or has passed. For example, a male user who
			// has not passed sees it VISIBLE.
			boolean hideInfo = viewModelNotMale || viewModelPassed;

			if ((dirtyFlags & 0x602010L) != 0) {
				dirtyFlags |= (hideInfo) ? 0x1000000000L
						: 0x800000000L;
			}
			infoLayoutVisibility = (hideInfo) ? View.GONE : View.VISIBLE;
		} else {
			infoLayoutVisibility = 0;
		}
		// The colour is silver while in progress and passedTextColor otherwise. It is left at 0
		// when mask 0x402210 is clean, but then it is not applied.
		int statusTextTextColor = ((dirtyFlags & 0x402210L) != 0)
				? (statusInProgress) ? getColorFromResource(statusText, R.color.silver)
						: passedTextColor
				: 0;

		// From here on, each block repeats the mask its values were computed under. Views are
		// touched only when their inputs changed, and default locals are never written.
		if ((dirtyFlags & 0x404010L) != 0) {
			this.shareIcon.setVisibility(shareIconVisibility);
			this.voiceButton.setVisibility(sharingHiddenVisibility);
			this.pageIndicator.setVisibility(sharingHiddenVisibility);
		}
		if ((dirtyFlags & 0x400410L) != 0) {
			TextViewBindingAdapter.setText(this.progressMessageText,
					viewModelProgressMessage);
		}
		if ((dirtyFlags & 0x400210L) != 0) {
			ViewBindingAdapter.setBackground(this.progressMessageText,
					progressMessageBackground);
			// The clickable flag decides whether mCallbackClick is attached to
			// progressMessageText.
			ViewBindingAdapter.setOnClick(this.progressMessageText,
					mCallbackClick, progressMessageClickable);
			this.progressBar.setVisibility(progressBarVisibility);
			this.shareLayout.setVisibility(shareLayoutVisibility);
			this.progressLayout.setVisibility(progressLayoutVisibility);
			// The help button shares the progress bar's visibility, so it shows only while the
			// status is in progress.
			this.helpButton.setVisibility(progressBarVisibility);
			TextViewBindingAdapter.setTextSize(this.statusText, statusTextSize);
		}
		// Set only on a full refresh, because the callback objects are final and never change.
		if ((dirtyFlags & 0x400000L) != 0) {
			this.voiceButton.setOnClickListener(mCallbackVoice);
			this.passButton.setOnClickListener(mCallbackPass);
			this.fbShareButton.setOnClickListener(mCallbackFbShare);
			this.instaShareButton.setOnClickListener(mCallbackInstaShare);
			this.shareAnyButton.setOnClickListener(mCallbackAnyShare);
			this.helpButton.setOnClickListener(mCallbackHelp);
		}
		if ((dirtyFlags & 0x408010L) != 0) {
			TextViewBindingAdapter.setText(this.messageText, viewModelMessage);
		}
		if ((dirtyFlags & 0x400010L) != 0) {
			BindingAdapters.setAdapter(this.imagePager,
					viewModelPagerAdapter);
			// The indicator is given the pager's view id along with the same pager adapter.
			BindingAdapters.setPagerIndicator(this.pageIndicator,
					R.id.image_pager, viewModelPagerAdapter);
			RecyclerBindings.setAdapterWithDecoration(this.suggestedList,
					viewModelAdapter, viewModelItemDecoration,
					viewModelLayoutManager);
		}
		if ((dirtyFlags & 0x602010L) != 0) {
			this.infoLayout.setVisibility(infoLayoutVisibility);
		}
		if ((dirtyFlags & 0x400018L) != 0) {
			this.suggestedProgress.setVisibility(suggestedProgressVisibility);
			// The nested binding's root gets its visibility here, and setUser passes the user into
			// that binding.
			this.suggestedUser1Binding.getRoot().setVisibility(
					suggestedUser1Visibility);
			this.suggestedUser1Binding.setUser(viewModelSuggestedUser1);
		}
		if ((dirtyFlags & 0x410010L) != 0) {
			BindingAdapters.setProgress(this.graph1View, viewModelGraph1);
		}
		if ((dirtyFlags & 0x420010L) != 0) {
			BindingAdapters.setProgress(this.graph2View, viewModelGraph2);
		}
		if ((dirtyFlags & 0x440010L) != 0) {
			BindingAdapters.setProgress(this.graph3View, viewModelGraph3);
		}
		if ((dirtyFlags & 0x480010L) != 0) {
			BindingAdapters.setProgress(this.graph4View, viewModelGraph4);
		}
		if ((dirtyFlags & 0x500010L) != 0) {
			BindingAdapters.setProgress(this.graph5View, viewModelGraph5);
		}
		if ((dirtyFlags & 0x400080L) != 0) {
			BindingAdapters.setImageUrl(this.tipImage1, tipIdTip1);
			BindingAdapters.setImageUrl(this.tipImage2, tipIdTip2);
			BindingAdapters.setImageUrl(this.tipImage3, tipIdTip3);
		}
		if ((dirtyFlags & 0x400810L) != 0) {
			TextViewBindingAdapter.setText(this.scoreText, viewModelScore);
		}
		if ((dirtyFlags & 0x400110L) != 0) {
			this.progressBar.setProgress(viewModelProgress);
		}
		if ((dirtyFlags & 0x401010L) != 0) {
			TextViewBindingAdapter.setText(this.statusText,
					viewModelProgressStatus);
		}
		if ((dirtyFlags & 0x402210L) != 0) {
			this.statusText.setTextColor(statusTextTextColor);
		}
		if ((dirtyFlags & 0x400011L) != 0) {
			this.suggestedUser2Binding.getRoot().setVisibility(
					suggestedUser2Visibility);
			this.suggestedUser2Binding.setUser(viewModelSuggestedUser2);
		}
		// Runs the nested bindings' pending updates now, after their setUser calls, so they change
		// in the same frame as this layout.
		executeBindingsOn(suggestedUser1Binding);
		executeBindingsOn(suggestedUser2Binding);
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
		switch (sourceId) {
		case 1: {
			// localize variables for thread safety
			// clickListener
			View.OnClickListener clickListener = this.clickListener;
			// clickListener != null
			boolean viewModelJavaLangObjectNull = (clickListener) != (null);
			// clickListener != null
			if (viewModelJavaLangObjectNull) {

				// Only the progress-message click goes to the external listener; every other click
				// goes to the view model.
				clickListener.onClick(callbackArg0);
			}
			break;
		}
		case 2: {
			// localize variables for thread safety
			// viewModel
			ScreenViewModel viewModel = this.viewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			// viewModel != null
			if (viewModelJavaLangObjectNull) {

				viewModel.onClickVoice(callbackArg0);
			}
			break;
		}
		case 3: {
			// localize variables for thread safety
			// viewModel
			ScreenViewModel viewModel = this.viewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			// viewModel != null
			if (viewModelJavaLangObjectNull) {

				viewModel.onClickHelp(callbackArg0);
			}
			break;
		}
		case 4: {
			// localize variables for thread safety
			// viewModel
			ScreenViewModel viewModel = this.viewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			String viewModelFBInstaComString = "com.facebook.katana";
			// viewModel != null
			if (viewModelJavaLangObjectNull) {

				// The fb share button passes the fb container's id and a fixed app package name
				// string.
				viewModel.onClickShare(callbackArg0, R.id.fb_share_container,
						viewModelFBInstaComString);
			}
			break;
		}
		case 5: {
			// localize variables for thread safety
			// viewModel
			ScreenViewModel viewModel = this.viewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			String viewModelInstaComString = "com.instagram.android";
			// viewModel != null
			if (viewModelJavaLangObjectNull) {

				// The insta share button passes the insta container's id and its own package name
				// string.
				viewModel.onClickShare(callbackArg0,
						R.id.insta_share_container, viewModelInstaComString);
			}
			break;
		}
		case 6: {
			// localize variables for thread safety
			// viewModel
			ScreenViewModel viewModel = this.viewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			String viewModelEmpty2String = "";
			// viewModel != null
			if (viewModelJavaLangObjectNull) {

				// The share-any button calls onClickShare with the fb container's id as well.
				viewModel.onClickShare(callbackArg0, R.id.fb_share_container,
						viewModelEmpty2String);
			}
			break;
		}
		case 7: {
			// localize variables for thread safety
			// viewModel
			ScreenViewModel viewModel = this.viewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			// viewModel != null
			if (viewModelJavaLangObjectNull) {

				// The pass button forwards the clicked view to the view model.
				viewModel.onClickPass(callbackArg0);
			}
			break;
		}
		}
	}

	public static FragmentEvalBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// The root tag must name this layout. Otherwise a RuntimeException is thrown with the tag
		// that was found.
		if (!"layout/fragment_eval_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new FragmentEvalBinding(bindingComponent, view);
	}
}
