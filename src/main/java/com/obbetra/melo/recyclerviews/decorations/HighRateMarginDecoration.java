/*
 * Gives every item the same top and right offset, read once from a dimension resource.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetra.melo.R;

public class HighRateMarginDecoration
  extends RecyclerView.ItemDecoration
{
  private int margin;
  
  HighRateMarginDecoration(Context context)
  {
    this.margin = context.getResources().getDimensionPixelSize(R.dimen.eval_high_rate_margin);
  }
  
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    // Left and bottom are not touched, so they keep the zero RecyclerView sets before each call.
    outRect.top = this.margin;
    outRect.right = this.margin;
  }
}
