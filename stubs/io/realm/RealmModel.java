// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// the marker interface of Realm model classes.
package io.realm;

public interface RealmModel {
}
