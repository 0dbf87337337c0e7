package com.obbetra.melo.uis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetra.melo.R;

public class InterestBox_ViewBinding implements Unbinder {
    private InterestBox target;

    public InterestBox_ViewBinding(InterestBox target, View source) {
        this.target = target;

        // All three ids must exist in view_interest_box, which init inflates before bind.
        target.mInterestBox = Utils.a(source, R.id.interest_box, "field 'mInterestBox'", TextView.class);
        target.mAddView = Utils.a(source, R.id.add_interest, "field 'mAddView'", ImageView.class);
        target.mCloseBtn = Utils.a(source, R.id.close, "field 'mCloseBtn'", ImageView.class);
    }

}
