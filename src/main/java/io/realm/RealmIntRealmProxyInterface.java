// Realm proxy interface of com.obbetra.melo.models.realm.RealmInt, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

public interface RealmIntRealmProxyInterface {
    int realmGet$value();
    void realmSet$value(int value);
}
