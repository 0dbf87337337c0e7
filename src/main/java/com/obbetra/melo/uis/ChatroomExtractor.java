/*
 * Maps a ResponseChatroom to the Chatroom it carries; any other input type fails with a
 * ClassCastException.
 */
package com.obbetra.melo.uis;

import com.obbetra.melo.networks.trash.ResponseChatroom;

import rx.functions.Func1;

final class ChatroomExtractor implements Func1 {
    /**
     * Holds no state, so one shared instance serves every stream.
     */
    private static final ChatroomExtractor instance = new ChatroomExtractor();

    private ChatroomExtractor() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object response) {
        return ((ResponseChatroom)response).getChatroom();
    }
}
