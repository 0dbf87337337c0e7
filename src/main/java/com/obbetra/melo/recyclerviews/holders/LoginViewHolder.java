/*
 * Login card holder that wires up a sign-in button and a terms/privacy line. The constructor binds
 * the views and builds the clickable policy text. subscribe turns throttled button clicks into
 * Facebook sign-in requests, and unsubscribe drops them, so the two calls must be paired around
 * the holder's use. A successful login logs analytics and attribution, navigates by the user's
 * status and finishes the hosting Activity, so the view's context must be an Activity.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.activities.navigation.ArgsBuilder;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.enums.ClientStatus;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.utils.DialogUtils;
import com.obbetra.melo.utils.AdjustTracker;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.DialogUtils;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.UserRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;

public class LoginViewHolder extends RecyclerView.ViewHolder {

   @BindView(R.id.login_layer)
   View loginBtn;

   @BindView(R.id.login)
   TextView mLogin;

   @BindView(R.id.login_policy)
   TextView mPolicyView;

   UserRepository loginManager;

   Context context;

   private CompositeSubscription subscriptions;

   public LoginViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      loginManager = LLabApp.getInstance().getAppComponent().getAnalytics();

      subscriptions = new CompositeSubscription();

      context = itemView.getContext();

      setupPolicyText();


   }

   private void setupPolicyText() {

      String agreement = context.getString(R.string.hint_agreement);
      String terms = context.getString(R.string.hint_terms);
      String policy = context.getString(R.string.hint_policy);

      int termsLength = terms.length();
      int policyLength = policy.length();

      int termsIndex = agreement.indexOf("%s");
      int policyIndex = agreement.lastIndexOf("%s");

      SpannableString spanString = new SpannableString(String.format(
              agreement,
              terms,
              policy
      ));

      // Each span opens the web view task with its own page. Its updateDrawState only turns the
      // underline on, skipping the default link colouring, so the link keeps the surrounding text
      // colour.
      spanString.setSpan(new ClickableSpan() {
         @Override
         public void onClick(View widget) {
            ActivityNavigator.getInstance().withBundle(new ArgsBuilder()
                    .setWebviewUrl("https://vendor.example/tos.html")
                    .getBundle())
                    .startTask(context, FragmentTask.WEBVIEW);
         }

         @Override
         public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
         }
      }, termsIndex, termsIndex + termsLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      // the second placeholder moves by the length difference of the terms text and "%s"
      spanString.setSpan(new ClickableSpan() {
         @Override
         public void onClick(View widget) {
            ActivityNavigator.getInstance().withBundle(new ArgsBuilder()
                    .setWebviewUrl("https://vendor.example/privacy.html")
                    .getBundle())
                    .startTask(context, FragmentTask.WEBVIEW);
         }

         @Override
         public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
         }
      }, termsLength - 2 + policyIndex, termsLength - 2 + policyIndex + policyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      mPolicyView.setText(spanString);
      // LinkMovementMethod routes taps to the ClickableSpans; without it the spans are drawn but
      // never fire.
      mPolicyView.setMovementMethod(LinkMovementMethod.getInstance());

   }

   /**
    * Clicks within 500 ms of the last accepted one are dropped. Each accepted click logs a connect
    * event and starts a Facebook login, whose users reach onUserLoggedIn.
    */
   public void subscribe() {
      Logger.logDebug("setSubscription");
      subscriptions.add(
              com.jakewharton.rxbinding.view.RxView.clicks(loginBtn)
                      .throttleFirst(500L, TimeUnit.MILLISECONDS)
                      .map(aVoid -> {
                         Map<String, String> params = new HashMap<>();
                         params.put("sign_method", "facebook");
                         AnalyticsTracker.getInstance().logEventWithParams("sign", "connect", params);
                         return aVoid;
                      })
                      // A failed login is reported on its own, so the next click can start another.
                      .flatMap(aVoid -> loginManager.loginWithFacebook((Activity) context)
                              .doOnError(this::onLoginError).onErrorResumeNext(rx.Observable.empty()))
                      .subscribe(
                      this::onUserLoggedIn,
                      this::onLoginError));
   }

   void onUserLoggedIn(User user) {
      if (user != null && user.getClientStatus() != null) {
         AdjustTracker.addSessionCallbackParam(user.getId());
         Map<String, String> params = new HashMap<>();
         params.put("sign_method", "facebook");
         // A PHOTO_NOT_COMPLETED status is counted as a new sign-up; any other non-null status is
         // reported as a returning login.
         if (user.getClientStatus().equals(ClientStatus.PHOTO_NOT_COMPLETED)) {
            AnalyticsTracker.getInstance().logEventWithParams("sign", "sign_up", params);
            AnalyticsTracker.getInstance().trackEvent("sign_up");
            AdjustTracker.trackEvent("SIGN_UP_EVENT_TOKEN");
         } else {
            AnalyticsTracker.getInstance().logEventWithParams("sign", "login", params);
            AdjustTracker.trackEvent("LOGIN_EVENT_TOKEN");
         }
         // The attribution event carries the user id under unique_user_key plus every entry of the
         // tracker's attribution map; a null map leaves only the id.
         Map attributionParams = new HashMap<>();
         attributionParams.put("unique_user_key", user.getId());
         Map attribution = AdjustTracker.getAttributionParams();
         if (attribution != null) {
            for (String key : (Set<String>) attribution.keySet()) {
               attributionParams.put(key, attribution.get(key));
            }
         }
         AnalyticsTracker.getInstance().logEventWithParams("sign", "attribution", attributionParams);
      }
      assert user != null;
      // Runs after all logging. Finishing the hosting Activity takes the login screen out of the
      // back stack.
      ActivityNavigator.getInstance().navigateByStatus(context, user, true);
      ((Activity) context).finish();
   }

   void onLoginError(Throwable throwable) {
      // Errors that arrive after the Activity is gone are dropped without logging or a dialog,
      // since a dialog needs a live window.
      if (DialogUtils.isActivityAlive((Activity) context)) {
         Logger.logException(throwable);
         DialogUtils.showError(throwable);
      }
   }

   /**
    * While loading, the login button takes no more clicks, so one sign-in runs at a time.
    */
   void setLoading(boolean loading) {
      loginBtn.setEnabled(!loading);
   }

   public void unsubscribe() {
      Logger.logDebug("onRecycled");
      if (subscriptions != null) {
         // Unlike unsubscribe, clear leaves the composite usable, so subscribe can be called again
         // when the holder is reused.
         subscriptions.clear();
      }
   }
}
