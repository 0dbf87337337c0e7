/*
 * One interest chip made of a text box, an add icon and a close icon, inflated from a layout and
 * bound with ButterKnife.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetra.melo.R;

/**
 * InterestBox
 */
public class InterestBox extends FrameLayout {

    private boolean showClose = false;
    @BindView(R.id.interest_box)
    TextView mInterestBox;
    @BindView(R.id.add_interest)
    ImageView mAddView;
    @BindView(R.id.close)
    ImageView mCloseBtn;

    /**
     * Chaining to the two-argument constructor runs inflation and binding first, so mCloseBtn
     * exists when its visibility is set here.
     */
    public InterestBox(Context context, boolean showClose){
        this(context, null);

        this.showClose = showClose;
        mCloseBtn.setVisibility(showClose ? VISIBLE : GONE);
    }

    public InterestBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterestBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * init views
     */
    private void init(){
        inflate(getContext(), R.layout.view_interest_box, this);
        ButterKnife.bind(this);
    }

    /**
     * set interest
     * @param interest setted interest
     */
    public void setInterest(String interest){
        // Null turns the chip into the add button; a non-null value only sets the text and
        // restores no visibility, so a chip once given null keeps its text hidden.
        if(interest == null){
            mInterestBox.setVisibility(GONE);
            mAddView.setVisibility(VISIBLE);
            mCloseBtn.setVisibility(GONE);
        } else {
            mInterestBox.setText(interest);
        }
    }
}
