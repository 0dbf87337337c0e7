package com.obbetra.melo.activities;

import rx.d_2;
import rx.functions.Action1;

/**
 * Captures the activity and source at creation; each Void emission hands both to subscribeTip,
 * reusing that same source.
 */
final class TipSubscribeAction implements Action1<Void> {
   private final TipActivity activity;
   private final d_2 source;

   private TipSubscribeAction(TipActivity activity, d_2 source) {
      this.activity = activity;
      this.source = source;
   }

   public static Action1<Void> create(TipActivity activity, d_2 source) {
      return new TipSubscribeAction(activity, source);
   }

   @Override
   public void call(Void ignored) {
      TipActivity.subscribeTip(this.activity, this.source, ignored);
   }
}
