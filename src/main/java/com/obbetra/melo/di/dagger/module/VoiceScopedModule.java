/*
 * Forwards its key to StringModule and declares no bindings.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.di.base.StringModule;

public class VoiceScopedModule extends StringModule {

    public VoiceScopedModule(String key) {
        super(key);
    }
}
