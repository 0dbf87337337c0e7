// Realm proxy interface of com.obbetra.melo.models.TodayCard, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

import com.obbetra.melo.models.realm.User;

public interface TodayCardRealmProxyInterface {
    boolean realmGet$isActivated();
    void realmSet$isActivated(boolean isActivated);
    boolean realmGet$isDeleted();
    void realmSet$isDeleted(boolean isDeleted);
    boolean realmGet$isLocked();
    void realmSet$isLocked(boolean isLocked);
    boolean realmGet$isPicked();
    void realmSet$isPicked(boolean isPicked);
    User realmGet$partner();
    void realmSet$partner(User partner);
    String realmGet$uid();
    void realmSet$uid(String uid);
}
