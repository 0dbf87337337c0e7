/*
 * Backs a data-bound screen that shows the signed-in user's evaluation: progress, average score,
 * five ratio values, a message and photos. These values are read from a Realm Screen object and
 * the stored User. updateViewModel starts an API fetch whose result is written into Realm, and
 * change listeners on the Screen and User then turn those writes into binding notifications.
 * Sharing captures a target view as a bitmap after a delay and hands it to one of three share
 * paths, with isSharing true while the capture is pending. For male users it also loads two
 * suggested users that the purchase dialog needs. Every subscription goes into the inherited
 * mSubscriptionSet, and onDestroy removes the listeners and the dialog.
 */
package com.obbetra.melo.models.viewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.facebook.share.widget.ShareDialog;
import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.databinding.DialogInfoWaitBinding;
import com.obbetra.melo.enums.ClientStatus;
import com.obbetra.melo.enums.Gender;
import com.obbetra.melo.models.Card;
import com.obbetra.melo.models.Purchase;
import com.obbetra.melo.models.Screen;
import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseCardList;
import com.obbetra.melo.networks.trash.ResponseScreen;
import com.obbetra.melo.networks.trash.ResponseUser;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.PhotoPagerAdapter;
import com.obbetra.melo.uis.AlertToastHelper;
import com.obbetra.melo.uis.PurchaseDialog;
import com.obbetra.melo.uis.RecordDialog;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.PhotoPicker;

import io.realm.ObjectChangeSet;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.Setter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ScreenViewModel extends BaseViewModel<Screen> {
    /**
     * Called from the User change listener whenever clientStatus changes, before the related
     * binding properties are notified.
     */
    public interface OnClientStatusChangeListener {
        void onChange(ClientStatus clientStatus);
    }

    @Setter
    private OnClientStatusChangeListener onClientStatusChangeListener;

    /**
     * Looked up by the uid in AppPreferences, not by the id passed to the constructor; most status
     * getters and updateViewModel read it without a null check.
     */
    private User user;

    /**
     * Package-private; updateViewModel calls pagerAdapter directly, and the Screen listener calls
     * this adapter, so both must be assigned before updateViewModel runs.
     */
    ItemAdapter<RealmString> recyclerViewAdapter;

    RecyclerView.ItemDecoration itemDecoration;


    /**
     * Bound as the sharing property; every write in this class is followed by
     * notifyPropertyChanged(BR.sharing).
     */
    @Getter
    private boolean isSharing;

    PhotoPagerAdapter pagerAdapter;

    ScreenViewModel(String userId) {
        super(userId);
        user = mRealm.where(User.class).equalTo("uid", AppPreferences.getUserId()).findFirst();
    }

    /**
     * super.updateViewModel runs first, and the model listener attached below depends on model
     * being the Screen passed in. After filling the pager and starting the fetch, the method
     * registers listeners so that later Realm writes, including the one made by getScreenProgress,
     * reach the binding.
     */
    @Override
    public void updateViewModel(Screen model, View view) {
        super.updateViewModel(model, view);
        pagerAdapter.setPhotos(user.getPhotos());
        getScreenProgress();
        if (isMale()) {
            getSuggestedUsers();
        }
        // the numbers are data-binding field ids
        model.addChangeListener((Screen screen, ObjectChangeSet changeSet) -> {
            if (ObjectUtils.isRealmObjectValid(screen)) {
                // A null changeSet is treated as a full refresh: the adapter is given the screen's
                // photo list and every bound property is notified.
                if (changeSet == null) {
                    recyclerViewAdapter.setItems(screen.getPhotos());
                    notifyChange();
                } else {
                    // With a change set, only the properties whose Realm fields changed are
                    // notified, so the other bindings are not re-read.
                    if (changeSet.isFieldChanged("progress"))
                        notifyPropertyChanged(BR.progress);
                    if (changeSet.isFieldChanged("progressMessage"))
                        notifyPropertyChanged(BR.progressMessage);
                    if (changeSet.isFieldChanged("scoreAvg"))
                        notifyPropertyChanged(BR.scoreAvg);
                    if (changeSet.isFieldChanged("message"))
                        notifyPropertyChanged(BR.message);
                    if (changeSet.isFieldChanged("scoreRatio")) {
                        notifyPropertyChanged(41);
                        notifyPropertyChanged(42);
                        notifyPropertyChanged(43);
                        notifyPropertyChanged(44);
                        notifyPropertyChanged(45);
                    }
                    // Photo changes go only to the adapter; no binding property is notified for
                    // them.
                    if (changeSet.isFieldChanged("photos")) {
                        recyclerViewAdapter.notifyDataChanged();
                    }
                }
            }
        });
        user.addChangeListener((User user, ObjectChangeSet changeSet) -> {
            // The listener receives the status through user.getClientStatus() before the binding
            // notifications that follow.
            if (changeSet.isFieldChanged("clientStatus")) {
                if (onClientStatusChangeListener != null) {
                    onClientStatusChangeListener.onChange(user.getClientStatus());
                }
                notifyPropertyChanged(97);
                notifyPropertyChanged(13);
                notifyPropertyChanged(90);
            }
        });
    }


    public User getUser() {
        return user;
    }

    /**
     * False when the user row is invalid or has no gender, so getSuggestedUsers is skipped in both
     * cases.
     */
    public boolean isMale() {
        return ObjectUtils.isRealmObjectValid(user) && user.getGender() != null && user.getGender().equals(Gender.MALE);
    }

    public ClientStatus getClientStatus() {
        if (!ObjectUtils.isRealmObjectValid(user)) {
            return null;
        }
        return user.getClientStatus();
    }

    public PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * True for SCREEN_SUCCESS or IN_MEMBERSHIP, the same two statuses that getProgressStatus
     * reports as passed.
     */
    public boolean isPassed() {
        return ObjectUtils.isRealmObjectValid(user) &&
                user.getClientStatus().equals(ClientStatus.SCREEN_SUCCESS) | user.getClientStatus().equals(ClientStatus.IN_MEMBERSHIP);
    }

    /**
     * Formats the average to two decimals and appends a fixed "/5.00" suffix at about 40% size.
     * For example, scoreAvg 4.2 gives "4.20" followed by a small "/5.00". An invalid model gives
     * an empty string.
     */
    public CharSequence getScore() {
        if (!ObjectUtils.isRealmObjectValid(model)) {
            return "";
        }
        float score = model.getScoreAvg();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String scoreString = new DecimalFormat("0.00").format(score);
        builder.append(scoreString);
        SpannableString subScoreString = new SpannableString(String.format("/%s", new DecimalFormat("0.00").format(5.0)));
        subScoreString.setSpan(new RelativeSizeSpan(0.4008f), 0, subScoreString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(subScoreString);
        return builder;
    }

    /**
     * The validity check is on model, but the label comes from the user's status. SUCCESS and
     * IN_MEMBERSHIP share the passed text, and any other status gives an empty string.
     */
    public String getProgressStatus() {
        if (!ObjectUtils.isRealmObjectValid(model)) {
            return "";
        }
        switch (user.getClientStatus()) {
            case SCREEN_IN_PROGRESS : return LLabApp.getInstance().getString(R.string.eval_in_progress);
            case SCREEN_SUCCESS:
            case IN_MEMBERSHIP:
                return LLabApp.getInstance().getString(R.string.eval_passed);
            case SCREEN_FAILURE : return LLabApp.getInstance().getString(R.string.eval_failed);
            default : return "";
        }
    }

    public String getMessage() {
        return !ObjectUtils.isRealmObjectValid(model) ? "" : model.getMessage();
    }

    /**
     * Turns ratio entry `index` into a whole percentage by truncation, so 0.25 gives 25. A missing
     * ratio, a list too short for the index, or an invalid model all give 0.
     */
    private int getGraph(int index) {
        return !ObjectUtils.isRealmObjectValid(model) ? 0 : model.getScoreRatio() != null && model.getScoreRatio().getScoreList().size() > index ? (int)(model.getScoreRatio().getScoreList().get(index) * 100) : 0;
    }

    public int getGraph1() {
        return getGraph(0);
    }

    public int getGraph2() {
        return getGraph(1);
    }

    public int getGraph3() {
        return getGraph(2);
    }

    public int getGraph4() {
        return getGraph(3);
    }

    public int getGraph5() {
        return getGraph(4);
    }

    public ItemAdapter<RealmString> getAdapter() {
        return recyclerViewAdapter;
    }

    /**
     * Builds a new three-column vertical staggered grid on each call instead of reusing one
     * instance.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }


    /**
     * Logs an analytics event chosen by status and target: the empty string maps to "etc" and the
     * two known package names to their own events. Any other status or package string logs
     * nothing. Only those two packages are checked for installation; an empty or unknown string is
     * always shareable. On failure the toast names the missing app and isSharing is left
     * untouched.
     */
    private boolean initShare(Context context, String facebookPackageName) {
        String eventName = null;
        switch (getClientStatus()) {
            case SCREEN_SUCCESS:
                switch (facebookPackageName) {
                    case "":
                        eventName = "share_success_etc";
                        break;
                    case "com.facebook.katana":
                        eventName = "share_success_fb";
                        break;
                    case "com.instagram.android":
                        eventName = "share_success_insta";
                        break;
                }
                break;
            case SCREEN_FAILURE:
                switch (facebookPackageName) {
                    case "":
                        eventName = "share_fail_etc";
                        break;
                    case "com.facebook.katana":
                        eventName = "share_fail_fb";
                        break;
                    case "com.instagram.android":
                        eventName = "share_fail_insta";
                        break;
                }
                break;
        }
        if (eventName != null) {
            AnalyticsTracker.getInstance().logEvent(mCategoryName, eventName);
        }

        int toastResId = 0;
        boolean isSharable = true;
        switch (facebookPackageName) {
            case "com.facebook.katana":
                isSharable = ObjectUtils.isPackageInstalled(context, facebookPackageName);
                toastResId = R.string.not_installed_facebook;
                break;
            case "com.instagram.android":
                isSharable = ObjectUtils.isPackageInstalled(context, facebookPackageName);
                toastResId = R.string.not_installed_instagram;
                break;
        }

        if (!isSharable) {
            AlertToastHelper.showToastById(context, toastResId, Toast.LENGTH_SHORT);
        } else {
            // isSharing stays true until the capture reaches a share method's map step or fails,
            // either of which clears it.
            isSharing = true;
            notifyPropertyChanged(BR.sharing);
        }
        return isSharable;
    }

    /**
     * The map step runs on the main thread because of the observeOn upstream, and clears isSharing
     * as soon as the bitmap arrives. The result goes to the Facebook SDK ShareDialog, which needs
     * an Activity, so context is cast to one. Errors clear the flag and show the failure toast.
     */
    private Subscription shareFb(Context context, Observable<Bitmap> captureObservable) {
        return captureObservable
                .map(facebookBitmap -> {
                    isSharing = false;
                    notifyPropertyChanged(BR.sharing);
                    return PhotoPicker.toSharePhotoContent(facebookBitmap);
                })
                .subscribe(facebookSharePhotoContent -> {
                    ShareDialog.show((Activity) context, facebookSharePhotoContent);
                }, e -> {
                    isSharing = false;
                    notifyPropertyChanged(BR.sharing);
                    AlertToastHelper.showToastById(context, R.string.fail_to_share, Toast.LENGTH_SHORT);
                    Logger.logException(e);
                });
    }

    private Subscription shareInstagram(Context context, Observable<Bitmap> captureObservable) {
        return captureObservable
                .map(bitmap -> {
                    File image;
                    try {
                        isSharing = false;
                        notifyPropertyChanged(BR.sharing);
                        image = PhotoPicker.saveBitmap(
                                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                "photo_" + System.currentTimeMillis(),
                                bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a save failure the error goes to the subscriber, which shows the
                        // error toast.
                        throw new RuntimeException(e);
                    }
                    return image;
                })
                .subscribe(shareImage -> {
                    // The null check is a guard; when the save fails, the exception is thrown in
                    // map and never reaches this branch.
                    if (shareImage != null) {
                        Logger.logDebug(shareImage.getPath() + " " + shareImage.getAbsolutePath());

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, "com.obbetra.melo.provider", shareImage) : Uri.fromFile(shareImage));
                        share.setType("image/*");
                        share.setPackage("com.instagram.android");
                        context.startActivity(share);
                    }
                }, e -> {
                    isSharing = false;
                    notifyPropertyChanged(BR.sharing);
                    AlertToastHelper.showToastById(context, R.string.fail_to_share, Toast.LENGTH_SHORT);
                    Logger.logException(e);
                });
    }

    /**
     * Same save as the Instagram path, but the intent has no target package. It is wrapped in a
     * chooser titled with R.string.progress_popup, so the user picks the receiving app.
     */
    private Subscription shareEtc(Context context, Observable<Bitmap> captureObservable) {
        return captureObservable
                .map(bitmap -> {
                    File image;
                    try {
                        isSharing = false;
                        notifyPropertyChanged(BR.sharing);
                        image = PhotoPicker.saveBitmap(
                                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                "photo_" + System.currentTimeMillis(),
                                bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException(e);
                    }
                    return image;
                })
                .subscribe(shareImage -> {
                    if (shareImage != null) {
                        Logger.logDebug(shareImage.getPath() + " " + shareImage.getAbsolutePath());
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, "com.obbetra.melo.provider", shareImage) : Uri.fromFile(shareImage));
                        share.setType("image/*");
                        context.startActivity(Intent.createChooser(share, context.getString(R.string.progress_popup)));
                    }
                }, e -> {
                    isSharing = false;
                    notifyPropertyChanged(BR.sharing);
                    AlertToastHelper.showToastById(context, R.string.fail_to_share, Toast.LENGTH_SHORT);
                    Logger.logException(e);
                });
    }

    /**
     * Shows the info dialog full screen over a transparent window, so only the inflated layout is
     * visible. The window is configured only when getWindow returns non-null. After the dialog is
     * shown, the tip is recorded as seen in preferences.
     */
    public void onClickHelp(View v) {
        Logger.logDebug("onClickHelp");
        Dialog dialog = new Dialog(v.getContext()) ;
        dialog.setTitle(null);

        DialogInfoWaitBinding binding = DialogInfoWaitBinding.inflate(LayoutInflater.from(v.getContext()), null, false);
        dialog.setContentView(binding.getRoot());

        binding.closeButton.setOnClickListener((view) -> {
            dialog.dismiss();
        });

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
        AppPreferences.setShownTipWaitingEvaluation(true);
    }

    public void onClickVoice(View v) {
        RecordDialog.show(v.getContext(), user, mCategoryName);
    }

    /**
     * The target is looked up from the root view, so it can sit outside the clicked view's
     * subtree. A lookup exception is logged and leaves the target null, and then nothing happens.
     * Because of the && order, initShare (and its analytics event) runs only when the target
     * exists.
     */
    public void onClickShare(View fromView, int targetViewId, String facebookPackageName) {
        View targetView = null;
        try {
            targetView = fromView.getRootView().findViewById(targetViewId);
        } catch (Exception e) {
            Logger.logException(e);
        }
        if (targetView != null && initShare(fromView.getContext(), facebookPackageName)) {
            // delay emits on a background scheduler, so observeOn brings the stream back to the
            // main thread before captureView touches the view. Nothing runs until the chosen share
            // method subscribes.
            final Observable<Bitmap> captureObservable = Observable.just(targetView)
                    .delay(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(view -> PhotoPicker.captureView(view));
            switch (facebookPackageName) {
                case "com.facebook.katana":
                    mSubscriptionSet.add(shareFb(fromView.getContext(), captureObservable));
                    break;
                case "com.instagram.android":
                    mSubscriptionSet.add(shareInstagram(fromView.getContext(), captureObservable));
                    break;
                // Unknown package strings also fall through to the chooser path, after initShare
                // has treated them as shareable.
                case "":
                default:
                    mSubscriptionSet.add(shareEtc(fromView.getContext(), captureObservable));
                    break;
            }
        }
    }


    /**
     * Both fields are set together, and only when the suggested-users call returns exactly two
     * cards; until then they stay null.
     */
    @Getter
    private User suggestedUser1;
    @Getter
    private User suggestedUser2;

    /**
     * Replaced on every successful onClickPass. setSuperPassPurchase returns null until one has
     * been created, so callers must handle a null Observable.
     */
    private PurchaseDialog mSuperPassDialog;

    /**
     * Does nothing until both suggested users have loaded, which only happens for male users.
     */
    public void onClickPass(View v) {
        if (suggestedUser1 == null || suggestedUser2 == null) {
            return;
        }
        mSuperPassDialog = PurchaseDialog.create(v.getContext(), mCategoryName, suggestedUser1, suggestedUser2);
        mSuperPassDialog.show();
    }

    public Observable<User> setSuperPassPurchase(Purchase purchase) {
        return mSuperPassDialog != null ? mSuperPassDialog.purchase(purchase) : null;
    }

    /**
     * Scales the stored progress by 1000 and truncates, so 0.4567 gives 456; an invalid model
     * gives 0.
     */
    public int getProgress() {
        return !ObjectUtils.isRealmObjectValid(model) ? 0 : (int)(model .getProgress() * 1000);
    }

    public String getProgressMessage() {
        return !ObjectUtils.isRealmObjectValid(model) ? "" : model.getProgressMessage();
    }

    /**
     * Both the Screen and its score ratio take the current user id before copyToRealmOrUpdate, so
     * the write replaces the existing rows with those keys instead of adding new ones. A changed
     * client status is written in a synchronous transaction on mRealm, which fires the User
     * listener. The Screen itself is written asynchronously, and the model listener then picks up
     * the change.
     */
    private void getScreenProgress() {
        mSubscriptionSet.add(mAPIManager.execute(new APIElement<ResponseScreen>(APIType.GET_SCREEN_INFO.setApi(AppPreferences.getUserId())))
                .subscribe(screenResponse -> {
                    String userId = AppPreferences.getUserId();
                    Screen screen = screenResponse.getScreen();
                    screen.setId(userId);
                    screen.getScoreRatio().setId(userId);
                    if (!user.getClientStatus().equals(screen.getUser().getClientStatus())) {
                        mRealm.executeTransaction(realm -> user.setClientStatus(screen.getUser().getClientStatus()));
                    }
                    mRealm.executeTransactionAsync(realm -> {
                        Screen realmScreen = realm.copyToRealmOrUpdate(screen);
                    });
                }, NetworkErrorHandler::handleError)
        );
    }

    private void getSuggestedUsers() {
        mSubscriptionSet.add(mAPIManager.execute(new APIElement<ResponseCardList>(APIType.GET_SUGGESTED_USERS.setApi(AppPreferences.getUserId())))
                .subscribe(response -> {
                    List<Card> cardList = response.getLists();
                    // Any result other than exactly two cards leaves the previous suggested users
                    // in place.
                    if (!ObjectUtils.isCollectionEmpty(cardList) && cardList.size() == 2) {
                        suggestedUser1 = cardList.get(0).getPartner();
                        suggestedUser2 = cardList.get(1).getPartner();
                        notifyPropertyChanged(BR.suggestedUser1);
                        notifyPropertyChanged(BR.suggestedUser2);
                    }
                }, NetworkErrorHandler::handleError)
        );
    }

    /**
     * Returns a cold Observable; the call and the Realm write happen only when a subscriber
     * attaches. After the user is stored, clear() unsubscribes and drops every subscription in the
     * set, including pending fetches and shares. The set stays usable for later additions.
     */
    public Observable<User> toMembership() {
        return mAPIManager.execute(new APIElement<ResponseUser>(APIType.SET_MEMBERSHIP.setApi(AppPreferences.getUserId())))
                .map(response -> {
                    User user = response.getUser();
                    mRealm.executeTransaction(realm -> {
                        User realmUser = realm.copyToRealmOrUpdate(user);
                    });
                    if (mSubscriptionSet != null && !mSubscriptionSet.isUnsubscribed()) {
                        mSubscriptionSet.clear();
                    }
                    return user;
                });
    }

    /**
     * Removes both Realm listeners and dismisses the purchase dialog before the base class tears
     * down, so no callback or window outlives the view model.
     */
    @Override
    public void onDestroy() {
        if (ObjectUtils.isRealmObjectValid(model)) {
            model.removeAllChangeListeners();
        }
        if (ObjectUtils.isRealmObjectValid(user)) {
            user.removeAllChangeListeners();
        }
        // The dialog is dismissed only while it is showing, and the reference is always dropped,
        // so a later setSuperPassPurchase returns null.
        if (mSuperPassDialog != null) {
            if (mSuperPassDialog.isShowing()) {
                mSuperPassDialog.dismiss();
            }
            mSuperPassDialog = null;
        }

        super.onDestroy();
    }

    // The accessors lombok writes for the annotated fields, spelled out so the class also compiles
    // without annotation processing (lombok skips a method that already exists).
    public void setOnClientStatusChangeListener(OnClientStatusChangeListener onClientStatusChangeListener) {
        this.onClientStatusChangeListener = onClientStatusChangeListener;
    }

    public boolean isSharing() {
        return isSharing;
    }

    /**
     * Null until getSuggestedUsers receives exactly two cards.
     */
    public User getSuggestedUser1() {
        return suggestedUser1;
    }

    public User getSuggestedUser2() {
        return suggestedUser2;
    }
}
