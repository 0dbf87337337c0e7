/*
 * Contract with one inject method for a ChatroomFragment instance.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.ChatroomFragment;

public interface ChatroomFragmentInjector {

    void inject(ChatroomFragment chatroomFragment);
}
