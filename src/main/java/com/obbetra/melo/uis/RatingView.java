/*
 * Shows one rated user as a card in a stack. Construction inflates a data-bound layout and binds
 * two dimensions. setCategoryName must run before setRatingUser or setRating, since both use the
 * view model it creates. setLevel places the card by depth: level 0 is the front with its info
 * shown, levels 1 and 2 are shifted left and shrunk, and higher levels are hidden. animateAway
 * slides it off to the right, and detaching destroys the view model and resets the level.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.obbetra.melo.databinding.RatingViewBinding;
import com.obbetra.melo.models.RatingUser;
import com.obbetra.melo.models.viewModel.RatingViewModel;
import com.obbetra.melo.utils.Logger;

public class RatingView extends ConstraintLayout {

    RatingViewBinding binding;

    /* package */ @BindDimen(com.obbetra.melo.R.dimen.default_horizontal_padding) float leftPadding;
    /* package */ @BindDimen(com.obbetra.melo.R.dimen.rating_view_margin) float margin;

    /**
     * Created for each category name; null until setCategoryName runs.
     */
    private RatingViewModel viewModel;

    /** Current level of the RatingView */
    private int currentLevel = -1;

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
    }

    public RatingView(Context context) {
        this(context, null);
    }

    public static RatingView create(Context context, String category) {
        RatingView ratingView = new RatingView(context);
        ratingView.setCategoryName(category);
        return ratingView;
    }

    public RatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void bindViews() {
        binding = RatingViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Fills leftPadding and margin from dimension resources through RatingView_ViewBinding.
        ButterKnife.bind(this);
    }

    public void setCategoryName(String name) {
        viewModel = new RatingViewModel(name);
    }

    /**
     * Set in Recycle layout
     */
    public void setRatingUser(RatingUser ratingUser) {
        // The model is updated before the binding receives it, so the binding reads the new user's
        // state.
        viewModel.updateViewModel(ratingUser, this);
        binding.setRatingUser(ratingUser);
        binding.setViewModel(viewModel);
    }

    /**
     * Called when rating change for this user
     */
    public void setRating(float rating) {
        viewModel.setRating(rating);
    }

    /**
     *
     * @param level - position in the stack, 0 is the front; 3 or more hides the view
     */
    public void setLevel(int level) {
        Logger.logError("" + level);
        if(level < 3) {
            setVisibility(VISIBLE);
            switch (level) {
                case 0: // first view
                    binding.infoLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    binding.infoLayout.setVisibility(View.INVISIBLE);
                    break;
            }

            // Each level shifts the card one margin left of the padding: with leftPadding 16 and
            // margin 8, level 2 sits at x = 0.
            float x = leftPadding - (level * margin);
            // The first placement after creation or detach jumps straight there; later level
            // changes animate over 100 ms.
            if(currentLevel == -1) {
                setX(x);
            } else {
                animate().x(x).setDuration(100);
            }

            float deltaX = leftPadding - x;
            // The card shrinks by three times its shift relative to its own width: a shift of 20
            // on a width of 400 gives scale 1 - 60/400 = 0.85.
            float scale = (float) 1 - (deltaX * 3) / getWidth();
            // Scaling is centred vertically; pivot X keeps its default.
            binding.contentLayout.setPivotY(binding.contentLayout.getMeasuredHeight() / 2);
            binding.contentLayout.setScaleX(scale);
            binding.contentLayout.setScaleY(scale);
        } else {
            setVisibility(GONE);
        }

        currentLevel = level;
    }

    public int getLevel() {
        return currentLevel;
    }

    public ViewPropertyAnimator animateAway() {
        // The target is one full width past the padding, which moves the card off the right side;
        // callers may replace the 100 ms duration.
        return animate().x(leftPadding + getWidth()).setDuration(100);
    }

    /**
     * Pauses the view model, if there is one
     */
    public void pauseViewModel() {
        if(viewModel != null)
            viewModel.onPause();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(viewModel != null)
            viewModel.onDestroy();
        // Reset to -1 so the next setLevel on a reused card places it without animating.
        this.currentLevel = -1;
    }
}
