/*
 * Slides each given TextView up by its own measured height over 500 ms, drawn on a hardware layer.
 * When the slide ends, a MainTextRunnable runs with the same activity, view and value.
 */
package com.obbetra.melo.activities;

import android.widget.TextView;

import rx.functions.Action1;

final class MainTextViewAction implements Action1<TextView> {
   private final MainActivity activity;
   private final int value;

   private MainTextViewAction(MainActivity activity, int value) {
      this.activity = activity;
      this.value = value;
   }

   public static Action1<TextView> create(MainActivity activity, int value) {
      return new MainTextViewAction(activity, value);
   }

   @Override
   public void call(TextView view) {
      view.animate().yBy(-view.getMeasuredHeight()).setDuration(500).withLayer().withEndAction(MainTextRunnable.create(this.activity, view, this.value));
   }
}
