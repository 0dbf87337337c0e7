/*
 * Binds the rating screen's layout to a ScreenViewModel: a score and status text, five progress
 * graphs, an image pager with its indicator, and three share buttons. Property changes from the
 * model set bits in a long mask, and executeBindings snapshots that mask, reads only the affected
 * getters, then writes the views. The rating text's size and color come from the client status
 * and, when it is not in progress, from the passed flag. Extra local bits carry those choices
 * within a pass. Share clicks are routed by source id to onClickShare with a container id and a
 * package string.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.enums.ClientStatus;
import com.obbetra.melo.models.viewModel.ScreenViewModel;
import com.obbetra.melo.uis.CirclePageIndicator;
import com.obbetra.melo.uis.EvalProgressView;
import com.obbetra.melo.uis.textviews.RobotoMediumTextView;

public class MyRatingFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * These six views have ids but no binding expressions; they are placed in slots 15 to 20 so
     * they still become fields.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fb_share_container, 15);
        viewsWithIds.put(R.id.insta_share_container, 16);
        viewsWithIds.put(R.id.space, 17);
        viewsWithIds.put(R.id.scoreboard, 18);
        viewsWithIds.put(R.id.progress_container, 19);
        viewsWithIds.put(R.id.share_layer, 20);
    }

    public final AppCompatImageView sharingIcon;

    public final RobotoMediumTextView messageText;

    public final LinearLayout fbShareContainer;

    public final ViewPager imagePager;

    public final CirclePageIndicator pagerIndicator;

    public final ConstraintLayout instaShareContainer;

    private final FrameLayout rootLayout;

    public final LinearLayout progressContainer;

    public final EvalProgressView progressGraph1;

    public final EvalProgressView progressGraph2;

    public final EvalProgressView progressGraph3;

    public final EvalProgressView progressGraph4;

    public final EvalProgressView progressGraph5;

    public final RobotoMediumTextView scoreText;

    public final LinearLayout scoreboard;

    public final AppCompatImageButton facebookShareButton;

    public final AppCompatImageButton instagramShareButton;

    public final LinearLayout shareLayer;

    public final AppCompatImageButton shareButton;

    public final Space spacer;

    public final RobotoMediumTextView ratingText;

    /**
     * Pending-change bits are 0x1 model replaced or all its properties, 0x4 score, 0x8 progress
     * status, 0x10 client status, 0x20 property 90 (reruns the color choice), 0x40 sharing, 0x80
     * message, 0x100 through 0x1000 graphs 1 to 5, and 0x2000 full invalidation. Bits from 0x4000
     * upward are only ever set on the local copy inside executeBindings. The mask starts with
     * every bit set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    private View.OnClickListener clickListener;

    private ScreenViewModel viewModel;

    private final View.OnClickListener shareInstagramListener;

    private final View.OnClickListener shareGenericListener;

    private final View.OnClickListener shareFacebookListener;

    public MyRatingFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Declares one observable slot, slot 0, for the view model, and 21 binding slots for the
        // views.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, includes, viewsWithIds);
        this.sharingIcon = (AppCompatImageView) bindings[4];
        this.sharingIcon.setTag(null);
        this.messageText = (RobotoMediumTextView) bindings[6];
        this.messageText.setTag(null);
        this.fbShareContainer = (LinearLayout) bindings[15];
        this.imagePager = (ViewPager) bindings[3];
        this.imagePager.setTag(null);
        this.pagerIndicator = (CirclePageIndicator) bindings[5];
        this.pagerIndicator.setTag(null);
        this.instaShareContainer = (ConstraintLayout) bindings[16];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressContainer = (LinearLayout) bindings[19];
        this.progressGraph1 = (EvalProgressView) bindings[7];
        this.progressGraph1.setTag(null);
        this.progressGraph2 = (EvalProgressView) bindings[8];
        this.progressGraph2.setTag(null);
        this.progressGraph3 = (EvalProgressView) bindings[9];
        this.progressGraph3.setTag(null);
        this.progressGraph4 = (EvalProgressView) bindings[10];
        this.progressGraph4.setTag(null);
        this.progressGraph5 = (EvalProgressView) bindings[11];
        this.progressGraph5.setTag(null);
        this.scoreText = (RobotoMediumTextView) bindings[1];
        this.scoreText.setTag(null);
        this.scoreboard = (LinearLayout) bindings[18];
        this.facebookShareButton = (AppCompatImageButton) bindings[12];
        this.facebookShareButton.setTag(null);
        this.instagramShareButton = (AppCompatImageButton) bindings[13];
        this.instagramShareButton.setTag(null);
        this.shareLayer = (LinearLayout) bindings[20];
        this.shareButton = (AppCompatImageButton) bindings[14];
        this.shareButton.setTag(null);
        this.spacer = (Space) bindings[17];
        this.ratingText = (RobotoMediumTextView) bindings[2];
        this.ratingText.setTag(null);
        setRootTag(root);
        // Source ids are 1 for facebookShareButton, 2 for instagramShareButton and 3 for
        // shareButton; _internalCallbackOnClick switches on them.
        this.shareInstagramListener = new OnClickListener(this, 2);
        this.shareGenericListener = new OnClickListener(this, 3);
        this.shareFacebookListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 81:
                setClickListener((View.OnClickListener) variable);
                break;
            case 124:
                setViewModel((ScreenViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Registers the new model in slot 0 before storing it, then sets 0x1. Every getter mask
     * includes 0x1, so the next pass rereads all values, including the pager adapter.
     */
    public void setViewModel(ScreenViewModel viewModel) {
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
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ScreenViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id to its bit. For example, id 43 sets 0x400, and the next pass rereads
     * only getGraph3 and updates progressGraph3; id 13 sets 0x10 and redoes the status-based size
     * and color. Id 0 sets 0x1 and so refreshes everything; unknown ids return false.
     */
    private boolean onChangeViewModel(ScreenViewModel viewModel, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                break;
            }
            case 13: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                break;
            }
            case 41: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                break;
            }
            case 42: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                break;
            }
            case 43: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                break;
            }
            case 44: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                break;
            }
            case 45: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                break;
            }
            case 65: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                break;
            }
            case 90: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                break;
            }
            case 97: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                break;
            }
            case 107: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                break;
            }
            case 112: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                break;
            }
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Reads the changed values first, then derives the rating text's size and color and the
     * visibility of the indicator and the sharing icon, then writes the views under the same
     * masks. Each derived choice is recorded as an extra bit above 0x2000 on the local mask and
     * never reaches the field.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so a change arriving mid-pass sets fresh
        // bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsSharing = false;
        ClientStatus viewModelClientStatus = null;
        java.lang.CharSequence viewModelScore = null;
        int progressGraph5GraphId = 0;
        int progressGraph1GraphId = 0;
        int progressGraph4GraphId = 0;
        PagerAdapter viewModelPagerAdapter = null;
        int progressGraph3GraphId = 0;
        int progressGraph2GraphId = 0;
        java.lang.String viewModelMessage = null;
        boolean clientStatusInProgress = false;
        java.lang.String viewModelProgressStatus = null;
        float ratingTextSize = 0f;
        boolean viewModelPassed = false;
        int passedTextColor = 0;
        ScreenViewModel viewModel = this.viewModel;

        // 0x3ffd covers every bit that the setters and change callbacks set, so a mask holding
        // only unrelated bits skips all getter reads.
        if ((dirtyFlags & 0x3ffdL) != 0) {


            // The client status is needed both for the size (0x2011) and for the color (0x2031),
            // so it is read when either mask matches.
            if ((dirtyFlags & 0x2031L) != 0) {

                    if (viewModel != null) {
                        viewModelClientStatus = viewModel.getClientStatus();
                    }


                    // A null model gives a null status, which counts as not in progress.
                    clientStatusInProgress = (viewModelClientStatus) == (ClientStatus.SCREEN_IN_PROGRESS);
                // These local bits record which branch was chosen. Of them, only 0x40000, the
                // not-in-progress color branch, is tested later, where it causes isPassed to be
                // read.
                if((dirtyFlags & 0x2011L) != 0) {
                    if(clientStatusInProgress) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x2031L) != 0) {
                    if(clientStatusInProgress) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // In progress uses dimension size1, otherwise size2; getDimension returns a pixel
                // value.
                if((dirtyFlags & 0x2011L) != 0) {
                    if(clientStatusInProgress) {
                            ratingTextSize = ratingText.getResources().getDimension(R.dimen.eval_scoreboard_progress_text_size1);
                    } else {
                            ratingTextSize = ratingText.getResources().getDimension(R.dimen.eval_scoreboard_progress_text_size2);
                    }
                }
            }
            if ((dirtyFlags & 0x2005L) != 0) {

                    if (viewModel != null) {
                        viewModelScore = viewModel.getScore();
                    }
            }
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        progressGraph5GraphId = viewModel.getGraph5();
                    }
            }
            if ((dirtyFlags & 0x2101L) != 0) {

                    if (viewModel != null) {
                        progressGraph1GraphId = viewModel.getGraph1();
                    }
            }
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (viewModel != null) {
                        progressGraph4GraphId = viewModel.getGraph4();
                    }
            }
            if ((dirtyFlags & 0x2081L) != 0) {

                    if (viewModel != null) {
                        viewModelMessage = viewModel.getMessage();
                    }
            }
            // The pager adapter depends only on 0x1 and 0x2000, so it is fetched again only when
            // the model is replaced, all its properties change, or everything is invalidated.
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (viewModel != null) {
                        viewModelPagerAdapter = viewModel.getPagerAdapter();
                    }
            }
            if ((dirtyFlags & 0x2401L) != 0) {

                    if (viewModel != null) {
                        progressGraph3GraphId = viewModel.getGraph3();
                    }
            }
            // isSharing drives the visibility of the sharing icon and the pager indicator; a null
            // model leaves it false.
            if ((dirtyFlags & 0x2041L) != 0) {

                    if (viewModel != null) {
                        viewModelIsSharing = viewModel.isSharing();
                    }
                if((dirtyFlags & 0x2041L) != 0) {
                    if(viewModelIsSharing) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x2041L) != 0) {
                    if(viewModelIsSharing) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2009L) != 0) {

                    if (viewModel != null) {
                        viewModelProgressStatus = viewModel.getProgressStatus();
                    }
            }
            if ((dirtyFlags & 0x2201L) != 0) {

                    if (viewModel != null) {
                        progressGraph2GraphId = viewModel.getGraph2();
                    }
            }
        }
        // The passed state is only read when the client status is not in progress
        if ((dirtyFlags & 0x40000L) != 0) {

                    if (viewModel != null) {
                        viewModelPassed = viewModel.isPassed();
                    }
                if((dirtyFlags & 0x40000L) != 0) {
                    if(viewModelPassed) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                    // Passed picks periwinkle and not passed picks warm_grey_three; a null model
                    // reads as not passed.
                    if(viewModelPassed) {
                            passedTextColor = getColorFromResource(ratingText, R.color.periwinkle);
                    } else {
                            passedTextColor = getColorFromResource(ratingText, R.color.warm_grey_three);
                    }
        }
        int ratingTextColor = 0;
        // Example: status SCREEN_IN_PROGRESS gives silver whatever the passed flag is. Any other
        // status uses passedTextColor, which was computed above under 0x40000; that bit was set in
        // this same pass whenever this mask matched.
        if ((dirtyFlags & 0x2031L) != 0) {
                    if(clientStatusInProgress) {
                            ratingTextColor = getColorFromResource(ratingText, R.color.silver);
                    } else {
                            ratingTextColor = passedTextColor;
                    }
        }
        int pagerIndicatorVisibility = 0;
        int sharingIconVisibility = 0;
        // 4 and 0 are View.INVISIBLE and View.VISIBLE. While sharing, the icon shows and the
        // indicator is hidden but keeps its space; otherwise the reverse.
        if ((dirtyFlags & 0x2041L) != 0) {
            if(viewModelIsSharing) {
                    pagerIndicatorVisibility = 4;
                    sharingIconVisibility = 0;
            } else {
                    pagerIndicatorVisibility = 0;
                    sharingIconVisibility = 4;
            }
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            this.sharingIcon.setVisibility(sharingIconVisibility);
            this.pagerIndicator.setVisibility(pagerIndicatorVisibility);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelMessage);
        }
        // The indicator is given R.id.image_pager and the same adapter, so the pager and its
        // indicator are refreshed together.
        if ((dirtyFlags & 0x2001L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setAdapter(this.imagePager, viewModelPagerAdapter);
            com.obbetra.melo.utils.binding.BindingAdapters.setPagerIndicator(this.pagerIndicator, R.id.image_pager, viewModelPagerAdapter);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setProgress(this.progressGraph1, progressGraph1GraphId);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setProgress(this.progressGraph2, progressGraph2GraphId);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setProgress(this.progressGraph3, progressGraph3GraphId);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setProgress(this.progressGraph4, progressGraph4GraphId);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setProgress(this.progressGraph5, progressGraph5GraphId);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            TextViewBindingAdapter.setText(this.scoreText, viewModelScore);
        }
        // The share listeners are constant and are attached only on full invalidation.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.facebookShareButton.setOnClickListener(this.shareFacebookListener);
            this.instagramShareButton.setOnClickListener(this.shareInstagramListener);
            this.shareButton.setOnClickListener(this.shareGenericListener);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            TextViewBindingAdapter.setText(this.ratingText, viewModelProgressStatus);
        }
        // Size and color are applied under separate masks, so a change to property 90 alone
        // updates the color and leaves the size untouched.
        if ((dirtyFlags & 0x2011L) != 0) {
            TextViewBindingAdapter.setTextSize(this.ratingText, ratingTextSize);
        }
        if ((dirtyFlags & 0x2031L) != 0) {
            this.ratingText.setTextColor(ratingTextColor);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ScreenViewModel viewModel = null;

        // The model is read at click time, and with none set the click is ignored. The generic and
        // Facebook ids both pass the fb_share_container id, with an empty string and the Facebook
        // package string respectively; the Instagram id passes its own container and package
        // string.
        switch(sourceId) {
            case 3: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickShare(callbackArg_0, R.id.fb_share_container, "");
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickShare(callbackArg_0, R.id.insta_share_container, "com.instagram.android");
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickShare(callbackArg_0, R.id.fb_share_container, "com.facebook.katana");
                }
                break;
            }
        }
    }

    /**
     * Accepts only a root tagged "layout/fragment_my_rating_0". Any other tag, including null,
     * throws RuntimeException.
     */
    public static MyRatingFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_my_rating_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyRatingFragmentBinding(bindingComponent, view);
    }
}
