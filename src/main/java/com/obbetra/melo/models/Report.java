package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;

/**
 * Plain Gson model of a user report, not a RealmObject. ReportService also keeps one per request
 * it has sent, keyed by the reported user's id, until the answer arrives.
 */
public class Report {

    @SerializedName(value = "reportee_uid")
    private String userId;

    @SerializedName(value = "place")
    private String place;

    public Report() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
