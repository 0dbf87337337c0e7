/*
 * Sets only the bottom offset: adapter position 0 gets the header margin and every other item gets
 * the regular margin. Both are read once in the constructor.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetra.melo.R;

public class TodaySetMarginDecoration
  extends RecyclerView.ItemDecoration
{
  private int headerMargin;
  private int margin;
  
  TodaySetMarginDecoration(Context context)
  {
    this.headerMargin = context.getResources().getDimensionPixelSize(R.dimen.todayset_margin_header);
    this.margin = context.getResources().getDimensionPixelSize(R.dimen.todayset_margin);
  }
  
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    // A view with no adapter position (-1) gets the regular margin.
    if (parent.getChildAdapterPosition(view) == 0)
    {
      outRect.bottom = this.headerMargin;
      return;
    }
    outRect.bottom = this.margin;
  }
}
