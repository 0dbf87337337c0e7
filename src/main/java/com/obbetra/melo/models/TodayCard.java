/*
 * Stores in Realm a local copy of a Card for a day's set, plus two flags, isActivated and
 * isPicked, that the copy constructor does not fill. The Card constructor copies the id, partner,
 * locked and deleted state, and setPickStatus then sets the two local flags together. equals and
 * hashCode compare the id and the locked, activated and picked flags, so a card whose pick state
 * changed no longer equals its earlier value. Data binding observers subscribe through the
 * Observable callbacks.
 */
package com.obbetra.melo.models;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.obbetra.melo.models.realm.User;

import io.realm.RealmObject;
import io.realm.TodayCardRealmProxyInterface;

import java.util.Objects;

public class TodayCard extends RealmObject implements Observable, TodayCardRealmProxyInterface {

    private String uid; // same as original Card id

    private User partner;

    private boolean isLocked;

    private boolean isPicked;

    private boolean isActivated;

    private boolean isDeleted;

    public TodayCard() {
    }

    /**
     * isActivated and isPicked stay false until setPickStatus is called, and card must not be
     * null.
     */
    public TodayCard(Card card) {
        this.realmSet$uid(card.getId());
        this.realmSet$partner(card.getPartner());
        this.realmSet$isLocked(card.isLocked());
        this.realmSet$isDeleted(card.isDeleted());
    }

    /**
     * Writes both flags in one call so they change together; it fires no notification, so bound
     * views update only if the caller notifies them.
     */
    public void setPickStatus(boolean isActivated, boolean isPicked) {
        realmSet$isActivated(isActivated);
        realmSet$isPicked(isPicked);
    }

    public String getId() {
        return realmGet$uid();
    }

    public User getPartner() {
        return realmGet$partner();
    }

    public boolean isLocked() {
        return realmGet$isLocked();
    }

    public boolean isActivated() {
        return realmGet$isActivated();
    }

    public boolean isPicked() {
        return realmGet$isPicked();
    }

    public boolean isDeleted() {
        return realmGet$isDeleted();
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public User realmGet$partner() {
        return partner;
    }

    @Override
    public boolean realmGet$isLocked() {
        return isLocked;
    }

    @Override
    public boolean realmGet$isPicked() {
        return isPicked;
    }

    @Override
    public boolean realmGet$isActivated() {
        return isActivated;
    }

    @Override
    public boolean realmGet$isDeleted() {
        return isDeleted;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$partner(User partner) {
        this.partner = partner;
    }

    @Override
    public void realmSet$isLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    @Override
    public void realmSet$isPicked(boolean isPicked) {
        this.isPicked = isPicked;
    }

    @Override
    public void realmSet$isActivated(boolean isActivated) {
        this.isActivated = isActivated;
    }

    @Override
    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Equality ignores partner and isDeleted: two cards with id "a", both unlocked and activated,
     * are equal even if one is deleted, but they stop being equal once only one of them is picked.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof TodayCard) {
            if (obj == this) {
                result = true;
            }
            else {
                TodayCard cd = (TodayCard) obj;
                result = cd.getId().equals(this.getId()) &&
                        cd.isLocked() == this.isLocked() &&
                        cd.isActivated() == this.isActivated() &&
                        cd.isPicked() == this.isPicked();
            }
        }
        return result;
    }

    /**
     * Hashes the same four values that equals compares, so equal cards produce equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(realmGet$uid(), realmGet$isLocked(), realmGet$isActivated(), realmGet$isPicked());
    }

    /**
     * ----- Using DataBinding Library -----
     */

    // Callback registry (non-persistent)
    private transient PropertyChangeRegistry mCallbacks;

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
