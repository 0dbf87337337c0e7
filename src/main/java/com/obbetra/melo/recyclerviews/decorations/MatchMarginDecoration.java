/*
 * Sets only each item's left offset: adapter position 0 gets the default horizontal padding and
 * every other item gets the match margin.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetra.melo.R;

public class MatchMarginDecoration
  extends RecyclerView.ItemDecoration
{
  private int defaultPadding;
  private int margin;
  
  MatchMarginDecoration(Context context)
  {
    this.margin = context.getResources().getDimensionPixelSize(R.dimen.message_match_margin);
    this.defaultPadding = context.getResources().getDimensionPixelSize(R.dimen.default_horizontal_padding);
  }
  
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    // A view with no adapter position (-1) takes the margin branch, not the padding branch.
    if (parent.getChildAdapterPosition(view) == 0)
    {
      outRect.left = this.defaultPadding;
      return;
    }
    outRect.left = this.margin;
  }
}
