/*
 * Decoration for a horizontally scrolling list: it puts a left margin before every item after the
 * first, and onDrawOver paints a full-screen background that shifts with the scroll offset. The
 * constructor renders the bitmap with BitmapCreator on the io scheduler and stores it with
 * BitmapSetter on the main thread. Until then a flat colour is drawn.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.obbetra.melo.R;

import rx.schedulers.Schedulers;

public class GradientDecoration
  extends RecyclerView.ItemDecoration
{
  /**
   * These fields are package-private so BitmapCreator can read the sizes and BitmapSetter can
   * write the bitmap. The bitmap stays null until rendering completes.
   */
  Bitmap bitmap;
  int itemMargin;
  int screenHeight;
  int screenWidth;
  private Context context;
  private Rect dstRect = new Rect();
  private Rect srcRect = new Rect();

  public GradientDecoration(Context context)
  {
    this.context = context;
    // Screen size comes from the system display metrics, not from the given context.
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    this.screenWidth = displayMetrics.widthPixels;
    this.screenHeight = displayMetrics.heightPixels;
    this.itemMargin = context.getResources().getDimensionPixelSize(R.dimen.intro_item_margin);
    // Render the background bitmap off the main thread, then keep it for drawing
    rx.Single.just(context).map(BitmapCreator.create(this)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(BitmapSetter.create(this));
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    // A view with no adapter position (-1) falls through to zero, like the first item.
    if (parent.getChildAdapterPosition(view) > 0)
    {
      outRect.left = this.itemMargin;
      return;
    }
    outRect.left = 0;
  }

  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state)
  {
    super.onDrawOver(canvas, parent, state);
    if (this.bitmap == null)
    {
      canvas.drawColor(ContextCompat.getColor(this.context, R.color.periwinkle));
      return;
    }
    int offset = parent.computeHorizontalScrollOffset();
    // With screenWidth 1080 and margin 48, an offset of 1200 becomes 1152, while an offset of 1000
    // is used as is.
    if (offset > this.screenWidth) {
      offset -= this.itemMargin;
    }
    // The bitmap is rendered at half size
    this.srcRect.set(offset / 2, 0, (offset + this.screenWidth) / 2, this.screenHeight / 2);
    // Stretching the half-size window over the full screen doubles each bitmap pixel. For offset
    // 1152 the source spans x 576 to 1116.
    this.dstRect.set(0, 0, this.screenWidth, this.screenHeight);
    canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, null);
  }
}
