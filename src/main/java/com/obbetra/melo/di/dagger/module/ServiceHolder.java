package com.obbetra.melo.di.dagger.module;

import android.app.Service;

/**
 * Holds a reference to the service.
 */
public class ServiceHolder {

    private final Service service;

    /**
     * Stores the service as given; null is not rejected.
     */
    public ServiceHolder(Service service) {
        this.service = service;
    }

}
