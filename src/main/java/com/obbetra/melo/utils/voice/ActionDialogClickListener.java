/*
 * Handles the OK button of the action confirmation dialog. For LIKE it logs an analytics event
 * against the target; every type then has its stored count increased. The Action is then delivered
 * as the Single's success value.
 */
package com.obbetra.melo.utils.voice;

import android.content.DialogInterface;

import com.obbetra.melo.enums.ActionType;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;

import rx.SingleSubscriber;

final class ActionDialogClickListener implements DialogInterface.OnClickListener {

    private final ActionType type;
    private final SingleSubscriber subscriber;
    private final Action action;
    private final String target;

    private ActionDialogClickListener(ActionType type, String target, SingleSubscriber subscriber, Action action) {
        this.type = type;
        this.target = target;
        this.subscriber = subscriber;
        this.action = action;
    }

    public static DialogInterface.OnClickListener create(ActionType type, String target, SingleSubscriber subscriber, Action action) {
        return new ActionDialogClickListener(type, target, subscriber, action);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only LIKE is logged; other ActionType values go straight on to the counter and the
        // result.
        switch (type) {
            case LIKE:
                AnalyticsTracker.getInstance().logEvent(target, "ok_give_like_profile_popup");
                break;
        }
        // The count key is the enum constant's name, which is the same key ActionDialogOnSubscribe
        // uses to decide whether to prompt.
        AppPreferences.incrementActionCount(type.name());
        subscriber.onSuccess(action);
    }
}
