// Realm proxy interface of com.obbetra.melo.models.Screen, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

import com.obbetra.melo.models.ScoreRatio;
import com.obbetra.melo.models.realm.User;

public interface ScreenRealmProxyInterface {
    String realmGet$message();
    void realmSet$message(String message);
    RealmList realmGet$photos();
    void realmSet$photos(RealmList photos);
    float realmGet$progress();
    void realmSet$progress(float progress);
    String realmGet$progressMessage();
    void realmSet$progressMessage(String progressMessage);
    float realmGet$scoreAvg();
    void realmSet$scoreAvg(float scoreAvg);
    ScoreRatio realmGet$scoreRatio();
    void realmSet$scoreRatio(ScoreRatio scoreRatio);
    int realmGet$trial();
    void realmSet$trial(int trial);
    String realmGet$uid();
    void realmSet$uid(String uid);
    User realmGet$user();
    void realmSet$user(User user);
}
