/*
 * Bottom-anchored dialog bound to an injected RecordViewModel for a user's voice URL and duration.
 * show builds it for BaseActivity contexts only: the constructor injects the view model and
 * inflates the data-binding layout, and updateVoice then loads the voice into the view model and
 * binds it. A click runs the view model's confirm and closes the dialog when that emits. Dismissal
 * destroys and clears the view model.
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
import android.view.ViewGroup;
import android.view.Window;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.databinding.DialogVoiceRecordBinding;
import com.obbetra.melo.di.base.StringModule;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.RecordViewModel;
import com.obbetra.melo.utils.Logger;

import rx.Observable;

public class RecordDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    RecordViewModel viewModel;

    private DialogVoiceRecordBinding binding;

    /**
     * Returns null without showing anything when the context is not a BaseActivity; otherwise user
     * must be non-null.
     */
    public static RecordDialog show(Context context, User user, String fromId) {
        RecordDialog dialog = null;

        if (context instanceof BaseActivity) {
            dialog = new RecordDialog(context, R.style.Theme_Dialog_TodayPick, fromId);
            // Must follow construction, because it needs both the injected view model and the
            // inflated binding.
            dialog.updateVoice(user.getVoiceUrl(), user.getVoiceDuration());
            dialog.show();
        }

        return dialog;
    }

    private RecordDialog(Context context, int themeResId, String fromId) {
        super(context, themeResId);

        bindToActivity(context, fromId);
        setupView();
    }

    private void bindToActivity(Context context, String fromId) {
        // A MainActivity uses the main component's record subcomponent; any other context is cast
        // to BaseActivity, which show guarantees.
        if (context instanceof MainActivity) {
            ((MainActivity) context).getMainComponent()
                    .recordSubcomponent(new StringModule(fromId))
                    .inject(this);
        } else {
            ((BaseActivity) context).getComponent()
                    .recordViewInjector(new StringModule(fromId))
                    .inject(this);
        }
    }

    private void setupView() {
        setTitle(null);

        binding = DialogVoiceRecordBinding.inflate(LayoutInflater.from(getContext()), null, false);
        setContentView(binding.getRoot());

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setOnDismissListener(this);
    }

    public void updateVoice(String url, long duration) {
        viewModel.updateViewModel(url, duration, null);
        // The listener and view model are set on each call, and invalidateAll makes the binding
        // re-read every bound value.
        binding.setClickListener(this);
        binding.setViewModel(viewModel);
        binding.invalidateAll();
    }

    @Override
    public void onClick(View v) {
        // Each emission from confirm dismisses the dialog; an error goes to RecordErrorAction
        // instead.
        Observable.just(v.getContext())
                .flatMap(RecordConfirmFunc.create(this))
                .subscribe(RecordDismissAction.create(this), RecordErrorAction.getInstance());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared afterwards, so pause becomes a no-op and a second dismiss skips the destroy
        // call.
        if (viewModel != null) {
            viewModel.onDestroy();
            viewModel = null;
        }
    }

    public void pause() {
        Logger.logError("onPause");
        if (viewModel != null) {
            viewModel.onPause();
        }
    }
}
