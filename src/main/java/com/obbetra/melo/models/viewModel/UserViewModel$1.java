/*
 * Watches a name text field and, on every change, restarts an asynchronous validity check whose
 * result is written back into the shared UserViewModel. Each change stores the text in editedName,
 * cancels any check still running, and builds a new chain. In that chain the filter clears the old
 * verdict and drops empty text, the flatMap runs viewModel.onCheckValid, and the subscribers
 * either set isValidName or send the error to NetworkErrorHandler. The new subscription is kept in
 * mCheckSubscription, so the next change can cancel it, and also in mSubscriptionSet.
 */
package com.obbetra.melo.models.viewModel;

import android.text.Editable;
import android.text.TextWatcher;

import com.obbetra.melo.BR;
import com.obbetra.melo.networks.exception.RetrofitException;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.NetworkErrorHandler;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

class UserViewModel$1 implements TextWatcher {
    /**
     * Every field this watcher reads or writes lives on this view model.
     */
    final UserViewModel viewModel;

    UserViewModel$1(UserViewModel userViewModel) {
        this.viewModel = userViewModel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.viewModel.editedName = s.toString();
        // cancel the check still running for the previous text
        if (!(this.viewModel.mCheckSubscription == null || this.viewModel.mCheckSubscription.isUnsubscribed())) {
            this.viewModel.mCheckSubscription.unsubscribe();
        }
        // The filter resets isValidName before anything else, so empty text ends with the flag
        // false and no request. For example, typing "a" and then deleting it leaves isValidName
        // false.
        this.viewModel.mCheckSubscription = Observable.just(s.toString()).filter(UserViewModel$1$$Lambda$1.lambdaFactory$(this)).flatMap(UserViewModel$1$$Lambda$2.lambdaFactory$(this)).subscribe(UserViewModel$1$$Lambda$3.lambdaFactory$(this), UserViewModel$1$$Lambda$4.lambdaFactory$(this));
        this.viewModel.mSubscriptionSet.add(this.viewModel.mCheckSubscription);
    }

    /**
     * Runs for each new text before any check, so a true verdict for an earlier name never
     * outlives the edit.
     */
    static Boolean _lambda$onTextChanged$0(UserViewModel$1 watcher, String name) {
        watcher.viewModel.isValidName = false;
        watcher.viewModel.msgValidName = null;
        // data binding property ids
        watcher.viewModel.notifyPropertyChanged(BR.msgValidName);
        watcher.viewModel.notifyPropertyChanged(71);
        // Null or empty text returns false and ends the chain here.
        return Boolean.valueOf((name == null || name.length() == 0) ? false : true);
    }

    static Observable _lambda$onTextChanged$1(UserViewModel$1 watcher, String name) {
        return watcher.viewModel.onCheckValid(name);
    }

    /**
     * Marks the name valid once the check emits; msgValidName is cleared again so no message
     * shows.
     */
    static void _lambda$onTextChanged$2(UserViewModel$1 watcher, Void aVoid) {
        // Analytics are logged only when the category equals "sign". mCategoryName must be
        // non-null, or equals throws.
        if (watcher.viewModel.mCategoryName.equals("sign")) {
            Map<String, String> params = new HashMap<>();
            params.put("confirm_nickname", "success");
            AnalyticsTracker.getInstance().logEventWithParams(watcher.viewModel.mCategoryName, "write_nickname_sign", params);
        }
        watcher.viewModel.isValidName = true;
        watcher.viewModel.msgValidName = null;
        watcher.viewModel.notifyPropertyChanged(BR.msgValidName);
        watcher.viewModel.notifyPropertyChanged(71);
    }

    /**
     * Leaves isValidName false, as the filter set it, and only logs and reports the failure.
     */
    static void _lambda$onTextChanged$3(UserViewModel$1 watcher, Throwable throwable) {
        if (watcher.viewModel.mCategoryName.equals("sign")) {
            Map<String, String> params = new HashMap<>();
            params.put("confirm_nickname", "fail");
            AnalyticsTracker.getInstance().logEventWithParams(watcher.viewModel.mCategoryName, "write_nickname_sign", params);
        }
        // A RetrofitException goes to the handler with the view model as its listener; any other
        // throwable gets the generic handler.
        if (throwable instanceof RetrofitException) {
            NetworkErrorHandler.handleRetrofitErrorWithListener((RetrofitException) throwable, watcher.viewModel);
        } else {
            NetworkErrorHandler.handleError(throwable);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
