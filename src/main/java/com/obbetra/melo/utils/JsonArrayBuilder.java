/*
 * Wraps a JSONArray so values can be appended in a chain, with add returning the builder.
 */
package com.obbetra.melo.utils;

import org.json.JSONArray;

public class JsonArrayBuilder {

    private JSONArray array;

    public JsonArrayBuilder() {
        array = new JSONArray();
    }

    public JsonArrayBuilder add(Object value) {
        array.put(value);
        return this;
    }

    /**
     * Returns the live array, so later add calls still change it.
     */
    public JSONArray getArray() {
        return array;
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
