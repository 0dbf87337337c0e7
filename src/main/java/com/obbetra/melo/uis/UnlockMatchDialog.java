/*
 * Centered dialog that shows a match's user and the price of unlocking, and unlocks the match
 * through the API on click. The constructor injects matchUser, realm, the API executor and a
 * subscription set, then builds the view, which reads the stored action price from realm. A click
 * sends the unlock request under a progress dialog and maps the response to its Chatroom. On
 * success ChatroomDismissAction saves the chatroom to realm and dismisses; errors go to
 * ThrowableLogAction. Dismissal closes the realm and unsubscribes the pending request, and create
 * only constructs, so the caller must call show.
 */
package com.obbetra.melo.uis;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.databinding.DialogUnlockMatchBinding;
import com.obbetra.melo.di.dagger.module.MatchUserModule;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ProgressDialogUtils;

import io.realm.Realm;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public class UnlockMatchDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    public static UnlockMatchDialog create(Context context, String fromId, MatchUser matchUser) {
        return new UnlockMatchDialog(context, R.style.Theme_Dialog_TodayPick, fromId, matchUser);
    }

    /**
     * Package-visible so the generated injector can assign these fields and ChatroomDismissAction
     * can read realm.
     */
    MatchUser matchUser;

    CompositeSubscription subscriptions;
    Realm realm;
    ApiExecutor apiService;

    private UnlockMatchDialog(Context context, int themeResId, String fromId, MatchUser matchUser) {
        super(context, themeResId);

        // Injection must come before setupView, which reads realm and matchUser; a context that is
        // neither MainActivity nor BaseActivity is left uninjected.
        bindToActivity(context, fromId, matchUser);
        setupView();
        setOnDismissListener(this);
    }

    private void bindToActivity(Context context, String fromId, MatchUser matchUser) {
        if (context instanceof MainActivity) {
            ((MainActivity) context).getMainComponent()
                    .matchUserSubcomponent(new MatchUserModule(fromId, matchUser))
                    .inject(this);
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).getComponent()
                    .matchInjector(new MatchUserModule(fromId, matchUser))
                    .inject(this);
        }
    }

    private void setupView() {
        DialogUnlockMatchBinding binding = DialogUnlockMatchBinding.inflate(
                LayoutInflater.from(getContext()), null, false);
        setContentView(binding.getRoot());

        Action action = realm.where(Action.class)
                .equalTo("name", "UNLOCK_MATCH_AND_OPEN_CHATROOM")
                .findFirst();

        // The price falls back to 0 when no valid Action named UNLOCK_MATCH_AND_OPEN_CHATROOM is
        // stored, so the dialog then shows a charge of 0.
        int charge = ObjectUtils.isRealmObjectValid(action) ? action.getAmount() : 0;

        binding.setUser(matchUser.getUser());
        binding.setCharge(charge);
        binding.setClickListener(this);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // The request is built from the signed-in user's id and the match's id; toSingle expects
        // the call to emit exactly one response.
        Single observable =
                apiService.execute(new APIElement<>(APIType.UNLOCK_MATCH.setApi(AppPreferences.getUserId(), matchUser.getId())))
                        .toSingle()
                        .map(ChatroomExtractor.getInstance());

        // Added to subscriptions so that dismissing the dialog cancels a request still in flight.
        subscriptions.add(ProgressDialogUtils.withProgressSingle(observable, v.getContext(), true)
                .subscribe(ChatroomDismissAction.create(this), ThrowableLogAction.getInstance()));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The guard keeps a second dismiss from closing a realm that is already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
            realm = null;
        }

        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
