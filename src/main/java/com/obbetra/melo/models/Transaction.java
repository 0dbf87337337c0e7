/*
 * Holds one transaction record as a Realm object whose uid, action and summation fields Gson fills
 * from the JSON keys named in the annotations, while the public getters read through the realmGet$
 * accessors.
 */
package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.TransactionRealmProxyInterface;

public class Transaction extends RealmObject implements TransactionRealmProxyInterface {

    /**
     * Constant string tag exposed for callers of this type.
     */
    public static final String TAG = "transaction";

    @SerializedName(value = "uid")
    private String uid;

    @SerializedName(value = "action")
    private Action action;

    @SerializedName(value = "summation")
    private int summation;

    public Transaction() {}

    /**
     * Returns the uid field; there is no public setter, so values arrive through Gson or
     * realmSet$uid.
     */
    public String getId() {
        return realmGet$uid();
    }

    public Action getAction() {
        return realmGet$action();
    }

    public int getSummation() {
        return realmGet$summation();
    }

    @Override
    public Action realmGet$action() {
        return action;
    }

    @Override
    public int realmGet$summation() {
        return summation;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$action(Action action) {
        this.action = action;
    }

    @Override
    public void realmSet$summation(int summation) {
        this.summation = summation;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }
}
