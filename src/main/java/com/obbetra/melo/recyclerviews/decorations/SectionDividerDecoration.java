/*
 * Spaces and separates an archive grid. getItemOffsets gives headers equal screen padding on both
 * sides and gives cards side offsets chosen by their grid column. onDraw fills a grey band below
 * each visible item whose section title differs from the next visible item's. All sizes and paints
 * come from app-wide resources, read once at construction.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.recyclerviews.holders.interfaces.ArchivableHolder;

/**
 * Spacing for archive items. Every object from parent.getChildViewHolder is cast to
 * ArchivableHolder, so a holder of any other type throws ClassCastException.
 */
public class SectionDividerDecoration extends RecyclerView.ItemDecoration
{
  /**
   * The argument 1 is Paint.ANTI_ALIAS_FLAG.
   */
  private final Paint greyPaint = new Paint(1);
  private final Paint whitePaint = new Paint(1);
  private int horizontalPadding;
  private int archiveMargin1;
  private int archiveMargin2;
  private int sectionVerticalMargin;
  
  public SectionDividerDecoration()
  {
    this.horizontalPadding = LLabApp.getInstance().getResources().getDimensionPixelSize(R.dimen.default_horizontal_padding);
    this.archiveMargin1 = LLabApp.getInstance().getResources().getDimensionPixelSize(R.dimen.archive_horizontal_margin1);
    this.archiveMargin2 = LLabApp.getInstance().getResources().getDimensionPixelSize(R.dimen.archive_horizontal_margin2);
    this.sectionVerticalMargin = LLabApp.getInstance().getResources().getDimensionPixelSize(R.dimen.archive_section_vertical_margin);
    this.greyPaint.setStyle(Paint.Style.FILL);
    this.greyPaint.setColor(ContextCompat.getColor(LLabApp.getInstance(), R.color.pale_grey_fifteen));
    this.whitePaint.setStyle(Paint.Style.FILL);
    this.whitePaint.setColor(ContextCompat.getColor(LLabApp.getInstance(), R.color.white));
  }
  
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    // -1 is RecyclerView.NO_POSITION, for example a view being removed. Such views keep the zero
    // offsets RecyclerView sets before each call.
    if (parent.getChildAdapterPosition(view) != -1)
    {
      ArchivableHolder holder = (ArchivableHolder)parent.getChildViewHolder(view);
      // Any status other than HEADER and CARD leaves all offsets at zero.
      switch (holder.getStatus())
      {
      case HEADER: 
        outRect.left = this.horizontalPadding;
        outRect.right = this.horizontalPadding;
        break;
      case CARD: 
        // Outer columns keep the screen padding on their outer side
        switch (((GridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex())
        {
        case 0: 
          outRect.left = this.horizontalPadding;
          outRect.right = this.archiveMargin1;
          break;
        case 2: 
          outRect.left = this.archiveMargin1;
          outRect.right = this.horizontalPadding;
          break;
        // Every span index other than 0 and 2 lands here. With more than three columns, each inner
        // column gets archiveMargin2 on both sides.
        default: 
          outRect.left = this.archiveMargin2;
          outRect.right = this.archiveMargin2;
          break;
        }
        break;
      default: 
        break;
      }
    }
  }
  
  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state)
  {
    // Only attached children are checked, and titles are compared with the neighbour in child
    // order.
    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      View child = parent.getChildAt(i);
      // Position 0 never gets a band, and neither does the last attached child, which has no next
      // child to compare with. A null title on the current item throws when equals is called.
      int position = parent.getChildAdapterPosition(child);
      // Draw a gap below an item whose section title differs from the next one
      if (position != 0 && position != -1 && i + 1 < childCount
          && !((ArchivableHolder)parent.getChildViewHolder(child)).getTitle().equals(((ArchivableHolder)parent.getChildViewHolder(parent.getChildAt(i + 1))).getTitle()))
      {
        int bottom = child.getBottom();
        // The band spans the full parent width below the child. For example, a child ending at y
        // 400 with a 24 px margin gets a band from 400 to 424.
        int sectionBottom = bottom + this.sectionVerticalMargin;
        canvas.drawRect(0.0F, bottom, parent.getWidth(), sectionBottom, this.greyPaint);
      }
    }
  }
}
