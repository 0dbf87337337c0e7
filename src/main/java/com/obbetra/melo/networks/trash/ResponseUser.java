/*
 * Serves single-user and user-list responses, plus the time the rating limit resets.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.realm.User;

import java.util.Date;
import java.util.List;

public class ResponseUser extends ResponseList <User> {

    @SerializedName(value = "user")
    private User user;

    @SerializedName(value = "users")
    private List<User> users;

    /**
     * Parsed by the Gson instance's date handling, and a string it cannot parse fails the whole
     * response.
     */
    @SerializedName(value = "rate_reset_at")
    private Date rateResetAt;

    public User getUser() {
        return user;
    }

    @Override
    public List<User> getLists() {
        return users;
    }

    public Date getRateResetAt() {
        return rateResetAt;
    }
}
