// Realm proxy interface of com.obbetra.melo.enums.StatusItem, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

public interface StatusItemRealmProxyInterface {
    String realmGet$displayName();
    void realmSet$displayName(String s);
    int realmGet$statusId();
    void realmSet$statusId(int i);
    String realmGet$statusName();
    void realmSet$statusName(String s);
}
