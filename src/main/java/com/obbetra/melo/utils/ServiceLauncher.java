/*
 * Starts the message, report, rating and impression services, passing the arguments as Intent
 * extras. Each method does nothing when the context is null.
 */
package com.obbetra.melo.utils;

import android.content.Context;
import android.content.Intent;

import com.obbetra.melo.models.Message;
import com.obbetra.melo.services.ImpressionService;
import com.obbetra.melo.services.MessageService;
import com.obbetra.melo.services.RatingService;
import com.obbetra.melo.services.ReportService;

public class ServiceLauncher {
    public void startMessageService(Context context, String roomId, Message sendingMessage){
        if(context != null){
            Intent intent = new Intent(context, MessageService.class);
            intent.putExtra("roomId", roomId);
            // sendingMessage must be non-null. Only its id and text are passed as extras, not the
            // object.
            intent.putExtra("id", sendingMessage.getId());
            intent.putExtra("message", sendingMessage.getMessage());
            context.startService(intent);
        }
    }

    public void startReportService(Context context, String userId, String place){
        if(context != null){
            Intent intent = new Intent(context, ReportService.class);
            intent.putExtra("userId",userId);
            intent.putExtra("place",place);
            context.startService(intent);
        }
    }

    public static void startRatingService(Context context, String userId, float starCount){
        if(context != null){
            Intent intent = new Intent(context, RatingService.class);
            intent.putExtra("userId", userId);
            // The rating is stored as a float extra.
            intent.putExtra("rating", starCount);
            context.startService(intent);
        }
    }

    public static void startImpressionService(Context context, String sessionId, String toUserId, float starCount){
        if(context != null){
            Intent intent = new Intent(context, ImpressionService.class);
            // sessionId is sent under the key cardId, and toUserId under userId.
            intent.putExtra("cardId", sessionId);
            intent.putExtra("userId", toUserId);
            intent.putExtra("rating", starCount);
            context.startService(intent);
        }
    }
}
