/*
 * ButterKnife binding for InterestBox: the constructor looks up the text box, add icon and close
 * icon by id and stores them in the target, failing on a missing view or wrong type; unbind nulls
 * all three fields.
 */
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

        target.mInterestBox = Utils.findRequiredViewAsType(source, R.id.interest_box, "field 'mInterestBox'", TextView.class);
        target.mAddView = Utils.findRequiredViewAsType(source, R.id.add_interest, "field 'mAddView'", ImageView.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        InterestBox target = this.target;
        // Clearing target first makes any later unbind call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInterestBox = null;
        target.mAddView = null;
        target.mCloseBtn = null;
    }
}
