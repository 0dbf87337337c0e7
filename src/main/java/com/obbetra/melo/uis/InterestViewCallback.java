/*
 * Turns each emitted Integer into whatever InterestView.createInterestBox builds for the captured
 * view; a value that is not an Integer fails the cast with ClassCastException.
 */
package com.obbetra.melo.uis;

import rx.functions.Func1;

/* package */ final class InterestViewCallback implements Func1 {
    private final InterestView interestView;

    private InterestViewCallback(InterestView interestView) {
        this.interestView = interestView;
    }

    public static Func1 create(InterestView interestView) {
        return new InterestViewCallback(interestView);
    }

    @Override public Object call(Object object) {
        return InterestView.createInterestBox(interestView, (Integer) object);
    }
}
