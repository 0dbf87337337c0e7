/*
 * Drives a list screen of TodaySet items backed by Realm results, loaded through the user-specific
 * GET_TODAY_LIST API with no extra parameters. After each dataset update it logs the id and
 * touched time of every item. Two click handlers add behaviour. One confirms and then fetches more
 * cards, charging an amount read from a stored Action record; on success it sets a scroll-to-top
 * flag that data binding reads. The other opens a tip dialog positioned from the clicked view.
 */
package com.obbetra.melo.models.viewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obbetra.melo.R;
import com.obbetra.melo.databinding.DialogTodaytipBinding;
import com.obbetra.melo.enums.LoadStatus;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.models.viewModel.abstracts.AbsListViewModel;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.DialogUtils;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.voice.ActionRequests;

import io.realm.RealmResults;

import java.util.Map;

public class TodaySetListViewModel extends AbsListViewModel<TodaySet> {
    public static final String TAG = "TodaySetList";

    private boolean isScrollToTop;

    @Override
    public void updateViewModel(RealmResults<TodaySet> dataset, View view) {
        // The parent update runs first. The loop then only reads the dataset and writes one
        // error-level log line per item: the id, a space and the ISO-formatted touched time.
        super.updateViewModel(dataset, view);

        for (TodaySet todaySet : dataset) {
            Logger.logError(todaySet.getId() + " " + DateUtils.isoDateTimeFormat.format(todaySet.getTouchedAt()));
        }
    }

    @Override
    public APIType getAPIType() {
        // The API is tied to the current user id, which is read again from preferences on every
        // call.
        return APIType.GET_TODAY_LIST.setApi(AppPreferences.getUserId());
    }

    @Override
    protected Map<String, String> getParameters(LoadStatus loadStatus) {
        // This list sends no parameter map for any load status.
        return null;
    }

    /**
     * The constructor is package-private. Instances come from the factory in this package, which
     * supplies every argument from its providers.
     */
    TodaySetListViewModel(String categoryName,
                          ItemAdapter<TodaySet> adapter,
                          ItemActions adapterView,
                          RealmListAdapter<TodaySet> adapterDataModel,
                          RecyclerView.ItemDecoration decoration) {
        super(categoryName, adapter, adapterView, adapterDataModel, decoration);
    }

    /**
     * This getter is what the bound view reads after property id 110 is notified. The flag is set
     * to true only after a successful fetch and is never reset in this class.
     */
    public boolean isScrollToTop() {
        return isScrollToTop;
    }

    public void onClickMore(View view) {
        AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_more_todaypick");
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        // The positive action starts the fetch only when the user presses OK. The request runs
        // under a progress dialog, and its subscription goes into the shared subscription set.
        builder.setPositiveButton(R.string.ok, (DialogInterface dialog, int which) -> {
                    AnalyticsTracker.getInstance().logEvent(mCategoryName, "ok_charge_more_todaypick");

                    mSubscriptionSet.add(
                            ProgressDialogUtils.withProgressSingle(ActionRequests.fetchMoreTodayCards(mAPIManager), view.getContext(), true)
                                    .subscribe((TodaySet todaySet) -> {
                                                AnalyticsTracker.getInstance().logEvent(mCategoryName, "success_more_todaypick");
                                                // The flag is set before the notification so the
                                                // binding reads true when it reacts.
                                                isScrollToTop = true;
                                                // data binding id of the scrollToTop property
                                                notifyPropertyChanged(110);
                                            },
                                            throwable -> NetworkErrorHandler.handleError(throwable)));
                })
                .setNegativeButton(R.string.cancel, (DialogInterface dialog, int which) -> {
                    AnalyticsTracker.getInstance().logEvent(mCategoryName, "cancel_more_todaypick");
                });

        // The charge shown defaults to 0 when no valid Action named GET_MORE_TODAY_CARDS is
        // stored. If that record holds an amount of 5, the message ends with the gem text
        // formatted with 5.
        int amount = 0;
        Action action = mRealm.where(Action.class).equalTo("name", "GET_MORE_TODAY_CARDS").findFirst();

        if (ObjectUtils.isRealmObjectValid(action)) {
            amount = action.getAmount();
        }
        // The popup text and the formatted cost are separated by one blank line.
        String message = view.getContext().getString(R.string.more_today_pick_popup_message) + "\n\n" + String.format(view.getContext().getString(R.string.use_gem_information), amount);

        // Both buttons were attached to the builder earlier; this step only adds the message and
        // creates the dialog through the app's own builder wrapper.
        new AlertDialogBuilder(builder)
                .setMessage(message)
                .create();
    }

    public void onClickTip(View view) {
        // The tip dialog is built here, bound to its layout and placed at the top of the screen.
        AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_todaypick_description");
        Context context = view.getContext();
        Dialog dialog = null;
        dialog = new Dialog(context, R.style.Theme_Dialog_TodayPick);
        dialog.setTitle(null);
        DialogTodaytipBinding binding = DialogTodaytipBinding.inflate(LayoutInflater.from(context), null, false);
        dialog.setContentView(binding.getRoot());
        // The value passed is the clicked view's absolute Y minus the status bar height, for
        // example 300 - 24 = 276. The cast requires the view's context to be an Activity, or a
        // ClassCastException is thrown.
        binding.setAlpha(DialogUtils.getAbsoluteY(view) - DialogUtils.getStatusBarHeight((Activity) context));
        // dialog is assigned twice, so it is not effectively final and the lambda cannot capture
        // it. This final copy is what the close listener uses.
        Dialog finalDialog = dialog;
        binding.setClickListener((View v) -> {
            AnalyticsTracker.getInstance().logEvent(mCategoryName, "close_todaypick_description");
            if (finalDialog.isShowing()) finalDialog.dismiss();
        });
        // Pending bindings are applied right away, so the alpha value and the listener are in
        // place before the dialog is shown.
        binding.executePendingBindings();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            // A ColorDrawable with colour 0 is fully transparent, so only the bound layout is
            // visible. The window spans the full width and wraps its height.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
