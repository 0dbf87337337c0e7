/*
 * Holds one day's set of cards in Realm, filled by Gson from the uid, visible_from,
 * active_as_today_until and cards keys, and lets data binding observers subscribe to it. The
 * getters return the stored values without checking them against the current time.
 */
package com.obbetra.melo.models;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.TodaySetRealmProxyInterface;

import java.util.Date;

public class TodaySet extends RealmObject implements Observable,TodaySetRealmProxyInterface {

    @SerializedName("uid")
    private String uid;

    /**
     * The visible_from key is stored under the name touchedAt and read back with getTouchedAt.
     */
    @SerializedName("visible_from")
    private Date touchedAt;

    /**
     * End time from active_as_today_until; getTodayUntil returns it unchanged, and nothing here
     * compares it with the current time.
     */
    @SerializedName("active_as_today_until")
    private Date todayUntil;

    /**
     * Each TodayCard in this list is its own Realm object, and getCards returns the list itself,
     * so edits to the returned list change this set.
     */
    @SerializedName("cards")
    private RealmList<TodayCard> cards;

    public TodaySet() {
    }


    public String getId() {
        return realmGet$uid();
    }

    public RealmList<TodayCard> getCards() {
        return realmGet$cards();
    }

    public Date getTouchedAt() {
        return realmGet$touchedAt();
    }

    public Date getTodayUntil() {
        return realmGet$todayUntil();
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public RealmList realmGet$cards() {
        return cards;
    }

    @Override
    public Date realmGet$touchedAt() {
        return touchedAt;
    }

    @Override
    public Date realmGet$todayUntil() {
        return todayUntil;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$cards(RealmList cards) {
        this.cards = cards;
    }

    @Override
    public void realmSet$touchedAt(Date touchedAt) {
        this.touchedAt = touchedAt;
    }

    @Override
    public void realmSet$todayUntil(Date todayUntil) {
        this.todayUntil = todayUntil;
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

    /**
     * Id 0 asks every bound expression to re-evaluate.
     */
    public synchronized void notifyChange () {
        if (mCallbacks != null)
            mCallbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged (int fieldId) {
        if (mCallbacks != null)
            mCallbacks.notifyCallbacks(this, fieldId, null);
    }
}
