// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// the base class of the models. A managed object is the stored instance itself; its state is kept in the
// transient fields below (transient keeps them out of Gson and out of the stored fields). Real Realm hands
// each query its own proxy, whose removeAllChangeListeners clears that proxy's listeners alone; here every
// query gets the same object, so listeners are kept per class that added them, standing for its proxy.
package io.realm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public abstract class RealmObject implements RealmModel {

    /** The store holding this object; null while unmanaged. */
    transient MemoryStore realm$store;
    /** Deleted, or the result of a findFirstAsync that found nothing. */
    transient boolean realm$invalid;
    transient ObjectState realm$state;

    public boolean isValid() {
        return realm$store == null || !realm$invalid;
    }

    public final boolean isManaged() {
        return realm$store != null;
    }

    public final boolean isLoaded() {
        return realm$state == null || realm$state.loaded;
    }

    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realm$invalid) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm$store.checkInTransaction();
        realm$store.deleteRow(this);
    }

    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        addListener(listener);
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addListener(listener);
    }

    public final void removeAllChangeListeners() {
        if (realm$state != null) {
            realm$state.removeAllOf(caller());
            realm$state.stopIfIdle();
        }
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Observable<E> asObservable() {
        final E self = (E) this;
        if (realm$store == null) {
            // An unmanaged object gets a one-item Observable of itself here, whereas Realm throws
            // IllegalArgumentException when asked for an Observable of an unmanaged object.
            return Observable.just(self);
        }
        return Observable.create(new Observable.OnSubscribe<E>() {
            @Override
            public void call(final Subscriber<? super E> subscriber) {
                final RealmChangeListener<E> listener = new RealmChangeListener<E>() {
                    @Override
                    public void onChange(E element) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(element);
                        }
                    }
                };
                addListener(listener);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        removeListener(listener);
                    }
                }));
                subscriber.onNext(self);
            }
        });
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (realm$store == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        state().add(listener, caller());
    }

    /** The outermost class, outside Realm, of the code that called in. */
    private static String caller() {
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (!frame.getClassName().startsWith("io.realm.")) {
                return frame.getClassName().split("\\$")[0];
            }
        }
        return "";
    }

    private void removeListener(Object listener) {
        if (realm$state != null) {
            realm$state.remove(listener);
            realm$state.stopIfIdle();
        }
    }

    ObjectState state() {
        if (realm$state == null) {
            realm$state = new ObjectState(this);
        }
        if (!realm$state.registered) {
            realm$state.start();
        }
        return realm$state;
    }

    /** The listeners of one object and what they last saw of it. */
    static final class ObjectState extends MemoryStore.Observer {
        final RealmObject object;
        final List<Object> listeners = new CopyOnWriteArrayList<>();
        private final java.util.Map<Object, String> owners = new java.util.concurrent.ConcurrentHashMap<>();
        boolean loaded = true;
        boolean registered;
        /**
         * Open from a findFirstAsync until this thread's Looper runs next: listeners added meanwhile get the
         * first delivery, with a null change set.
         */
        private boolean initialWindow;
        private final List<Object> initialListeners = new CopyOnWriteArrayList<>();
        private boolean wasValid;
        private java.util.Map<String, Object> baseline;

        ObjectState(RealmObject object) {
            this.object = object;
        }

        void start() {
            registered = true;
            takeBaseline();
            object.realm$store.observers.add(this);
        }

        void stopIfIdle() {
            if (listeners.isEmpty() && !initialWindow && registered) {
                registered = false;
                object.realm$store.observers.remove(this);
            }
        }

        void add(Object listener, String owner) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
                owners.put(listener, owner);
            }
            if (initialWindow && !initialListeners.contains(listener)) {
                initialListeners.add(listener);
            }
        }

        void remove(Object listener) {
            listeners.remove(listener);
            initialListeners.remove(listener);
            owners.remove(listener);
        }

        void removeAllOf(String owner) {
            for (Object listener : listeners) {
                if (owner.equals(owners.get(listener))) {
                    remove(listener);
                }
            }
        }

        /** findFirstAsync on a thread with a Looper: the query "completes" when the Looper runs next. */
        void openInitialWindow() {
            if (initialWindow) {
                return;
            }
            initialWindow = true;
            loaded = false;
            post(new Runnable() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public void run() {
                    initialWindow = false;
                    loaded = true;
                    List<Object> first = new java.util.ArrayList<>(initialListeners);
                    initialListeners.clear();
                    for (Object listener : first) {
                        if (!listeners.contains(listener)) {
                            continue;
                        }
                        if (listener instanceof RealmObjectChangeListener) {
                            ((RealmObjectChangeListener) listener).onChange(object, null);
                        } else {
                            ((RealmChangeListener) listener).onChange(object);
                        }
                    }
                    stopIfIdle();
                }
            });
        }

        private void takeBaseline() {
            wasValid = object.isValid();
            baseline = wasValid ? object.realm$store.fieldFingerprints(object) : null;
        }

        @Override
        void check() {
            if (!registered) {
                return;
            }
            if (!object.isValid()) {
                if (wasValid) {
                    wasValid = false;
                    deliver(new Changes(true, new String[0]));
                }
                return;
            }
            java.util.Map<String, Object> now = object.realm$store.fieldFingerprints(object);
            List<String> changed = new java.util.ArrayList<>();
            for (java.util.Map.Entry<String, Object> e : now.entrySet()) {
                Object before = baseline == null ? null : baseline.get(e.getKey());
                if (baseline == null || !java.util.Objects.equals(before, e.getValue())) {
                    changed.add(e.getKey());
                }
            }
            wasValid = true;
            baseline = now;
            if (!changed.isEmpty()) {
                deliver(new Changes(false, changed.toArray(new String[0])));
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void deliver(ObjectChangeSet changes) {
            for (Object listener : listeners) {
                if (listener instanceof RealmObjectChangeListener) {
                    ((RealmObjectChangeListener) listener).onChange(object, changes);
                } else {
                    ((RealmChangeListener) listener).onChange(object);
                }
            }
        }
    }

    static final class Changes implements ObjectChangeSet {
        private final boolean deleted;
        private final String[] fields;

        Changes(boolean deleted, String[] fields) {
            this.deleted = deleted;
            this.fields = fields;
        }

        @Override
        public boolean isDeleted() {
            return deleted;
        }

        @Override
        public boolean isFieldChanged(String fieldName) {
            for (String field : fields) {
                if (field.equals(fieldName)) {
                    return true;
                }
            }
            return false;
        }
    }
}
