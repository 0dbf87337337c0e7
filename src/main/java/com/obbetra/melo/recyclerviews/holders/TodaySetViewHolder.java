/*
 * Inflates a daily-set row with its own TodaySetViewModel for the given source. bind lets the base
 * class update and notify the view model from the TodaySet. It then sets the set and the view
 * model as binding variables and executes the pending bindings at once, so the row reflects the
 * new item before drawing.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.models.viewModel.TodaySetViewModel;
import com.obbetra.melo.recyclerviews.holders.base.ViewModelViewHolder;

public class TodaySetViewHolder extends ViewModelViewHolder<TodaySet> {

    public static TodaySetViewHolder create(ViewGroup parent, String source) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_holder_todayset, parent, false);
        return new TodaySetViewHolder(view, new TodaySetViewModel(source));
    }

    private TodaySetViewHolder(View itemView, TodaySetViewModel viewModel) {
        super(itemView, viewModel);
    }

    @Override
    public void bind(TodaySet TodaySet) {
        super.bind(TodaySet);
        binding.setVariable(120, TodaySet);
        binding.setVariable(124, viewModel);
        binding.executePendingBindings();
    }

}
