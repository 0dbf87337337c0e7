package com.obbetra.melo.recyclerviews.decorations;

import android.graphics.Bitmap;

/**
 * Stores the rendered bitmap on its GradientDecoration. Once it is set, onDrawOver() draws it
 * instead of the flat fill.
 */
final class BitmapSetter
  implements rx.functions.Action1
{
  private final GradientDecoration owner;

  private BitmapSetter(GradientDecoration owner)
  {
    this.owner = owner;
  }

  public static rx.functions.Action1 create(GradientDecoration owner)
  {
    return new BitmapSetter(owner);
  }

  @Override
  public void call(Object value)
  {
    this.owner.bitmap = ((Bitmap)value);
  }
}
