// Realm proxy interface of com.obbetra.melo.models.MatchUser, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

import com.obbetra.melo.models.realm.User;
import java.util.Date;

public interface MatchUserRealmProxyInterface {
    Date realmGet$createdAt();
    void realmSet$createdAt(Date createdAt);
    boolean realmGet$isLockable();
    void realmSet$isLockable(boolean isLockable);
    boolean realmGet$isVisible();
    void realmSet$isVisible(boolean isVisible);
    Date realmGet$lockedAt();
    void realmSet$lockedAt(Date lockedAt);
    Date realmGet$touchedAt();
    void realmSet$touchedAt(Date touchedAt);
    String realmGet$uid();
    void realmSet$uid(String uid);
    User realmGet$user();
    void realmSet$user(User user);
}
