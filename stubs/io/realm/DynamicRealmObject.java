// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// one stored object read and written by field name (in a migration or through a DynamicRealm).
package io.realm;

import java.util.Map;

/**
 * Reads and writes one stored row by field name, converting numbers to the field's type. Unlike
 * Realm's, set works outside a write transaction and after the Realm closes, and isValid stays
 * true while the row remains in its table.
 */
public class DynamicRealmObject extends RealmObject {
    final MemoryStore.Table table;
    final Object row;

    DynamicRealmObject(MemoryStore store, MemoryStore.Table table, Object row) {
        this.table = table;
        this.row = row;
        this.realm$store = store;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        table.schema.checkFieldExists(fieldName);
        Object value = table.read(row, fieldName);
        if (value instanceof RealmModel || value instanceof Map) {
            MemoryStore.Table target = realm$store.tableOfRow(value);
            return (E) new DynamicRealmObject(realm$store, target, value);
        }
        return (E) value;
    }

    public boolean getBoolean(String fieldName) {
        return (Boolean) nonNull(fieldName);
    }

    public String getString(String fieldName) {
        return (String) get(fieldName);
    }

    public void set(String fieldName, Object value) {
        table.schema.checkFieldExists(fieldName);
        Class<?> type = table.schema.fieldType(fieldName);
        if (value instanceof DynamicRealmObject) {
            value = ((DynamicRealmObject) value).row;
        }
        if (value == null && type != null && type.isPrimitive()) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + fieldName + "' to null.");
        }
        if (value instanceof Number && type != null) {
            Object zero = RealmObjectSchema.defaultValue(type, true);
            if (zero instanceof Number) {
                value = convert((Number) value, zero);
            }
        }
        table.write(row, fieldName, value);
        realm$store.modCount++;
    }

    @Override
    public boolean isValid() {
        for (Object r : table.rows) {
            if (r == row) {
                return true;
            }
        }
        return false;
    }

    private Object nonNull(String fieldName) {
        Object value = get(fieldName);
        if (value == null) {
            throw new IllegalStateException("Field '" + fieldName + "' is null.");
        }
        return value;
    }

    private static Object convert(Number n, Object zero) {
        if (zero instanceof Integer) return n.intValue();
        if (zero instanceof Long) return n.longValue();
        if (zero instanceof Short) return n.shortValue();
        if (zero instanceof Byte) return n.byteValue();
        if (zero instanceof Float) return n.floatValue();
        return n.doubleValue();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DynamicRealmObject && ((DynamicRealmObject) o).row == row;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(row);
    }

    @Override
    public String toString() {
        return table.schema.getClassName() + " " + (row instanceof Map ? row : "");
    }
}
