// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// what Realm and DynamicRealm share: the store, transactions, closing.
package io.realm;

import java.io.Closeable;

/**
 * Holds the closed state, reference count and transaction flag that Realm and DynamicRealm share
 * over a MemoryStore. Unlike Realm, no call checks the thread, so an instance works from any
 * thread, not only its opener.
 */
abstract class BaseRealm implements Closeable {
    final RealmConfiguration configuration;
    final MemoryStore store;
    final Thread thread = Thread.currentThread();
    int referenceCount = 1;
    private boolean closed;
    private boolean inTransaction;

    BaseRealm(RealmConfiguration configuration, MemoryStore store) {
        this.configuration = configuration;
        this.store = store;
        store.openRealms.add(this);
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        checkInTransaction();
        inTransaction = false;
        store.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        checkInTransaction();
        inTransaction = false;
        store.cancel();
    }

    public boolean isInTransaction() {
        return !closed && inTransaction;
    }

    public long getVersion() {
        return store.version;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        referenceCount--;
        if (referenceCount > 0) {
            return;
        }
        if (inTransaction) {
            inTransaction = false;
            store.cancel();
        }
        forceClose();
    }

    void forceClose() {
        closed = true;
        referenceCount = 0;
        store.openRealms.remove(this);
        for (MemoryStore.Observer observer : store.observers) {
            if (observer instanceof RealmResults.ResultsState && ((RealmResults.ResultsState) observer).realm() == this) {
                store.observers.remove(observer);
            }
        }
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
