/*
 * Binds one VoiceSampleAdapter under four types, itself, ItemAdapter<VoiceSample>, ItemActions and
 * RealmListAdapter<VoiceSample>, by returning the injected adapter from each method, and exposes a
 * MatchMarginDecoration as RecyclerView.ItemDecoration. It also builds a new AudioRecorderPlayer
 * from the activity and RxPermissions on every request. The key is kept by StringModule.
 */
package com.obbetra.melo.di.dagger.module;

import android.support.v7.widget.RecyclerView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.di.base.StringModule;
import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.VoiceSampleAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.decorations.MatchMarginDecoration;
import com.obbetra.melo.utils.AudioRecorderPlayer;

import dagger.Provides;

public class VoiceListModule extends StringModule {

    public VoiceListModule(String key) {
        super(key);
    }

    @Provides
    AudioRecorderPlayer provideVoiceHelper(BaseActivity activity, RxPermissions roomBase) {
        // A new player per call; the module keeps no reference to it, so any reuse has to come
        // from outside this method.
        return new AudioRecorderPlayer(activity, roomBase);
    }

    @Provides
    VoiceSampleAdapter provideVoiceListAdapter(VoiceSampleAdapter voiceSampleAdapter) {
        return voiceSampleAdapter;
    }

    @Provides
    ItemAdapter<VoiceSample> provideVoiceListWrapper(VoiceSampleAdapter voiceSampleAdapter) {
        return voiceSampleAdapter;
    }

    @Provides
    ItemActions provideVoiceListHelper(VoiceSampleAdapter voiceSampleAdapter) {
        return voiceSampleAdapter;
    }

    @Provides
    RealmListAdapter<VoiceSample> provideVoiceListCallback(VoiceSampleAdapter voiceSampleAdapter) {
        return voiceSampleAdapter;
    }

    @Provides
    RecyclerView.ItemDecoration provideLayoutManager(MatchMarginDecoration recyclerDecortion) {
        // The decoration is returned as is, typed as the general ItemDecoration.
        return recyclerDecortion;
    }
}
