/*
 * Horizontal spacing by adapter position: position 0 gets no offset, position 1 only a right
 * margin, and position 2 onward both left and right margins of the same size.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetra.melo.R;

public class MessageMarginDecoration
  extends RecyclerView.ItemDecoration
{
  private int margin;
  
  MessageMarginDecoration(Context context)
  {
    this.margin = context.getResources().getDimensionPixelSize(R.dimen.message_match_margin);
  }
  
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    // A position of -1 matches neither test, so such a view gets no offset.
    int position = parent.getChildAdapterPosition(view);
    if (position > 1) {
      outRect.left = this.margin;
    }
    if (position > 0) {
      outRect.right = this.margin;
    }
  }
}
