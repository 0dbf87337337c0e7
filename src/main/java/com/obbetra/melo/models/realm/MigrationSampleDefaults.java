/*
 * Shared stateless Function run by the v15 to v16 step on each VoiceSample row; it delegates to
 * Migration.setUidAndSample before the uid primary key is added.
 */
package com.obbetra.melo.models.realm;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

final class MigrationSampleDefaults implements RealmObjectSchema.Function {

    private static final MigrationSampleDefaults instance = new MigrationSampleDefaults();

    public static RealmObjectSchema.Function getInstance() {
        return instance;
    }

    private MigrationSampleDefaults() { }

    @Override
    public void apply(DynamicRealmObject obj) {
        Migration.setUidAndSample(obj);
    }
}
