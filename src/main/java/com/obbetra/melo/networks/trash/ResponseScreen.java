/*
 * Wraps the screen object returned by the screen information request.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.Screen;

public class ResponseScreen {

    @SerializedName(value = "screen")
    private Screen screen;

    public Screen getScreen() {
        return screen;
    }

}
