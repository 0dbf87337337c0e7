/*
 * Only forwards its key to StringModule; it provides nothing itself.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.di.base.StringModule;

public class ScopedModuleA extends StringModule {

    public ScopedModuleA(String key) {
        super(key);
    }
}
