// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// handle of an executeTransactionAsync call.
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
