package com.obbetra.melo.core;

/**
 * Implementations take hold of resources in start and let them go in stop, so the two calls come
 * in pairs.
 */
public interface Lifecycle {

    void start();

    void stop();
}
