/*
 * Sets up a TextView as a gain label under the gem count view, makes it visible, and returns the
 * text it set.
 */
package com.obbetra.melo.activities;

import android.widget.TextView;

import rx.functions.Func1;

final class MainTextViewFunc implements Func1<TextView, String> {
   private final MainActivity activity;
   private final int valueA;
   private final int valueB;

   private MainTextViewFunc(MainActivity activity, int valueA, int valueB) {
      this.activity = activity;
      this.valueA = valueA;
      this.valueB = valueB;
   }

   public static Func1<TextView, String> create(MainActivity activity, int valueA, int valueB) {
      return new MainTextViewFunc(activity, valueA, valueB);
   }

   @Override
   public String call(TextView view) {
      view.setMinWidth(this.activity.mGemCountView.getWidth());
      // Starting one label height below the count means a slide up by that same height ends level
      // with the gem count.
      view.setY(this.activity.mGemCountView.getY() + view.getMeasuredHeight());
      view.setVisibility(android.view.View.VISIBLE);
      // For example, valueA 10 and valueB 15 give "+5". A smaller valueB, such as 12 against 15,
      // gives "+-3".
      view.setText(String.format("+%d", this.valueB - this.valueA));
      return view.getText().toString();
   }
}
