/*
 * RxJava map step that turns a Context into the half-scale background bitmap GradientDecoration
 * scrolls through: a flat fill plus two radial-gradient circles, sized from the owner's screen and
 * margin fields.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;

import com.obbetra.melo.R;

final class BitmapCreator
  implements rx.functions.Func1
{
  private final GradientDecoration owner;
  
  private BitmapCreator(GradientDecoration owner)
  {
    this.owner = owner;
  }
  
  public static rx.functions.Func1 create(GradientDecoration owner)
  {
    return new BitmapCreator(owner);
  }
  
  @Override
  public Object call(Object value)
  {
    Context context = (Context)value;
    // Width is one and a half screens plus two margins, halved; height is half the screen. For
    // example, a 1080x1920 screen with a 48 px margin gives (3240+96)/2 = 1668 by 960.
    Bitmap bitmap = Bitmap.createBitmap((this.owner.screenWidth * 3 + this.owner.itemMargin * 2) / 2, this.owner.screenHeight / 2, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(ContextCompat.getColor(context, R.color.periwinkle));
    Paint paint = new Paint();
    // With the same numbers, the first circle's centre is ((1080+16)/2, 1920/6/2) = (548, 160) and
    // its radius is (1080+32)/2 = 556.
    paint.setShader(new RadialGradient((this.owner.screenWidth + this.owner.itemMargin / 3) / 2, this.owner.screenHeight / 6 / 2, (this.owner.screenWidth + this.owner.itemMargin * 2 / 3) / 2, -5733377, 11043839, Shader.TileMode.MIRROR));
    canvas.drawCircle((this.owner.screenWidth + this.owner.itemMargin / 3) / 2, this.owner.screenHeight / 6 / 2, (this.owner.screenWidth + this.owner.itemMargin * 2 / 3) / 2, paint);
    // The second circle uses the same radius and is centred at (1128, 960) in that example, which
    // is on the bitmap's bottom edge.
    paint.setShader(new RadialGradient(this.owner.screenWidth + this.owner.itemMargin, this.owner.screenHeight / 2, (this.owner.screenWidth + this.owner.itemMargin * 2 / 3) / 2, -7951361, 8825855, Shader.TileMode.MIRROR));
    canvas.drawCircle(this.owner.screenWidth + this.owner.itemMargin, this.owner.screenHeight / 2, (this.owner.screenWidth + this.owner.itemMargin * 2 / 3) / 2, paint);
    return bitmap;
  }
}
