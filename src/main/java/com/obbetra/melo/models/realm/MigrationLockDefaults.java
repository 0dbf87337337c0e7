/*
 * Shared stateless Function that the v17 to v18 step runs on each MatchUser row, delegating to
 * Migration.setLockDefaults to clear lockedAt and unset isLockable.
 */
package com.obbetra.melo.models.realm;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

final class MigrationLockDefaults implements RealmObjectSchema.Function {

    private static final MigrationLockDefaults instance = new MigrationLockDefaults();

    public static RealmObjectSchema.Function getInstance() {
        return instance;
    }

    private MigrationLockDefaults() { }

    @Override
    public void apply(DynamicRealmObject obj) {
        Migration.setLockDefaults(obj);
    }
}
