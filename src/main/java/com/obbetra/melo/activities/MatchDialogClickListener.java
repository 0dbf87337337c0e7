/*
 * Dialog button handler that creates a chatroom with the matched user and opens it. The button
 * index is not read.
 */
package com.obbetra.melo.activities;

import android.content.DialogInterface;

final class MatchDialogClickListener implements android.content.DialogInterface.OnClickListener {
   private final MatchActivity activity;

   private MatchDialogClickListener(MatchActivity activity) {
      this.activity = activity;
   }

   public static android.content.DialogInterface.OnClickListener create(MatchActivity activity) {
      return new MatchDialogClickListener(activity);
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Wraps a CREATE_CHATROOM APIElement in a Single, and MatchResponseFunc sends the request
      // while a progress dialog shows. On success MatchStringAction opens the room; errors end in
      // the empty handler and nothing is shown.
      com.obbetra.melo.utils.ProgressDialogUtils.withProgressSingle(rx.Single.just(new com.obbetra.melo.networks.APIElement<com.obbetra.melo.networks.trash.ResponseChatroom>(com.obbetra.melo.networks.enums.APIType.CREATE_CHATROOM.setApi(com.obbetra.melo.utils.AppPreferences.getUserId()))).flatMap((rx.functions.Func1) MatchResponseFunc.create(this.activity)), this.activity, true).subscribe(MatchStringAction.create(this.activity), throwable -> { });
   }
}
