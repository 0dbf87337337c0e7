/*
 * Stores integer counts for the five score levels, which Gson reads from the JSON keys "1" to "5"
 * and Realm persists under a uid set through setId. getScoreList returns the five counts as a
 * list, with level 1 at index 0 and level 5 at index 4.
 */
package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ScoreRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

public class Score extends RealmObject implements ScoreRealmProxyInterface {
    private String uid;

    @SerializedName("1")
    private int one;

    @SerializedName("2")
    private int two;

    @SerializedName("3")
    private int three;

    @SerializedName("4")
    private int four;

    @SerializedName("5")
    private int five;


    public List<Integer> scoreList; // not part of realm object

    public Score() {
    }

    public void setId(String id) {
        realmSet$uid(id);
    }

    public String getId() {
        return realmGet$uid();
    }

    /**
     * Builds the list once and caches it in scoreList, so later changes are not reflected: if one
     * was 2 on the first call and is later set to 7, index 0 still reads 2 until scoreList is set
     * back to null.
     */
    public List<Integer> getScoreList() {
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
    public int realmGet$one() {
        return one;
    }

    @Override
    public int realmGet$two() {
        return two;
    }

    @Override
    public int realmGet$three() {
        return three;
    }

    @Override
    public int realmGet$four() {
        return four;
    }

    @Override
    public int realmGet$five() {
        return five;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$one(int one) {
        this.one = one;
    }

    @Override
    public void realmSet$two(int two) {
        this.two = two;
    }

    @Override
    public void realmSet$three(int three) {
        this.three = three;
    }

    @Override
    public void realmSet$four(int four) {
        this.four = four;
    }

    @Override
    public void realmSet$five(int five) {
        this.five = five;
    }
}
