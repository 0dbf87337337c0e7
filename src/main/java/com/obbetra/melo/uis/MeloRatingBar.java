/*
 * Five-star rating row built from ImageView children, each showing an empty, filled or half
 * drawable taken from XML attributes. A touch picks the star under the finger: while the finger is
 * down that star is drawn as a half star, and on release it is drawn filled and the listener is
 * called with fromUser true. setIsIndicator switches touch handling off.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbetra.melo.AppResources;

public class MeloRatingBar extends LinearLayout{

    private boolean isIndicator = false;
    private float rating; //current rating

    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private Drawable halfDrawable;

    private OnRatingBarChangeListener listener;

    public MeloRatingBar(Context context){
        this(context, null);
    }

    public MeloRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeloRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null && getContext() != null) {
            TypedArray attr = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.MeloRatingBar);
            // Without XML attributes all three drawables stay null and the stars show nothing.
            emptyDrawable = attr.getDrawable(0);
            filledDrawable = attr.getDrawable(1);
            halfDrawable = attr.getDrawable(2);
            attr.recycle();
        }

        // Exactly five children are added; every method indexes children 0 to 4 and assumes each
        // is one of these ImageViews.
        for(int i = 0; i < 5; i++){
            ImageView star = new ImageView(getContext());
            star.setImageDrawable(emptyDrawable);
            addView(star);
        }
    }

    public interface OnRatingBarChangeListener{
        void onRatingChanged(MeloRatingBar ratingBar, float rating, boolean fromUser);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener){
        this.listener = listener;
    }

    public void clearRatingBarChangeListener(){
        listener = null;
    }


    public void setIsIndicator(boolean isIndicator){
        this.isIndicator = isIndicator;
    }

    public void updateRating(float floated, boolean isHalf){
        for(int i = 0; i < 5; i++){

            // Example: updateRating(3, true) fills stars 1 and 2, draws star 3 half and leaves 4
            // and 5 empty; a fractional value such as 2.5 never equals i + 1, so it just fills two
            // stars.
            if((i + 1) <= floated){
                ((ImageView) getChildAt(i)).setImageDrawable((i + 1) == floated && isHalf ? halfDrawable : filledDrawable);
            } else {
                ((ImageView) getChildAt(i)).setImageDrawable(emptyDrawable);
            }
        }
        rating = floated;
    }

    /**
     * set the rating
     */
    public void setRating(float floated){
        // Example: 3.7 fills three stars and stores 3.7 as the rating; no listener is called.
        for(int i = 0; i < 5; i++){

            if((i + 1) <= floated){
                ((ImageView) getChildAt(i)).setImageDrawable(filledDrawable);
            } else {
                ((ImageView) getChildAt(i)).setImageDrawable(emptyDrawable);
            }
        }
        rating = floated;
    }

    /**
     * get rating
     */
    public float getRating(){
        return rating;
    }

    /**
     * Follows the touch with the star under it; on release sets the final
     * rating and notifies the listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false passes the whole gesture on to the parent.
        if(isIndicator) return false;
        switch (event.getAction()){
            default:
                for(int i = 0; i < 5; i++){
                    View star = getChildAt(i);
                    // The star's left edge is excluded and its right edge included, so a touch
                    // exactly on a boundary selects the left-hand star; touches outside every star
                    // change nothing.
                    if(star.getX() < event.getX() && event.getX() <= (star.getX() + star.getWidth())){
                        updateRating((float)i + 1, true);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                for(int i = 0; i < 5; i++){
                    View star = getChildAt(i);
                    if(star.getX() < event.getX() && event.getX() <= (star.getX() + star.getWidth())){
                        updateRating((float)i + 1, false);
                        break;
                    }
                }
                // Called on each release, even when the touch hit no star and the rating is
                // unchanged.
                if(listener != null){
                    listener.onRatingChanged(this, getRating(), true);
                }
                break;
        }
        // Consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }
}
