/*
 * Realm-stored model of one action, filled by Gson from JSON keys such as action_type, amount and
 * flow, and read back through plain getters. The flow is stored as a raw string and is turned into
 * an ActionFlow constant only when it is read.
 */
package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.enums.ActionFlow;

import io.realm.RealmObject;

public class Action extends RealmObject {

    @SerializedName(value = "uid")
    private String uid;

    @SerializedName(value = "action_type")
    private String actionType;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "amount")
    private int amount;

    @SerializedName(value = "standalone")
    private int standalone;

    @SerializedName(value = "bonus")
    private int bonus;

    @SerializedName(value = "flow")
    private String flow;

    @SerializedName(value = "message")
    private String message;

    public String getId() {
        return uid;
    }

    public String getActionType() {
        return actionType;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public int getStandalone() {
        return standalone;
    }

    public int getBonus() {
        return bonus;
    }

    /**
     * A null flow stays null. Any other string must match an ActionFlow constant name exactly,
     * case included, or valueOf throws IllegalArgumentException.
     */
    public ActionFlow getFlow() {
        return (flow == null) ? null : ActionFlow.valueOf(flow);
    }

    public String getMessage() {
        return message;
    }

}
