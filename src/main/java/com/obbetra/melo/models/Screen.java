/*
 * Persists one screen's server data in Realm, with Gson mapping progress, average_score,
 * scores_ratio, ios_people_who_saw_profile, trial, progress_message, message and user onto the
 * fields. Nested values are separate Realm objects: a ScoreRatio, a User and a RealmList of
 * RealmString entries. The uid field has no SerializedName and is set through setId, and only
 * scoreAvg and trial also have public setters.
 */
package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.models.realm.User;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ScreenRealmProxyInterface;

public class Screen extends RealmObject implements ScreenRealmProxyInterface{

    @SerializedName("progress")
    private float progress;

    @SerializedName("average_score")
    private float scoreAvg;

    /**
     * getScoreRatio returns this nested object unchanged, so the getScoreList cache belongs to
     * whichever instance is stored here.
     */
    @SerializedName("scores_ratio")
    private ScoreRatio scoreRatio;

    /**
     * List of RealmString wrappers; the accessors use the raw RealmList type, so getPhotos hands
     * it back through an unchecked conversion.
     */
    @SerializedName("ios_people_who_saw_profile")
    private RealmList<RealmString> photos;

    @SerializedName("trial")
    private int trial;

    @SerializedName("progress_message")
    private String progressMessage;

    @SerializedName("message")
    private String message;

    @SerializedName("user")
    private User user;

    private String uid;


    public Screen() {}

    public void setId(String id) {
        realmSet$uid( id );
    }

    public String getId() {
        return realmGet$uid();
    }

    public float getProgress() {
        return realmGet$progress();
    }

    public ScoreRatio getScoreRatio() {
        return realmGet$scoreRatio();
    }

    /**
     * Apart from setId, scoreAvg and trial are the only fields with public setters, so the other
     * values can be changed only by parsing or through the realmSet$ accessors.
     */
    public void setScoreAvg(float scoreAvg) {
        realmSet$scoreAvg(scoreAvg);
    }

    public float getScoreAvg() {
        return realmGet$scoreAvg();
    }

    public RealmList<RealmString> getPhotos() {
        return realmGet$photos();
    }

    public void setTrial(int trial) {
        realmSet$trial(trial);
    }

    public int getTrial() {
        return realmGet$trial();
    }

    public User getUser() {
        return realmGet$user();
    }

    public String getMessage() {
        return realmGet$message();
    }

    public String getProgressMessage() {
        return realmGet$progressMessage();
    }

    @Override
    public float realmGet$progress() {
        return progress;
    }

    @Override
    public float realmGet$scoreAvg() {
        return scoreAvg;
    }

    @Override
    public ScoreRatio realmGet$scoreRatio() {
        return scoreRatio;
    }

    /**
     * The raw RealmList signature matches the proxy interface, and the RealmString element type
     * comes only from the field declaration.
     */
    @Override
    public RealmList realmGet$photos() {
        return photos;
    }

    @Override
    public int realmGet$trial() {
        return trial;
    }

    @Override
    public String realmGet$progressMessage() {
        return progressMessage;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public User realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$user(User user) {
        this.user = user;
    }

    @Override
    public void realmSet$progress(float progress) {
        this.progress = progress;
    }

    @Override
    public void realmSet$scoreAvg(float scoreAvg) {
        this.scoreAvg = scoreAvg;
    }

    @Override
    public void realmSet$scoreRatio(ScoreRatio scoreRatio) {
        this.scoreRatio = scoreRatio;
    }

    @Override
    public void realmSet$photos(RealmList photos) {
        this.photos = photos;
    }

    @Override
    public void realmSet$trial(int trial) {
        this.trial = trial;
    }

    @Override
    public void realmSet$progressMessage(String progressMessage) {
        this.progressMessage = progressMessage;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

}
