/*
 * Plain Gson-filled model of an alert holding a title and content. The two tag constants are not
 * read anywhere in this class.
 */
package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;

public class Alert {

    public static final String TAG_BUTTON = "alert";
    public static final String TAG_GIFT = "gift_alert";

    public Alert() {
    }

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
