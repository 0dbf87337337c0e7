// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// the typed Realm over an in-memory store that lives for the process. Instances are cached per thread and
// configuration and counted, as in Realm: each getInstance/getDefaultInstance needs its own close().
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm extends BaseRealm {

    public static final String DEFAULT_REALM_NAME = RealmConfiguration.DEFAULT_REALM_NAME;

    private static final Map<String, Realm> CACHE = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private RealmState realmState;

    private Realm(RealmConfiguration configuration, MemoryStore store) {
        super(configuration, store);
    }

    /**
     * Realm.init keeps the application context. A different application (as each Robolectric test makes)
     * starts from empty stores, as a new process would.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != null && applicationContext != app) {
            synchronized (CACHE) {
                CACHE.clear();
            }
            MemoryStore.resetAll();
        }
        applicationContext = app;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        String key = configuration.getPath() + "@" + Thread.currentThread().getId();
        synchronized (CACHE) {
            Realm cached = CACHE.get(key);
            if (cached != null && !cached.isClosed() && cached.thread == Thread.currentThread()) {
                if (!cached.configuration.equals(configuration)) {
                    throw new IllegalArgumentException("Configurations cannot be different if used to open the same file. "
                            + "\nCached configuration: \n" + cached.configuration + "\n\nNew configuration: \n" + configuration);
                }
                cached.referenceCount++;
                return cached;
            }
            Realm realm = new Realm(configuration, MemoryStore.open(configuration, false));
            CACHE.put(key, realm);
            return realm;
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static void removeDefaultConfiguration() {
        synchronized (Realm.class) {
            defaultConfiguration = null;
        }
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        return MemoryStore.delete(configuration);
    }

    // ---- queries ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    // ---- transactions ----

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        if (onSuccess == null) {
            throw new IllegalArgumentException("onSuccess callback can't be null");
        }
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        if (onError == null) {
            throw new IllegalArgumentException("onError callback can't be null");
        }
        return executeTransactionAsync(transaction, null, onError);
    }

    /**
     * The transaction runs at once on this thread (or, when this Realm is already in a transaction, right
     * after it on this thread's Looper); onSuccess/onError are posted to this thread's Looper, as Realm
     * delivers them.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        final Looper looper = MemoryStore.currentLooper();
        final Handler handler = looper == null ? null : new Handler(looper);
        final AsyncTask task = new AsyncTask();
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (task.cancelled || isClosed()) {
                    return;
                }
                Throwable failure = null;
                try {
                    executeTransaction(transaction);
                } catch (RuntimeException | Error e) {
                    failure = e;
                }
                final Throwable error = failure;
                if (error != null && onError == null) {
                    System.err.println("Realm: async transaction failed");
                    error.printStackTrace();
                }
                Runnable callback = new Runnable() {
                    @Override
                    public void run() {
                        if (task.cancelled || isClosed()) {
                            return;
                        }
                        if (error == null) {
                            if (onSuccess != null) {
                                onSuccess.onSuccess();
                            }
                        } else if (onError != null) {
                            onError.onError(error);
                        }
                    }
                };
                if (handler != null) {
                    handler.post(callback);
                } else {
                    callback.run();
                }
            }
        };
        if (isInTransaction()) {
            if (handler == null) {
                throw new IllegalStateException("An async transaction cannot start inside a transaction on a thread without a Looper.");
            }
            handler.post(run);
        } else {
            run.run();
        }
        return task;
    }

    private static final class AsyncTask implements RealmAsyncTask {
        volatile boolean cancelled;

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }

    // ---- writes ----

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        checkInTransaction();
        MemoryStore.Table table = store.tableFor(clazz);
        if (table.schema.hasPrimaryKey()) {
            throw new io.realm.exceptions.RealmException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return newObject(clazz, table);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        checkInTransaction();
        MemoryStore.Table table = store.tableFor(clazz);
        if (!table.schema.hasPrimaryKey()) {
            throw new io.realm.exceptions.RealmException("'" + clazz.getSimpleName() + "' has no primary key defined.");
        }
        if (table.findByPrimaryKey(primaryKeyValue) != null) {
            throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Value already exists: " + primaryKeyValue);
        }
        E object = newObject(clazz, table);
        table.write(object, table.schema.getPrimaryKey(), primaryKeyValue);
        return object;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E newObject(Class<E> clazz, MemoryStore.Table table) {
        E object = (E) MemoryStore.newInstance(clazz);
        table.rows.add(object);
        store.markManaged(object);
        store.modCount++;
        return object;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkCopy(object);
        return store.copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        if (objects == null) {
            return result;
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkCopy(object);
            result.add(store.copyIn(object, false, done));
        }
        return result;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkCopy(object);
        checkHasPrimaryKey(object);
        return store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        if (objects == null) {
            return result;
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkCopy(object);
            checkHasPrimaryKey(object);
            result.add(store.copyIn(object, true, done));
        }
        return result;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copyToRealm(object);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(object, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        checkIfValid();
        checkCopyFrom(object, maxDepth);
        return store.copyOut(object, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        return copyFromRealm(objects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects, int maxDepth) {
        checkIfValid();
        if (objects == null) {
            return new ArrayList<>(0);
        }
        List<E> result = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkCopyFrom(object, maxDepth);
            result.add(store.copyOut(object, maxDepth, done));
        }
        return result;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        checkInTransaction();
        store.deleteTable(store.tableFor(clazz));
    }

    public void deleteAll() {
        checkIfValid();
        checkInTransaction();
        for (MemoryStore.Table table : new ArrayList<>(store.tables.values())) {
            store.deleteTable(table);
        }
    }

    private void checkCopy(RealmModel object) {
        checkIfValid();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private void checkHasPrimaryKey(RealmModel object) {
        if (!store.tableFor(object.getClass()).schema.hasPrimaryKey()) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
    }

    private void checkCopyFrom(RealmModel object, int maxDepth) {
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        if (!RealmObject.isManaged(object) || !RealmObject.isValid(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    // ---- Realm listeners ----

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkIfValid();
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (realmState == null) {
            realmState = new RealmState();
        }
        if (!realmState.listeners.contains(listener)) {
            realmState.listeners.add(listener);
        }
        if (!store.observers.contains(realmState)) {
            store.observers.add(realmState);
        }
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        if (realmState == null) {
            return;
        }
        realmState.listeners.remove(listener);
        if (realmState.listeners.isEmpty()) {
            store.observers.remove(realmState);
        }
    }

    public void removeAllChangeListeners() {
        if (realmState == null) {
            return;
        }
        realmState.listeners.clear();
        store.observers.remove(realmState);
    }

    @Override
    void forceClose() {
        super.forceClose();
        if (realmState != null) {
            store.observers.remove(realmState);
        }
    }

    /** Realm listeners: called after every commit to the store. */
    private final class RealmState extends MemoryStore.Observer {
        final List<RealmChangeListener<Realm>> listeners = new CopyOnWriteArrayList<>();

        @Override
        void check() {
            if (isClosed()) {
                return;
            }
            for (RealmChangeListener<Realm> listener : listeners) {
                listener.onChange(Realm.this);
            }
        }
    }
}
