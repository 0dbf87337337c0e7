/*
 * Wraps a JSONObject so fields can be set in a chain, logging any JSONException instead of
 * throwing it.
 */
package com.obbetra.melo.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectBuilder {
    private JSONObject object;

    public JsonObjectBuilder() {
        object = new JSONObject();
    }

    /**
     * A rejected put, such as one with a non-finite number, is logged and skipped so the chain
     * continues. A null value removes the name.
     */
    public JsonObjectBuilder put(String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return this;
    }

    public JSONObject getObject() {
        return object;
    }

    @Override
    public String toString() {
        return object.toString();
    }

}
