// Realm proxy interface of com.obbetra.melo.models.RatingUser, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

import com.obbetra.melo.models.realm.User;

public interface RatingUserRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    long realmGet$time();
    void realmSet$time(long time);
    User realmGet$user();
    void realmSet$user(User user);
}
