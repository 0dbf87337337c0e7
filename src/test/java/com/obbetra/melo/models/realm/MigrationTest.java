/*
 * Tests Migration by building a store at schema version 15 before each test through DynamicRealm
 * and deleting it after each. The version-15 schema has User, Screen and MatchUser classes, with
 * one User and one MatchUser stored. One test lets Realm run Migration by opening the store at
 * version 19 and then checks the resulting schema. Another calls migrate directly inside a
 * transaction and reads objects created beforehand. The third checks the error raised for a step
 * past version 19.
 */
package com.obbetra.melo.models.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Date;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Migration's steps on a store at schema version 15, through Realm's migration API.
 */
public class MigrationTest {

    /**
     * Every configuration here uses this one file name, so the version-19 configuration opens the
     * same store that setup built.
     */
    private static final String NAME = "migration-test.realm";

    private RealmConfiguration v15;

    @Before
    public void createVersion15() {
        v15 = new RealmConfiguration.Builder().name(NAME).schemaVersion(15).build();
        // Deleting first clears a store left by a run that stopped before its @After, so each test
        // starts from the same version-15 content.
        Realm.deleteRealm(v15);
        // DynamicRealm needs no model classes, so the old schema can be built by hand instead of
        // coming from the app's current models.
        DynamicRealm realm = DynamicRealm.getInstance(v15);
        realm.beginTransaction();
        RealmSchema schema = realm.getSchema();
        // Because uid is the primary key, createObject below takes the key value as its second
        // argument.
        schema.create("User").addField("uid", String.class).addPrimaryKey("uid").addField("nickname", String.class);
        // These four fields are the ones the version-19 test expects Migration to remove.
        schema.create("Screen").addField("uid", String.class).addPrimaryKey("uid")
                .addField("rateNum", int.class).addField("score", float.class)
                .addField("top", int.class).addField("rateTotal", int.class);
        schema.create("MatchUser").addField("uid", String.class).addPrimaryKey("uid");
        realm.createObject("User", "u1").set("nickname", "Kim");
        realm.createObject("MatchUser", "m1");
        realm.commitTransaction();
        realm.close();
    }

    @After
    public void deleteStore() {
        Realm.deleteRealm(v15);
    }

    @Test
    public void openingAtVersion19RunsEveryStep() {
        RealmConfiguration v19 = new RealmConfiguration.Builder().name(NAME).schemaVersion(19)
                .migration(new Migration()).build();
        // Opening a typed Realm with a higher schema version makes Realm run the migration from 15
        // to 19. Only that effect on the file is needed, so the instance is closed at once.
        Realm.getInstance(v19).close();

        // The store is reopened dynamically so that classes and fields can be looked up by name.
        DynamicRealm realm = DynamicRealm.getInstance(v19);
        try {
            assertEquals(19, realm.getVersion());
            RealmSchema schema = realm.getSchema();

            RealmObjectSchema user = schema.get("User");
            assertTrue(user.hasField("hasVoice"));
            assertTrue(user.hasField("voiceUrl"));
            assertTrue(user.hasField("voiceDuration"));

            // VoiceSample is not in the version-15 schema, so finding it here with uid as its key
            // shows the migration created it.
            RealmObjectSchema voiceSample = schema.get("VoiceSample");
            assertEquals("uid", voiceSample.getPrimaryKey());
            assertTrue(voiceSample.hasField("isSample"));

            RealmObjectSchema screen = schema.get("Screen");
            assertFalse(screen.hasField("rateNum"));
            assertFalse(screen.hasField("score"));
            assertFalse(screen.hasField("top"));
            assertFalse(screen.hasField("rateTotal"));

            RealmObjectSchema matchUser = schema.get("MatchUser");
            assertTrue(matchUser.hasField("lockedAt"));
            assertTrue(matchUser.hasField("isLockable"));
        } finally {
            realm.close();
        }
    }

    @Test
    public void olderVersionsMigrateAsVersion15AndStoredObjectsGetTheDefaults() {
        DynamicRealm realm = DynamicRealm.getInstance(v15);
        try {
            realm.beginTransaction();
            DynamicRealmObject user = realm.createObject("User", "u2");
            DynamicRealmObject matchUser = realm.createObject("MatchUser", "m2");
            // The old version passed is 10 while the file holds the version-15 schema, so the test
            // expects versions below 15 to take the same steps. The call runs inside the open
            // transaction.
            new Migration().migrate(realm, 10, 19);
            realm.commitTransaction();

            // Both objects were created before the schema change and are read after it, so these
            // checks show new fields start as false and null on existing rows, with the key kept.
            assertFalse(user.getBoolean("hasVoice"));
            assertNull(user.getString("voiceUrl"));
            assertEquals("u2", user.getString("uid"));
            assertFalse(matchUser.getBoolean("isLockable"));
            assertNull(matchUser.<Date>get("lockedAt"));
        } finally {
            realm.close();
        }
    }

    @Test
    public void aVersionPastTheLastStepThrows() {
        DynamicRealm realm = DynamicRealm.getInstance(v15);
        try {
            // A step from 19 to 20 is past the last one; the expected message names both versions.
            new Migration().migrate(realm, 19, 20);
            fail("expected IllegalStateException");
        } catch (IllegalStateException e) {
            assertEquals("Migration missing from v19 to v20", e.getMessage());
        } finally {
            realm.close();
        }
    }
}
