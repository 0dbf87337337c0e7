/*
 * Realm-stored, data-binding-observable rating record filled by Gson with an id, a score and a
 * creation time. Card holds one of these and notifies its own listeners when it is replaced.
 */
package com.obbetra.melo.models;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

public class Impression extends RealmObject implements Observable {

    @SerializedName(value = "uid")
    private String uid;

    /**
     * The JSON key score is read into rating, and it may be fractional.
     */
    @SerializedName(value = "score")
    private float rating;

    @SerializedName(value = "created_at")
    private Date createdAt;

    /**
     * Transient, so Gson neither fills nor writes it. It is created on the first listener
     * registration.
     */
    private transient PropertyChangeRegistry mCallbacks;

    public Impression() {
    }

    public String getId() {
        return uid;
    }

    public float getRating() {
        return rating;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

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
     * Field id 0 signals that every property changed.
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
