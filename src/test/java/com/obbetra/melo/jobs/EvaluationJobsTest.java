/*
 * Checks the evaluation screen that an account in screening reaches at launch. Each test sets the
 * account's screening status, and sometimes rates, tip countries, installed packages or a billing
 * service, then signs in and launches the app. It then drives the screen through `AppRunner` and
 * checks the score views, dialogs, started intents, toasts and the server's status for the
 * account. A passed or failed screening moves the account on: to membership and the Today tab, or
 * back to the photo step through the tip screen. The super-pass tests bind a `PlayBillingService`
 * subclass to the billing bind intent and feed the result of `PlayPurchaseActivity` back to the
 * screen. The `await` and `bar` helpers advance the main looper so that pushed data and bar
 * animations settle before values are read.
 */
package com.obbetra.melo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.obbetra.melo.AppRunner;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.activities.TipActivity;
import com.obbetra.melo.databinding.DialogInfoWaitBinding;
import com.obbetra.melo.databinding.DialogSuperPassBinding;
import com.obbetra.melo.databinding.DialogVoiceRecordBinding;
import com.obbetra.melo.databinding.FragmentEvalBinding;
import com.obbetra.melo.enums.Gender;
import com.obbetra.melo.fragments.EvalFragment;
import com.obbetra.melo.fragments.PhotoFragment;
import com.obbetra.melo.fragments.TodaySetListFragment;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.uis.PurchaseDialog;
import com.obbetra.melo.uis.RecordDialog;
import com.obbetra.melo.uis.ResizableImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localstore.PlayBillingService;
import localstore.PlayPurchaseActivity;

/** The evaluation screen, from the program's start for an account in screening. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationJobsTest extends LocalServerJobs {

    /** The score, ratio graph and progress come from the rates other members posted, and follow new ones live. */
    @Test
    public void resultFollowsRatesOfOtherMembers() throws Exception {
        // The account is in screening and is rated 4 and 2, so the average is (4 + 2) / 2 = 3.00.
        String me = servers.api.addAccount("eva", "F", "1995-01-01", "SCREEN_IN_PROGRESS", 3, true);
        servers.api.rate(member("rater1", "M"), me, 4);
        servers.api.rate(member("rater2", "M"), me, 2);
        AppRunner.signIn(servers, me);

        Activity screen = AppRunner.next(AppRunner.launch());
        FragmentEvalBinding eval = evalBinding(screen);
        assertEquals("3.00/5.00", eval.scoreText.getText().toString());
        // One of two ratings each on the 2 and 4 bars, so each reads 50.
        assertEquals(50, bar(eval.graph2View));
        assertEquals(50, bar(eval.graph4View));
        // 2 of the 5 needed ratings reads as 400 on the progress bar.
        assertEquals(400, bar(eval.progressBar));
        assertEquals("2 / 5 ratings", eval.progressMessageText.getText().toString());
        // the first visit opens the waiting help once
        Dialog help = ShadowDialog.getLatestDialog();
        assertNotNull(help);
        assertTrue(help.isShowing());

        // A third rating of 5 arrives while the screen is open: (4 + 2 + 5) / 3 = 3.67, and the 5
        // bar holds one of three, which shows as 33.
        servers.api.rate(member("rater3", "M"), me, 5);
        await(() -> "3.67/5.00".equals(eval.scoreText.getText().toString()));
        assertEquals("3 / 5 ratings", eval.progressMessageText.getText().toString());
        assertEquals(33, bar(eval.graph5View));
        assertEquals("eva", storedUser(me).getNickname()); // the pushed screen's user is the whole account

        help.dismiss();
        // The reset clears the latest dialog, so the `null` after relaunching proves the help did
        // not open a second time.
        ShadowDialog.reset();
        screen.finish();
        Activity again = AppRunner.next(AppRunner.launch());
        evalBinding(again);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A failed screening opens the tip for the device's country; its button starts the photo step again. */
    @Test
    public void failedScreeningTipLeadsToPhotos() throws Exception {
        // Tip countries include KR and the default locale is Korea, so the tip image path holds
        // KR; both settings are restored in the `finally` block.
        servers.api.setTipCountries("KR", "JP");
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.KOREA);
        try {
            String me = servers.api.addAccount("fay", "F", "1996-02-02", "SCREEN_FAILURE", 3, true);
            AppRunner.signIn(servers, me);
            Activity screen = AppRunner.next(AppRunner.launch());
            FragmentEvalBinding eval = evalBinding(screen);
            assertEquals(screen.getString(R.string.eval_failed), eval.statusText.getText().toString());

            AppRunner.tap(eval.progressMessageText);
            // Robolectric also lists a start-for-result among plain starts; that entry is popped
            // here so it does not linger.
            shadowOf(screen).getNextStartedActivity();
            ShadowActivity.IntentForResult forTip = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(TipActivity.class.getName(), forTip.intent.getComponent().getClassName());
            Activity tip = AppRunner.start(forTip.intent);
            ResizableImageView image = tip.findViewById(R.id.tip_image);
            // The tip image address is built from the device's country.
            assertEquals("https://assets.sample-host.example/failure_popup/KR/popup_tip.jpg",
                    ((PipelineDraweeController) image.getController()).getImageRequest().getSourceUri().toString());

            AppRunner.tap(tip.findViewById(R.id.btn));
            Activity photos = AppRunner.next(tip);
            // The tip's button sets the server status back to `PHOTO_NOT_COMPLETED` and opens the
            // photo step.
            assertEquals("PHOTO_NOT_COMPLETED", servers.api.statusOf(me));
            assertTrue(fragmentOf(photos) instanceof PhotoFragment);
            assertTrue(tip.isFinishing());
            // Hands the tip's result back to the evaluation screen, which must then finish.
            shadowOf(screen).receiveResult(forTip.intent, shadowOf(tip).getResultCode(), shadowOf(tip).getResultIntent());
            assertTrue(screen.isFinishing());
        } finally {
            Locale.setDefault(before);
            servers.api.setTipCountries("global");
        }
    }

    /** A passed screening becomes a membership and opens the Today tab. */
    @Test
    public void passedScreeningBecomesMembership() throws Exception {
        String me = servers.api.addAccount("pia", "F", "1994-03-03", "SCREEN_SUCCESS", 3, true);
        AppRunner.signIn(servers, me);
        Activity screen = AppRunner.next(AppRunner.launch());
        FragmentEvalBinding eval = evalBinding(screen);
        assertEquals(screen.getString(R.string.eval_passed), eval.statusText.getText().toString());

        // On a passed screening the same text view acts as the button that turns the account into
        // a member.
        AppRunner.tap(eval.progressMessageText);
        Activity home = AppRunner.next(screen);
        assertEquals("IN_MEMBERSHIP", servers.api.statusOf(me));
        assertTrue(home instanceof MainActivity);
        assertTrue(fragmentOf(home) instanceof TodaySetListFragment);
        assertTrue(screen.isFinishing());
    }

    /** The super pass is offered with two suggested users; the store answers unpaid, so nothing changes. */
    @Test
    public void superPassUnpaidIsCanceled() throws Exception {
        String me = superPassCandidate(PlayBillingService.class);
        Activity screen = AppRunner.next(AppRunner.launch());
        Activity store = buySuperPass(screen);

        // The toast text is the store's cancel answer as shown; the account stays in screening and
        // no next screen opens.
        assertEquals("Canceled : 1", toastText());
        assertEquals("SCREEN_IN_PROGRESS", servers.api.statusOf(me));
        assertFalse(screen.isFinishing());
        assertNull(store);
    }

    /** With a store that takes the payment, the purchase is consumed, the receipt verified and the account moves on. */
    @Test
    public void superPassPaidMakesMember() throws Exception {
        String me = superPassCandidate(PaidStore.class);
        Activity screen = AppRunner.next(AppRunner.launch());
        Activity home = buySuperPass(screen);

        assertEquals("IN_MEMBERSHIP", servers.api.statusOf(me));
        assertTrue(home instanceof MainActivity);
        assertTrue(screen.isFinishing());
    }

    /** A store that takes the payment (test code only). */
    public static class PaidStore extends PlayBillingService {
        @Override
        protected boolean pays(String sku, String type) {
            return true;
        }
    }

    /** The result is shared to Facebook, to Instagram and to any app as a picture of the screen. */
    @Test
    public void shareResult() throws Exception {
        // Registers both packages with the package manager so the app finds them installed.
        install("com.facebook.katana");
        install("com.instagram.android");
        String me = servers.api.addAccount("sam", "F", "1992-06-06", "SCREEN_SUCCESS", 3, true);
        AppRunner.signIn(servers, me);
        Activity screen = AppRunner.next(AppRunner.launch());
        FragmentEvalBinding eval = evalBinding(screen);
        assertEquals(View.VISIBLE, eval.shareLayout.getVisibility());

        AppRunner.tap(eval.fbShareButton);
        // The first share does not start an intent; it is detected through a log line under the
        // "ShareDialog" tag.
        await(() -> !ShadowLog.getLogsForTag("ShareDialog").isEmpty());

        AppRunner.tap(eval.instaShareButton);
        Intent insta = awaitStarted(screen);
        assertEquals(Intent.ACTION_SEND, insta.getAction());
        // The second share targets one package directly.
        assertEquals("com.instagram.android", insta.getPackage());
        assertSharedImage(screen, insta, R.id.insta_share_container);

        AppRunner.tap(eval.shareAnyButton);
        Intent chooser = awaitStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share-to-any path wraps an unaddressed `ACTION_SEND` in a chooser; the picture is
        // taken from a different container than the second share's.
        Intent any = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, any.getAction());
        assertNull(any.getPackage());
        assertSharedImage(screen, any, R.id.fb_share_container);
    }

    /** Error path: sharing to an app that is not installed only says so. */
    @Test
    public void shareToMissingAppSaysNotInstalled() throws Exception {
        // Nothing is installed in this test, so both share buttons must stop at a toast.
        String me = servers.api.addAccount("nia", "F", "1992-07-07", "SCREEN_FAILURE", 3, true);
        AppRunner.signIn(servers, me);
        Activity screen = AppRunner.next(AppRunner.launch());
        FragmentEvalBinding eval = evalBinding(screen);

        AppRunner.tap(eval.fbShareButton);
        assertEquals(screen.getString(R.string.not_installed_facebook), toastText());
        AppRunner.tap(eval.instaShareButton);
        assertEquals(screen.getString(R.string.not_installed_instagram), toastText());
        AppRunner.idle();
        // Neither tap may start an activity or reach the share dialog.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("ShareDialog").isEmpty());
    }

    /** The voice button of the evaluation screen opens the voice dialog with the account's own voice. */
    @Test
    public void voiceDialogFromEvaluation() throws Exception {
        String me = servers.api.addAccount("vic", "M", "1991-08-08", "SCREEN_IN_PROGRESS", 3, true);
        AppRunner.signIn(servers, me);
        Activity screen = AppRunner.next(AppRunner.launch());
        FragmentEvalBinding eval = evalBinding(screen);
        // Dismisses the help that the first visit opens, so the latest dialog afterwards is the
        // voice dialog.
        ShadowDialog.getLatestDialog().dismiss();

        AppRunner.tap(eval.voiceButton);
        AppRunner.idle();
        Dialog voice = ShadowDialog.getLatestDialog();
        assertTrue(voice instanceof RecordDialog);
        assertTrue(voice.isShowing());
        assertTrue(AppRunner.texts(voice).contains("00:00")); // the length of the account's voice
        // the screen's user, stored over the account's, keeps its voice and gender: the dialog offers playback
        DialogVoiceRecordBinding record = AppRunner.binding(voice.getWindow());
        assertEquals(View.VISIBLE, record.doneText.getVisibility());
        // The stored user keeps the account's gender after the screen's user was written over it.
        assertEquals(Gender.MALE, storedUser(me).getGender());
    }

    /** The help button shows the "waiting for evaluation" help, which its close button dismisses. */
    @Test
    public void waitingHelp() throws Exception {
        String me = servers.api.addAccount("hal", "F", "1990-09-09", "SCREEN_IN_PROGRESS", 3, true);
        AppRunner.signIn(servers, me);
        Activity screen = AppRunner.next(AppRunner.launch());
        FragmentEvalBinding eval = evalBinding(screen);
        ShadowDialog.getLatestDialog().dismiss();
        // Dismisses the first-visit help and clears the record, so the dialog read after the tap
        // is the one the button opened.
        ShadowDialog.reset();
        assertEquals(View.VISIBLE, eval.helpButton.getVisibility());

        AppRunner.tap(eval.helpButton);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The help's binding is found from its description view, then its text and close button
        // are checked.
        DialogInfoWaitBinding info = DataBindingUtil.findBinding(help.findViewById(R.id.description));
        assertEquals(screen.getString(R.string.eval_wait_description), info.descriptionText.getText().toString());
        AppRunner.tap(info.closeButton);
        assertFalse(help.isShowing());
    }

    // ---- helpers ----

    /** A man in screening, two women members to suggest, and the store stand-in in place of Play. */
    private static String superPassCandidate(Class<? extends PlayBillingService> kind) throws Exception {
        // Two female members exist so the screen has two users to suggest to the male account
        // created below.
        member("sue", "F");
        member("ann", "F");
        // The given store class is started as a service and returned to any bind with the billing
        // action and package, so the app's bind reaches it.
        PlayBillingService store = Robolectric.setupService(kind);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "localstore.PlayBillingService"), store.onBind(bind));
        String me = servers.api.addAccount("max", "M", "1993-04-04", "SCREEN_IN_PROGRESS", 3, true);
        AppRunner.signIn(servers, me);
        return me;
    }

    /**
     * On the evaluation screen: waits for the suggested users, opens the super pass, pages to the end, buys,
     * and hands the store screen's answer back. Returns the screen the app then opens, or null.
     */
    private static Activity buySuperPass(Activity screen) throws Exception {
        FragmentEvalBinding eval = evalBinding(screen);
        // The pass button is tapped only once both suggested users are shown.
        await(() -> eval.suggestedUser1Binding.getRoot().getVisibility() == View.VISIBLE
                && eval.suggestedUser2Binding.getRoot().getVisibility() == View.VISIBLE);
        ShadowDialog.reset();
        ViewGroup content = (ViewGroup) eval.shareLayout.getParent();
        // Tapping the last child of the share layout's parent depends on the screen's layout
        // order.
        AppRunner.tap(content.getChildAt(content.getChildCount() - 1)); // the "pass" button, last on the screen
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PurchaseDialog && dialog.isShowing());
        DialogSuperPassBinding pass = DataBindingUtil.findBinding(dialog.findViewById(R.id.information_pager));
        AppRunner.idle(); // the store is bound and its prices read
        AppRunner.tap(pass.confirmButton);
        // Two taps on confirm page the pager to index 2, its last page, where the buy control is
        // reached through the pager parent's child at index 4.
        AppRunner.tap(pass.confirmButton);
        assertEquals(2, pass.informationPager.getCurrentItem());
        AppRunner.tap(((ViewGroup) pass.informationPager.getParent()).getChildAt(4));
        AppRunner.idle();

        shadowOf(screen).getNextStartedActivity();
        // The same double queue as on the tip screen: the plain entry is popped, then the
        // for-result start with request code 1001 is read.
        ShadowActivity.IntentForResult buy = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1001, buy.requestCode);
        // The store screen is only created; its result code and intent are passed back to the
        // evaluation screen by hand.
        Activity storeScreen = Robolectric.buildActivity(PlayPurchaseActivity.class, buy.intent).create().get();
        shadowOf(screen).receiveResult(buy.intent, shadowOf(storeScreen).getResultCode(), shadowOf(storeScreen).getResultIntent());
        // Returns the activity the evaluation screen opens after the result, or `null` when it
        // opens none.
        return AppRunner.next(screen);
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns `null` when no toast was shown; otherwise reads the text from the toast's custom
        // layout.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The application info's package name is set too, so lookups by package find a complete
        // entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static Intent awaitStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda store the intent it popped.
        Intent[] started = new Intent[1];
        // Each poll pops one started activity, so an intent started earlier in the test can be
        // returned instead of a new one.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The intent carries the picture of the share container (which holds the score board) that the app wrote to its pictures folder, through its FileProvider. */
    static void assertSharedImage(Activity activity, Intent share, int containerId) throws Exception {
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.obbetra.melo.provider", uri.getAuthority());
        assertEquals("pictures", uri.getPathSegments().get(0));
        // The file is looked up by the URI's last segment in the app's external pictures folder.
        File image = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        android.graphics.Bitmap picture = BitmapFactory.decodeFile(image.getPath());
        View container = activity.findViewById(containerId);
        assertNotNull(container.findViewById(R.id.scoreboard));
        // The decoded picture must be exactly the container's width and height.
        assertEquals(container.getWidth() + "x" + container.getHeight(), picture.getWidth() + "x" + picture.getHeight());
    }

    private static User storedUser(String uid) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            // `copyFromRealm` detaches the user, so it can still be read after the Realm is
            // closed.
            return realm.copyFromRealm(realm.where(User.class).equalTo("uid", uid).findFirst());
        } finally {
            realm.close();
        }
    }

    private static String member(String nickname, String gender) {
        // Same as the chat tests' helper, but with a different fixed birth date.
        return servers.api.addAccount(nickname, gender, "1990-05-05", "IN_MEMBERSHIP", 3, true);
    }

    private static Fragment fragmentOf(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Returns the first added fragment in the manager's order, or `null` if none is added.
            if (f.isAdded()) return f;
        }
        return null;
    }

    private static FragmentEvalBinding evalBinding(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Reads the fragment's `binding` field directly; if there is no `EvalFragment`, the
            // test fails with an `AssertionError`.
            if (f instanceof EvalFragment) return ((EvalFragment) f).binding;
        }
        throw new AssertionError("no evaluation screen in " + activity);
    }

    /** What a (smoothly animated) bar shows once its animation has run. */
    private static int bar(View view) {
        // Two seconds of main-looper time let the bar's animation reach its final value before it
        // is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // A graph view can be the `ProgressBar` itself or hold one with id `progress`.
        ProgressBar bar = view instanceof ProgressBar ? (ProgressBar) view : (ProgressBar) view.findViewById(R.id.progress);
        return bar.getProgress();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries, each idling the main looper and sleeping 25 ms, about 5 seconds of wall
        // time, before it fails with "timed out".
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) return;
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
