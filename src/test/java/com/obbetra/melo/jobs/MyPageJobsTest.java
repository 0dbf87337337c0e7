/*
 * Runs the My page tab and the screens it opens in a Robolectric app against the local servers:
 * profile editing, the score, web pages, sharing, logout and deactivation. Each test makes a
 * screened member through member, whose three shared raters give it an average of 4.0. openMyPage
 * signs that member in, opens the tab, and stores the activity in main and the tab's binding in
 * page. Taps then lead to intents, dialogs or new activities that the helpers read back. started
 * and chosen poll the activity's started intents, confirm and chooseItem act on the latest dialog,
 * and crop runs the real cropper and returns its result.
 */
package com.obbetra.melo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.google.gson.JsonObject;
import com.obbetra.melo.AppRunner;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.IntroActivity;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.databinding.DialogInvitationBinding;
import com.obbetra.melo.databinding.FragmentMyprofileBinding;
import com.obbetra.melo.databinding.MyPageFragmentBinding;
import com.obbetra.melo.databinding.MyRatingFragmentBinding;
import com.obbetra.melo.fragments.MyProfileFragment;
import com.obbetra.melo.fragments.MyRatingFragment;
import com.obbetra.melo.fragments.WebViewFragment;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** My page, editing my profile and my score: a member starts from the launcher and opens the My page tab. */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobsTest extends LocalServerJobs {

    /** Three members who rate the screened accounts (made once, for all tests). */
    private static String[] raters;

    /**
     * Set by openMyPage before anything else in a test; started and chosen read the intents this
     * activity starts.
     */
    private MainActivity main;
    /**
     * The My page fragment's binding, taken from the visible BindingFragment once the tab is open.
     */
    private MyPageFragmentBinding page;

    @Test
    public void myPageShowsTheAccount() throws Exception {
        String uid = member("Mina");
        servers.api.setCoins(uid, 1234);
        openMyPage(uid);

        JsonObject user = servers.api.userOf(uid);
        assertEquals("Mina", page.nameText.getText().toString());
        assertEquals(user.get("reference_code").getAsString(), page.referenceCodeText.getText().toString());
        // 1234 coins are shown with a grouping separator as "1,234", and the rating cell shows the
        // average of member's 3, 4 and 5 as "4.0".
        assertEquals("1,234", description(page.storeCell));
        assertEquals("4.0", description(page.ratingCell));
        assertTrue(page.versionText.getText().toString().endsWith(" 1.0"));
        // The profile image must load the account's first photo: the Fresco controller's request
        // URI has to contain that photo's public_id.
        String firstPhoto = user.getAsJsonArray("photos").get(0).getAsJsonObject().get("public_id").getAsString();
        String shown = ((PipelineDraweeController) page.profileImage.getController()).getImageRequest().getSourceUri().toString();
        assertTrue(shown, shown.contains(firstPhoto));
    }

    @Test
    public void invitationPopupShowsOnTheFirstTwoVisitsOnly() throws Exception {
        openMyPage(member("Visitor"));
        // The first visit shows one popup.
        int shown = invitationPopups();
        assertEquals(1, shown);
        // Visits 2 and 3 each dismiss the latest dialog, then leave and re-enter the tab. Visit 2
        // shows a second popup and visit 3 shows none, so the distinct count stays at 2.
        for (int visit = 2; visit <= 3; visit++) {
            ShadowDialog.getLatestDialog().dismiss();
            AppRunner.tap(main.findViewById(R.id.tab_today));
            AppRunner.idle();
            AppRunner.tap(main.findViewById(R.id.tab_mypage));
            AppRunner.idle();
        }
        assertEquals(2, invitationPopups());
    }

    @Test
    public void shareInvitationCode() throws Exception {
        String uid = member("Sharer");
        openMyPage(uid);

        AppRunner.tap(page.shareCodeButton);
        // The share text is wrapped in a chooser, and chosen unwraps it.
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Join me on Melo with my code " + servers.api.userOf(uid).get("reference_code").getAsString(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void supportMailCarriesTheAccountDetails() throws Exception {
        String uid = member("Asker");
        openMyPage(uid);

        AppRunner.tap(page.csCell);
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        // The mail goes to one fixed address, names the member in the subject, and carries the uid
        // and the nickname in the body.
        assertEquals("cs@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Asker"));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("melo_uid : " + uid));
        assertTrue(body, body.contains("Asker"));
    }

    @Test
    public void supportMailWithoutAnEmailAppShowsAToast() throws Exception {
        openMyPage(member("NoMail"));
        // With checkActivities on, Robolectric throws when no activity resolves a started intent,
        // which is how a device without a mail app is set up. The app must then start nothing and
        // show the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        AppRunner.tap(page.csCell);
        AppRunner.idle();

        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("No Application for Email", toastText());
    }

    @Test
    public void termsAndPrivacyOpenInTheWebView() throws Exception {
        openMyPage(member("Reader"));

        AppRunner.tap(page.termsCell);
        // Terms open as a new activity holding a WebViewFragment, with the URL in the "KeyBundle"
        // bundle; the policy intent is only read from the queue, not started.
        Activity terms = AppRunner.next(main);
        assertTrue(fragment(terms) instanceof WebViewFragment);
        assertEquals("https://app.example/tos.html", terms.getIntent().getBundleExtra("KeyBundle").getString("WebviewURL"));

        AppRunner.tap(page.policyCell);
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals("https://app.example/privacy.html", policy.getBundleExtra("KeyBundle").getString("WebviewURL"));
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheIntro() throws Exception {
        String uid = member("Leaver");
        String token = servers.api.accessTokenOf(uid);
        openMyPage(uid);

        AppRunner.tap(page.logoutCell);
        // Logout and deactivation both ask first, and confirm taps the positive button.
        confirm();

        Intent intro = started();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // The flags must be exactly NEW_TASK | CLEAR_TASK, so the intro replaces the whole task
        // and main finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intro.getFlags());
        // The old access token no longer works on the server, while the account itself stays
        // IN_MEMBERSHIP.
        assertFalse(servers.api.isSignedIn(token));
        assertEquals("IN_MEMBERSHIP", servers.api.statusOf(uid));
        assertTrue(main.isFinishing());
        // The stored access token is checked only after the intro has started.
        AppRunner.start(intro);
        assertNull(AppPreferences.getAccessToken());
    }

    @Test
    public void deactivateClosesTheAccountAndOpensTheIntro() throws Exception {
        String uid = member("Quitter");
        String token = servers.api.accessTokenOf(uid);
        openMyPage(uid);

        AppRunner.tap(page.deactivateCell);
        confirm();

        Intent intro = started();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intro.getFlags());
        assertFalse(servers.api.isSignedIn(token));
        // statusOf is expected to throw for a deleted account. The AssertionError thrown when it
        // does not is an Error, not a RuntimeException, so the catch below does not swallow it.
        try {
            servers.api.statusOf(uid);
            throw new AssertionError("account still active");
        } catch (RuntimeException expected) {
            // the server no longer knows the account
        }
    }

    @Test
    public void editProfileAddsAPhotoAndSavesEducationAndOccupation() throws Exception {
        String uid = member("Editor");
        // Storage write permission is granted before the photo flow starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openMyPage(uid);

        AppRunner.tap(page.avatarContainer);
        Activity edit = AppRunner.next(main);
        assertTrue(fragment(edit) instanceof MyProfileFragment);
        FragmentMyprofileBinding form = (FragmentMyprofileBinding) fragment(edit).binding;

        // Tapping a photo slot opens a list dialog, and item 1 picks from the gallery. The PICK
        // intent gets a generated JPEG back, and the cropper's result then leads to the server
        // holding 4 photos.
        AppRunner.tap(form.photoSlot3);
        AppRunner.idle();
        chooseItem(1); // gallery
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("edit"))));
        crop(edit);
        assertEquals(4, servers.api.userOf(uid).getAsJsonArray("photos").size());

        // The fields are saved only on done; the server profile must then hold them, and the edit
        // screen finishes.
        form.educationInput.setText("Seoul University");
        form.occupationInput.setText("Engineer");
        AppRunner.tap(form.doneButton);
        AppRunner.idle();

        JsonObject profile = servers.api.userOf(uid).getAsJsonObject("profile");
        assertEquals("Seoul University", profile.get("education").getAsString());
        assertEquals("Engineer", profile.get("occupation").getAsString());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editProfileServerFieldErrorLandsOnItsField() throws Exception {
        // The server's age rule rejects the stored birthday when the profile is sent back.
        String uid = servers.api.addAccount("Elder", "M", "1950-05-05", "IN_MEMBERSHIP", 3, true);
        openMyPage(uid);

        AppRunner.tap(page.avatarContainer);
        Activity edit = AppRunner.next(main);
        BindingFragment<?> screen = fragment(edit);
        FragmentMyprofileBinding form = (FragmentMyprofileBinding) screen.binding;
        form.occupationInput.setText("Retired");
        AppRunner.tap(form.doneButton);
        AppRunner.idle();

        // The validation messages live in the fragment's private userViewModel, read here by
        // reflection. The birthday message is set and the name message is empty. The screen stays
        // open, no toast shows, and the server keeps the empty occupation, so the rejected save
        // changed nothing.
        java.lang.reflect.Field field = MyProfileFragment.class.getDeclaredField("userViewModel");
        field.setAccessible(true);
        UserViewModel viewModel = (UserViewModel) field.get(screen);
        assertEquals("Age must be between 17 and 60.", viewModel.getMsgValidBirth());
        assertEquals("", viewModel.getMsgValidName());
        assertFalse(edit.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        assertEquals("", servers.api.userOf(uid).getAsJsonObject("profile").get("occupation").getAsString());
    }

    @Test
    public void myScoreShowsTheScoreAndShareButtons() throws Exception {
        openMyPage(member("Scored"));

        AppRunner.tap(page.ratingCell);
        Activity score = AppRunner.next(main);
        assertTrue(fragment(score) instanceof MyRatingFragment);
        MyRatingFragmentBinding rating = (MyRatingFragmentBinding) fragment(score).binding;

        // The score screen shows the 4.0 average with two decimals.
        assertTrue(rating.scoreText.getText().toString(), rating.scoreText.getText().toString().startsWith("4.00"));
        assertEquals(View.VISIBLE, rating.shareLayer.getVisibility());
        assertTrue(rating.facebookShareButton.isShown());
        assertTrue(rating.shareButton.isShown());

        // Reuses EvaluationJobsTest's helpers. The package is installed so the share can target
        // it, and the started intent must name that package; assertSharedImage then checks it
        // against the insta_share_container view.
        EvaluationJobsTest.install("com.instagram.android");
        AppRunner.tap(rating.instagramShareButton);
        Intent insta = EvaluationJobsTest.awaitStarted(score);
        assertEquals("com.instagram.android", insta.getPackage());
        EvaluationJobsTest.assertSharedImage(score, insta, R.id.insta_share_container);
    }

    // ---- helpers ----

    /** A member who passed screening with the ratings 3, 4 and 5 (average 4.0). */
    private static String member(String nickname) {
        // The raters are made on the first call and kept in a static field, so every later member
        // in the class reuses the same three accounts.
        if (raters == null) {
            raters = new String[3];
            for (int i = 0; i < 3; i++) raters[i] = servers.api.addAccount("MyPageRater" + i, "M", "1990-01-01", "IN_MEMBERSHIP", 1, true);
        }
        String uid = servers.api.addAccount(nickname, "F", "1995-04-02", "SCREEN_IN_PROGRESS", 3, true);
        // Ratings go out as 3, 4 and 5 in rater order, which averages 4.0.
        int score = 3;
        for (String rater : raters) {
            servers.api.rate(rater, uid, score++);
        }
        // The status is then set to IN_MEMBERSHIP whatever the ratings did to it, so the member
        // opens on the home screen.
        servers.api.setStatus(uid, "IN_MEMBERSHIP");
        return uid;
    }

    /** Launches the app signed in and taps the My page tab. */
    private void openMyPage(String uid) throws Exception {
        AppRunner.signIn(servers, uid);
        // launch followed by next gives the first activity the launcher starts, which must be the
        // home screen.
        main = (MainActivity) AppRunner.next(AppRunner.launch());
        AppRunner.tap(main.findViewById(R.id.tab_mypage));
        AppRunner.idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the home screen started on its own (the location step)
        }
        // Taken after the drain, so page is the binding of the My page fragment that is now
        // visible.
        page = (MyPageFragmentBinding) fragment(main).binding;
    }

    /**
     * Returns the first fragment in the support manager's list that is a BindingFragment and
     * visible, so hidden tab fragments are skipped; with none, the test fails.
     */
    private static BindingFragment<?> fragment(Activity screen) {
        for (android.support.v4.app.Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
            if (f instanceof BindingFragment && f.isVisible()) return (BindingFragment<?>) f;
        throw new AssertionError("no fragment on " + screen);
    }

    /** The invitation popups shown so far (dialogs whose content is bound by DialogInvitationBinding). */
    private static int invitationPopups() {
        // Counts each shown dialog whose window contains the invitation binding; the identity set
        // counts a dialog object once even if it is listed more than once.
        java.util.Set<Dialog> popups = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (hasInvitation(d.getWindow().getDecorView())) popups.add(d);
        }
        return popups.size();
    }

    /**
     * Depth-first search of the view tree for any view whose data binding is a
     * DialogInvitationBinding.
     */
    private static boolean hasInvitation(View view) {
        if (android.databinding.DataBindingUtil.getBinding(view) instanceof DialogInvitationBinding) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                if (hasInvitation(((android.view.ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** The intent the app offered through the chooser. */
    private Intent chosen() throws Exception {
        // The started intent must be a chooser, and the intent it offers sits in EXTRA_INTENT.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private Intent started() throws Exception {
        // Polls main's started intents for up to 100 rounds, idling between checks, and returns
        // the first one found.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(main).getNextStartedActivity();
            if (intent != null) return intent;
            AppRunner.idle();
        }
        throw new AssertionError("nothing started");
    }

    private static void confirm() throws Exception {
        // Takes the latest dialog as a support AlertDialog, taps its positive button, then idles
        // so the confirmed action runs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRunner.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRunner.idle();
    }

    /**
     * Each My page cell shows its value in a child view with the id description.
     */
    private static String description(View cell) {
        return ((TextView) cell.findViewById(R.id.description)).getText().toString();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    private static void chooseItem(int which) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        // The latest dialog must be a list AlertDialog; which is the zero-based item position.
        ListView list = ((AlertDialog) dialog).getListView();
        AppRunner.tapItem(list, which);
        AppRunner.idle();
    }

    /** Waits for the app to start the cropper, runs it, and hands its result back. */
    private static void crop(Activity screen) throws Exception {
        Intent cropIntent = null;
        // Up to 200 rounds, idling before each look, so work queued by the pick result can run
        // before the check.
        for (int i = 0; i < 200 && cropIntent == null; i++) {
            AppRunner.idle();
            cropIntent = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("cropper not started", cropIntent);
        // Builds and sets up the real cropper activity with the app's intent, then hands back the
        // result code and intent it set, as if it had returned.
        Activity cropper = Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity.class, cropIntent).setup().get();
        shadowOf(screen).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppRunner.idle();
    }

    private static File image(String name) throws Exception {
        // A 640 by 480 RGB gradient in which each pixel is (x * 5 + y * 3) masked to 24 bits; for
        // example x = 10, y = 20 gives 110. It is written as name.jpg in the app's cache
        // directory.
        BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++) for (int y = 0; y < 480; y++) img.setRGB(x, y, (x * 5 + y * 3) & 0xffffff);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        ImageIO.write(img, "jpg", file);
        return file;
    }
}
