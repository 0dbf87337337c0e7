// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// the data of one Realm (one configuration name), kept in memory for the process. Not a Realm class; it
// backs Realm, DynamicRealm, RealmQuery, RealmResults, RealmList and RealmObject in this package.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.exceptions.RealmMigrationNeededException;

/**
 * Holds each configuration's data in process memory, one store per path, where Realm keeps a file
 * on disk, so nothing outlives the process. Rows are model instances, or field-name maps for a
 * class no model class has bound yet, and copyIn returns the stored row itself rather than a
 * proxy. Writes run under the store's ReentrantLock, with a snapshot kept for cancel, and each
 * outermost commit schedules every observer on its own Looper.
 */
final class MemoryStore {

    /** Version of a store that no configuration has opened yet. */
    static final long UNVERSIONED = -1;

    private static final Map<String, MemoryStore> STORES = new HashMap<>();

    /**
     * The models carry no @PrimaryKey annotations, so the key is the field the code treats as the id:
     * "uid", else "id", else the one named here.
     */
    private static final Map<String, String> OTHER_PRIMARY_KEYS = new HashMap<>();

    static {
        OTHER_PRIMARY_KEYS.put("StatusItem", "statusName");
        OTHER_PRIMARY_KEYS.put("RatingResetTime", "userId");
    }

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final String path;
    long version = UNVERSIONED;
    final Map<String, Table> tables = new LinkedHashMap<>();
    final ReentrantLock writeLock = new ReentrantLock();
    /** Bumped on every change, so cached query results know when to run again. */
    volatile int modCount;
    final List<Observer> observers = new CopyOnWriteArrayList<>();
    final List<BaseRealm> openRealms = new CopyOnWriteArrayList<>();
    private Undo undo;
    private final Map<Object, Map<String, RealmList<?>>> rowLists = new IdentityHashMap<>();
    private int transactionDepth;

    private MemoryStore(String path) {
        this.path = path;
    }

    // ---- stores and instances ----

    static MemoryStore open(RealmConfiguration config, boolean dynamic) {
        MemoryStore store;
        synchronized (STORES) {
            store = STORES.get(config.getPath());
            if (store == null) {
                store = new MemoryStore(config.getPath());
                STORES.put(config.getPath(), store);
            }
        }
        store.writeLock.lock();
        try {
            // Only the version number decides here; Realm also demands a migration when the model
            // classes no longer match the stored schema at an unchanged version, which this never
            // notices. Example: a store at 3 opened at 4 is cleared if
            // deleteRealmIfMigrationNeeded is set. Otherwise it throws
            // RealmMigrationNeededException when there is no migration, or else migrates from 3 to
            // 4. A dynamic open skips these checks.
            long wanted = config.getSchemaVersion();
            if (store.version == UNVERSIONED) {
                store.version = wanted;
            } else if (!dynamic && wanted < store.version) {
                throw new IllegalArgumentException(String.format(
                        "Provided schema version %d is less than last set version %d.", wanted, store.version));
            } else if (!dynamic && wanted > store.version) {
                if (config.shouldDeleteRealmIfMigrationNeeded()) {
                    store.clear();
                    store.version = wanted;
                } else if (config.getMigration() == null) {
                    throw new RealmMigrationNeededException(store.path, String.format(
                            "Realm on disk need to migrate from v%d to v%d", store.version, wanted));
                } else {
                    store.migrate(config, wanted);
                }
            }
        } finally {
            store.writeLock.unlock();
        }
        return store;
    }

    private void migrate(RealmConfiguration config, long wanted) {
        // open already holds the write lock and begin takes it again, which ReentrantLock allows.
        // version moves only after migrate returns, so a throwing migration is rolled back and the
        // old version stays.
        DynamicRealm realm = new DynamicRealm(config, this);
        realm.beginTransaction();
        try {
            config.getMigration().migrate(realm, version, wanted);
            version = wanted;
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        } finally {
            realm.close();
        }
    }

    static boolean delete(RealmConfiguration config) {
        synchronized (STORES) {
            MemoryStore store = STORES.get(config.getPath());
            if (store == null) {
                return false;
            }
            for (BaseRealm realm : store.openRealms) {
                if (!realm.isClosed()) {
                    throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                            + "Remember to close() all the instances of the Realm before deleting its file: " + store.path);
                }
            }
            store.clear();
            STORES.remove(config.getPath());
            return true;
        }
    }

    /** Drops every store: a new application, as in a new process. */
    static void resetAll() {
        synchronized (STORES) {
            for (MemoryStore store : STORES.values()) {
                store.observers.clear();
                for (BaseRealm realm : store.openRealms) {
                    realm.forceClose();
                }
            }
            STORES.clear();
        }
    }

    private void clear() {
        for (Table table : tables.values()) {
            for (Object row : table.rows) {
                markInvalid(row);
            }
        }
        tables.clear();
        rowLists.clear();
        modCount++;
    }

    // ---- schema ----

    static final class Table {
        final RealmObjectSchema schema;
        Class<?> type;
        final List<Object> rows = new ArrayList<>();
        /** Values of fields a migration added to a model class that has no such Java field. */
        final Map<Object, Map<String, Object>> extras = new IdentityHashMap<>();

        Table(RealmObjectSchema schema) {
            this.schema = schema;
        }

        Object findByPrimaryKey(Object key) {
            String pk = schema.primaryKey();
            for (Object row : rows) {
                if (valuesEqual(read(row, pk), key)) {
                    return row;
                }
            }
            return null;
        }

        Object read(Object row, String field) {
            if (row instanceof Map) {
                return ((Map<?, ?>) row).get(field);
            }
            Field f = javaField(row.getClass(), field);
            if (f != null) {
                return getField(f, row);
            }
            Map<String, Object> extra = extras.get(row);
            return extra == null ? null : extra.get(field);
        }

        @SuppressWarnings("unchecked")
        void write(Object row, String field, Object value) {
            if (row instanceof Map) {
                ((Map<String, Object>) row).put(field, value);
                return;
            }
            Field f = javaField(row.getClass(), field);
            if (f != null) {
                setField(f, row, value);
                return;
            }
            Map<String, Object> extra = extras.get(row);
            if (extra == null) {
                extra = new HashMap<>();
                extras.put(row, extra);
            }
            extra.put(field, value);
        }
    }

    Table table(String className) {
        return tables.get(className);
    }

    Table createTable(String className) {
        Table table = new Table(new RealmObjectSchema(this, className));
        tables.put(className, table);
        modCount++;
        return table;
    }

    /** The table of a model class, created from the class's fields on first use (under the write lock, as a reader may be first). */
    Table tableFor(Class<?> type) {
        // Tables appear on the first use of a model class, where Realm creates every model's table
        // when it opens, so until then a DynamicRealm cannot see the class. The unlocked first
        // read is a fast path for tables already bound.
        String name = type.getSimpleName();
        Table table = tables.get(name);
        if (table != null && table.type != null) {
            return table;
        }
        writeLock.lock();
        try {
            table = tables.get(name);
            if (table == null) {
                table = new Table(new RealmObjectSchema(this, name));
                tables.put(name, table);
            }
            if (table.type == null) {
                bind(table, type);
            }
            return table;
        } finally {
            writeLock.unlock();
        }
    }

    private void bind(Table table, Class<?> type) {
        RealmObjectSchema schema = table.schema;
        for (Field f : fields(type)) {
            if (!schema.hasField(f.getName())) {
                schema.putField(f.getName(), f.getType());
            }
        }
        if (!schema.hasPrimaryKey()) {
            String pk = primaryKeyOf(type);
            if (pk != null) {
                schema.putPrimaryKey(pk);
            }
        }
        table.type = type;
        // Rows created through a DynamicRealm become model instances.
        for (int i = 0; i < table.rows.size(); i++) {
            Object row = table.rows.get(i);
            if (row instanceof Map) {
                Object model = newInstance(type);
                for (Map.Entry<?, ?> e : ((Map<?, ?>) row).entrySet()) {
                    table.write(model, (String) e.getKey(), e.getValue());
                }
                markManaged(model);
                table.rows.set(i, model);
            }
        }
        modCount++;
    }

    private static String primaryKeyOf(Class<?> type) {
        if (javaField(type, "uid") != null) {
            return "uid";
        }
        if (javaField(type, "id") != null) {
            return "id";
        }
        String pk = OTHER_PRIMARY_KEYS.get(type.getSimpleName());
        return pk != null && javaField(type, pk) != null ? pk : null;
    }

    // ---- reflection over model fields ----

    /** The persisted fields of a model class: not static, not transient, of a type Realm stores. */
    static List<Field> fields(Class<?> type) {
        // A field marked @Ignore is still stored here when its type qualifies, and one of a type
        // Realm cannot store is skipped silently. Realm excludes the first, and its annotation
        // processor rejects the second.
        List<Field> cached = FIELDS.get(type);
        if (cached != null) {
            return cached;
        }
        List<Field> result = new ArrayList<>();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || !isStoredType(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                result.add(f);
            }
        }
        result = Collections.unmodifiableList(result);
        FIELDS.put(type, result);
        return result;
    }

    /** Sets the instance fields Realm does not store (non-final) to their values in a new object. */
    static void resetUnstoredFields(Object row, Object fresh) {
        List<Field> stored = fields(row.getClass());
        for (Class<?> c = row.getClass(); c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.isSynthetic() || stored.contains(f)) {
                    continue;
                }
                f.setAccessible(true);
                setField(f, row, getField(f, fresh));
            }
        }
    }

    static boolean isStoredType(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Date.class || t == byte[].class
                || t == Boolean.class || t == Byte.class || t == Short.class || t == Integer.class
                || t == Long.class || t == Float.class || t == Double.class
                || RealmModel.class.isAssignableFrom(t) || RealmList.class.isAssignableFrom(t);
    }

    static Field javaField(Class<?> type, String name) {
        for (Field f : fields(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    static Object getField(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setField(Field f, Object row, Object value) {
        try {
            if (value == null && f.getType().isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + f.getName() + "' to null.");
            }
            if (value instanceof Number && f.getType() != value.getClass()) {
                value = convertNumber((Number) value, f.getType());
            }
            f.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object convertNumber(Number n, Class<?> t) {
        if (t == int.class || t == Integer.class) return n.intValue();
        if (t == long.class || t == Long.class) return n.longValue();
        if (t == short.class || t == Short.class) return n.shortValue();
        if (t == byte.class || t == Byte.class) return n.byteValue();
        if (t == float.class || t == Float.class) return n.floatValue();
        if (t == double.class || t == Double.class) return n.doubleValue();
        return n;
    }

    static Object newInstance(Class<?> type) {
        try {
            java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + type.getName(), e);
        }
    }

    /** The values a path ("uid", "partner.uid", "photos.uid") leads to from a row. */
    List<Object> readPath(Object row, String path) {
        List<Object> current = Collections.singletonList(row);
        for (String part : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Table table = tableOfRow(o);
                if (table == null || !table.schema.hasField(part)) {
                    throw new IllegalArgumentException("Invalid query: field '" + part + "' not found in class '"
                            + (table == null ? o.getClass().getSimpleName() : table.schema.getClassName()) + "'.");
                }
                Object value = table.read(o, part);
                if (value instanceof RealmList) {
                    next.addAll((RealmList<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    Table tableOfRow(Object row) {
        if (row instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) row).table;
        }
        if (row instanceof Map) {
            for (Table t : tables.values()) {
                for (Object r : t.rows) {
                    if (r == row) {
                        return t;
                    }
                }
            }
            return null;
        }
        return tableFor(row.getClass());
    }

    /**
     * Integral numbers compare as long and mixed ones as double, so Integer 5 matches Long 5 and
     * Double 5.0; this lets findByPrimaryKey find a long key from an int.
     */
    static boolean valuesEqual(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with " + b.getClass().getSimpleName());
    }

    // ---- managed state ----

    void markManaged(Object row) {
        // Only RealmObject subclasses carry these flags, so a class that only implements
        // RealmModel is never recorded as managed or deleted, where Realm tracks both for either
        // kind.
        if (row instanceof RealmObject) {
            ((RealmObject) row).realm$store = this;
            ((RealmObject) row).realm$invalid = false;
        }
    }

    static void markInvalid(Object row) {
        if (row instanceof RealmObject) {
            ((RealmObject) row).realm$invalid = true;
        }
    }

    // ---- writes ----

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * copyToRealmOrUpdate of one object and the objects it links to: one whose primary key is stored updates
     * that stored object, any other is added.
     */
    @SuppressWarnings("unchecked")
    <E> E copyIn(E object, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        if (object instanceof RealmObject && ((RealmObject) object).realm$store == this
                && !((RealmObject) object).realm$invalid) {
            return object;
        }
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        Table table = tableFor(object.getClass());
        String pk = table.schema.primaryKey();
        Object target = null;
        if (pk != null) {
            Object key = table.read(object, pk);
            target = table.findByPrimaryKey(key);
        }
        // With no primary key every copy adds a new row, whereas Realm's copyToRealmOrUpdate
        // throws for a class without one.
        if (target == null) {
            target = newInstance(object.getClass());
            // The fresh instance becomes the stored row, so assigning its fields later changes
            // stored data at once, even outside a transaction, where a Realm proxy throws.
            table.rows.add(target);
            markManaged(target);
        } else {
            // Realm hands out a new proxy on every read, so the fields it does not store start afresh
            // after an update (e.g. a list cached from the stored values).
            final Object row = target;
            final Object fresh = newInstance(object.getClass());
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    resetUnstoredFields(row, fresh);
                }
            });
        }
        done.put(object, target);
        for (Field f : fields(object.getClass())) {
            Object value = getField(f, object);
            if (value instanceof RealmModel) {
                value = copyIn(value, done);
            } else if (value instanceof RealmList) {
                List<Object> contents = new ArrayList<>();
                for (Object item : new ArrayList<>(((RealmList<Object>) value).items)) {
                    contents.add(item instanceof RealmModel ? copyIn(item, done) : item);
                }
                value = managedList(target, f.getName(), contents);
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            }
            setField(f, target, value);
        }
        modCount++;
        return (E) target;
    }

    /**
     * The one managed list of a row's list field, refilled with the given contents (on the main thread, see
     * onMainThread), so that listeners on it see the new contents as they would on Realm's list column.
     */
    @SuppressWarnings("unchecked")
    RealmList<Object> managedList(Object row, String field, List<Object> contents) {
        Map<String, RealmList<?>> lists = rowLists.get(row);
        if (lists == null) {
            lists = new HashMap<>();
            rowLists.put(row, lists);
        }
        RealmList<Object> list = (RealmList<Object>) lists.get(field);
        if (list == null) {
            list = new RealmList<>();
            list.store = this;
            lists.put(field, list);
        }
        final RealmList<Object> refilled = list;
        final List<Object> next = new ArrayList<>(contents);
        // Until the posted refill runs, the list's items keep the old contents, even on the
        // writing thread, where Realm shows a thread its own writes at once.
        list.next = next;
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (refilled.next == next) { // else a later refill is posted behind this one
                    refilled.items.clear();
                    refilled.items.addAll(next);
                    modCount++;
                }
            }
        });
        return list;
    }

    /**
     * A change in place that a main-thread reader may be in the middle of: made at once on the main thread, else
     * posted to the main Looper, as Realm shows another thread's commit to a thread only when its Looper runs.
     */
    static void onMainThread(Runnable change) {
        Looper main;
        try {
            main = Looper.getMainLooper();
        } catch (RuntimeException | LinkageError e) {
            main = null;
        }
        if (main == null || main.getThread() == Thread.currentThread()) {
            change.run();
        } else {
            new Handler(main).post(change);
        }
    }

    /** An object added to a managed RealmList or set on a stored object: stored as copyToRealmOrUpdate does. */
    <E> E adopt(E object) {
        if (object instanceof RealmObject && ((RealmObject) object).realm$store == this) {
            return object;
        }
        return copyIn(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    <E> E copyOut(E object, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        Object copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field f : fields(object.getClass())) {
            Object value = getField(f, object);
            if (value instanceof RealmModel) {
                value = copyOut(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<Object>) value) {
                    list.add(item instanceof RealmModel ? copyOut(item, done) : item);
                }
                value = list;
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            setField(f, copy, value);
        }
        return (E) copy;
    }

    /** Removes a row; links to it become null and lists drop it. */
    @SuppressWarnings("unchecked")
    void deleteRow(Object row) {
        Table table = tableOfRow(row);
        if (table == null || !removeSame(table.rows, row)) {
            return;
        }
        table.extras.remove(row);
        rowLists.remove(row);
        markInvalid(row);
        for (Table t : tables.values()) {
            for (Object other : t.rows) {
                for (String field : t.schema.getFieldNames()) {
                    Object value = t.read(other, field);
                    if (value == row) {
                        t.write(other, field, null);
                    } else if (value instanceof RealmList) {
                        RealmList<?> list = (RealmList<?>) value;
                        while (removeSame((List<Object>) list.items, row)) {
                            // drop every occurrence
                        }
                    }
                }
            }
        }
        modCount++;
    }

    void deleteTable(Table table) {
        for (Object row : new ArrayList<>(table.rows)) {
            deleteRow(row);
        }
    }

    /**
     * Values set on managed objects during a transaction go straight into the stored instances. At commit,
     * objects and lists set on them that are not yet stored are stored, as the generated proxies would do.
     */
    @SuppressWarnings("unchecked")
    private void adoptUnmanagedLinks() {
        for (Table table : new ArrayList<>(tables.values())) {
            if (table.type == null) {
                continue;
            }
            for (Object row : new ArrayList<>(table.rows)) {
                for (Field f : fields(row.getClass())) {
                    Object value = getField(f, row);
                    if (value instanceof RealmModel && !isStored(value)) {
                        setField(f, row, adopt(value));
                    } else if (value instanceof RealmList) {
                        // A list set on the object (unmanaged, or another object's) is copied into the
                        // object's own list.
                        RealmList<Object> list = (RealmList<Object>) value;
                        List<Object> contents = new ArrayList<>();
                        for (Object item : new ArrayList<>(list.items)) {
                            contents.add(item instanceof RealmModel && !isStored(item) ? adopt(item) : item);
                        }
                        Map<String, RealmList<?>> own = rowLists.get(row);
                        if (own == null || own.get(f.getName()) != list || !sameItems(contents, list.items)) {
                            setField(f, row, managedList(row, f.getName(), contents));
                        }
                    }
                }
            }
        }
    }

    /** Removes the given instance (not an equal one: some models override equals). */
    private static boolean removeSame(List<Object> list, Object row) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == row) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    private static boolean sameItems(List<Object> a, List<Object> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) != b.get(i)) {
                return false;
            }
        }
        return true;
    }

    private boolean isStored(Object value) {
        return value instanceof RealmObject && ((RealmObject) value).realm$store == this
                && !((RealmObject) value).realm$invalid;
    }

    // ---- transactions ----

    void begin() {
        // Two instances of one store on one thread can both begin, as the lock is reentrant. Only
        // the first begin takes the snapshot, an inner cancel restores nothing, and only the
        // outermost commit notifies observers.
        writeLock.lock();
        try {
            if (transactionDepth == 0) {
                undo = new Undo();
            }
            transactionDepth++;
        } catch (RuntimeException e) {
            writeLock.unlock();
            throw e;
        }
    }

    void commit() {
        boolean outermost;
        try {
            adoptUnmanagedLinks();
            modCount++;
        } finally {
            outermost = --transactionDepth == 0;
            if (outermost) {
                undo = null;
            }
            writeLock.unlock();
        }
        if (outermost) {
            notifyObservers();
        }
    }

    void cancel() {
        try {
            if (--transactionDepth == 0 && undo != null) {
                undo.restore();
                undo = null;
            }
            modCount++;
        } finally {
            writeLock.unlock();
        }
    }

    /** What the store held when the transaction began, to put back on cancel. */
    private final class Undo {
        private final Map<String, Table> tablesBefore = new LinkedHashMap<>(tables);
        private final Map<Table, List<Object>> rowsBefore = new IdentityHashMap<>();
        private final Map<Table, Map<String, Class<?>>> fieldsBefore = new IdentityHashMap<>();
        private final Map<Table, String> keysBefore = new IdentityHashMap<>();
        private final Map<Object, Object[]> valuesBefore = new IdentityHashMap<>();
        private final Map<RealmList<?>, List<Object>> listsBefore = new IdentityHashMap<>();
        private final Map<Table, Map<Object, Map<String, Object>>> extrasBefore = new IdentityHashMap<>();

        /**
         * Each outermost begin copies every row's stored values and the items of lists in its
         * fields, so its cost grows with the whole store.
         */
        Undo() {
            for (Table table : tables.values()) {
                rowsBefore.put(table, new ArrayList<>(table.rows));
                fieldsBefore.put(table, new LinkedHashMap<>(table.schema.fieldMap()));
                keysBefore.put(table, table.schema.primaryKey());
                Map<Object, Map<String, Object>> extras = new IdentityHashMap<>();
                for (Map.Entry<Object, Map<String, Object>> e : table.extras.entrySet()) {
                    extras.put(e.getKey(), new HashMap<>(e.getValue()));
                }
                extrasBefore.put(table, extras);
                for (Object row : table.rows) {
                    if (row instanceof Map) {
                        valuesBefore.put(row, new Object[]{new LinkedHashMap<>((Map<?, ?>) row)});
                        continue;
                    }
                    List<Field> fs = fields(row.getClass());
                    Object[] values = new Object[fs.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = getField(fs.get(i), row);
                        if (values[i] instanceof RealmList) {
                            listsBefore.put((RealmList<?>) values[i], new ArrayList<Object>(((RealmList<?>) values[i]).items));
                        }
                    }
                    valuesBefore.put(row, values);
                }
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void restore() {
            // Rows added during the transaction are marked invalid before the tables are swapped
            // back, as nothing reaches them afterwards. Rows that existed before are marked
            // managed again, so one deleted and then cancelled comes back valid.
            for (Table table : tables.values()) {
                for (Object row : table.rows) {
                    if (!valuesBefore.containsKey(row)) {
                        markInvalid(row);
                    }
                }
            }
            tables.clear();
            tables.putAll(tablesBefore);
            for (Table table : tables.values()) {
                table.rows.clear();
                table.rows.addAll(rowsBefore.get(table));
                table.schema.restore(fieldsBefore.get(table), keysBefore.get(table));
                table.extras.clear();
                table.extras.putAll(extrasBefore.get(table));
                for (Object row : table.rows) {
                    Object[] values = valuesBefore.get(row);
                    if (row instanceof Map) {
                        ((Map) row).clear();
                        ((Map) row).putAll((Map) values[0]);
                        continue;
                    }
                    List<Field> fs = fields(row.getClass());
                    for (int i = 0; i < values.length; i++) {
                        setField(fs.get(i), row, values[i]);
                    }
                    markManaged(row);
                }
            }
            for (Map.Entry<RealmList<?>, List<Object>> e : listsBefore.entrySet()) {
                RealmList<Object> list = (RealmList<Object>) e.getKey();
                list.items.clear();
                list.items.addAll(e.getValue());
            }
        }
    }

    // ---- change notifications ----

    /**
     * Something with listeners: a RealmResults, an object or a Realm. After each commit it is checked on its
     * own thread (posted to that thread's Looper), so listeners run where they were added.
     */
    abstract static class Observer {
        private final Handler handler;
        private boolean pending;

        Observer() {
            Looper looper = currentLooper();
            // Without a Looper the observer checks at once on the committing thread, where Realm
            // refuses to add a listener on a thread that has no Looper.
            handler = looper == null ? null : new Handler(looper);
        }

        final void schedule() {
            if (handler == null) {
                check();
                return;
            }
            synchronized (this) {
                if (pending) {
                    return;
                }
                pending = true;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (Observer.this) {
                        pending = false;
                    }
                    check();
                }
            });
        }

        /** Runs the task on this observer's thread: posted to its Looper, or at once without one. */
        final void post(Runnable task) {
            if (handler == null) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        abstract void check();
    }

    static Looper currentLooper() {
        try {
            return Looper.myLooper();
        } catch (RuntimeException | LinkageError e) {
            return null;
        }
    }

    void notifyObservers() {
        for (Observer observer : observers) {
            observer.schedule();
        }
    }

    /** A value that compares the fields of a row (and of the rows it links to) to see whether it changed. */
    Object fingerprint(Object row, int depth) {
        // Changes are found by comparing these values with equals, not recorded from the writes as
        // Realm does. The row's identity comes first so rows with equal fields still differ, and
        // links beyond depth compare by identity alone.
        if (row == null) {
            return null;
        }
        Table table = tableOfRow(row);
        if (table == null) {
            return new Identity(row);
        }
        List<Object> values = new ArrayList<>();
        values.add(new Identity(row));
        for (String field : table.schema.getFieldNames()) {
            values.add(fieldFingerprint(table.read(row, field), depth));
        }
        return values;
    }

    Object fieldFingerprint(Object value, int depth) {
        if (value instanceof RealmModel || value instanceof Map) {
            return depth > 0 ? fingerprint(value, depth - 1) : new Identity(value);
        }
        if (value instanceof RealmList) {
            List<Object> items = new ArrayList<>();
            for (Object item : ((RealmList<?>) value).items) {
                items.add(fieldFingerprint(item, depth));
            }
            return items;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof byte[]) {
            return Arrays.toString((byte[]) value);
        }
        return value;
    }

    /** Field name to fingerprint, for ObjectChangeSet. */
    Map<String, Object> fieldFingerprints(Object row) {
        Map<String, Object> result = new LinkedHashMap<>();
        Table table = tableOfRow(row);
        if (table != null) {
            for (String field : table.schema.getFieldNames()) {
                result.put(field, fieldFingerprint(table.read(row, field), 2));
            }
        }
        return result;
    }

    static final class Identity {
        final Object ref;

        Identity(Object ref) {
            this.ref = ref;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Identity && ((Identity) o).ref == ref;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(ref);
        }
    }
}
