/*
 * Two-argument function that binds an InterestBox to a type string through
 * InterestView.bindInterestBox and returns that method's result.
 */
package com.obbetra.melo.uis;

import rx.functions.Func2;

final class InterestBoxFactory implements Func2 {
    public static Func2 create(InterestView view) {
        return new InterestBoxFactory(view);
    }

    private final InterestView view;

    private InterestBoxFactory(InterestView view) {
        this.view = view;
    }

    @Override
    public Object call(Object view, Object type) {
        // The parameter named view is the InterestBox; this.view is the owning InterestView.
        return InterestView.bindInterestBox(this.view, (InterestBox) view, (String) type);
    }
}
