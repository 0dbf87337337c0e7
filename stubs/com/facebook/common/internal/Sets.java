// Stand-in for com.facebook.common.internal.Sets (Fresco, which cannot initialise under
// Robolectric; so the whole library is replaced here).
package com.facebook.common.internal;

import java.util.HashSet;

public final class Sets {

    private Sets() {
    }

    public static <E> HashSet<E> newHashSet(Iterable<? extends E> elements) {
        HashSet<E> set = new HashSet<>();
        for (E element : elements) {
            set.add(element);
        }
        return set;
    }
}
