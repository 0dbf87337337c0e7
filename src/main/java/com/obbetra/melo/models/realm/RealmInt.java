/*
 * Wraps one int in its own Realm object so a number can be stored where Realm expects an object,
 * such as a RealmList element; every accessor goes through realmGet$value or realmSet$value.
 */
package com.obbetra.melo.models.realm;

import io.realm.RealmIntRealmProxyInterface;
import io.realm.RealmObject;

public class RealmInt extends RealmObject implements RealmIntRealmProxyInterface {

    private int value;

    public RealmInt() {}

    public RealmInt(int val) {
        realmSet$value(val);
    }

    public void setValue(int val) {
        realmSet$value(val);
    }

    public int getValue() {
        return realmGet$value();
    }

    @Override
    public int realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(int value) {
        this.value = value;
    }
}
