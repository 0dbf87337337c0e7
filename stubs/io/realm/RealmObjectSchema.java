// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// the schema of one class in the store, editable by a migration.
package io.realm;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final MemoryStore store;
    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(MemoryStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (fieldName == null || fieldName.isEmpty() || fieldName.contains(".")) {
            throw new IllegalArgumentException("Field name must be non-empty and must not contain '.': " + fieldName);
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        if (fieldType == null || !MemoryStore.isStoredType(fieldType)
                || RealmModel.class.isAssignableFrom(fieldType) || RealmList.class.isAssignableFrom(fieldType)) {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        fields.put(fieldName, fieldType);
        Object initial = defaultValue(fieldType, false);
        MemoryStore.Table table = table();
        for (Object row : table.rows) {
            table.write(row, fieldName, initial);
        }
        store.modCount++;
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkFieldExists(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        fields.remove(fieldName);
        MemoryStore.Table table = table();
        for (Object row : table.rows) {
            if (row instanceof Map) {
                ((Map<?, ?>) row).remove(fieldName);
            } else {
                Map<String, Object> extra = table.extras.get(row);
                if (extra != null) {
                    extra.remove(fieldName);
                }
            }
        }
        store.modCount++;
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public Set<String> getFieldNames() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(fields.keySet()));
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkFieldExists(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        MemoryStore.Table table = table();
        for (int i = 0; i < table.rows.size(); i++) {
            for (int j = i + 1; j < table.rows.size(); j++) {
                if (MemoryStore.valuesEqual(table.read(table.rows.get(i), fieldName), table.read(table.rows.get(j), fieldName))) {
                    throw new IllegalArgumentException("Field \"" + fieldName + "\" cannot be a primary key, it already contains duplicate values: "
                            + table.read(table.rows.get(i), fieldName));
                }
            }
        }
        // Only the key name is recorded here, whereas Realm also adds a search index on the field
        // when it makes that field the primary key.
        primaryKey = fieldName;
        return this;
    }

    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    public String getPrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        return primaryKey;
    }

    public RealmObjectSchema transform(Function function) {
        if (function != null) {
            MemoryStore.Table table = table();
            for (Object row : new java.util.ArrayList<>(table.rows)) {
                function.apply(new DynamicRealmObject(store, table, row));
            }
        }
        return this;
    }

    // ---- used by the store ----

    String primaryKey() {
        return primaryKey;
    }

    void putField(String fieldName, Class<?> type) {
        fields.put(fieldName, type);
    }

    void putPrimaryKey(String fieldName) {
        primaryKey = fieldName;
    }

    Class<?> fieldType(String fieldName) {
        return fields.get(fieldName);
    }

    Map<String, Class<?>> fieldMap() {
        return fields;
    }

    void restore(Map<String, Class<?>> fieldsBefore, String primaryKeyBefore) {
        fields.clear();
        fields.putAll(fieldsBefore);
        primaryKey = primaryKeyBefore;
    }

    private MemoryStore.Table table() {
        MemoryStore.Table table = store.table(className);
        if (table == null) {
            throw new IllegalStateException("Class '" + className + "' was removed from the schema.");
        }
        return table;
    }

    void checkFieldExists(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }

    static Object defaultValue(Class<?> type, boolean required) {
        if (type == boolean.class || (required && type == Boolean.class)) return Boolean.FALSE;
        if (type == int.class || (required && type == Integer.class)) return 0;
        if (type == long.class || (required && type == Long.class)) return 0L;
        if (type == short.class || (required && type == Short.class)) return (short) 0;
        if (type == byte.class || (required && type == Byte.class)) return (byte) 0;
        if (type == float.class || (required && type == Float.class)) return 0f;
        if (type == double.class || (required && type == Double.class)) return 0d;
        if (required && type == String.class) return "";
        if (required && type == Date.class) return new Date(0);
        if (required && type == byte[].class) return new byte[0];
        return null;
    }
}
