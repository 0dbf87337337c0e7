/*
 * Applies the v15 to v16 default to each User row by delegating to Migration.setDefaultHasVoice,
 * through one shared stateless instance created when the class loads.
 */
package com.obbetra.melo.models.realm;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

final class MigrationHasVoiceDefaults implements RealmObjectSchema.Function {

    private static final MigrationHasVoiceDefaults instance = new MigrationHasVoiceDefaults();

    public static RealmObjectSchema.Function getInstance() {
        return instance;
    }

    private MigrationHasVoiceDefaults() { }

    @Override
    public void apply(DynamicRealmObject obj) {
        Migration.setDefaultHasVoice(obj);
    }
}
