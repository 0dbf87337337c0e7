package com.obbetra.melo.activities;

import rx.functions.Action1;

/**
 * Holds the TipActivity from creation and forwards each untyped result to handleResult with it.
 */
final class TipActivityAction implements Action1<Object> {
   private final TipActivity owner;

   private TipActivityAction(TipActivity owner) {
      this.owner = owner;
   }

   public static Action1<Object> create(TipActivity owner) {
      return new TipActivityAction(owner);
   }

   @Override
   public void call(Object result) {
      if (TipActivity.imageWidth > 0) {
         this.owner.mImageView.setMinimumHeight(this.owner.mImageView.getMeasuredWidth() * TipActivity.imageHeight / TipActivity.imageWidth);
      }
   }
}
