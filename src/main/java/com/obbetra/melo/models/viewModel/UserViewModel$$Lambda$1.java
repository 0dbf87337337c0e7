/*
 * Adapts a UserViewModel instance to Realm's ordered-collection change listener. Each onChange
 * call is passed to UserViewModel._lambda$initPhotos$0 with the collection cast to RealmList and
 * the change set unchanged.
 */
package com.obbetra.melo.models.viewModel;

import io.realm.RealmList;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

final /* synthetic */ class UserViewModel$$Lambda$1 implements OrderedRealmCollectionChangeListener {
    private final UserViewModel arg$1;

    private UserViewModel$$Lambda$1(UserViewModel userViewModel) {
        this.arg$1 = userViewModel;
    }

    /**
     * Each call builds a new listener bound to the given view model.
     */
    public static OrderedRealmCollectionChangeListener lambdaFactory$(UserViewModel userViewModel) {
        return new UserViewModel$$Lambda$1(userViewModel);
    }

    @Override
    public void onChange(Object obj, OrderedCollectionChangeSet changes) {
        UserViewModel._lambda$initPhotos$0(this.arg$1, (RealmList) obj, changes);
    }
}
