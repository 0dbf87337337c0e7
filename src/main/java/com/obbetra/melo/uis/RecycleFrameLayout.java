/*
 * Stacks RatingView cards in a FrameLayout and reuses them. Three PublishSubjects drive it: each
 * emitted user adds a card at the back, each emitted index animates that card out, and each rating
 * goes to the front card. One CompositeSubscription holds all three subscriptions and is cancelled
 * on detach. Children are ordered back to front, so the last child is the front card at level 0,
 * and a ViewLevelListener sets each new card's level after layout. Removed cards are kept through
 * weak references and reused before new ones are made.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.obbetra.melo.models.RatingUser;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class RecycleFrameLayout extends FrameLayout {

    /*package*/ LinkedList<WeakReference<View>> recycledViews;

    private CompositeSubscription subscriptions;
    private String categoryName;

    public RecycleFrameLayout(Context context) {
        this(context, null);
    }

    public RecycleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        recycledViews = new LinkedList<>();
        subscriptions = new CompositeSubscription();
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Pops entries until one still holds a view. If the stack empties first, weakRef is the last
     * popped entry with a cleared referent, so get() is null and a new card is created for the
     * current category.
     */
    private RatingView getView() {
        RatingView ratingView = null;
        if(recycledViews != null) {
            WeakReference<View> weakRef = null;
            while(!recycledViews.isEmpty()) {
                weakRef = recycledViews.pop();
                if (weakRef != null && weakRef.get() != null)
                    break;
            }
            ratingView = (RatingView) (weakRef == null ? null : weakRef.get());
        }

        if(ratingView == null)
            ratingView = RatingView.create(getContext(), categoryName);

        return ratingView;
    }

    /**
     * Adds a view for each user emitted by the subject
     * @param userAddSubject
     */
    public void setUserAddSubject(PublishSubject<RatingUser> userAddSubject) {
        // onBackpressureBuffer(10) holds up to ten pending users while the subscriber is behind.
        if(userAddSubject != null)
            subscriptions.add(userAddSubject.onBackpressureBuffer(10L).subscribe(RatingUserAction.create(this)));
    }

    static void onUserAdded(RecycleFrameLayout layout, RatingUser user) {
        // The card is added at the back first and then filled with the user.
        layout.obtainAndAddView().setRatingUser(user);
    }

    /**
     * Recycles the view of each user index emitted by the subject
     */
    public void setUserRemoveSubject(PublishSubject<Integer> removeSubject) {
        if(removeSubject != null)
            subscriptions.add(removeSubject.onBackpressureBuffer(10L).subscribe(ProgressAction.create(this)));
    }

    // the index counts from the front view, children are stored back to front
    static void onUserRemoved(RecycleFrameLayout layout, Integer index) {
        // Example: with 3 children, index 0 (the front) maps to child 2 and index 2 to child 0.
        layout.recycleViewAt(layout.getChildCount() - 1 - index.intValue());
    }

    public void setRatingSubject(PublishSubject<Float> ratingChangeSubject) {
        if(ratingChangeSubject != null)
            subscriptions.add(ratingChangeSubject.subscribe(ScaleAction.create(this)));
    }

    /**
     * Only the front card, the last child, receives rating changes.
     */
    static void onRatingChanged(RecycleFrameLayout layout, Float rating) {
        ((RatingView) layout.getChildAt(layout.getChildCount() - 1)).setRating(rating);
    }

    public RatingView obtainAndAddView() {
        RatingView ratingView = getView();
        if(ratingView != null) {
            ratingView.setCategoryName(categoryName);
            // Reused cards keep their existing params; new cards fill the layout.
            if(ratingView.getLayoutParams() == null) {
                ratingView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
            }

            // The level depends on the final child order, so it is set after the next layout pass
            // instead of here.
            ratingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLevelListener(this, ratingView));
            // Index 0 puts the new card behind all others.
            addView(ratingView, 0);
        }
        return ratingView;
    }

    /**
     * When removing, animate item at position to the right and remove
     * @param position 0 based index of this viewGroup
     */
    public void recycleViewAt(int position) {
        int childCount = getChildCount();
        // Nothing happens on an empty layout.
        if(childCount > 0) {
            RatingView ratingView = (RatingView) getChildAt(position);

            if(recycledViews != null) {
                // adjust levels of elevation
                for(int i = 0; i < position; i++) {
                    // Cards at lower indices sit behind the removed one, so each moves one level
                    // toward the front; cards in front keep their levels.
                    RatingView current = (RatingView) getChildAt(i);
                    current.setLevel(current.getLevel() - 1);
                }

                // animate out
                ratingView.animateAway().setDuration(200).withEndAction(RatingViewRunnable.create(this, ratingView));
            }
        }
    }

    /**
     * Runs when the slide-out ends, so the card stays visible while it animates. removeView
     * detaches it, which destroys its view model and resets its level before it is pushed for
     * reuse.
     */
    static void onViewAnimatedOut(RecycleFrameLayout layout, RatingView view) {
        layout.removeView(view);
        layout.recycledViews.push(new WeakReference<View>(view));
    }

    public void pauseAll() {
        for(int i = 0; i < getChildCount(); i++) {
            if(getChildAt(i) instanceof RatingView)
                ((RatingView)getChildAt(i)).pauseViewModel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Once unsubscribed, a CompositeSubscription stays that way, so subjects set after this
        // are unsubscribed at once.
        if(subscriptions != null)
            subscriptions.unsubscribe();

        // Removes the cards without requesting another layout.
        removeAllViewsInLayout();

        super.onDetachedFromWindow();
    }

    /**
     * Runs once for each added card. On the first global layout where both weak references still
     * hold, it sets the card's level to its distance from the last child and then unregisters
     * itself.
     */
    private static class ViewLevelListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private WeakReference<RecycleFrameLayout> layoutRef;
        private WeakReference<RatingView> viewRef;

        ViewLevelListener(RecycleFrameLayout layout, RatingView view) {
            layoutRef = new WeakReference<RecycleFrameLayout>(layout);
            viewRef = new WeakReference<RatingView>(view);
        }

        @Override
        public void onGlobalLayout() {
            if(viewRef != null && viewRef.get() != null &&
                    layoutRef != null && layoutRef.get() != null) {
                RecycleFrameLayout layout = layoutRef.get();
                RatingView view = viewRef.get();

                // Example: with four children, a card at index 0 gets level 3 and is hidden; a
                // card at index 3 gets level 0, the front.
                int maxLevel = layout.getChildCount() - 1;
                int viewPosition = -1;
                for(int i = 0; i < layout.getChildCount(); i++) {
                    if(layout.getChildAt(i).equals(view)) {
                        viewPosition = i;
                        break;
                    }
                }

                if(viewPosition >= 0) {
                    view.setLevel(maxLevel - viewPosition);
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
