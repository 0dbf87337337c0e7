/*
 * Compound view holding a progress bar and a star image, inflated from a layout and bound with
 * ButterKnife. The constructor reads the rate attribute from XML before calling initView, because
 * initView applies it through setRate right after binding; setProgress passes straight to the bar.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetra.melo.AppResources;
import com.obbetra.melo.R;

/**
 * EvalProgressView
 */
public class EvalProgressView extends ConstraintLayout {

    /**
     * Stays 0 when the attribute is absent, and setRate(0) matches no case, so the layout's own
     * image remains.
     */
    private int rate; //star rate
    @BindView(R.id.progress)
    SmoothProgressBar mProgressBar;
    @BindView(R.id.rate)
    AppCompatImageView mRateView;

    public EvalProgressView(Context context){
        this(context, null);
    }

    public EvalProgressView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public EvalProgressView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        // Attributes exist only when the view is inflated from XML.
        if (attrs != null && getContext() != null) {
            TypedArray attr = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.EvalProgressView);
            if (attr.hasValue(0)) {
                rate = attr.getInt(0, 1);
            }
            attr.recycle();
        }
        initView();
    }

    /**
     * init view
     */
    private void initView(){
        inflate(getContext(), R.layout.view_eval_progress, this);
        // Binding must follow inflation, since the required views are looked up in the inflated
        // children.
        ButterKnife.bind(this);
        setRate(rate);
    }

    /**
     * set star Rate
     * @param rate rate
     */
    public void setRate(int rate) {
        // Values outside 1 to 5 leave the current image unchanged, and this method does not update
        // the rate field.
        switch (rate){
            case 1:
                mRateView.setImageResource(R.drawable.ic_star_1_normal);
                break;
            case 2:
                mRateView.setImageResource(R.drawable.ic_star_2_normal);
                break;
            case 3:
                mRateView.setImageResource(R.drawable.ic_star_3_normal);
                break;
            case 4:
                mRateView.setImageResource(R.drawable.ic_star_4_normal);
                break;
            case 5:
                mRateView.setImageResource(R.drawable.ic_star_5_normal);
                break;
        }
    }


    /**
     * set progress
     * @param progress progress value
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }
}
