/*
 * Subscriber callback that takes each emitted InterestBox and adds it as a child of the
 * InterestView it was created for.
 */
package com.obbetra.melo.uis;

import rx.functions.Action1;

final class InterestBoxAddAction implements Action1 {
    public static Action1 create(InterestView view) {
        return new InterestBoxAddAction(view);
    }

    private final InterestView view;

    private InterestBoxAddAction(InterestView view) {
        this.view = view;
    }

    @Override
    public void call(Object data) {
        view.addView((InterestBox)data);
    }
}
