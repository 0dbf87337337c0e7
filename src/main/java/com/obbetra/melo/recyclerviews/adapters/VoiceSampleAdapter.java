/*
 * Adapter for VoiceSample items with a single view type, 0. Every holder is created with the type
 * string and audio player given to the constructor, so all rows share one player.
 */
package com.obbetra.melo.recyclerviews.adapters;

import android.view.ViewGroup;

import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.recyclerviews.holders.VoiceSampleViewHolder;
import com.obbetra.melo.recyclerviews.holders.base.BaseViewHolder;
import com.obbetra.melo.utils.AudioRecorderPlayer;

public class VoiceSampleAdapter extends ItemAdapter<VoiceSample> {

    private final String type;
    private final AudioRecorderPlayer audioPlayer;

    VoiceSampleAdapter(String type, AudioRecorderPlayer audioPlayer) {
        this.type = type;
        this.audioPlayer = audioPlayer;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0, which getViewType never returns.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = VoiceSampleViewHolder.create(parent, type, audioPlayer);
                break;
        }
        return viewHolder;
    }
}
