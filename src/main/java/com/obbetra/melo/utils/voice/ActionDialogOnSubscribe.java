/*
 * Decides whether to confirm an action before it proceeds. It reads the preference flag and the
 * stored Action whose name equals the type's name. The dialog is built only when the flag is set,
 * the Action is valid and its amount is positive; in that case only the OK listener delivers the
 * Action. In every other case the Action is emitted immediately, which may be null or invalid. The
 * Realm query runs on the subscribing thread, so subscription must happen on the Realm's own
 * thread.
 */
package com.obbetra.melo.utils.voice;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.obbetra.melo.R;
import com.obbetra.melo.enums.ActionType;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.ObjectUtils;

import io.realm.Realm;

import rx.Single;
import rx.SingleSubscriber;

final class ActionDialogOnSubscribe implements Single.OnSubscribe {

    private final ActionType type;
    private final Realm realm;
    private final Context context;
    private final String targetUid;

    private ActionDialogOnSubscribe(ActionType type, Realm realm, Context context, String targetUid) {
        this.type = type;
        this.realm = realm;
        this.context = context;
        this.targetUid = targetUid;
    }

    public static Single.OnSubscribe create(ActionType type, Realm realm, Context context, String targetUid) {
        return new ActionDialogOnSubscribe(type, realm, context, targetUid);
    }

    @Override
    public void call(Object subscriberObject) {
        final SingleSubscriber subscriber = (SingleSubscriber) subscriberObject;
        final boolean checked = AppPreferences.shouldShowAction(type.name());
        // Looks up by the enum constant's name, so the stored Action name must match it exactly.
        final Action action = realm.where(Action.class).equalTo("name", type.name()).findFirst();
        if (checked && ObjectUtils.isRealmObjectValid(action) && action.getAmount() > 0) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setPositiveButton(R.string.ok, ActionDialogClickListener.create(type, targetUid, subscriber, action))
                    .setNegativeButton(R.string.cancel, null);

            // The type's string resource is formatted with the amount, so with amount 5 the
            // resource's format placeholder is filled with 5.
            new AlertDialogBuilder(builder).setMessage(String.format(context.getString(type.getResId()), action.getAmount())).create();
        } else {
            subscriber.onSuccess(action);
        }
    }
}
