/*
 * Realm listener that shows the subscription status and coin count again whenever the observed
 * User object changes. It casts the changed object to User and writes through the presenter's
 * view.
 */
package com.obbetra.melo.buy;

import com.obbetra.melo.models.realm.User;

import io.realm.RealmChangeListener;

final class UserChangeListener implements RealmChangeListener {
    private final BuyPresenter presenter;

    private UserChangeListener(BuyPresenter presenter) {
        this.presenter = presenter;
    }

    public static RealmChangeListener create(BuyPresenter presenter) {
        return new UserChangeListener(presenter);
    }

    @Override
    public void onChange(Object o) {
        final User user = (User) o;
        presenter.view.showUserStatus(user.isSubscribed(), user.getCoins());
    }
}
