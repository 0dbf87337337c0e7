/*
 * Dagger provider methods for a single message thread. The channel id goes to StringModule and the
 * display name is kept here. One injected ChatAdapter is exposed as both ItemAdapter<Message> and
 * RealmListAdapter<Message>.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.di.base.StringModule;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.recyclerviews.adapters.ChatAdapter;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;

import dagger.Provides;

public class MessageModule extends StringModule {

    /**
     * Bound as a plain String through getName, which returns it unchanged.
     */
    private String name;

    public MessageModule(String channelId, String name) {
        super(channelId);
        this.name = name;
    }

    @Provides
    String getName() {
        return name;
    }

    @Provides
    ChatAdapter provideMessageAdapter(ChatAdapter adapter) {
        return adapter;
    }

    @Provides
    ItemAdapter<Message> provideMessageList(ChatAdapter adapter) {
        return adapter;
    }

    @Provides
    RealmListAdapter<Message> provideMessageHelper(ChatAdapter adapter) {
        return adapter;
    }
}
