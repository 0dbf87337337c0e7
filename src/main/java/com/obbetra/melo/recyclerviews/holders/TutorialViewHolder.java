/*
 * Tutorial page holder whose public view fields are bound by ButterKnife so callers can fill them,
 * with the page indicator preset to three pages.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetra.melo.R;
import com.obbetra.melo.uis.CirclePageIndicator;

public class TutorialViewHolder extends RecyclerView.ViewHolder {

   @BindView(R.id.tutorial_image) public AppCompatImageView imageView;

   @BindView(R.id.tutorial_text) public TextView titleView;

   @BindView(R.id.tutorial_description) public TextView descriptionView;

   @BindView(R.id.indicator) public CirclePageIndicator indicator;


   public TutorialViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The count is fixed at three here, so it must match the number of tutorial pages shown.
      indicator.setCount(3);
   }
}
