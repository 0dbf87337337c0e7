/*
 * Passes one name string to StringModule and adds no bindings of its own.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.di.base.StringModule;

public class NamedModule extends StringModule {

    public NamedModule(String name) {
        super(name);
    }
}
