package com.obbetra.melo.uis;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayout;
import com.obbetra.melo.AppResources;
import com.obbetra.melo.R;
import com.obbetra.melo.models.realm.RealmString;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * InterestView
 */
public class InterestView extends FlexboxLayout {

    boolean allowAdd;

    public InterestView(Context context){
        this(context, null);
    }

    public InterestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null && getContext() != null) {
            TypedArray attr = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.InterestView);
            if (attr.hasValue(0)) {
                allowAdd = attr.getBoolean(0, false);

            }

            attr.recycle();
        }
        setupLayout();
    }

    /**
     * setup flexbox layout
     */
    private void setupLayout(){
        // wrap items, dividers between them
        setFlexWrap(1);
        setShowDivider(2);
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_interest));
    }

    /**
     * set interest string list
     * @param interest interest list
     */
    public void setInterest(io.realm.RealmList<RealmString> interest){
        // The layout is filled only once. Once any child exists, later calls are ignored and the
        // old boxes stay.
        if(getChildCount() > 0){
            return;
        }
        List<String> interests = new ArrayList<>();
        // interest must not be null; it is iterated directly.
        for(RealmString str : interest){
            interests.add(str.getValue());
        }
        // a null entry becomes the box with the add button
        if(allowAdd){
            // Appended after every real interest.
            interests.add(null);
        }
        // one box per entry, paired with its text, then added to this layout
        Observable.zip(Observable.range(0, interests.size()).map(index -> new InterestBox(getContext(), allowAdd)),
                Observable.from(interests),
                (box, text) -> {
                    box.setInterest(text);
                    // Only real interests get a click listener. Every box receives allowAdd as its
                    // showClose flag.
                    if (allowAdd && text != null) {
                        // Removes only the view; the Realm list passed in is not changed.
                        box.setOnClickListener(view -> removeView(view));
                    }
                    return box;
                })
                .subscribe(box -> addView(box));
    }

    /**
     * The step of setInterest that pairs a box with its text; a real interest in an editable view
     * gets a click listener that removes the box.
     */
    static InterestBox bindInterestBox(InterestView view, InterestBox box, String text) {
        box.setInterest(text);
        if (view.allowAdd && text != null) {
            box.setOnClickListener(clicked -> view.removeView(clicked));
        }
        return box;
    }


    /**
     * The step of setInterest that builds one empty box per entry index.
     */
    static InterestBox createInterestBox(InterestView view, Integer index) {
        return new InterestBox(view.getContext(), view.allowAdd);
    }
}
