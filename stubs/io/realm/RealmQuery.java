// Stand-in for Realm Java 3.x (io.realm:realm-android-library), whose native library cannot load on the JVM:
// a query over one class. Conditions are joined by AND; or() starts a new alternative (AND binds tighter).
// A field may be a path through links ("partner.uid").
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;

public class RealmQuery<E> {

    private interface Condition {
        boolean test(Object value);
    }

    final BaseRealm realm;
    final MemoryStore store;
    final Class<E> clazz;
    /** Alternatives joined by OR, each a list of conditions joined by AND. */
    private final List<List<Object[]>> alternatives = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.store = realm.store;
        this.clazz = clazz;
        alternatives.add(new ArrayList<Object[]>());
        store.tableFor(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return compare(fieldName, value, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return order(fieldName, value, 1);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return order(fieldName, value, -1);
    }

    public RealmQuery<E> or() {
        if (alternatives.get(alternatives.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        alternatives.add(new ArrayList<Object[]>());
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this, false);
    }

    public RealmResults<E> findAllAsync() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this, true);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return sorted(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        return sorted(fieldName, sortOrder).findAllAsync();
    }

    public RealmResults<E> findAllSortedAsync(String fieldName) {
        return findAllSortedAsync(fieldName, Sort.ASCENDING);
    }

    public E findFirst() {
        realm.checkIfValid();
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * Found at once; what is not found is an invalid object. Listeners added before this thread's Looper
     * runs next get the first delivery with a null change set, as after Realm's background query.
     */
    @SuppressWarnings("unchecked")
    public E findFirstAsync() {
        realm.checkIfValid();
        E found = findFirst();
        if (found == null) {
            found = (E) MemoryStore.newInstance(clazz);
            store.markManaged(found);
            MemoryStore.markInvalid(found);
        }
        // On a thread without a Looper the object is still returned here, whereas Realm refuses an
        // async query on such a thread with an IllegalStateException.
        if (found instanceof RealmObject && MemoryStore.currentLooper() != null) {
            ((RealmObject) found).state().openInitialWindow();
        }
        return found;
    }

    private RealmQuery<E> sorted(String field, Sort order) {
        if (field == null || !store.tableFor(clazz).schema.hasField(field)) {
            throw new IllegalArgumentException("Field '" + field + "' does not exist.");
        }
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz);
        copy.alternatives.clear();
        for (List<Object[]> all : alternatives) {
            copy.alternatives.add(new ArrayList<>(all));
        }
        copy.sortField = field;
        copy.sortOrder = order;
        return copy;
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<Object> rows;
        while (true) {
            try {
                rows = new ArrayList<>(store.tableFor(clazz).rows);
                break;
            } catch (ConcurrentModificationException e) {
                Thread.yield();
            }
        }
        List<E> result = new ArrayList<>();
        for (Object row : rows) {
            if (((RealmObject) row).isValid() && matches(row)) {
                result.add((E) row);
            }
        }
        if (sortField != null) {
            Collections.sort(result, new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    int c = MemoryStore.compareValues(store.readPath(a, sortField).get(0), store.readPath(b, sortField).get(0));
                    return sortOrder == Sort.DESCENDING ? -c : c;
                }
            });
        }
        return result;
    }

    private boolean matches(Object row) {
        for (List<Object[]> all : alternatives) {
            boolean ok = true;
            for (Object[] condition : all) {
                if (!anyValue(row, (String) condition[0], (Condition) condition[1])) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                return true;
            }
        }
        return false;
    }

    private boolean anyValue(Object row, String path, Condition condition) {
        for (Object value : store.readPath(row, path)) {
            if (condition.test(value)) {
                return true;
            }
        }
        return false;
    }

    private RealmQuery<E> compare(String fieldName, final Object expected, final boolean equal) {
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object value) {
                return MemoryStore.valuesEqual(value, expected) == equal;
            }
        });
    }

    private RealmQuery<E> order(String fieldName, final Object bound, final int sign) {
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object value) {
                return value != null && Integer.signum(MemoryStore.compareValues(value, bound)) == sign;
            }
        });
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        checkPath(fieldName);
        alternatives.get(alternatives.size() - 1).add(new Object[]{fieldName, condition});
        return this;
    }

    /** Fails at once on a field the class does not have, as Realm does. */
    private void checkPath(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Non-empty fieldname required.");
        }
        Class<?> type = clazz;
        for (String part : path.split("\\.")) {
            // Once a part of the path is not a Java field, the rest of the path is not checked
            // here, whereas Realm checks each part of a link path against its schema and throws
            // IllegalArgumentException for an unknown one.
            if (type == null) {
                return;
            }
            java.lang.reflect.Field f = MemoryStore.javaField(type, part);
            if (f == null && !store.tableFor(type).schema.hasField(part)) {
                throw new IllegalArgumentException("Invalid query: field '" + part + "' not found in class '" + type.getSimpleName() + "'.");
            }
            type = f == null ? null : linkedType(f);
        }
    }

    private static Class<?> linkedType(java.lang.reflect.Field f) {
        if (RealmModel.class.isAssignableFrom(f.getType())) {
            return f.getType();
        }
        if (RealmList.class.isAssignableFrom(f.getType())
                && f.getGenericType() instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.Type arg = ((java.lang.reflect.ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            return arg instanceof Class ? (Class<?>) arg : null;
        }
        return null;
    }
}
