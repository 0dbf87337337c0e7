package com.obbetra.melo.models.realm;

import io.realm.al;
import io.realm.as;
import io.realm.l;
import io.realm.m;

import java.util.Date;

/**
 * Steps run in order. Each one bumps oldVersion so the next block picks up, which lets one call
 * chain several upgrades. A new version needs its own block above the final check.
 */
public class Migration implements al {

    @Override
    public void migrate(l realm, long oldVersion, long newVersion) {

        as schema = realm.l();

        // Versions older than 15 are migrated as if they were v15
        if (oldVersion < 15) {
            oldVersion = 15;
        }

        if (oldVersion == 15) {
            // v15 to v16
            schema.a("User")
                  .a("hasVoice", boolean.class)
                  .a(MigrationHasVoiceDefaults.getInstance())
                  .a("voiceUrl", String.class)
                  .a("voiceDuration", long.class);

            schema.b("VoiceSample")
                  .a("uid", String.class)
                  .a("photoId", String.class)
                  .a("nickname", String.class)
                  .a("voiceFile", String.class)
                  .a("isSample", boolean.class)
                  .a(MigrationSampleDefaults.getInstance())
                  .d("uid");

            oldVersion++;
        }

        if (oldVersion == 16) {
            // v16 to v17
            schema.a("Screen")
                  .a("rateNum")
                  .a("score")
                  .a("top")
                  .a("rateTotal");

            oldVersion++;
        }

        if (oldVersion == 17) {
            // v17 to v18
            schema.a("MatchUser")
                  .a("lockedAt", Date.class)
                  .a("isLockable", boolean.class)
                  .a(MigrationLockDefaults.getInstance());

            oldVersion++;
        }

        if (oldVersion == 18) {
            // v18 to v19
            // No schema change
            oldVersion++;
        }

        // Example: oldVersion 10 is treated as 15, runs all four steps and ends at 19. With
        // newVersion 20 this throws "Migration missing from v19 to v20". Nothing throws once the
        // steps reach or pass newVersion.
        if (oldVersion < newVersion) {
            throw new IllegalStateException(
                String.format("Migration missing from v%d to v%d", oldVersion, newVersion));
        }
    }

    /**
     * Field names in these helpers must match the names added in migrate(). Each helper is reached
     * only through its defaults class.
     */
    static void setDefaultHasVoice(m obj) {
        obj.a("hasVoice", Boolean.valueOf(false));
    }

    static void setUidAndSample(m obj) {
        obj.a("uid", (Object) "");
        obj.a("isSample", Boolean.valueOf(false));
    }

    static void setLockDefaults(m obj) {
        obj.a("lockedAt", (Object) null);
        obj.a("isLockable", Boolean.valueOf(false));
    }
}
