/*
 * Wraps one String in a Realm object; User.setInterests stores each interest as one of these
 * inside a RealmList, and callers read the text back with getValue.
 */
package com.obbetra.melo.models.realm;

import io.realm.RealmObject;
import io.realm.RealmStringRealmProxyInterface;

public class RealmString extends RealmObject implements RealmStringRealmProxyInterface {

    private String value;

    public RealmString() {}

    public RealmString(String val) {
        realmSet$value(val);
    }

    public void setValue(String val) {
        realmSet$value(val);
    }

    public String getValue() {
        return realmGet$value();
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
