// Realm proxy interface of com.obbetra.melo.models.Transaction, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

import com.obbetra.melo.models.Action;

public interface TransactionRealmProxyInterface {
    Action realmGet$action();
    void realmSet$action(Action action);
    int realmGet$summation();
    void realmSet$summation(int summation);
    String realmGet$uid();
    void realmSet$uid(String uid);
}
