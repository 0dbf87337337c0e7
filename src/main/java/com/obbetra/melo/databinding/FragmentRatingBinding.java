/*
 * Connects the rating screen's views to a RatingListViewModel and to an int that is passed to the
 * included fake action bar as its icon resource id. Setters and observed view-model property
 * changes OR bits into a shared dirtyFlags mask under the object's lock and request a rebind.
 * executeBindings later takes and clears that mask and touches only the views whose masks
 * intersect it. The object also receives rating-bar and subscribe-button events through two
 * listener objects created in the constructor. It forwards each event to whichever view model is
 * set at that moment.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.RatingUser;
import com.obbetra.melo.models.viewModel.RatingListViewModel;
import com.obbetra.melo.uis.MeloRatingBar;
import com.obbetra.melo.uis.RatingLoadingView;
import com.obbetra.melo.uis.RecycleFrameLayout;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.RobotoBoldTextView;
import com.obbetra.melo.uis.textviews.RobotoRegularTextView;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.ProgressBindings;
import com.obbetra.melo.utils.binding.listeners.RatingCallback;

import rx.subjects.PublishSubject;

/**
 * Binds the rating fragment layout to a RatingListViewModel and an int rating. It also serves as
 * the target for the rating-bar and subscribe-click listener objects, which call back into the two
 * _internalCallbackOnRatingChanged(...) and _internalCallbackOnClick(...) methods below.
 */
public class FragmentRatingBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.RatingCallback.Listener {

    /**
     * Tells mapBindings that slot 0 holds one include, the fake action bar layout, whose binding
     * is placed at index 8 of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding tag to their slots in the mapped array, so those plain
     * views (slots 9 to 12) are still found and exposed.
     */
    private static final SparseIntArray sViewsWithIds;
    public final NotoBoldTextView subscribeButton;
    public final Space imageMarginBottom;
    public final Space imageSpace;
    public final RatingLoadingView ratingLoadingView;
    public final RobotoRegularTextView ratingHintText;
    private final FakeActionBarBinding actionBarInclude;
    private final RelativeLayout rootLayout;
    private final ConstraintLayout ratingLayout;
    private final RobotoBoldTextView resetText;
    public final MeloRatingBar ratingBar;
    public final AppCompatImageView subscribeGraphic;
    public final Space subscribeMarginTop;
    public final RecycleFrameLayout userListLayout;
    private final RatingCallback ratingBarListener;
    private final View.OnClickListener subscribeClickListener;
    private int rating;
    private RatingListViewModel viewModel;
    /**
     * Pending-work bits: 0x1 view model replaced, 0x2 rating set, 0x4, 0x8, 0x10 and 0x20 single
     * view-model property changes, 0x40 full rebind. Starts at -1 so every bit is set until the
     * constructor's invalidateAll narrows it to 0x40. Always read and written inside
     * synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        // 13 is the total number of slots in the mapped array, the same size passed to mapBindings
        // in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"view_scrollable_fakeactionbar"}, new int[]{8}, new int[]{R.layout.view_scrollable_fakeactionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_space, 9);
        sViewsWithIds.put(R.id.image_marginBottom, 10);
        sViewsWithIds.put(R.id.subscribe_graphic, 11);
        sViewsWithIds.put(R.id.subscribe_marginTop, 12);
    }

    public FragmentRatingBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot, which setViewModel uses as slot 0
        // through updateRegistration.
        super(bindingComponent, root, 1);
        // Returns the views indexed by binding tag or by sViewsWithIds slot; each cast below must
        // match the view type at that index, or construction fails with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.subscribeButton = (NotoBoldTextView) bindings[6];
        // Tagged views have their binding tag cleared once mapped; views found only through
        // sViewsWithIds (such as slots 9 to 12) are left untouched.
        this.subscribeButton.setTag(null);
        this.imageMarginBottom = (Space) bindings[10];
        this.imageSpace = (Space) bindings[9];
        this.ratingLoadingView = (RatingLoadingView) bindings[3];
        this.ratingLoadingView.setTag(null);
        this.ratingHintText = (RobotoRegularTextView) bindings[4];
        this.ratingHintText.setTag(null);
        this.actionBarInclude = (FakeActionBarBinding) bindings[8];
        // Registers the include as a child, so its pending state counts in hasPendingBindings and
        // its pass runs through executeBindingsOn below.
        setContainedBinding(this.actionBarInclude);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingLayout = (ConstraintLayout) bindings[5];
        this.ratingLayout.setTag(null);
        this.resetText = (RobotoBoldTextView) bindings[7];
        this.resetText.setTag(null);
        this.ratingBar = (MeloRatingBar) bindings[1];
        this.ratingBar.setTag(null);
        this.subscribeGraphic = (AppCompatImageView) bindings[11];
        this.subscribeMarginTop = (Space) bindings[12];
        this.userListLayout = (RecycleFrameLayout) bindings[2];
        this.userListLayout.setTag(null);
        // Stores this binding on the root view so later lookups from that root find this instance.
        setRootTag(root);
        // listeners
        this.ratingBarListener = new android.databinding.generated.callback.RatingCallback(this, 1);
        this.subscribeClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass with only the full-rebind bit 0x40 set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask tested in executeBindings (0x7d, 0x41,
            // 0x45, 0x59, 0x49, 0x61, 0x40, 0x42) includes 0x40, so this value alone makes every
            // block run.
            dirtyFlags = 0x40L;
        }
        // Marks the include fully dirty as well, so both are refreshed in the same pass.
        this.actionBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if either this binding or the included action bar still has unapplied
            // changes.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Ids other than these two return false, so the caller can tell this layout does not
            // declare that variable.
            case 124:
                setViewModel((RatingListViewModel) variable);
                break;
            case 23:
                // The Object is unboxed to int, so passing null for this id throws a
                // NullPointerException.
                setRating((int) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setRating(int rating) {
        // An int cannot notify changes, so no observer is registered; the value reaches the
        // include only through bit 0x2 on the next pass.
        this.rating = rating;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleRes);
        super.requestRebind();
    }

    public void setViewModel(RatingListViewModel viewModel) {
        // Moves observer slot 0 from the previous view model to this one, so property changes on
        // the old instance no longer reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model, is the only observed object in this binding.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((RatingListViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a view-model property id into one dirty bit; id 0 stands for the whole object and sets
     * the same bit as replacing it. Unlisted ids return false and cause no rebind. Each bit
     * selects blocks in executeBindings: 0x4 the rating indicator (0x45), 0x8 the rating-bar
     * visibility and the layout block (0x49, 0x59), 0x10 only the 0x59 block, 0x20 the reset text
     * (0x61).
     */
    private boolean onChangeViewModel(RatingListViewModel viewModel, int fieldId) {
        boolean variableSet = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return variableSet;
            case 29:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return variableSet;
            case 56:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return variableSet;
            case 82:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return variableSet;
            case 105:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return variableSet;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Taking and clearing the mask in one locked step means a change that arrives while
            // the views are being updated sets fresh bits and triggers another pass rather than
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works from a single view model and
        // rating even if a setter runs meanwhile.
        int rating = this.rating;
        PublishSubject<Integer> userRemoveSubject = null;
        PublishSubject<RatingUser> userAddSubject = null;
        PublishSubject<Float> ratingSubject = null;
        String resetTextViewModelResetAsString = null;
        boolean onRatingViewModelOnRating = false;
        boolean viewModelIsEmptyRatee = false;
        boolean viewModelIsLimited = false;
        RatingListViewModel viewModel = this.viewModel;

        int ratingLayoutViewViewModelIsEmptyRateeViewGONEViewViewVISIBLE = 0;
        int ratingHintTextViewModelIsEmptyRateeViewVISIBLERatingHintTextViewModelIsEmptyRateeViewVISIBLE = 0;
        int resetTextViewModelResetVisibleViewVISIBLEViewGONE = 0;

        boolean viewModelIsEmptyRateeViewModelIsLimited = false;
        boolean viewModelIsEmptyRateeViewModelIsEmptyViewModelIsLimited1 = false;

        // 0x7d covers every bit that needs a value read from the view model; a pass triggered only
        // by a rating change (0x2) skips all of these reads.
        if ((dirtyFlags & 0x7d) != 0) {
            if ((dirtyFlags & 0x41) != 0) {
                // With no view model the three subjects stay null and are handed to the list
                // layout as null below.
                if (viewModel != null) {
                    userAddSubject = viewModel.getUserAddSubject();
                    ratingSubject = viewModel.getRatingSubject();
                    userRemoveSubject = viewModel.getUserRemoveSubject();
                }
            }
            if ((dirtyFlags & 0x45) != 0 &&
                    viewModel != null) {
                onRatingViewModelOnRating = viewModel.getOnRating();
            }
            // Example: limited with an empty ratee gives ratingLayout VISIBLE (0), hint text GONE
            // (8) and the loading animation off. An empty ratee without a limit gives ratingLayout
            // GONE, hint VISIBLE and the animation on. A ratee present gives both views GONE and
            // the animation off.
            if ((dirtyFlags & 0x59) != 0) {
                if (viewModel != null) {
                    viewModelIsLimited = viewModel.isLimited();
                    viewModelIsEmptyRatee = viewModel.isEmptyRatee();
                }


                viewModelIsEmptyRateeViewModelIsLimited = (viewModelIsLimited) & (viewModelIsEmptyRatee);
                viewModelIsEmptyRateeViewModelIsEmptyViewModelIsLimited1 = (viewModelIsEmptyRatee) & !(viewModelIsLimited);



                if ((dirtyFlags & 0x49) != 0) {
                    if (viewModelIsEmptyRatee) {
                        dirtyFlags |= 0x1000;
                    } else {
                        dirtyFlags |= 0x800;
                    }
                }
                if ((dirtyFlags & 0x59) != 0) {
                    if (viewModelIsEmptyRateeViewModelIsLimited) {
                        dirtyFlags |= 0x400;
                    } else {
                        dirtyFlags |= 0x200;
                    }
                }
                if ((dirtyFlags & 0x59) != 0) {
                    if (viewModelIsEmptyRateeViewModelIsEmptyViewModelIsLimited1) {
                        dirtyFlags |= 0x100;
                    } else {
                        dirtyFlags |= 0x80;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE.
                ratingLayoutViewViewModelIsEmptyRateeViewGONEViewViewVISIBLE = (viewModelIsEmptyRateeViewModelIsLimited) ? 0 : 8;
                ratingHintTextViewModelIsEmptyRateeViewVISIBLERatingHintTextViewModelIsEmptyRateeViewVISIBLE = (viewModelIsEmptyRateeViewModelIsEmptyViewModelIsLimited1) ? 0 : 8;
                if ((dirtyFlags & 0x49) != 0) {
                    // the rating bar keeps its space but is hidden while there is no one to rate
                    resetTextViewModelResetVisibleViewVISIBLEViewGONE = (viewModelIsEmptyRatee) ? 4 : 0;
                }
            }
            if ((dirtyFlags & 0x61) != 0) {
                if (viewModel != null) {
                    resetTextViewModelResetAsString = viewModel.getResetAsString();
                }
            }
        }
        // Listeners are attached only on a full rebind, since 0x40 is set only by invalidateAll,
        // which the constructor runs.
        if ((dirtyFlags & 0x40) != 0) {
            this.subscribeButton.setOnClickListener(this.subscribeClickListener);
            BindingAdapters.setOnRatingChange(this.ratingBar, this.ratingBarListener);
        }
        if ((dirtyFlags & 0x59) != 0) {
            RatingLoadingView.setAnimating(this.ratingLoadingView, viewModelIsEmptyRateeViewModelIsEmptyViewModelIsLimited1);
            this.ratingHintText.setVisibility(ratingHintTextViewModelIsEmptyRateeViewVISIBLERatingHintTextViewModelIsEmptyRateeViewVISIBLE);
            this.ratingLayout.setVisibility(ratingLayoutViewViewModelIsEmptyRateeViewGONEViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x42) != 0) {
            // Runs when the rating is set or on a full rebind, and hands the int unchanged to the
            // include as its icon resource id.
            this.actionBarInclude.setIconResId(rating);
        }
        if ((dirtyFlags & 0x61) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.resetText, resetTextViewModelResetAsString);
        }
        if ((dirtyFlags & 0x45) != 0) {
            ProgressBindings.setRatingIndicator(this.ratingBar, onRatingViewModelOnRating);
        }
        if ((dirtyFlags & 0x49) != 0) {
            this.ratingBar.setVisibility(resetTextViewModelResetVisibleViewVISIBLEViewGONE);
        }
        // All three subjects are read from the same view-model snapshot and pushed in one block,
        // so the list layout gets them from a single view model.
        if ((dirtyFlags & 0x41) != 0) {
            ProgressBindings.setUserAddSubject(this.userListLayout, userAddSubject);
            ProgressBindings.setUserRemoveSubject(this.userListLayout, userRemoveSubject);
            ProgressBindings.setRatingSubject(this.userListLayout, ratingSubject);
        }
        // Runs the include's own pending bindings, including the icon id set above, as part of
        // this pass.
        executeBindingsOn(this.actionBarInclude);
    }

    @Override
    public final void _internalCallbackOnRatingChanged(int id, MeloRatingBar ratingBar, float rating, boolean fromTouch) {
        // localize variables for thread safety
        RatingListViewModel viewModel = this.viewModel;
        boolean handlerJavaLangObjectNull = false;


        // With no view model set the rating change is dropped; the id argument is never consulted.
        handlerJavaLangObjectNull = (viewModel) != (null);
        if (handlerJavaLangObjectNull) {



            viewModel.onRatingChanged(ratingBar, rating, fromTouch);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // localize variables for thread safety
        RatingListViewModel viewModel = this.viewModel;
        boolean handlerJavaLangObjectNull = false;


        // A click while no view model is set does nothing.
        handlerJavaLangObjectNull = (viewModel) != (null);
        if (handlerJavaLangObjectNull) {



            viewModel.onClickSubscribe(view);
        }
    }


    public static FragmentRatingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other tag, including null,
        // throws.
        if ("layout/fragment_rating_0".equals(view.getTag())) {
            return new FragmentRatingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
