/*
 * Binds the purchase contract for injection: the View2 passed at construction is returned
 * unchanged, and an injected BuyPresenter is exposed as BuyContract.Presenter.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.buy.BuyContract;
import com.obbetra.melo.buy.BuyPresenter;

import dagger.Provides;

public class AudioModule {

    private final BuyContract.View2 audioBinder;

    public AudioModule(BuyContract.View2 audioBinder) {
        this.audioBinder = audioBinder;
    }

    @Provides BuyContract.Presenter provideAudioView(BuyPresenter audioPresenter) {
        return audioPresenter;
    }

    @Provides BuyContract.View2 provideAudioBinder() {
        return audioBinder;
    }
}
