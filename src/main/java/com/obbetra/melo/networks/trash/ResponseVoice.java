/*
 * Result of creating or skipping a voice recording, holding the user string, file, status and
 * duration. A missing duration stays 0 because the field is a primitive.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.enums.ClientStatus;

public class ResponseVoice {

    @SerializedName(value = "user")
    String userId;

    @SerializedName(value = "file")
    String file;

    @SerializedName(value = "client_status")
    String clientStatus;

    @SerializedName(value = "duration")
    float duration;

    public String getUserId() {
        return userId;
    }

    public String getFile() {
        return file;
    }

    /**
     * valueOf needs the JSON text to match a ClientStatus constant name exactly, or it throws
     * IllegalArgumentException, while a missing status gives null.
     */
    public ClientStatus getClientStatus() {
        return clientStatus==null ? null : ClientStatus.valueOf(clientStatus);
    }

    public float getDuration() {
        return duration;
    }
}
