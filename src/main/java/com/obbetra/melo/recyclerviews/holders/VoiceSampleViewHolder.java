/*
 * Inflates a voice sample row whose VoiceSampleViewModel receives both the source and an
 * AudioRecorderPlayer supplied by the caller. Holders built with the same player therefore share
 * it for playback. bind updates the view model through the base class, then sets the sample and
 * the view model on the layout binding and flushes immediately.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.models.viewModel.VoiceSampleViewModel;
import com.obbetra.melo.recyclerviews.holders.base.ViewModelViewHolder;
import com.obbetra.melo.utils.AudioRecorderPlayer;

public class VoiceSampleViewHolder extends ViewModelViewHolder<VoiceSample> {

    public static VoiceSampleViewHolder create(ViewGroup parent, String source, AudioRecorderPlayer player) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_holder_voicesample, parent, false);
        return new VoiceSampleViewHolder(view, new VoiceSampleViewModel(source, player));
    }

    private VoiceSampleViewHolder(View itemView, VoiceSampleViewModel viewModel) {
        super(itemView, viewModel);
    }

    @Override
    public void bind(VoiceSample voiceSample) {
        super.bind(voiceSample);
        binding.setVariable(129, voiceSample);
        binding.setVariable(124, viewModel);
        binding.executePendingBindings();
    }

}
