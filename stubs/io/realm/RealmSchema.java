// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// the classes of a store, as a migration sees them.
package io.realm;

public class RealmSchema {
    private final MemoryStore store;

    RealmSchema(MemoryStore store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        MemoryStore.Table table = store.table(className);
        return table == null ? null : table.schema;
    }

    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (store.table(className) != null) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return store.createTable(className).schema;
    }

}
