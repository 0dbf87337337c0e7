package com.obbetra.melo.models.realm;

import io.realm.ap;
import io.realm.m;

/**
 * Single stateless instance passed to the v17 to v18 MatchUser step. It forwards to
 * Migration.setLockDefaults.
 */
final class MigrationLockDefaults implements ap.c {

    private static final MigrationLockDefaults instance = new MigrationLockDefaults();

    public static ap.c getInstance() {
        return instance;
    }

    private MigrationLockDefaults() { }

    @Override
    public void apply(m obj) {
        Migration.setLockDefaults(obj);
    }
}
