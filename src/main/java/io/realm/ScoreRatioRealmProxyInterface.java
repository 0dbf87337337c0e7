// Realm proxy interface of com.obbetra.melo.models.ScoreRatio, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

public interface ScoreRatioRealmProxyInterface {
    float realmGet$five();
    void realmSet$five(float five);
    float realmGet$four();
    void realmSet$four(float four);
    float realmGet$one();
    void realmSet$one(float one);
    float realmGet$three();
    void realmSet$three(float three);
    float realmGet$two();
    void realmSet$two(float two);
    String realmGet$uid();
    void realmSet$uid(String uid);
}
