// Realm proxy interface of com.obbetra.melo.models.realm.RealmString, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

public interface RealmStringRealmProxyInterface {
    String realmGet$value();
    void realmSet$value(String value);
}
