/*
 * Shared stateless mapping that executes an APIElement through the API service, fetched from the
 * application component on each call, and returns that call's result untyped.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.networks.APIElement;

import rx.functions.Func1;

final class TipResponseFunc implements Func1<APIElement, Object> {
   private static final TipResponseFunc instance = new TipResponseFunc();

   private TipResponseFunc() {
   }

   public static Func1<APIElement, Object> getInstance() {
      return instance;
   }

   @Override
   public Object call(APIElement element) {
      return com.obbetra.melo.application.LLabApp.getInstance().getAppComponent().getApiService().execute(element);
   }
}
