package com.obbetra.melo.models.realm;

import io.realm.ap;
import io.realm.m;

/**
 * Single stateless instance passed to the v15 to v16 User step. It forwards to
 * Migration.setDefaultHasVoice.
 */
final class MigrationHasVoiceDefaults implements ap.c {

    private static final MigrationHasVoiceDefaults instance = new MigrationHasVoiceDefaults();

    public static ap.c getInstance() {
        return instance;
    }

    private MigrationHasVoiceDefaults() { }

    @Override
    public void apply(m obj) {
        Migration.setDefaultHasVoice(obj);
    }
}
