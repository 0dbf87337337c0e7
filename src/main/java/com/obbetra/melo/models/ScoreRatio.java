/*
 * Holds one float per score level, read by Gson from the JSON keys "1" to "5" and persisted in
 * Realm under a uid set through setId; Screen keeps one of these as its score ratio. getScoreList
 * exposes the five values in level order.
 */
package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ScoreRatioRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

public class ScoreRatio extends RealmObject implements ScoreRatioRealmProxyInterface {

    private String uid;

    @SerializedName("1")
    private float one;

    @SerializedName("2")
    private float two;

    @SerializedName("3")
    private float three;

    @SerializedName("4")
    private float four;

    @SerializedName("5")
    private float five;


    /**
     * This field is public and mutable, so callers can clear or replace the cache that
     * getScoreList fills.
     */
    public List<Float> scoreList; // not part of realm object

    public ScoreRatio() {
    }

    public void setId(String id) {
        realmSet$uid(id);
    }

    public String getId() {
        return realmGet$uid();
    }

    /**
     * On the first call the five floats are autoboxed into a new list, and that same list is
     * returned afterwards, so index 2 holds level 3. A later realmSet$three is not seen until
     * scoreList is reset to null.
     */
    public List<Float> getScoreList() {
        if (this.scoreList == null) {
            scoreList = new ArrayList<>();
            scoreList.add(realmGet$one());
            scoreList.add(realmGet$two());
            scoreList.add(realmGet$three());
            scoreList.add(realmGet$four());
            scoreList.add(realmGet$five());
        }
        return this.scoreList;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public float realmGet$one() {
        return one;
    }

    @Override
    public float realmGet$two() {
        return two;
    }

    @Override
    public float realmGet$three() {
        return three;
    }

    @Override
    public float realmGet$four() {
        return four;
    }

    @Override
    public float realmGet$five() {
        return five;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$one(float one) {
        this.one = one;
    }

    @Override
    public void realmSet$two(float two) {
        this.two = two;
    }

    @Override
    public void realmSet$three(float three) {
        this.three = three;
    }

    @Override
    public void realmSet$four(float four) {
        this.four = four;
    }

    @Override
    public void realmSet$five(float five) {
        this.five = five;
    }
}
