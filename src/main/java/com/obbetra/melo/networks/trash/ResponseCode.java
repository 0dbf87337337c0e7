/*
 * Holds the code string returned when a code is activated.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;

public class ResponseCode {

    @SerializedName(value = "code")
    private String code;

    public String getCode() {
        return code;
    }
}
