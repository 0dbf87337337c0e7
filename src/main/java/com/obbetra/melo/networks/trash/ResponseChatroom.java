/*
 * One type serves both single and list chatroom responses. Whichever key the JSON lacks leaves its
 * field null, so getLists or getChatroom may return null.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.Chatroom;

import java.util.List;

public class ResponseChatroom extends ResponseList<Chatroom> {

    @SerializedName(value = "chatroom")
    private Chatroom chatroom;

    @SerializedName(value = "chatrooms")
    private List<Chatroom> chatrooms;

    @Override
    public List<Chatroom> getLists() {
        return chatrooms;
    }

    public Chatroom getChatroom() {
        return chatroom;
    }
}
