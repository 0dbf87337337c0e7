/*
 * Dagger provider methods for the rating screen. They bind RatingContract.RatingView to an
 * injected RatingPresenter and return the RatingControls passed to the constructor.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.rating.RatingContract;
import com.obbetra.melo.rating.RatingPresenter;

import dagger.Provides;

public class AuthModule {

    /**
     * Set once in the constructor and returned unchanged by getAuthService on every request.
     */
    private final RatingContract.RatingControls authService;

    public AuthModule(RatingContract.RatingControls authService) {
        this.authService = authService;
    }

    @Provides
    RatingContract.RatingView provideAuthService(RatingPresenter presenter) {
        return presenter;
    }

    @Provides
    RatingContract.RatingControls getAuthService() {
        return authService;
    }
}
