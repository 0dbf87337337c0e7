// Realm proxy interface of com.obbetra.melo.models.Message, as the Realm annotation processor generates it for the app:
// the accessors of the model's persisted fields, which its managed proxy overrides.
package io.realm;

import java.util.Date;

public interface MessageRealmProxyInterface {
    Date realmGet$createdAt();
    void realmSet$createdAt(Date createdAt);
    boolean realmGet$isSystemMessage();
    void realmSet$isSystemMessage(boolean isSystemMessage);
    String realmGet$message();
    void realmSet$message(String message);
    String realmGet$roomId();
    void realmSet$roomId(String roomId);
    String realmGet$status();
    void realmSet$status(String status);
    String realmGet$uid();
    void realmSet$uid(String uid);
    String realmGet$userId();
    void realmSet$userId(String userId);
}
