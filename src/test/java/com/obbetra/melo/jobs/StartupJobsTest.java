/*
 * Runs the launcher's start-up path and the entry points around it under Robolectric against the
 * local servers. Each test sets up the API's version info, the LIKE action, accounts or coins,
 * then launches through AppRunner and follows the screens that get started. Deep links are
 * resolved through the package manager to DeepLinkActivity, and the single intent it starts is
 * inspected. Push messages and token refreshes are delivered by starting the messaging services
 * directly. Their effects are checked in Realm, AppPreferences, the notification manager and the
 * server's records. tearDown restores the API settings and restarts it after each test.
 */
package com.obbetra.melo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonElement;
import com.obbetra.melo.AppRunner;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.DeepLinkActivity;
import com.obbetra.melo.activities.DefaultActivity;
import com.obbetra.melo.activities.FullActivity;
import com.obbetra.melo.activities.IntroActivity;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.activities.OverlapActivity;
import com.obbetra.melo.activities.OverrideActivity;
import com.obbetra.melo.activities.SplashActivity;
import com.obbetra.melo.activities.UserActivity;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.enums.AppStatus;
import com.obbetra.melo.enums.StatusItem;
import com.obbetra.melo.fragments.EvalFragment;
import com.obbetra.melo.fragments.InfoFragment;
import com.obbetra.melo.fragments.PhotoFragment;
import com.obbetra.melo.fragments.UserFragment;
import com.obbetra.melo.fragments.VoiceRecordFragment;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.services.InstanceIdService;
import com.obbetra.melo.services.MessagingService;
import com.obbetra.melo.utils.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Start-up sync, the update check, staying signed in, deep links, push in the background and the push
 * token, from the manifest's launcher against the local servers. Live updates are in LiveUpdatesTest.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest extends LocalServerJobs {

    @After
    public void tearDown() throws Exception {
        // The version info goes back to none, and the LIKE action goes back to an amount of 50.
        // The start call brings the API back up after unreachableServerOffersRetry has stopped it.
        servers.api.setVersionInfo(null, null);
        servers.api.setAction("USE", "LIKE", 50, 0, 0);
        servers.api.start();
    }

    /** Splash runs START_UP, stores what it returns, and (no session) goes on to the intro. */
    @Test
    public void startUpStoresStatusesActionsAndTextsThenGoesOn() throws Exception {
        // The amount 60 differs from the 50 that tearDown restores, so the stored 60 shows it came
        // from this start-up.
        servers.api.setAction("USE", "LIKE", 60, 0, 0);
        Activity splash = AppRunner.launch();
        // With no version info set there is no update dialog, and with no session the splash goes
        // on to the intro.
        assertNull(ShadowDialog.getLatestDialog());
        Activity next = AppRunner.next(splash);
        assertTrue(String.valueOf(next), next instanceof IntroActivity);

        Realm realm = Realm.getDefaultInstance();
        try {
            // Sorted by statusId, the first status name is TODAY and the fourth display name is
            // Matched, which is why at least four statuses are required.
            RealmResults<StatusItem> statuses = realm.where(StatusItem.class).findAllSorted("statusId", Sort.ASCENDING);
            assertTrue(statuses.size() >= 4);
            assertEquals("TODAY", statuses.get(0).getStatusName());
            assertEquals("Matched", statuses.get(3).getDisplayName());
            Action like = realm.where(Action.class).equalTo("name", "LIKE").findFirst();
            assertNotNull(like);
            assertEquals(60, like.getAmount());
            assertNotNull(realm.where(Action.class).equalTo("name", "coins_1000").findFirst());
        } finally {
            realm.close();
        }
        // Start-up also stores display texts in preferences: the today-tab footer, the match-lock
        // message and the rate message for a female rating of 5.
        assertEquals("Want more? Get two more cards.", AppPreferences.getFooterOfTodayTab());
        assertEquals("This match is locked. Unlock it with gems.", AppPreferences.getMatchLockMessage());
        assertEquals("Wow", AppPreferences.getRateMessage(com.obbetra.melo.enums.Gender.FEMALE, 5));
    }

    /** Error path: the server cannot be reached -> the network-failure dialog; its retry works once the server is up. */
    @Test
    public void unreachableServerOffersRetry() throws Exception {
        // The API is stopped before launch, so the start-up call fails and the splash shows the
        // network-failure dialog with a retry button.
        servers.api.stop();
        Activity splash = AppRunner.launch();
        AlertDialog dialog = latestAlert();
        assertTrue(AppRunner.texts(dialog).toString(), AppRunner.texts(dialog).contains(splash.getString(R.string.network_fail)));
        assertTrue(AppRunner.texts(dialog).toString(), AppRunner.texts(dialog).contains(splash.getString(R.string.retry)));

        // The server is started again before Retry is tapped, so the repeated start-up succeeds
        // and the splash moves on to the intro.
        servers.api.start();
        AppRunner.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRunner.idle();
        Activity next = AppRunner.next(splash);
        assertTrue(String.valueOf(next), next instanceof IntroActivity);
    }

    /** A REQUIRED version -> the update dialog: Update opens the store, No closes the app. */
    @Test
    public void requiredUpdateOpensStoreOrCloses() throws Exception {
        // With this version pair the splash shows the force-update message instead of moving on.
        servers.api.setVersionInfo("3.0", "2.0");
        Activity splash = AppRunner.launch();
        AlertDialog dialog = latestAlert();
        assertTrue(AppRunner.texts(dialog).toString(), AppRunner.texts(dialog).contains(splash.getString(R.string.force_update_popup_message)));
        AppRunner.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRunner.idle();
        // Update opens the app's store page with a VIEW intent and finishes the splash.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.obbetra.melo", store.getDataString());
        assertTrue(splash.isFinishing());

        // The second launch gets the same version info. No finishes the splash without starting
        // anything.
        Activity again = AppRunner.launch();
        AppRunner.tap(latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE));
        AppRunner.idle();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** NOT_REQUIRED -> a dialog whose No lets the start go on. */
    @Test
    public void optionalUpdateCanContinue() throws Exception {
        // With this pair the optional-update message is shown, and its No lets start-up continue
        // to the intro.
        servers.api.setVersionInfo("2.0", "0.5");
        Activity splash = AppRunner.launch();
        AlertDialog dialog = latestAlert();
        assertTrue(AppRunner.texts(dialog).toString(), AppRunner.texts(dialog).contains(splash.getString(R.string.version_update_popup_message)));
        AppRunner.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        Activity next = AppRunner.next(splash);
        assertTrue(String.valueOf(next), next instanceof IntroActivity);
    }

    /** A stored session -> the user is fetched and the screen for the account's status opens. */
    @Test
    public void storedSessionOpensTheScreenForTheStatus() throws Exception {
        // Each call creates a new signed-in account and launches fresh. The name is "Stay" plus
        // the length of the status, so PROFILE_NOT_COMPLETED gives Stay21. The last addAccount
        // argument is true whenever the photo count is above zero.
        expectScreen("PHOTO_NOT_COMPLETED", 0, DefaultActivity.class, PhotoFragment.class);
        expectScreen("PROFILE_NOT_COMPLETED", 3, DefaultActivity.class, InfoFragment.class);
        expectScreen("VOICE_NOT_COMPLETED", 3, OverlapActivity.class, VoiceRecordFragment.class);
        expectScreen("SCREEN_IN_PROGRESS", 3, FullActivity.class, EvalFragment.class);
        Activity home = expectScreen("IN_MEMBERSHIP", 3, MainActivity.class, null);
        // Home opens on tab 0, which is read from the CurrentTab entry of the KeyBundle extra.
        assertEquals(0, ((MainActivity) home).getIntent().getBundleExtra("KeyBundle").getInt("CurrentTab"));
    }

    /** With the app in front and signed in, each link of the app's scheme opens its screen. */
    @Test
    public void deepLinksOpenTheMatchingScreen() throws Exception {
        String me = servers.api.addAccount("Linker", "F", "1994-01-02", "IN_MEMBERSHIP", 3, true);
        String other = servers.api.addAccount("Linked", "M", "1993-01-02", "IN_MEMBERSHIP", 3, true);
        AppRunner.signIn(servers, me);
        // Home has to be open so the links are handled with the app in front rather than through
        // the splash.
        assertTrue(AppRunner.next(AppRunner.launch()) instanceof MainActivity);
        AppRunner.idle();

        // today_cards, archive and chatrooms map to home tabs 0, 1 and 3.
        assertTab(deepLink("today_cards"), 0);
        assertTab(deepLink("archive"), 1);
        assertTab(deepLink("chatrooms"), 3);
        assertTask(deepLink("profile"), DefaultActivity.class, FragmentTask.MY_PROFILE);
        Intent room = deepLink("chatrooms/room-7");
        assertTask(room, OverrideActivity.class, FragmentTask.CHATROOM);
        assertEquals("room-7", room.getBundleExtra("KeyBundle").getString("ChatroomId"));
        Intent user = deepLink("users/" + other);
        assertTask(user, UserActivity.class, FragmentTask.USER);
        assertEquals(other, user.getBundleExtra("KeyBundle").getString("UserId"));
        // Starting the user intent shows exactly one fragment, a UserFragment whose UserId
        // argument is the other account.
        List<Fragment> profile = ((FragmentActivity) AppRunner.start(user)).getSupportFragmentManager().getFragments();
        assertTrue(String.valueOf(profile), profile.size() == 1 && profile.get(0) instanceof UserFragment);
        assertEquals(other, profile.get(0).getArguments().getString("UserId"));

        // A user link with an extra path segment makes DeepLinkActivity finish without starting
        // anything.
        assertNull(deepLink("users/" + other + "/photos"));
    }

    /** With the app in the background and no session open, a link goes through Splash, then opens over home. */
    @Test
    public void deepLinkInBackgroundGoesThroughSplash() throws Exception {
        String me = servers.api.addAccount("Sleeper", "M", "1992-01-02", "IN_MEMBERSHIP", 3, true);
        // The account is signed in, but nothing is launched, so no screen is in front when the
        // link arrives.
        AppRunner.signIn(servers, me);

        Intent toSplash = deepLink("chatrooms");
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        // In this case the link is sent to the splash, with the DEEPLINK_TYPE extra set to MESSAGE
        // for the chatrooms link.
        assertEquals("MESSAGE", toSplash.getStringExtra("DEEPLINK_TYPE"));
        Activity splash = AppRunner.start(toSplash);
        Activity home = AppRunner.next(splash);
        assertTrue(String.valueOf(home), home instanceof MainActivity);
        // The splash first opens home. Idling the main looper for 600 ms then lets a delayed start
        // of home on the chat tab (3) run, after which the splash finishes.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTab(shadowOf(splash).getNextStartedActivity(), 3);
        assertTrue(splash.isFinishing());
    }

    /** A push while the app is in the background posts a notification whose tap opens its link; other keys are applied. */
    @Test
    public void pushInBackgroundNotifiesAndOpensItsLink() throws Exception {
        String me = servers.api.addAccount("Pushed", "F", "1995-06-07", "IN_MEMBERSHIP", 3, true);
        AppRunner.signIn(servers, me);
        assertTrue(AppRunner.next(AppRunner.launch()) instanceof MainActivity);
        AppRunner.background();
        // After AppRunner.background the application reports BACKGROUND, which is the state this
        // push is handled in.
        assertEquals(AppStatus.BACKGROUND, LLabApp.getInstance().getAppStatus());

        servers.api.setCoins(me, 345);
        // setCoins publishes a message on the user's private channel. The transaction of the last
        // message is copied into the push extras.
        List<JsonElement> sent = servers.pubnub.published("private." + me);
        Intent fcm = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("notification", "{\"title\":\"Linked wrote\",\"body\":\"Hi there\",\"deep_link\":\"chatrooms/room-9\"}")
                .putExtra("transaction", sent.get(sent.size() - 1).getAsJsonObject().get("transaction").toString())
                .putExtra("weather", "{}"); // a type the handler does not know: nothing happens
        // Starting the service with this intent and start id 1 delivers the push the way the
        // platform would, without any real push connection.
        Robolectric.buildService(MessagingService.class, fcm).create().startCommand(0, 1);

        Realm realm = Realm.getDefaultInstance();
        try {
            // The transaction extra was applied, so the stored user's coins are now 345.
            assertEquals(345, realm.where(User.class).equalTo("uid", me).findFirst().getCoins());
        } finally {
            realm.close();
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification has id 0, and its title and text come from the notification extra's
        // JSON.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Linked wrote", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Hi there", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));

        notification.contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("melo://chatrooms/room-9", tap.getDataString());
        Intent opened = deepLink(tap);
        assertTask(opened, OverrideActivity.class, FragmentTask.CHATROOM);
        assertEquals("room-9", opened.getBundleExtra("KeyBundle").getString("ChatroomId"));
    }

    /** A refreshed push token is stored, and the next request carries it as Fcm-Token. */
    @Test
    public void refreshedPushTokenGoesWithTheNextRequest() throws Exception {
        String me = servers.api.addAccount("Tokened", "M", "1991-06-07", "IN_MEMBERSHIP", 3, true);
        AppRunner.signIn(servers, me);
        MainActivity home = (MainActivity) AppRunner.next(AppRunner.launch());
        // The API already holds a token for the account after launch, and it is the same one
        // stored as the registration id.
        String first = servers.api.fcmTokenOf(me);
        assertNotNull(first);
        assertEquals(first, AppPreferences.getRegistrationId());

        // Firebase hands the app a new token, and tells it so
        RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .edit().putString("|T|local|*", "refreshed:APA91b-token").commit();
        Robolectric.buildService(InstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        assertEquals("refreshed:APA91b-token", AppPreferences.getRegistrationId());

        // Opening the message tab makes a request, and the server then records the refreshed token
        // for the account.
        AppRunner.tap(home.findViewById(R.id.tab_message));
        AppRunner.idle();
        assertEquals("refreshed:APA91b-token", servers.api.fcmTokenOf(me));
    }

    /**
     * Hands a VIEW intent for a link of the app's scheme to the activity the manifest picks (DeepLinkActivity), and
     * returns what that one starts (null for none).
     */
    private static Intent deepLink(String link) throws Exception {
        // The link is wrapped as a browsable VIEW intent on the melo scheme, the same form that a
        // browser or a notification tap would send.
        return deepLink(new Intent(Intent.ACTION_VIEW, Uri.parse("melo://" + link)).addCategory(Intent.CATEGORY_BROWSABLE));
    }

    private static Intent deepLink(Intent view) throws Exception {
        String link = view.getDataString();
        // The manifest has to route the link to DeepLinkActivity. The assertions fail with the
        // link as the message if the link resolves to nothing or to another activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull(link, info);
        assertEquals(DeepLinkActivity.class.getName(), info.activityInfo.name);
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // Starts queued earlier by other screens are drained first, so the value returned below
        // can only be the one DeepLinkActivity started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the screens in front started before the link came
        }
        // Only onCreate runs, and the activity is expected to have finished by then. The return
        // value is null when it started nothing.
        Activity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, view).create().get();
        assertTrue(deepLink.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertTask(Intent intent, Class<? extends Activity> screen, FragmentTask task) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen to open is named by the KeyFragmentTask extra, and the start must target the
        // expected activity class.
        assertEquals(task, intent.getSerializableExtra("KeyFragmentTask"));
    }

    private static void assertTab(Intent intent, int tab) {
        assertNotNull(intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Home links are checked by the CurrentTab value in the KeyBundle extra.
        assertEquals(tab, intent.getBundleExtra("KeyBundle").getInt("CurrentTab"));
    }

    private static Activity expectScreen(String status, int photos, Class<? extends Activity> screen,
                                         Class<? extends Fragment> fragment) throws Exception {
        // Signs in a new account with the given status and photo count, launches, and checks three
        // things: the screen started from the splash, that the splash finished, and the stored
        // user id. When a fragment class is given, exactly one fragment of that class must be
        // shown.
        String uid = servers.api.addAccount("Stay" + status.length(), "F", "1996-05-04", status, photos, photos > 0);
        AppRunner.signIn(servers, uid);
        Activity splash = AppRunner.launch();
        Activity next = AppRunner.next(splash);
        assertTrue(status + " -> " + next, screen.isInstance(next));
        assertTrue(splash.isFinishing());
        assertEquals(uid, AppPreferences.getUserId());
        if (fragment != null) {
            List<Fragment> shown = ((FragmentActivity) next).getSupportFragmentManager().getFragments();
            assertTrue(status + " -> " + shown, shown.size() == 1 && fragment.isInstance(shown.get(0)));
        }
        return next;
    }

    private static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is an AlertDialog that is still showing, so a dialog that
        // has already been dismissed cannot pass.
        assertTrue(String.valueOf(dialog), dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }
}
