// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// a Realm read and written by class and field names, as migrations see it.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a MemoryStore by class name, creating rows as field-name maps when no model
 * class is bound. Unlike Realm's DynamicRealm, it has no queries and creates objects only with a
 * primary key value.
 */
public class DynamicRealm extends BaseRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmConfiguration configuration, MemoryStore store) {
        super(configuration, store);
        this.schema = new RealmSchema(store);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new DynamicRealm(configuration, MemoryStore.open(configuration, true));
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return schema;
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        MemoryStore.Table table = tableOf(className);
        if (!table.schema.hasPrimaryKey()) {
            throw new IllegalStateException(className + " has no primary key defined.");
        }
        String pk = table.schema.getPrimaryKey();
        if (table.findByPrimaryKey(primaryKeyValue) != null) {
            throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Value already exists: " + primaryKeyValue);
        }
        DynamicRealmObject object = newRow(table);
        object.set(pk, primaryKeyValue);
        return object;
    }

    private MemoryStore.Table tableOf(String className) {
        checkIfValid();
        MemoryStore.Table table = store.table(className);
        if (table == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return table;
    }

    private DynamicRealmObject newRow(MemoryStore.Table table) {
        checkInTransaction();
        Object row;
        if (table.type != null) {
            row = MemoryStore.newInstance(table.type);
            store.markManaged(row);
        } else {
            Map<String, Object> values = new LinkedHashMap<>();
            for (String field : table.schema.getFieldNames()) {
                values.put(field, RealmObjectSchema.defaultValue(table.schema.fieldType(field), false));
            }
            row = values;
        }
        table.rows.add(row);
        store.modCount++;
        return new DynamicRealmObject(store, table, row);
    }
}
