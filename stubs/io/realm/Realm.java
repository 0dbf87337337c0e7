// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// the typed Realm over an in-memory store that lives for the process. Instances are cached per thread and
// configuration and counted, as in Realm: each getInstance/getDefaultInstance needs its own close().
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    private static final Map<String, Realm> CACHE = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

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
            // Unlike Realm, which runs the transaction on a background thread and returns before
            // it ends, this stub has already finished or failed the transaction when the task
            // comes back unless it was posted, so cancel() can then only stop the posted callback.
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

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkCopy(object);
        checkHasPrimaryKey(object);
        return store.copyIn(object, new IdentityHashMap<>());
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
            result.add(store.copyIn(object, done));
        }
        return result;
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        checkCopyFrom(object);
        return store.copyOut(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        if (objects == null) {
            return new ArrayList<>(0);
        }
        List<E> result = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkCopyFrom(object);
            result.add(store.copyOut(object, done));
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

    private void checkCopyFrom(RealmModel object) {
        // Unlike Realm, which also copies managed, valid objects that implement RealmModel without
        // extending RealmObject, this stub rejects any object that is not a RealmObject.
        if (!(object instanceof RealmObject) || !((RealmObject) object).isManaged() || !((RealmObject) object).isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }
}
