// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// sort order of queries.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
