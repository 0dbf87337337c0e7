// Realm proxy interface of com.obbetra.melo.models.TodaySet, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

import java.util.Date;

public interface TodaySetRealmProxyInterface {
    RealmList realmGet$cards();
    void realmSet$cards(RealmList cards);
    Date realmGet$todayUntil();
    void realmSet$todayUntil(Date todayUntil);
    Date realmGet$touchedAt();
    void realmSet$touchedAt(Date touchedAt);
    String realmGet$uid();
    void realmSet$uid(String uid);
}
