// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// which fields of an object changed, or whether it was deleted.
package io.realm;

public interface ObjectChangeSet {
    boolean isDeleted();

    boolean isFieldChanged(String fieldName);
}
