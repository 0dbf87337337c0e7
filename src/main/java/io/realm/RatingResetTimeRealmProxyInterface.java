// Realm proxy interface of com.obbetra.melo.models.RatingResetTime, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

import java.util.Date;

public interface RatingResetTimeRealmProxyInterface {
    Date realmGet$activeTime();
    void realmSet$activeTime(Date activeTime);
    String realmGet$userId();
    void realmSet$userId(String userId);
}
