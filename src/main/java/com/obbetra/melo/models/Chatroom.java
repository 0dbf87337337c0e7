/*
 * Realm-stored, observable chatroom filled by Gson from JSON, plus two local timestamps that have
 * no JSON key. setLastMessage also moves touchedAt to that message's time, so the room's activity
 * time follows its newest message. The refund status is kept as a string for storage and converted
 * to and from RefundStatus in its accessors. Listeners are handled the same way as in Card.
 */
package com.obbetra.melo.models;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.enums.RefundStatus;
import com.obbetra.melo.models.realm.User;

import io.realm.RealmObject;

import java.util.Date;

public class Chatroom extends RealmObject implements Observable {

    public static final String TAG = "chatroom";

    @SerializedName(value = "uid")
    private String uid;

    @SerializedName(value = "partner")
    private User user;

    @SerializedName(value = "created_at")
    private Date createdAt;

    @SerializedName(value = "touched_at")
    private Date touchedAt;

    /**
     * These have no SerializedName, so Gson would match them only by their exact field names. Here
     * they are set through their setters.
     */
    private Date watchedAt;
    private Date listUpdatedAt;

    @SerializedName(value = "last_message")
    private Message lastMessage;

    @SerializedName(value = "partner_exited")
    private boolean isPartnerExited;

    @SerializedName(value = "user_exited")
    private boolean isUserExited;

    @SerializedName(value = "refund_status")
    private String refundStatus;

    @SerializedName(value = "gems_to_refund")
    private int gemsToRefund;

    private transient PropertyChangeRegistry mCallbacks;

    public Chatroom() {
    }

    public void setId(String id) {
        uid = id;
    }

    public String getId() {
        return uid;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    /**
     * Example: a message created at 10:05 moves touchedAt to 10:05. Passing null clears
     * lastMessage but leaves touchedAt unchanged.
     */
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
        if (lastMessage != null) {
            touchedAt = lastMessage.getCreatedAt();
        }
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setWatchedAt(Date date) {
        this.watchedAt = date;
    }

    public Date getWatchedAt() {
        return watchedAt;
    }

    public Date getTouchedAt() {
        return touchedAt;
    }

    public void setListUpdatedAt(Date date) {
        this.listUpdatedAt = date;
    }

    public Date getListUpdatedAt() {
        return listUpdatedAt;
    }

    public boolean isPartnerExited() {
        return isPartnerExited;
    }

    public boolean isUserExited() {
        return isUserExited;
    }

    /**
     * A null status is ignored, so this setter cannot clear a stored status. The stored text must
     * be a constant name for getRefundStatus's valueOf to accept it.
     */
    public void setRefundStatus(RefundStatus status) {
        if (status != null) {
            refundStatus = status.toString();
        }
    }

    /**
     * A stored string that is no RefundStatus constant name makes valueOf throw
     * IllegalArgumentException.
     */
    public RefundStatus getRefundStatus() {
        return (refundStatus != null) ? RefundStatus.valueOf(refundStatus) : null;
    }

    public void setGemsToRefund(int gems) {
        this.gemsToRefund = gems;
    }

    public int getGemsToRefund() {
        return gemsToRefund;
    }

    /**
     * The registry is created lazily under the lock, matching the other observable models.
     */
    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Field id 0 tells bound views to refresh every property of the room.
     */
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, 0, null);
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }

}
