// Realm proxy interface of com.obbetra.melo.models.Score, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

public interface ScoreRealmProxyInterface {
    int realmGet$five();
    void realmSet$five(int five);
    int realmGet$four();
    void realmSet$four(int four);
    int realmGet$one();
    void realmSet$one(int one);
    int realmGet$three();
    void realmSet$three(int three);
    int realmGet$two();
    void realmSet$two(int two);
    String realmGet$uid();
    void realmSet$uid(String uid);
}
