/*
 * Persists in Realm a single pairing of a user id with a Date, set together through the
 * two-argument constructor and read back by getters that go through the proxy accessors.
 */
package com.obbetra.melo.models;

import io.realm.RatingResetTimeRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class RatingResetTime extends RealmObject implements RatingResetTimeRealmProxyInterface {
    private String userId;
    private Date activeTime;

    public RatingResetTime() {}

    /**
     * The no-argument constructor leaves both fields null. This one fills both at once, and
     * afterwards only the realmSet$ accessors can change them.
     */
    public RatingResetTime(String userId, Date activeTime) {
        realmSet$userId(userId);
        realmSet$activeTime(activeTime);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public Date getActiveTime() {
        return realmGet$activeTime();
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public Date realmGet$activeTime() {
        return activeTime;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$activeTime(Date activeTime) {
        this.activeTime = activeTime;
    }
}
