/*
 * Carries either a page of messages from listing or the single message from sending, and the field
 * for an absent key stays null.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.Message;

import java.util.List;

public class ResponseMessage extends ResponseList<Message> {

    @SerializedName(value = "messages")
    private List<Message> messages;

    @SerializedName(value = "message")
    private Message message;


    @Override
    public List<Message> getLists() {
        return messages;
    }

    public Message getMessage() {
        return message;
    }
}
