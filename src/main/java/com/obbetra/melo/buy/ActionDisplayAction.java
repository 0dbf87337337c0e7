/*
 * Rx callback that casts each emitted item to Action and passes it to the view's showAction.
 * BuyPresenter subscribes it to a stream of single Action objects. An item of any other type
 * throws ClassCastException.
 */
package com.obbetra.melo.buy;

import com.obbetra.melo.models.Action;

import rx.functions.Action1;

final class ActionDisplayAction implements Action1 {
    private final BuyContract.View2 view;

    private ActionDisplayAction(BuyContract.View2 view) {
        this.view = view;
    }

    public static Action1 create(BuyContract.View2 view) {
        return new ActionDisplayAction(view);
    }

    @Override
    public void call(Object o) {
        view.showAction((Action) o);
    }
}
