/*
 * Settings row with a title and a description. Each constructor inflates view_setting_cell into
 * itself, binds both text views, and then applies text from layout attributes when there are any.
 * setTitle and setDescription change the text later and ignore null.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetra.melo.R;
import com.obbetra.melo.styles.VectorTextViewStyleable;

public class SettingCellView extends ConstraintLayout {

    @BindView(R.id.cell_title) TextView mTitleView;

    @BindView(R.id.description) TextView mDescView;

    public SettingCellView(Context context) {
        this(context, null);
    }

    public SettingCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

        // Attributes exist only when the view is inflated from XML; the one-argument constructor
        // passes null and keeps the layout's default text.
        if(attrs != null && getContext() != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, VectorTextViewStyleable.SettingCellView);

            // index 0 holds the title, index 1 the description
            if(a.hasValue(0))
                mTitleView.setText(a.getString(0));

            if(a.hasValue(1))
                mDescView.setText(a.getString(1));

            // The TypedArray must be recycled once it has been read.
            a.recycle();
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_setting_cell, this);
        // Binding must come after inflation, because it looks up cell_title and description among
        // the inflated children.
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        if(title != null)
            mTitleView.setText(title);
    }

    public void setDescription(String desc) {
        if(desc != null)
            mDescView.setText(desc);
    }
}
