/*
 * Dagger provider methods that let one injected RecyclerAdapterFactory stand in for the chatroom
 * adapter interfaces, and one MatchRecyclerFactory for the matching MatchUser interfaces. Each
 * method returns its argument unchanged, so every interface in a group resolves to the same object
 * Dagger supplies for that factory type. How long that object lives depends on the component's
 * scoping. The current user string is only handed up to StringModule.
 */
package com.obbetra.melo.di.dagger.module;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.di.base.StringModule;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.MatchRecyclerFactory;
import com.obbetra.melo.recyclerviews.adapters.RecyclerAdapterFactory;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.decorations.MessageDividerDecoration;
import com.obbetra.melo.recyclerviews.decorations.MessageMarginDecoration;

import dagger.Provides;

public class ChatModule extends StringModule {

    public ChatModule(String currentUser) {
        super(currentUser);
    }

    @Provides
    RecyclerAdapterFactory provideChatroomAdapter(RecyclerAdapterFactory adapterFactory) {
        return adapterFactory;
    }

    /**
     * No cast is used, so RecyclerAdapterFactory must itself implement ItemAdapter<Chatroom>,
     * ItemActions and RealmListAdapter<Chatroom> for these returns to compile.
     */
    @Provides
    ItemAdapter<Chatroom> provideChatroomList(RecyclerAdapterFactory adapterFactory) {
        return adapterFactory;
    }

    @Provides
    ItemActions provideChatroomHelper(RecyclerAdapterFactory adapterFactory) {
        return adapterFactory;
    }

    @Provides
    RealmListAdapter<Chatroom> provideChatroomCollection(RecyclerAdapterFactory adapterFactory) {
        return adapterFactory;
    }

    /**
     * Chat lists get the MessageDividerDecoration; the parameter is named marginDecoration but
     * holds the divider type.
     */
    @Provides
    RecyclerView.ItemDecoration provideChatLayout(MessageDividerDecoration marginDecoration) {
        return marginDecoration;
    }

    @Provides
    MatchRecyclerFactory provideMatchUserAdapter(MatchRecyclerFactory adapterFactory) {
        return adapterFactory;
    }

    /**
     * As with the chatroom group, MatchRecyclerFactory must implement ItemAdapter<MatchUser>,
     * ItemActions and RealmListAdapter<MatchUser> for these uncast returns to compile.
     */
    @Provides
    ItemAdapter<MatchUser> provideMatchUserList(MatchRecyclerFactory adapterFactory) {
        return adapterFactory;
    }

    @Provides
    ItemActions provideMatchUserHelper(MatchRecyclerFactory adapterFactory) {
        return adapterFactory;
    }

    @Provides
    RealmListAdapter<MatchUser> provideMatchUserCollection(MatchRecyclerFactory adapterFactory) {
        return adapterFactory;
    }

    /**
     * Match lists use MessageMarginDecoration rather than the divider used for chat lists above.
     */
    @Provides
    RecyclerView.ItemDecoration provideMatchLayout(MessageMarginDecoration marginDecoration) {
        return marginDecoration;
    }
}
