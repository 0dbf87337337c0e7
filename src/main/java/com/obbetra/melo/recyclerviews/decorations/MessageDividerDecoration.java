/*
 * Draws a divider drawable under each visible item, skipping adapter position 0 and the adapter's
 * last item. Each divider is indented on the left by an extra padding and runs to the parent's
 * right padding edge.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetra.melo.R;

public class MessageDividerDecoration
  extends RecyclerView.ItemDecoration
{
  private Drawable divider;
  private int leftPadding;
  
  MessageDividerDecoration(Context context)
  {
    this.divider = ContextCompat.getDrawable(context, R.drawable.divider_message);
    this.leftPadding = context.getResources().getDimensionPixelSize(R.dimen.leftPadding);
  }
  
  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state)
  {
    // Left and right are the same for every child, so they are computed once per draw pass.
    int left = parent.getPaddingLeft() + this.leftPadding;
    int right = parent.getWidth() - parent.getPaddingRight();
    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      View child = parent.getChildAt(i);
      // A view with no adapter position (-1) is not excluded and still gets a divider. With a null
      // adapter, only the first-item check applies.
      int position = parent.getChildAdapterPosition(child);
      // No divider for the first and the last item
      if (position != 0 && (parent.getAdapter() == null || position != parent.getAdapter().getItemCount() - 1))
      {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)child.getLayoutParams();
        int bottom = child.getBottom();
        // The divider starts below the child's bottom margin and is the drawable's intrinsic
        // height tall. For example, bottom 300, margin 8 and height 2 give y 308 to 310.
        int top = layoutParams.bottomMargin + bottom;
        int dividerBottom = this.divider.getIntrinsicHeight() + top;
        this.divider.setBounds(left, top, right, dividerBottom);
        this.divider.setAlpha(56);
        this.divider.draw(canvas);
      }
    }
  }
}
