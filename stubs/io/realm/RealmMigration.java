// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// the schema migration a RealmConfiguration carries.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
