/*
 * Pairs a StringModule key with one MatchUser fixed at construction and provides that user
 * unchanged for injection.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.di.base.StringModule;
import com.obbetra.melo.models.MatchUser;

import dagger.Provides;

public class MatchUserModule  extends StringModule {

    private final MatchUser matchUser;

    public MatchUserModule(String key, MatchUser matchUser) {
        super(key);
        this.matchUser = matchUser;
    }

    @Provides MatchUser provideMatchUser(){
        return matchUser;
    }
}
