/*
 * Stores one voice sample as a Realm object with a uid, a photo id, a nickname, a voice-file
 * string and a sample flag, each set and read through realmSet$/realmGet$ accessors that touch the
 * fields directly. It also implements the data binding Observable contract with a lazily created
 * callback registry, but none of its setters fire notifications, so code bound to it must call
 * notifyPropertyChanged after a change.
 */
package com.obbetra.melo.models;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import io.realm.RealmObject;
import io.realm.VoiceSampleRealmProxyInterface;

public class VoiceSample extends RealmObject implements Observable, VoiceSampleRealmProxyInterface {

    private String uid;
    private String photoId;
    private String nickname;
    private String voiceFile;
    private boolean isSample;

    /**
     * Realm ignores transient fields, so listeners are never persisted; the registry stays null
     * until the first callback is added.
     */
    private transient PropertyChangeRegistry mCallbacks;

    public VoiceSample() { }

    public void setId(String id) {
        realmSet$uid(id);
    }

    public void setPhotoId(String photoId) {
        realmSet$photoId(photoId);
    }

    public String getPhotoId() {
        return realmGet$photoId();
    }

    public void setNickname(String name) {
        realmSet$nickname(name);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public void setVoiceFile(String voiceFile) {
        realmSet$voiceFile(voiceFile);
    }

    public String getVoiceFile() {
        return realmGet$voiceFile();
    }

    public void setIsSample(boolean isSample) {
        realmSet$isSample(isSample);
    }

    public boolean isSample() {
        return realmGet$isSample();
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // Removing before any add is a no-op.
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Does nothing when no callback has been added; otherwise passes the binding field id and a
     * null argument to the registered callbacks.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    @Override
    public boolean realmGet$isSample() {
        return isSample;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$photoId() {
        return photoId;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public String realmGet$voiceFile() {
        return voiceFile;
    }

    @Override
    public void realmSet$isSample(boolean isSample) {
        this.isSample = isSample;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$photoId(String photoId) {
        this.photoId = photoId;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$voiceFile(String voiceFile) {
        this.voiceFile = voiceFile;
    }
}
