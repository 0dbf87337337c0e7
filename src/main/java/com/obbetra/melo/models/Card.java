/*
 * Realm-stored, data-binding-observable card filled by Gson from JSON keys such as card_status,
 * is_locked and disappears_at, with the partner User and an optional Impression nested inside it.
 * Only the impression can be changed after parsing. Its setter pushes a change notification to any
 * registered listener, so bound views update when a rating arrives. Equality uses the same four
 * fields as ArchiveCard.
 */
package com.obbetra.melo.models;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.BR;
import com.obbetra.melo.models.realm.User;

import io.realm.RealmObject;

import java.util.Date;
import java.util.Objects;

public class Card extends RealmObject implements Observable {

    public static final String TAG = "card";

    @SerializedName(value = "uid")
    private String uid;

    @SerializedName(value = "card_status")
    private String cardStatus;

    @SerializedName(value = "is_locked")
    private boolean isLocked;

    @SerializedName(value = "partner")
    private User partner;

    @SerializedName(value = "impression")
    private Impression impression;

    @SerializedName(value = "like_button_status")
    private String likeStatus;

    @SerializedName(value = "disappears_at")
    private Date disappearsAt;

    @SerializedName(value = "is_nearby")
    private boolean isNearby;

    @SerializedName(value = "nearby_message")
    private String nearbyMessage;

    @SerializedName(value = "is_deleted")
    private boolean isDeleted;

    /**
     * Listener registry kept out of JSON by the transient modifier and created lazily in
     * addOnPropertyChangedCallback.
     */
    private transient PropertyChangeRegistry mCallbacks;

    public Card() {
    }

    public String getId() {
        return uid;
    }

    public User getPartner() {
        return partner;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public Date getDisappearsAt() {
        return disappearsAt;
    }

    /**
     * Views bound to the impression re-read getImpression only because of the notification below.
     * If no listener is registered yet, the value is stored silently.
     */
    public void setImpression(Impression impression) {
        this.impression = impression;
        // data binding id of the impression property
        notifyPropertyChanged(BR.impression);
    }

    public Impression getImpression() {
        return impression;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public boolean isNearby() {
        return isNearby;
    }

    public String getNearbyMessage() {
        return nearbyMessage;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Registration is synchronized, so only one registry is created when listeners are added from
     * several threads.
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
     * Field id 0 marks all properties as changed rather than a single one.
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

    /**
     * Partner, impression, like status and nearby data are ignored, so a card refreshed with only
     * those changed still counts as equal. The other card's id, status and disappearsAt must be
     * non-null or this throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof Card) {
            if (obj == this) {
                result = true;
            } else {
                Card that = (Card) obj;
                result = that.getId().equals(this.getId())
                        && that.getCardStatus().equals(this.getCardStatus())
                        && that.getDisappearsAt().equals(this.getDisappearsAt())
                        && (that.isLocked() == this.isLocked());
            }
        }

        return result;
    }

    /**
     * Built from exactly the fields equals compares, which keeps hashing consistent with equality.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uid, cardStatus, isLocked, disappearsAt);
    }
}
