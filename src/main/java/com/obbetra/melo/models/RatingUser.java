/*
 * Records a User in Realm together with an id and a creation time in epoch milliseconds, and
 * exposes the record to data binding as an Observable. Both constructors stamp the time when the
 * object is built and differ only in where the id comes from.
 */
package com.obbetra.melo.models;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.utils.DateUtils;

import io.realm.RatingUserRealmProxyInterface;
import io.realm.RealmObject;

public class RatingUser extends RealmObject implements Observable , RatingUserRealmProxyInterface {
    private String id;
    private User user;
    /**
     * Milliseconds since the epoch, taken from DateUtils.getUtcNow; there is no public getter, so
     * it is read only through realmGet$time.
     */
    private long time;

    public RatingUser() {
    }

    /**
     * Takes the id from the user itself, so user must not be null or getId throws
     * NullPointerException.
     */
    public RatingUser(User user) {
        realmSet$user(user);
        realmSet$id(user.getId());
        realmSet$time( DateUtils.getUtcNow().getTime() );
    }

    /**
     * Stores ratedUserId as the id and keeps user as given, so the id can differ from user.getId;
     * user is never dereferenced here.
     */
    public RatingUser(String ratedUserId, User user) {
        realmSet$user(user);
        realmSet$id(ratedUserId);
        realmSet$time( DateUtils.getUtcNow().getTime() );
    }

    public String getId() {
        return realmGet$id();
    }

    public User getUser() {
        return realmGet$user();
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public User realmGet$user() {
        return user;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$user(User user) {
        this.user = user;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    /**
     * ----- Using DataBinding Library -----
     */
    // Callback registry (non-persistent)
    private transient PropertyChangeRegistry mCallbacks;

    /**
     * The registry is created lazily, so removal and notification do nothing until something
     * subscribes.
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

    public synchronized void notifyChange () {
        if (mCallbacks != null)
            mCallbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged (int fieldId) {
        if (mCallbacks != null)
            mCallbacks.notifyCallbacks(this, fieldId, null);
    }
}
