// Realm proxy interface of com.obbetra.melo.models.VoiceSample, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

public interface VoiceSampleRealmProxyInterface {
    boolean realmGet$isSample();
    void realmSet$isSample(boolean isSample);
    String realmGet$nickname();
    void realmSet$nickname(String nickname);
    String realmGet$photoId();
    void realmSet$photoId(String photoId);
    String realmGet$uid();
    void realmSet$uid(String uid);
    String realmGet$voiceFile();
    void realmSet$voiceFile(String voiceFile);
}
