// Stand-in for com.facebook.common.references.CloseableReference (Fresco, which cannot initialise
// under Robolectric). Plain: a reference that can be cloned and closed; closing releases nothing
// (the garbage collector frees the value).
package com.facebook.common.references;

import java.io.Closeable;

public final class CloseableReference<T> implements Cloneable, Closeable {

    private final T value;
    private boolean closed;

    private CloseableReference(T value) {
        this.value = value;
    }

    public static <T> CloseableReference<T> of(T value) {
        return value == null ? null : new CloseableReference<>(value);
    }

    public synchronized T get() {
        if (closed) {
            throw new IllegalStateException("CloseableReference is closed");
        }
        return value;
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    @Override
    public synchronized CloseableReference<T> clone() {
        if (closed) {
            throw new IllegalStateException("CloseableReference is closed");
        }
        // The clone here is an independent reference with no shared count, unlike Fresco, where
        // clones share one reference-counted value that is released when the last one closes.
        return new CloseableReference<>(value);
    }

    @Override
    public synchronized void close() {
        closed = true;
    }

    public static <T> CloseableReference<T> cloneOrNull(CloseableReference<T> ref) {
        return ref != null && ref.isValid() ? ref.clone() : null;
    }

    public static void closeSafely(CloseableReference<?> ref) {
        if (ref != null) {
            ref.close();
        }
    }
}
