/*
 * Stateless shared Func1 that reduces a ResponseCard to its message; any other input type throws
 * ClassCastException.
 */
package com.obbetra.melo.utils.voice;

import com.obbetra.melo.networks.trash.ResponseCard;

import rx.functions.Func1;

final class CardMessageFunc implements Func1 {

    private static final CardMessageFunc INSTANCE = new CardMessageFunc();

    private CardMessageFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((ResponseCard) o).getMessage();
    }
}
