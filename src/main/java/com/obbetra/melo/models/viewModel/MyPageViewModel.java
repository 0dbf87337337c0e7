/*
 * Backs a profile page for data binding: string getters expose the signed-in user's nickname,
 * reference code, coin count, first photo, average score and app version. Click handlers log an
 * analytics event and then navigate, share the invitation code, compose a support email, or
 * confirm deactivation or logout. updateViewModel subscribes to the user record and to Screen rows
 * for the stored user id, and raises property-change ids so bound views re-read the getters.
 * Deactivate and logout each call the API behind a progress dialog and, on success, start
 * IntroActivity in a cleared task. onPause pauses any open record dialog, and onDestroy drops the
 * model's change listeners before base teardown.
 */
package com.obbetra.melo.models.viewModel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.IntroActivity;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.activities.navigation.ArgsBuilder;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Screen;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.uis.AlertToastHelper;
import com.obbetra.melo.uis.RecordDialog;
import com.obbetra.melo.utils.AdjustTracker;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.JsonObjectBuilder;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ProgressDialogUtils;

import java.text.NumberFormat;
import java.util.Locale;

import rx.Observable;
import rx.Single;

public class MyPageViewModel extends BaseViewModel<User> {

    /**
     * Filled from Screen rows, not from User; it stays 0 until the query delivers, so getScoreAvg
     * shows 0.0 until then.
     */
    private float scoreAvg;
    /**
     * Null until onClickVoiceRecord first runs, which is why onPause checks it.
     */
    private RecordDialog mRecordDialog;

    /**
     * Package-private; MyPageViewModel_Factory builds instances.
     */
    MyPageViewModel(String categoryName) {
        super(categoryName);
    }

    @Override
    public void updateViewModel(User model, View view) {
        super.updateViewModel(model, view);

        // listener; the numbers are data binding property ids
        mSubscriptionSet.add(model.asObservable()
                .filter(realmModel -> realmModel.isLoaded())
                .subscribe(realmModel -> {
                    // Reached only after the filter sees isLoaded, so the getters never read an
                    // object whose data has not arrived yet.
                    notifyPropertyChanged(49);
                    notifyPropertyChanged(72);
                    notifyPropertyChanged(103);
                    notifyPropertyChanged(39);
                }));

        // An asynchronous query whose results are emitted again on each change. flatMap emits
        // every matching row in turn, so when several rows match, scoreAvg ends with the last
        // row's value and id 108 fires once per row.
        mSubscriptionSet.add(mRealm.where(Screen.class)
                .equalTo("uid", AppPreferences.getUserId())
                .findAllAsync()
                .asObservable()
                .filter(screens -> screens.isLoaded())
                .flatMap(screens -> Observable.from(screens))
                .subscribe(screen -> {
                    scoreAvg = screen.getScoreAvg();
                    notifyPropertyChanged(108);
                }));
    }

    public String getName() {
        // Returns null, not an empty string, when ObjectUtils.isRealmObjectValid rejects the
        // model; the other model-backed getters do the same.
        return !ObjectUtils.isRealmObjectValid(model) ? null : model.getNickname();
    }

    public String getReferenceCode() {
        return !ObjectUtils.isRealmObjectValid(model) ? null : model.getReferenceCode();
    }

    public String getGemCount() {
        // NumberFormat uses the default locale's grouping, so 12345 coins becomes "12,345" in an
        // English locale.
        return !ObjectUtils.isRealmObjectValid(model) ? null : NumberFormat.getInstance().format(model.getCoins());
    }

    public String getScoreAvg() {
        // Rounds to one decimal in the default locale; 3.46 gives "3.5".
        return String.format("%.1f", scoreAvg);
    }

    public String getImage() {
        // There are three outcomes: null for an invalid model, "" when there are no photos,
        // otherwise the public id of the first photo.
        return !ObjectUtils.isRealmObjectValid(model) ? null : ObjectUtils.isCollectionEmpty(model.getPhotos()) ? "" : model.getPhotos()
                .get(0).getPublicId();
    }

    public String getVersion() {
        Resources res = LLabApp.getInstance()
                .getResources();
        String version;
        try {
            // Joins the app_version label and the installed versionName with one space.
            version = String.format("%s %s", res.getString(R.string.app_version), LLabApp.getInstance()
                    .getPackageManager()
                    .getPackageInfo(LLabApp.getInstance()
                            .getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
            // An empty string keeps the bound view from getting null if the package lookup fails.
            version = "";
        }
        return version;
    }

    public void onClickShareCode(View view) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The stored invitation message is used as the format string, with the reference code as
        // its only argument.
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(AppPreferences.getInvitationMessage(), model.getReferenceCode()));
        // createChooser gets a null title. If no app can take the share, the exception is
        // swallowed and nothing is shown.
        try {
            view.getContext()
                    .startActivity(Intent.createChooser(shareIntent, null));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void onClickImage(View view) {
        AnalyticsTracker.getInstance().logEvent(mCategoryName, "modify_profile");
        ActivityNavigator.getInstance().startTask(view.getContext(), FragmentTask.MY_PROFILE);
    }

    public void onClickVoiceRecord(View view) {
        // The reference is kept so that onPause can pause the dialog.
        mRecordDialog = RecordDialog.show(view.getContext(), model, mCategoryName);
    }

    public void onClickRating(View view) {
        AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_myscore");
        ActivityNavigator.getInstance().startTask(view.getContext(), FragmentTask.MY_RATING);
    }

    public void onClickStore(View view) {
        AnalyticsTracker.getInstance().logEvent(mCategoryName, "go_gemshop_my");
        // The store click only runs checkPlayServices; any further navigation depends on
        // ActivityNavigator.
        ActivityNavigator.getInstance().checkPlayServices(view.getContext());
    }

    public void onClickCS(View view) {
        AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_cs");

        Resources res = LLabApp.getInstance().getResources();
        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

        // The leading blank lines leave room for the user to type above the diagnostic lines.
        String message = "\n\n\n\n\n\n";
        message += "melo_uid : " + AppPreferences.getUserId() + "\n";
        // String concatenation turns a null nickname into the text "null".
        message += res.getString(R.string.nickname) + ": " + getName() + "\n";
        try {
            PackageInfo pInfo = LLabApp.getInstance().getPackageManager().getPackageInfo(LLabApp.getInstance().getPackageName(), 0);
            String version = pInfo.versionName;
            message += res.getString(R.string.app_version) + ": " + version + "\n";
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version line is left out and the remaining lines are still
            // added.
            e.printStackTrace();
        }
        message += res.getString(R.string.device_info) + ": " + Build.MODEL + "\n";
        message += res.getString(R.string.device_version) + ": " + "API " + Build.VERSION.SDK_INT + "\n";
        message += res.getString(R.string.language_setting) + ": " + Locale.getDefault().getLanguage();

        // The message/rfc822 type limits the chooser to apps that handle email.
        shareIntent.setType("message/rfc822");
        shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"cs@app.example"});
        // The cs_subject resource is a format string filled with the nickname.
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, String.format(res.getString(R.string.cs_subject), getName()));
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        try {
            view.getContext()
                    .startActivity(Intent.createChooser(shareIntent, null));
        } catch (ActivityNotFoundException ignored) {
            // Unlike the share handler, this one tells the user when no email app exists.
            AlertToastHelper.showToast(view.getContext(), "No Application for Email", 0);
        }
    }

    public void onClickTerms(View view) {
        AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_tos");

        // The page URL goes into the bundle and opens in the in-app WEBVIEW task.
        ActivityNavigator.getInstance().withBundle(new ArgsBuilder().setWebviewUrl("https://app.example/tos.html")
                .getBundle())
                .startTask(view.getContext(), FragmentTask.WEBVIEW);
    }

    public void onClickPolicy(View view) {
        AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_policy");
        ActivityNavigator.getInstance().withBundle(new ArgsBuilder().setWebviewUrl("https://app.example/privacy.html")
                .getBundle())
                .startTask(view.getContext(), FragmentTask.WEBVIEW);
    }

    public void onClickDeactivate(View view) {
        AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_deactivate");
        Resources res = LLabApp.getInstance().getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        // Deactivation runs only on the positive button; cancel just closes the dialog.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            AnalyticsTracker.getInstance().logEvent(mCategoryName, "ok_deactivate_popup");
            // The subscription joins mSubscriptionSet alongside the update subscriptions, and the
            // request runs inside a progress dialog showing the deactivate text.
            mSubscriptionSet.add(ProgressDialogUtils.withProgressSingleMessage(deActivate(), view.getContext(), res.getString(R.string.deactivate), true)
                    .subscribe(result -> {
                        Intent intent = new Intent(view.getContext(), IntroActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes the current back stack, and
                        // the hosting activity is also finished when the context is one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        view.getContext().startActivity(intent);
                        if (view.getContext() instanceof Activity) {
                            ((Activity) view.getContext()).finish();
                        }
                    }, throwable -> NetworkErrorHandler.handleError(throwable)));
        }).setNegativeButton(R.string.cancel, null);
        // The confirmation dialog is built through AlertDialogBuilder with the prepared buttons.
        new AlertDialogBuilder(builder).setMessageById(R.string.deactivate_confirm_message).create();
    }

    public void onClickLogout(View view) {
        // Tracked before the confirmation, so it counts taps even when the user cancels.
        AdjustTracker.trackEvent("dwuvtt");
        AnalyticsTracker.getInstance().logEvent(mCategoryName, "logout");
        Resources res = LLabApp.getInstance().getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // Same flow as deactivation, using the logout request and text.
            mSubscriptionSet.add(ProgressDialogUtils.withProgressSingleMessage(logout(), view.getContext(), res.getString(R.string.logout), true)
                    .subscribe(result -> {
                        Intent intent = new Intent(view.getContext(), IntroActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        view.getContext().startActivity(intent);
                        if (view.getContext() instanceof Activity) {
                            ((Activity) view.getContext()).finish();
                        }
                    }, throwable -> NetworkErrorHandler.handleError(throwable)));
        }).setNegativeButton(R.string.cancel, null);
        new AlertDialogBuilder(builder).setMessageById(R.string.logout_confirm_message).create();
    }


    private Single<Boolean> deActivate() {
        // The request is keyed by the stored access token, and its path is set to the JSON string
        // of {"action":"deactivate"}.
        APIElement api = new APIElement<>(APIType.DEACTIVATE.setApi(AppPreferences.getAccessToken()));
        api.setPath(new JsonObjectBuilder().put("action", "deactivate")
                .toString());
        // The response value is discarded and mapped to true. toSingle fails unless the observable
        // emits exactly one item.
        return mAPIManager.execute(api)
                .map(result -> true)
                .toSingle();
    }

    private Single<Boolean> logout() {
        // Same shape as deActivate, with no path set.
        return mAPIManager.execute(new APIElement<>(APIType.LOGOUT.setApi(AppPreferences.getAccessToken())))
                .map(result -> true)
                .toSingle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This logs at error level on every pause.
        Logger.logError("onPause");
        if (mRecordDialog != null) {
            mRecordDialog.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The listeners are removed only when the object is still valid, so teardown skips deleted
        // or unset models.
        if (ObjectUtils.isRealmObjectValid(model)) {
            model.removeAllChangeListeners();
        }
        super.onDestroy();
    }
}
