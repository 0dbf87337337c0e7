/*
 * Inflates a match row and pairs it with a new MatchViewModel for the given source. On bind, the
 * base class first refreshes the view model from the MatchUser. Then the user and the view model
 * are pushed into the layout binding and flushed at once, so a recycled row shows only the new
 * match.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.viewModel.MatchViewModel;
import com.obbetra.melo.recyclerviews.holders.base.ViewModelViewHolder;

public class MatchViewHolder extends ViewModelViewHolder<MatchUser> {

    public static MatchViewHolder create(ViewGroup parent, String source) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_holder_match, parent, false);
        return new MatchViewHolder(view, new MatchViewModel(source));
    }

    private MatchViewHolder(View itemView, MatchViewModel viewModel) {
        super(itemView, viewModel);
    }

    @Override
    public void bind(MatchUser chatroomMatch) {
        super.bind(chatroomMatch);
        binding.setVariable(63, chatroomMatch);
        binding.setVariable(64, viewModel);
        binding.executePendingBindings();
    }

}
