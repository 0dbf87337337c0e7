// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// the live result of a query. Reading it runs the query again when the store changed; iterators work on a
// snapshot. Listeners are told after each commit, on their thread, with the ranges that were deleted,
// inserted and changed; an async query's first delivery carries a null change set.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class RealmResults<E> extends java.util.AbstractList<E> implements OrderedRealmCollection<E> {

    final BaseRealm realm;
    final RealmQuery<E> query;
    private List<E> cache;
    private int cacheModCount;
    private boolean loaded;
    private ResultsState state;

    RealmResults(BaseRealm realm, RealmQuery<E> query, boolean async) {
        this.realm = realm;
        this.query = query;
        this.loaded = true;
        // Without a Looper, async results are loaded at once here and no first delivery is
        // scheduled, whereas Realm throws IllegalStateException for an async query on a thread
        // without a Looper.
        if (async && MemoryStore.currentLooper() != null) {
            loaded = false;
            state = new ResultsState();
            state.initialPending = true;
            state.start();
            state.schedule();
        }
    }

    List<E> current() {
        MemoryStore store = realm.store;
        int mod = store.modCount;
        if (cache == null || cacheModCount != mod || store.writeLock.isHeldByCurrentThread()) {
            cache = query.evaluate();
            cacheModCount = mod;
        }
        return cache;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return current().get(location);
    }

    @Override
    public int size() {
        if (!isValid()) {
            return 0;
        }
        return current().size();
    }

    @Override
    public Iterator<E> iterator() {
        realm.checkIfValid();
        return Collections.unmodifiableList(new ArrayList<>(current())).iterator();
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.store.checkInTransaction();
        List<E> all = new ArrayList<>(current());
        for (E row : all) {
            realm.store.deleteRow(row);
        }
        return !all.isEmpty();
    }

    // ---- listeners ----

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    public void removeAllChangeListeners() {
        if (state != null) {
            state.listeners.clear();
            state.stopIfIdle();
        }
    }

    public Observable<RealmResults<E>> asObservable() {
        return Observable.create(new Observable.OnSubscribe<RealmResults<E>>() {
            @Override
            public void call(final Subscriber<? super RealmResults<E>> subscriber) {
                final RealmChangeListener<RealmResults<E>> listener = new RealmChangeListener<RealmResults<E>>() {
                    @Override
                    public void onChange(RealmResults<E> results) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(results);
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
                subscriber.onNext(RealmResults.this);
            }
        });
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // No Looper check is made here, so a listener can be added on any thread, whereas Realm
        // throws IllegalStateException when a change listener is added on a thread without a
        // Looper.
        realm.checkIfValid();
        if (state == null) {
            state = new ResultsState();
        }
        if (!state.registered) {
            state.start();
        }
        if (!state.listeners.contains(listener)) {
            state.listeners.add(listener);
        }
    }

    private void removeListener(Object listener) {
        // A null listener is quietly ignored here, whereas Realm's removeChangeListener throws
        // IllegalArgumentException for null, as this stub's addListener does.
        if (state != null) {
            state.listeners.remove(listener);
            state.stopIfIdle();
        }
    }

    /** The listeners of these results and what they were last told. */
    final class ResultsState extends MemoryStore.Observer {
        final List<Object> listeners = new CopyOnWriteArrayList<>();
        boolean initialPending;
        boolean registered;
        private List<E> items = Collections.emptyList();
        private List<Object> fingerprints = Collections.emptyList();

        BaseRealm realm() {
            return realm;
        }

        void start() {
            registered = true;
            if (!initialPending) {
                takeBaseline(query.evaluate());
            }
            realm.store.observers.add(this);
        }

        void stopIfIdle() {
            if (listeners.isEmpty() && !initialPending && registered) {
                registered = false;
                realm.store.observers.remove(this);
            }
        }

        private void takeBaseline(List<E> now) {
            items = now;
            fingerprints = fingerprintsOf(now);
        }

        private List<Object> fingerprintsOf(List<E> now) {
            List<Object> result = new ArrayList<>(now.size());
            for (E row : now) {
                result.add(realm.store.fingerprint(row, 2));
            }
            return result;
        }

        @Override
        void check() {
            if (!registered || realm.isClosed()) {
                return;
            }
            List<E> now = query.evaluate();
            if (initialPending) {
                initialPending = false;
                loaded = true;
                takeBaseline(now);
                deliver(null);
                stopIfIdle();
                return;
            }
            List<Object> nowPrints = fingerprintsOf(now);
            ChangeSet changes = diff(items, fingerprints, now, nowPrints);
            items = now;
            fingerprints = nowPrints;
            if (!changes.isEmpty()) {
                deliver(changes);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void deliver(OrderedCollectionChangeSet changes) {
            for (Object listener : listeners) {
                if (listener instanceof OrderedRealmCollectionChangeListener) {
                    ((OrderedRealmCollectionChangeListener) listener).onChange(RealmResults.this, changes);
                } else {
                    ((RealmChangeListener) listener).onChange(RealmResults.this);
                }
            }
        }
    }

    /**
     * Deletions are old indices, insertions and changes new ones. Objects kept in the same relative order
     * (the longest such run) stay; other kept objects count as moved: deleted and inserted.
     */
    static <T> ChangeSet diff(List<T> before, List<Object> beforePrints, List<T> after, List<Object> afterPrints) {
        Map<Object, Integer> oldIndex = new IdentityHashMap<>();
        for (int i = 0; i < before.size(); i++) {
            oldIndex.put(before.get(i), i);
        }
        // new index -> old index of kept objects
        List<Integer> keptNew = new ArrayList<>();
        List<Integer> keptOld = new ArrayList<>();
        for (int j = 0; j < after.size(); j++) {
            Integer i = oldIndex.get(after.get(j));
            if (i != null) {
                keptNew.add(j);
                keptOld.add(i);
            }
        }
        boolean[] stays = longestIncreasing(keptOld);
        boolean[] oldStays = new boolean[before.size()];
        boolean[] newStays = new boolean[after.size()];
        List<Integer> changes = new ArrayList<>();
        for (int k = 0; k < keptNew.size(); k++) {
            if (stays[k]) {
                int j = keptNew.get(k);
                int i = keptOld.get(k);
                oldStays[i] = true;
                newStays[j] = true;
                if (!beforePrints.get(i).equals(afterPrints.get(j))) {
                    changes.add(j);
                }
            }
        }
        List<Integer> deletions = new ArrayList<>();
        for (int i = 0; i < oldStays.length; i++) {
            if (!oldStays[i]) {
                deletions.add(i);
            }
        }
        List<Integer> insertions = new ArrayList<>();
        for (int j = 0; j < newStays.length; j++) {
            if (!newStays[j]) {
                insertions.add(j);
            }
        }
        return new ChangeSet(toArray(deletions), toArray(insertions), toArray(changes));
    }

    private static boolean[] longestIncreasing(List<Integer> values) {
        int n = values.size();
        int[] length = new int[n];
        int[] previous = new int[n];
        int best = -1;
        for (int k = 0; k < n; k++) {
            length[k] = 1;
            previous[k] = -1;
            for (int p = 0; p < k; p++) {
                if (values.get(p) < values.get(k) && length[p] + 1 > length[k]) {
                    length[k] = length[p] + 1;
                    previous[k] = p;
                }
            }
            if (best < 0 || length[k] > length[best]) {
                best = k;
            }
        }
        boolean[] stays = new boolean[n];
        for (int k = best; k >= 0; k = previous[k]) {
            stays[k] = true;
        }
        return stays;
    }

    private static int[] toArray(List<Integer> list) {
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    static final class ChangeSet implements OrderedCollectionChangeSet {
        private final int[] deletions;
        private final int[] insertions;
        private final int[] changes;

        ChangeSet(int[] deletions, int[] insertions, int[] changes) {
            this.deletions = deletions;
            this.insertions = insertions;
            this.changes = changes;
        }

        boolean isEmpty() {
            return deletions.length == 0 && insertions.length == 0 && changes.length == 0;
        }

        @Override
        public Range[] getDeletionRanges() {
            return ranges(deletions);
        }

        @Override
        public Range[] getInsertionRanges() {
            return ranges(insertions);
        }

        @Override
        public Range[] getChangeRanges() {
            return ranges(changes);
        }

        private static Range[] ranges(int[] indices) {
            List<Range> result = new ArrayList<>();
            int i = 0;
            while (i < indices.length) {
                int start = indices[i];
                int length = 1;
                while (i + length < indices.length && indices[i + length] == start + length) {
                    length++;
                }
                result.add(new Range(start, length));
                i += length;
            }
            return result.toArray(new Range[0]);
        }

        @Override
        public String toString() {
            return "deletions " + Arrays.toString(deletions) + ", insertions " + Arrays.toString(insertions)
                    + ", changes " + Arrays.toString(changes);
        }
    }
}
