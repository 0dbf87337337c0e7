package com.obbetra.melo.models.realm;

import io.realm.ap;
import io.realm.m;

/**
 * Single stateless instance passed to the v15 to v16 VoiceSample step. It forwards to
 * Migration.setUidAndSample.
 */
final class MigrationSampleDefaults implements ap.c {

    private static final MigrationSampleDefaults instance = new MigrationSampleDefaults();

    public static ap.c getInstance() {
        return instance;
    }

    private MigrationSampleDefaults() { }

    @Override
    public void apply(m obj) {
        Migration.setUidAndSample(obj);
    }
}
