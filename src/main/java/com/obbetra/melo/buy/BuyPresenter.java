/*
 * Buy-screen presenter that feeds the view from Realm: the current user's subscription and coin
 * status, and every Action whose actionType is BUY. A network call refreshes those actions in the
 * database. start needs the injected subscriptions and apiService fields, and stop closes the
 * Realm opened in the constructor.
 */
package com.obbetra.melo.buy;

import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.utils.AppPreferences;

import io.realm.Realm;

public class BuyPresenter implements BuyContract.Presenter {

    final BuyContract.View2 view;
    ApiExecutor apiService;
    rx.subscriptions.CompositeSubscription subscriptions;
    Realm realm;
    private User user;

    BuyPresenter(BuyContract.View2 view) {
        this.view = view;
        this.realm = Realm.getDefaultInstance();
    }


    @Override
    public void start() {
        // Requires a stored User whose uid equals AppPreferences.getUserId(); findFirst returns
        // null otherwise.
        user = realm.where(User.class).equalTo("uid", AppPreferences.getUserId()).findFirst();
        view.showUserStatus(user.isSubscribed(), user.getCoins());
        // Later changes to this user push the status to the view again through UserChangeListener.
        user.addChangeListener(UserChangeListener.create(this));

        // The async query emits again on each change; results not yet loaded are filtered out, and
        // loaded ones are split into single Actions.
        subscriptions.add(realm.where(Action.class).equalTo("actionType", "BUY")
                .findAllAsync().asObservable().filter(RealmResultsToListFunc.getInstance()).flatMap(ListToObservableFunc.getInstance())
                .subscribe(ActionDisplayAction.create(view)));
        loadBuyActions();
    }


    private void loadBuyActions() {
        // The response is saved to Realm, where the query above picks it up.
        final APIElement api = new APIElement(APIType.ACTIONS);
        api.addParam("action_type", "BUY");
        subscriptions.add(apiService.execute(api)
                .subscribe(ResponseActionAction.create(this), ErrorLogAction.getInstance()));
    }


    @Override
    public void stop() {
        // Listeners are removed before the realm that owns the user object is closed.
        user.removeAllChangeListeners();
        realm.close();
    }


}
