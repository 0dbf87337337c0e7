/*
 * Upgrades the stored Realm schema one version at a time: each block applies one change and bumps
 * oldVersion so the next block runs, while the transform singletons fill defaults into existing
 * rows through the static helpers below. Any gap left between the reached version and newVersion
 * is an error.
 */
package com.obbetra.melo.models.realm;

import io.realm.RealmMigration;
import io.realm.RealmSchema;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;

import java.util.Date;

public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        // Versions older than 15 are migrated as if they were v15
        if (oldVersion < 15) {
            oldVersion = 15;
        }

        if (oldVersion == 15) {
            // v15 to v16
            schema.get("User")
                  .addField("hasVoice", boolean.class)
                  .transform(MigrationHasVoiceDefaults.getInstance())
                  .addField("voiceUrl", String.class)
                  .addField("voiceDuration", long.class);

            // The primary key is added after the transform has set uid and isSample on each row of
            // the new class.
            schema.create("VoiceSample")
                  .addField("uid", String.class)
                  .addField("photoId", String.class)
                  .addField("nickname", String.class)
                  .addField("voiceFile", String.class)
                  .addField("isSample", boolean.class)
                  .transform(MigrationSampleDefaults.getInstance())
                  .addPrimaryKey("uid");

            // Each increment hands control to the next block; dropping one would stop the chain
            // and reach the exception below.
            oldVersion++;
        }

        if (oldVersion == 16) {
            // v16 to v17
            schema.get("Screen")
                  .removeField("rateNum")
                  .removeField("score")
                  .removeField("top")
                  .removeField("rateTotal");

            oldVersion++;
        }

        if (oldVersion == 17) {
            // v17 to v18
            schema.get("MatchUser")
                  .addField("lockedAt", Date.class)
                  .addField("isLockable", boolean.class)
                  .transform(MigrationLockDefaults.getInstance());

            oldVersion++;
        }

        // The bump alone lets a v18 file reach v19; without it, such a file would fail the final
        // check.
        if (oldVersion == 18) {
            // v18 to v19
            // No schema change
            oldVersion++;
        }

        // Example: with newVersion 20, oldVersion stops at 19 and this throws "Migration missing
        // from v19 to v20".
        if (oldVersion < newVersion) {
            throw new IllegalStateException(
                String.format("Migration missing from v%d to v%d", oldVersion, newVersion));
        }
    }

    /**
     * Package-private helpers run once per row by the transform singletons; Boolean.valueOf boxes
     * each flag for the Object-typed set call.
     */
    static void setDefaultHasVoice(DynamicRealmObject obj) {
        obj.set("hasVoice", Boolean.valueOf(false));
    }

    static void setUidAndSample(DynamicRealmObject obj) {
        obj.set("uid", (Object) "");
        obj.set("isSample", Boolean.valueOf(false));
    }

    static void setLockDefaults(DynamicRealmObject obj) {
        obj.set("lockedAt", (Object) null);
        obj.set("isLockable", Boolean.valueOf(false));
    }
}
