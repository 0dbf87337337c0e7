// Realm proxy interface of com.obbetra.melo.models.realm.Photo, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

public interface PhotoRealmProxyInterface {
    String realmGet$fileUri();
    void realmSet$fileUri(String fileUri);
    boolean realmGet$isLoading();
    void realmSet$isLoading(boolean isLoading);
    int realmGet$order();
    void realmSet$order(int order);
    String realmGet$publicId();
    void realmSet$publicId(String publicId);
    String realmGet$uid();
    void realmSet$uid(String uid);
}
