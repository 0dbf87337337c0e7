// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// a list field of a model. Unmanaged it is a plain list; in a stored object it is managed and objects added
// to it are stored as copyToRealmOrUpdate stores them.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmList<E> extends java.util.AbstractList<E> implements OrderedRealmCollection<E> {

    final List<E> items = new ArrayList<>();
    /** The contents a store's refill last set, until the main thread puts them in items. */
    volatile List<E> next;
    /** The store of the object holding this list; null while unmanaged. */
    MemoryStore store;

    public RealmList() {
    }

    @Override
    public boolean isValid() {
        // This is always true here, even for a managed list, whereas Realm reports a managed list
        // as valid only while its Realm is open and the object that owns the list still exists.
        return true;
    }

    private E stored(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        return store != null && object instanceof RealmModel ? store.adopt(object) : object;
    }

    @Override
    public void add(int location, E object) {
        items.add(location, stored(object));
        modCount++;
        touch();
    }

    @Override
    public boolean add(E object) {
        add(items.size(), object);
        return true;
    }

    @Override
    public E set(int location, E object) {
        E old = items.set(location, stored(object));
        touch();
        return old;
    }

    @Override
    public E remove(int location) {
        E old = items.remove(location);
        modCount++;
        touch();
        return old;
    }

    @Override
    public boolean remove(Object object) {
        boolean removed = items.remove(object);
        if (removed) {
            modCount++;
            touch();
        }
        return removed;
    }

    @Override
    public void clear() {
        items.clear();
        modCount++;
        touch();
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    // ---- listeners ----

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        addListener(listener);
    }

    public void removeAllChangeListeners() {
        checkManaged();
        if (state != null) {
            state.listeners.clear();
            state.stop();
        }
    }

    private ListState state;

    private void addListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        checkManaged();
        if (state == null) {
            state = new ListState();
        }
        state.start();
        if (!state.listeners.contains(listener)) {
            state.listeners.add(listener);
        }
    }

    /** The listeners of this managed list and what they were last told. */
    private final class ListState extends MemoryStore.Observer {
        final List<OrderedRealmCollectionChangeListener<RealmList<E>>> listeners = new CopyOnWriteArrayList<>();
        private boolean registered;
        private List<E> before;
        private List<Object> beforePrints;

        void start() {
            if (!registered) {
                registered = true;
                before = new ArrayList<>(items);
                beforePrints = prints(before);
                store.observers.add(this);
            }
        }

        void stop() {
            registered = false;
            store.observers.remove(this);
        }

        private List<Object> prints(List<E> list) {
            List<Object> result = new ArrayList<>(list.size());
            for (E item : list) {
                result.add(store.fieldFingerprint(item, 2));
            }
            return result;
        }

        @Override
        void check() {
            if (!registered) {
                return;
            }
            List<E> now = new ArrayList<>(items);
            List<Object> nowPrints = prints(now);
            RealmResults.ChangeSet changes = RealmResults.diff(before, beforePrints, now, nowPrints);
            before = now;
            beforePrints = nowPrints;
            if (changes.isEmpty()) {
                return;
            }
            for (OrderedRealmCollectionChangeListener<RealmList<E>> listener : listeners) {
                listener.onChange(RealmList.this, changes);
            }
        }
    }

    private void touch() {
        if (store != null) {
            store.modCount++;
        }
    }

    private void checkManaged() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode");
        }
    }
}
