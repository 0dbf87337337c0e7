/*
 * Represents one chat message that is stored in Realm, filled by Gson from the uid, chatroom_uid,
 * user_uid, created_at, content and is_system_message keys, and observable by data binding views.
 * A message built locally goes through the three-argument constructor, which stamps the current
 * UTC time, the user id from AppPreferences and a SENDING status; setStatus can then move it to
 * another status. Status is persisted as a string, and getStatus converts it back to
 * MessageStatus.
 */
package com.obbetra.melo.models;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.enums.MessageStatus;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DateUtils;

import io.realm.MessageRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class Message extends RealmObject implements Observable, MessageRealmProxyInterface {
    public static final String TAG = "message";

    @SerializedName("uid")
    private String uid;

    @SerializedName("chatroom_uid")
    private String roomId;

    @SerializedName("user_uid")
    private String userId;

    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("content")
    private String message;

    @SerializedName("is_system_message")
    private boolean isSystemMessage;

    /**
     * Holds the MessageStatus as text; null means no status was ever set, which getStatus reads as
     * COMPLETE.
     */
    private String status;

    public Message() {
    }

    /**
     * Builds an outgoing message: createdAt comes from DateUtils.getUtcNow at call time and userId
     * from AppPreferences, so the caller supplies only the id, room and text, and isSystemMessage
     * stays false.
     */
    public Message(String messageId, String chatRoomId, String msgContent) {
        realmSet$uid(messageId);
        realmSet$createdAt( DateUtils.getUtcNow() );
        realmSet$roomId(chatRoomId);
        realmSet$userId( AppPreferences.getUserId() );
        realmSet$message(msgContent);
        realmSet$status(MessageStatus.SENDING.toString());
    }

    public void setId(String id) {
        realmSet$uid(id);
    }

    public String getId() {
        return realmGet$uid();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setRoomId(String roomId) {
        realmSet$roomId(roomId);
    }

    public String getRoomId() {
        return realmGet$roomId();
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setMessage(String content) {
        realmSet$message(content);
    }

    public String getMessage() {
        return realmGet$message();
    }

    /**
     * Null is ignored rather than stored, so a status can be replaced through this method but
     * never cleared.
     */
    public void setStatus(MessageStatus status) {
        if (status != null) {
            realmSet$status(status.toString());
        }
    }

    /**
     * Null maps to COMPLETE, so a message that never received a status counts as finished, while
     * one made by the constructor reads SENDING until it is updated. A non-null string must match
     * a constant name exactly, or valueOf throws IllegalArgumentException.
     */
    public MessageStatus getStatus() {
        return realmGet$status() == null ? MessageStatus.COMPLETE : MessageStatus.valueOf(realmGet$status());
    }

    public boolean isSystemMessage() {
        return realmGet$isSystemMessage();
    }

    /**
     * Realm proxy accessors; Realm overrides them on managed copies, which is why the public
     * getters and setters above call them instead of touching the fields.
     */
    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public String realmGet$roomId() {
        return roomId;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public boolean realmGet$isSystemMessage() {
        return isSystemMessage;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$roomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$isSystemMessage(boolean isSystemMessage) {
        this.isSystemMessage = isSystemMessage;
    }

    /**
     * ----- Using DataBinding Library -----
     */

    // Callback registry (non-persistent)
    private transient PropertyChangeRegistry mCallbacks;

    /**
     * The registry is built lazily for the first subscriber.
     */
    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks == null)
            mCallbacks = new PropertyChangeRegistry();
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks != null)
            mCallbacks.remove(callback);
    }

    /**
     * Passes id 0, the data binding value for all properties, to every registered callback.
     */
    public synchronized void notifyChange () {
        if (mCallbacks != null)
            mCallbacks.notifyCallbacks(this, 0, null);
    }

    /**
     * Works like notifyChange but for a single binding id, and is silently dropped when nothing
     * has subscribed.
     */
    public void notifyPropertyChanged (int fieldId) {
        if (mCallbacks != null)
            mCallbacks.notifyCallbacks(this, fieldId, null);
    }
}
