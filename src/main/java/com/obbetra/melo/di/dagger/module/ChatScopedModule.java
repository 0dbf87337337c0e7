/*
 * Holds only the key string handed to StringModule and declares no bindings.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.di.base.StringModule;

public class ChatScopedModule extends StringModule {

    public ChatScopedModule(String key) {
        super(key);
    }
}
