// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// listener called when a Realm, a RealmResults or an object changes.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
