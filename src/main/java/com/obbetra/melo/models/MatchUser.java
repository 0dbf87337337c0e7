/*
 * Holds one match entry as both a Realm record and a Gson target, with the annotated fields taking
 * the uid, partner, visible, created_at, touched_at, locked_at and can_be_locked JSON keys. Every
 * public getter reads through a realmGet$ accessor instead of the field, because Realm's managed
 * proxy subclass overrides those accessors to read from the database, and a direct field read on a
 * managed copy would return defaults. The class is also a data binding Observable, with a callback
 * registry that views subscribe to and that notifyChange or notifyPropertyChanged fire.
 */
package com.obbetra.melo.models;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.realm.User;

import io.realm.MatchUserRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class MatchUser extends RealmObject implements Observable, MatchUserRealmProxyInterface{
    public static final String TAG = "match";
    public static final String MATCH_SCREEN_TAG = "match_screen";

    @SerializedName("uid")
    private String uid;

    /**
     * Nested Realm object from the partner key; getUser returns it unchanged, so it stays null
     * when the payload has no partner.
     */
    @SerializedName("partner")
    private User user;

    @SerializedName("visible")
    private boolean isVisible;

    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("touched_at")
    private Date touchedAt;

    @SerializedName("locked_at")
    private Date lockedAt;

    @SerializedName("can_be_locked")
    private boolean isLockable;

    public MatchUser() {
    }

    public String getId() {
        return realmGet$uid();
    }

    public User getUser() {
        return realmGet$user();
    }

    public boolean isVisible() {
        return realmGet$isVisible();
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public Date getTouchedAt() {
        return realmGet$touchedAt();
    }

    public Date getLockedAt() {
        return realmGet$lockedAt();
    }

    public boolean isLockable() {
        return realmGet$isLockable();
    }


    /**
     * Accessor pairs required by the proxy interface; on an unmanaged instance they just read and
     * write the fields, while Realm overrides them on managed copies.
     */
    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public User realmGet$user() {
        return user;
    }

    @Override
    public boolean realmGet$isVisible() {
        return isVisible;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Date realmGet$touchedAt() {
        return touchedAt;
    }

    @Override
    public Date realmGet$lockedAt() {
        return lockedAt;
    }

    @Override
    public boolean realmGet$isLockable() {
        return isLockable;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$user(User user) {
        this.user = user;
    }

    @Override
    public void realmSet$isVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$touchedAt(Date touchedAt) {
        this.touchedAt = touchedAt;
    }

    @Override
    public void realmSet$lockedAt(Date lockedAt) {
        this.lockedAt = lockedAt;
    }

    @Override
    public void realmSet$isLockable(boolean isLockable) {
        this.isLockable = isLockable;
    }

    /**
     * ----- Using DataBinding Library -----
     */

    // Callback registry (non-persistent)
    private transient PropertyChangeRegistry mCallbacks;

    /**
     * The registry is created only on the first subscription, so an instance nobody observes never
     * allocates one.
     */
    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks == null)
            mCallbacks = new PropertyChangeRegistry();
        mCallbacks.add(callback);
    }

    /**
     * Does nothing if no callback was ever added.
     */
    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks != null)
            mCallbacks.remove(callback);
    }

    /**
     * Field id 0 is the data binding signal that every property changed, so bound views
     * re-evaluate all their expressions.
     */
    public synchronized void notifyChange () {
        if (mCallbacks != null)
            mCallbacks.notifyCallbacks(this, 0, null);
    }

    /**
     * Notifies listeners about one binding id; if nothing has subscribed yet, the call is dropped.
     */
    public void notifyPropertyChanged (int fieldId) {
        if (mCallbacks != null)
            mCallbacks.notifyCallbacks(this, fieldId, null);
    }

}
