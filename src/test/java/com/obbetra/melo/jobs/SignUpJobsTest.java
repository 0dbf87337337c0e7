/*
 * Runs the sign-up steps end to end under Robolectric against the local servers that
 * LocalServerJobs provides. Each test creates an account in a given status with a given photo
 * count, signs in through AppRunner, launches from the launcher and takes the screen the app opens
 * next. It then works on that screen's fragment binding and checks the server's records, the
 * photos stored in Realm and what the views show. Network answers are posted to the main looper,
 * so the tests step it with settle or poll it with until. RxJava computation timers run on a
 * TestScheduler that is installed before each test and reset after it, so location waits only pass
 * when a test advances that clock. A content provider registered under the media store authority
 * and JPEGs written to the cache dir supply the gallery and camera pictures, and the real cropper
 * activity runs between pick and upload.
 */
package com.obbetra.melo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.View;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbetra.melo.AppRunner;
import com.obbetra.melo.R;
import com.obbetra.melo.databinding.FragmentInfoBinding;
import com.obbetra.melo.databinding.FragmentPhotoBinding;
import com.obbetra.melo.databinding.LocationBindingBase;
import com.obbetra.melo.fragments.InfoFragment;
import com.obbetra.melo.fragments.LocationFragment;
import com.obbetra.melo.fragments.VoiceRecordFragment;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.realm.Realm;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The sign-up photo step (add from the gallery or the camera, replace, swap, delete, finish), the profile step and the location screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest extends LocalServerJobs {

    /** The system's permission screen that Activity.requestPermissions starts. */
    private static final String PERMISSION_SCREEN = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** Stands for the computation clock, so that waits (the location fix, the location screen's close) take no time. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        // The hook ignores the scheduler it is given and returns the shared TestScheduler for
        // every computation scheduler lookup. It is set before the app launches, so any timer the
        // app creates later is driven only by clock.advanceTimeBy and never by wall time.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // Clears every RxJava hook, this one included, so the test clock does not carry over into
        // later test classes that run in the same JVM.
        RxJavaHooks.reset();
    }

    @Test
    public void photosAddedFromGalleryAndCameraAreUploadedAndShown() throws Exception {
        // Zero photos, so every slot is empty and a tap on slot 0 opens the source chooser, where
        // item 0 is the camera and item 1 the gallery.
        String uid = servers.api.addAccount("photoer", "M", "1995-01-01", "PHOTO_NOT_COMPLETED", 0, false);
        AppRunner.signIn(servers, uid);
        // The storage grant is given up front so the tap goes straight to the chooser.
        // refusedStoragePermissionOpensNoChooser covers the permission request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The camera path inserts an image entry into the media store and reads its DATA column.
        // Registering MediaStoreOnDisk under MediaStore.AUTHORITY makes both calls resolve inside
        // the test.
        Robolectric.setupContentProvider(MediaStoreOnDisk.class, MediaStore.AUTHORITY);
        Activity screen = AppRunner.next(AppRunner.launch());
        FragmentPhotoBinding binding = photoBinding(screen);

        AppRunner.tap(binding.photoView0);
        settle();
        chooseItem(1); // gallery
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery result is a plain file URI in the result intent's data, which is what the
        // app passes on to the cropper.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("gallery"))));
        crop(screen);
        // The slot gets its TAG_ID tag only once the server has answered the upload, so the test
        // polls for the tag instead of settling once.
        until("the upload", () -> binding.photoView0.getTag(R.id.TAG_ID) != null);

        assertEquals(1, servers.api.userOf(uid).getAsJsonArray("photos").size());
        // The server's photo uid is what the slot is tagged with, and the slot shows the local
        // file rather than a remote address.
        String photoUid = servers.api.userOf(uid).getAsJsonArray("photos").get(0).getAsJsonObject().get("uid").getAsString();
        assertEquals(photoUid, binding.photoView0.getTag(R.id.TAG_ID));
        assertEquals("file", shownUri(binding.photoView0).getScheme());

        AppRunner.tap(binding.photoView1);
        settle();
        chooseItem(0); // camera
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera writes its picture where the media store entry it was handed points
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes where EXTRA_OUTPUT points. renameTo moves the generated JPEG to the
        // path that MediaStoreOnDisk reports as DATA for that entry. For example, the first
        // inserted entry ends in /1 and maps to cacheDir/media_1.jpg. assertTrue fails the test if
        // the move fails.
        assertTrue(image("camera").renameTo(new File(MediaStoreOnDisk.pathOf(output))));
        // The capture result carries no intent, so the app has to find the picture through the
        // entry it created before starting the camera.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        crop(screen);
        until("the second upload", () -> binding.photoView1.getTag(R.id.TAG_ID) != null);
        assertEquals(2, servers.api.userOf(uid).getAsJsonArray("photos").size());
    }

    @Test
    public void photosAreReplacedSwappedAndDeleted() throws Exception {
        // Three photos exist on the server, in the order that photoIds returns, and slot 0 starts
        // out tagged with the first of them.
        String uid = servers.api.addAccount("swapper", "F", "1996-02-02", "PHOTO_NOT_COMPLETED", 3, false);
        AppRunner.signIn(servers, uid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = AppRunner.next(AppRunner.launch());
        FragmentPhotoBinding binding = photoBinding(screen);
        List<String> before = photoIds(uid);
        assertEquals(before.get(0), binding.photoView0.getTag(R.id.TAG_ID));
        // A replacement has to keep the photo's uid but change its public_id, so the first
        // public_id is kept here to compare against later.
        String firstPublicId = publicIds(uid).get(0);

        // replace the first photo: its menu -> "change" -> gallery -> cropper
        AppRunner.tap(binding.photoView0);
        settle();
        // The first choice is in the slot's own menu and the second is in the source chooser that
        // the first one opens.
        chooseItem(0);
        chooseItem(1);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("replacement"))));
        crop(screen);
        // The first stored Photo reports isLoading while the replacement is in flight, and the
        // wait ends when that flag clears.
        until("the replacement", () -> !storedPhotos().get(0).isLoading());
        // The uid list, order included, is unchanged after the replacement, while the public_id of
        // the first entry is different and the stored file URI points to the local file.
        assertEquals(before, photoIds(uid));
        assertNotEquals(firstPublicId, publicIds(uid).get(0));
        assertEquals("file", Uri.parse(storedPhotos().get(0).getFileUri()).getScheme());

        // drag the second photo onto the first
        assertTrue(AppRunner.longTap(binding.photoView1));
        // drop delivers the drop event straight to slot 0, with slot 1 as the dragged view.
        drop(binding.photoView1, binding.photoView0);
        until("the swap", () -> !storedPhotos().get(0).isLoading() && !storedPhotos().get(1).isLoading());
        // On the server the first two photos trade places: with before = [a, b, c], the order
        // becomes [b, a, c].
        assertEquals(Arrays.asList(before.get(1), before.get(0), before.get(2)), photoIds(uid));
        // the dragged slot now shows the second photo, the other one the replacement
        assertTrue(shownUri(binding.photoView1).toString().endsWith(publicIds(uid).get(0)));
        assertEquals(storedPhotos().get(1).getFileUri(), shownUri(binding.photoView0).toString());
        // both slots are no longer dimmed and take a drop again
        assertEquals(before.get(1), binding.photoView1.getTag(R.id.TAG_ID));
        assertEquals(before.get(0), binding.photoView0.getTag(R.id.TAG_ID));

        // delete the third photo: its menu -> "delete" -> OK
        AppRunner.tap(binding.photoView2);
        settle();
        chooseItem(1);
        // The positive button of the confirmation dialog carries out the delete.
        AppRunner.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The stored list shrinking from three photos to two marks the server's answer to the
        // removal.
        until("the removal", () -> storedPhotos().size() == 2);
        assertEquals(Arrays.asList(before.get(1), before.get(0)), photoIds(uid));
        assertNull(binding.photoView2.getTag(R.id.TAG_ID));
        // The badge view of the slot with index 3 is expected to be visible once only two photos
        // remain.
        assertEquals(View.VISIBLE, binding.photoSlotBadge3.getVisibility());
    }

    @Test
    public void refusedStoragePermissionOpensNoChooser() throws Exception {
        String uid = servers.api.addAccount("refuser", "M", "1995-03-03", "PHOTO_NOT_COMPLETED", 0, false);
        AppRunner.signIn(servers, uid);
        // No storage permission is granted here, so the tap has to ask for it.
        Activity screen = AppRunner.next(AppRunner.launch());

        AppRunner.tap(photoBinding(screen).photoView0);
        settle();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The denial is delivered straight to the activity, as the system permission screen would
        // deliver it, using the request code the app chose.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle();

        assertNull(ShadowDialog.getLatestDialog());
        // The only started activity is the system permission screen. The second read returning
        // null shows that no pick or capture intent followed the denial.
        assertEquals(PERMISSION_SCREEN, shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void nextWithThreePhotosOpensTheProfileStep() throws Exception {
        // With three photos, the next button moves the account to PROFILE_NOT_COMPLETED, opens the
        // profile step and finishes the photo screen.
        String uid = servers.api.addAccount("threephotos", "F", "1994-04-04", "PHOTO_NOT_COMPLETED", 3, false);
        AppRunner.signIn(servers, uid);
        Activity screen = AppRunner.next(AppRunner.launch());

        AppRunner.tap(photoBinding(screen).actionButton);
        Activity profile = AppRunner.next(screen);

        assertEquals("PROFILE_NOT_COMPLETED", servers.api.statusOf(uid));
        assertTrue(fragment(profile) instanceof InfoFragment);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nextWithTwoPhotosOnlyToasts() throws Exception {
        String uid = servers.api.addAccount("twophotos", "M", "1993-05-05", "PHOTO_NOT_COMPLETED", 2, false);
        AppRunner.signIn(servers, uid);
        Activity screen = AppRunner.next(AppRunner.launch());
        // The request count is kept as a baseline, so only requests sent after the tap are
        // searched for the status PUT.
        int requests = servers.api.requests().size();

        AppRunner.tap(photoBinding(screen).actionButton);
        settle();

        assertEquals(screen.getString(R.string.photo_at_least), toastText());
        List<String> sent = servers.api.requests();
        // Requests are recorded as "METHOD path" strings, so the check is an exact match on the
        // status update for this uid.
        assertFalse(sent.subList(requests, sent.size()).contains("PUT v1.6/users/" + uid + "/status"));
        assertEquals("PHOTO_NOT_COMPLETED", servers.api.statusOf(uid));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void profileIsCheckedAndSentWithTheLocation() throws Exception {
        // The referrer's reference_code is the code that the newcomer activates later in the test.
        String referrer = servers.api.addAccount("referrer", "F", "1990-01-01", "IN_MEMBERSHIP", 3, true);
        String code = servers.api.userOf(referrer).get("reference_code").getAsString();
        String uid = servers.api.addAccount("newcomer", "M", "", "PROFILE_NOT_COMPLETED", 3, false); // no birthday from sign-in
        AppRunner.signIn(servers, uid);
        // With the location permission already granted and a fix available, the confirm does not
        // detour through the location screen.
        locationOn(37.5, 127.0);
        Activity screen = AppRunner.next(AppRunner.launch());
        FragmentInfoBinding binding = (FragmentInfoBinding) fragment(screen).binding;

        binding.nameEdit.setText("SunnyNew");
        // Each edit of the nickname triggers a server check, and the wait lasts until that GET has
        // been recorded.
        until("the nickname check", () -> servers.api.requests().contains("GET v1.6/users/validations/nickname/SunnyNew"));
        AppRunner.tap(binding.birth);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from zero, so JUNE gives the "06" that the server stores:
        // 1992-06-15.
        datePicker.updateDate(1992, Calendar.JUNE, 15);
        AppRunner.tap(datePicker.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRunner.tap(binding.femaleRadio);
        AppRunner.tap(binding.heightText);
        AlertDialog heightPicker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) heightPicker.findViewById(R.id.picker)).setValue(172);
        AppRunner.tap(heightPicker.getButton(DialogInterface.BUTTON_POSITIVE));
        binding.educationEdit.setText("Art school");
        binding.occupationEdit.setText("Chef");
        binding.codeEdit.setText(code);
        AppRunner.tap(binding.activateCodeButton);
        // Once the code is activated, the code field stops taking focus, which is the sign the
        // server has answered.
        until("the code activation", () -> !binding.codeEdit.isFocusable());
        assertTrue(servers.api.requests().contains("PUT v1.6/reference_codes/" + code + "/activate"));

        int requests = servers.api.requests().size();
        AppRunner.tap(binding.confirmButton);
        // Confirming depends on the computation clock, so untilStarted advances it one second per
        // poll until the profile screen starts the next one.
        untilStarted(screen);
        Activity voice = AppRunner.next(screen);

        JsonObject profile = servers.api.userOf(uid).getAsJsonObject("profile");
        assertEquals("SunnyNew", profile.get("nickname").getAsString());
        assertEquals("1992-06-15", profile.get("birthday").getAsString());
        assertEquals("F", profile.get("gender").getAsString());
        assertEquals(172, profile.get("height").getAsInt());
        assertEquals("Art school", profile.get("education").getAsString());
        assertEquals("Chef", profile.get("occupation").getAsString());
        List<String> sent = servers.api.requests();
        // Only requests sent after the confirm are searched, to show that the profile validation
        // call came from this confirm.
        assertTrue(sent.subList(requests, sent.size()).contains("POST v1.6/users/validations/profile"));
        assertEquals("VOICE_NOT_COMPLETED", servers.api.statusOf(uid));
        assertTrue(fragment(voice) instanceof VoiceRecordFragment);
    }

    @Test
    public void profileMistakesAreShownOnTheirFields() throws Exception {
        // An existing account already holds the nickname "Taken", so the server's nickname check
        // reports it as taken.
        servers.api.addAccount("Taken", "F", "1990-01-01", "IN_MEMBERSHIP", 3, true);
        String uid = servers.api.addAccount("unnamed", "M", "", "PROFILE_NOT_COMPLETED", 3, false);
        AppRunner.signIn(servers, uid);
        locationOn(37.5, 127.0);
        Activity screen = AppRunner.next(AppRunner.launch());
        FragmentInfoBinding binding = (FragmentInfoBinding) fragment(screen).binding;

        // Typing a character and then clearing it leaves the field empty after an edit, which is
        // when the required-name message is expected.
        binding.nameEdit.setText("T");
        binding.nameEdit.setText("");
        settle();
        assertEquals(screen.getString(R.string.name_required), binding.nameError.getText().toString());

        binding.nameEdit.setText("Taken");
        until("the nickname check", () -> binding.nameError.getText().length() > 0);
        assertEquals("This nickname is already in use.", binding.nameError.getText().toString());

        int requests = servers.api.requests().size();
        AppRunner.tap(binding.confirmButton);
        // The confirm sends the profile for validation. The server answers 400 with code 1000,
        // recorded as "-> 400/1000". The name error stays, and the birthday error appears because
        // this account has no birthday.
        until("the profile check", () -> binding.birthError.getText().length() > 0);
        assertEquals("This nickname is already in use.", binding.nameError.getText().toString());
        assertEquals("Enter your birthday.", binding.birthError.getText().toString());
        List<String> sent = servers.api.requests().subList(requests, servers.api.requests().size());
        assertTrue(sent.contains("POST v1.6/users/validations/profile -> 400/1000"));
        // No "POST v1.6/users" request appears after the failed check, and the status stays
        // PROFILE_NOT_COMPLETED.
        assertFalse(sent.contains("POST v1.6/users"));
        assertEquals("PROFILE_NOT_COMPLETED", servers.api.statusOf(uid));
    }

    @Test
    public void grantedLocationReturnsToTheProfileStepWhichIsSent() throws Exception {
        String uid = servers.api.addAccount("located", "F", "1991-07-07", "PROFILE_NOT_COMPLETED", 3, false);
        AppRunner.signIn(servers, uid);
        // No location permission is granted in this test, so confirming on the profile step opens
        // the location screen for a result.
        Activity info = AppRunner.next(AppRunner.launch());
        ShadowActivity.IntentForResult asked = openLocationScreen(info);
        // A controller is used instead of a finished activity so the test can pause and resume the
        // location screen around the permission answer.
        ActivityController<? extends Activity> controller = AppRunner.controller(asked.intent);
        Activity location = controller.get();

        ShadowActivity.PermissionsRequest request = askForLocation(location);
        // The screen is paused before the answer arrives and resumed after it, as happens while
        // the system permission screen is on top. The grant and the providers are set up in
        // between, so a fix can be read once the app is told the permission was granted.
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        providersOn(35.1, 129.0);
        location.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        settle();
        // One second on the test clock lets the timer that follows the grant fire. The screen then
        // finishes with RESULT_OK.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        settle();
        assertTrue(location.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());

        // The location screen's own result code and intent are passed back to the profile step, as
        // if returning from it.
        shadowOf(info).receiveResult(asked.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        // The profile step now sends the profile, with the location wait driven by the clock, and
        // opens the voice step.
        untilStarted(info);
        Activity voice = AppRunner.next(info);
        assertEquals("VOICE_NOT_COMPLETED", servers.api.statusOf(uid));
        assertTrue(fragment(voice) instanceof VoiceRecordFragment);
    }

    @Test
    public void deniedLocationStaysOnTheLocationScreen() throws Exception {
        String uid = servers.api.addAccount("unlocated", "M", "1991-08-08", "PROFILE_NOT_COMPLETED", 3, false);
        AppRunner.signIn(servers, uid);
        Activity info = AppRunner.next(AppRunner.launch());
        ActivityController<? extends Activity> controller = AppRunner.controller(openLocationScreen(info).intent);
        Activity location = controller.get();

        ShadowActivity.PermissionsRequest request = askForLocation(location);
        controller.pause();
        location.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        controller.resume();
        settle();
        // Two seconds on the clock are more than the granted case needed, yet the screen still
        // does not finish after a denial.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        settle();

        assertFalse(location.isFinishing());
        LocationBindingBase binding = (LocationBindingBase) fragment(location).binding;
        // After the denial the screen stays on its explanation state, with nextLayer visible and
        // the access_gps_title title.
        assertEquals(View.VISIBLE, binding.nextLayer.getVisibility());
        assertEquals(location.getString(R.string.access_gps_title), binding.locationTitle.getText().toString());
        assertEquals("PROFILE_NOT_COMPLETED", servers.api.statusOf(uid));
    }

    /** Next on the profile step without location access: the app opens the location screen for a result. */
    private static ShadowActivity.IntentForResult openLocationScreen(Activity info) throws Exception {
        AppRunner.tap(((FragmentInfoBinding) fragment(info).binding).confirmButton);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // The poll takes starts from the for-result list one at a time and keeps only the one
        // whose request code is the LOCATION task's ordinal. Earlier starts are discarded.
        until("the location screen", () -> {
            ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
            if (started != null && started.requestCode == FragmentTask.LOCATION.ordinal()) asked[0] = started;
            return asked[0] != null;
        });
        // the same start, as the plain list of started screens holds it
        Intent started;
        // The plain started list is drained up to and including the matching intent. filterEquals
        // compares action, data, type, component and categories but not extras. Without this step,
        // a later untilStarted(info) would see the location start and return at once.
        do {
            started = shadowOf(info).getNextStartedActivity();
        } while (started != null && !started.filterEquals(asked[0].intent));
        return asked[0];
    }

    /** Taps the location screen's button: the app asks for fine location. */
    private static ShadowActivity.PermissionsRequest askForLocation(Activity location) throws Exception {
        assertTrue(fragment(location) instanceof LocationFragment);
        // Tapping nextLayer makes the app request the permission, which also starts the system
        // permission screen. That start is taken off the list here.
        AppRunner.tap(((LocationBindingBase) fragment(location).binding).nextLayer);
        settle();
        ShadowActivity.PermissionsRequest request = shadowOf(location).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertEquals(PERMISSION_SCREEN, shadowOf(location).getNextStartedActivity().getAction());
        return request;
    }

    /** Fine location granted, both providers on, and a fix the providers know. */
    private static void locationOn(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        providersOn(latitude, longitude);
    }

    private static void providersOn(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are enabled, but only the network provider gets a last known fix. The GPS
        // provider has none.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** The message of the last toast (the app's toasts carry their own layout). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        // The app's toasts use a custom view, so the text is read from its toast_message TextView
        // rather than from the toast's default text.
        return ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** The signed-in user's photos as the app stored them. */
    private static List<Photo> storedPhotos() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The user is found by the uid stored in AppPreferences, and findFirst returning null
            // would throw here. The photos are copied into an ArrayList, in stored order, before
            // the Realm instance is closed.
            return new ArrayList<>(realm.where(User.class).equalTo("uid", AppPreferences.getUserId()).findFirst().getPhotos());
        } finally {
            realm.close();
        }
    }

    private static List<String> photoIds(String uid) {
        List<String> ids = new ArrayList<>();
        // The uids come back in the order of the server's photos array, which is the order the
        // swap assertions compare.
        for (JsonElement p : servers.api.userOf(uid).getAsJsonArray("photos")) ids.add(p.getAsJsonObject().get("uid").getAsString());
        return ids;
    }

    private static List<String> publicIds(String uid) {
        List<String> ids = new ArrayList<>();
        // These are public_id values, which change when a photo's image is replaced while its uid
        // stays the same.
        for (JsonElement p : servers.api.userOf(uid).getAsJsonArray("photos")) ids.add(p.getAsJsonObject().get("public_id").getAsString());
        return ids;
    }

    /** The image address a photo slot shows. */
    private static Uri shownUri(SimpleDraweeView view) {
        // The slot's controller is cast to the pipeline controller to read the source URI of its
        // current image request, which is either a file URI or a remote address.
        return ((PipelineDraweeController) view.getController()).getImageRequest().getSourceUri();
    }

    /** Drops the dragged view on the target, as the system's drag and drop would, and lets the swap animation end. */
    private static void drop(View dragged, View target) throws Exception {
        // DragEvent.obtain is not public, so it is looked up by reflection with this
        // twelve-parameter signature. getMethod throws NoSuchMethodException if the running
        // framework has no obtain with exactly these types. The dragged view is passed as the
        // local state, at (10, 10), with no clip data.
        DragEvent event = (DragEvent) DragEvent.class.getMethod("obtain", int.class, float.class, float.class, float.class,
                float.class, int.class, Object.class, android.content.ClipDescription.class, android.content.ClipData.class,
                Class.forName("android.view.SurfaceControl"), Class.forName("com.android.internal.view.IDragAndDropPermissions"),
                boolean.class).invoke(null, DragEvent.ACTION_DROP, 10f, 10f, 0f, 0f, 0, dragged, null, null, null, null, false);
        target.dispatchDragEvent(event);
        // idleFor runs tasks posted with delays of up to two seconds, which lets the swap
        // animation end and its callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static FragmentPhotoBinding photoBinding(Activity screen) {
        return (FragmentPhotoBinding) fragment(screen).binding;
    }

    /** The screen's own fragment (the one BaseActivity made from the task). */
    private static BindingFragment<?> fragment(Activity screen) {
        // Returns the first BindingFragment in the support fragment manager, and fails the test if
        // there is none.
        for (android.support.v4.app.Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
            if (f instanceof BindingFragment) return (BindingFragment<?>) f;
        throw new AssertionError("no fragment on " + screen);
    }

    /** Clicks an item of the list dialog on top. */
    private static void chooseItem(int which) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        // The latest dialog is taken to be a list AlertDialog, and which is the position of the
        // item tapped in it.
        ListView list = ((AlertDialog) dialog).getListView();
        AppRunner.tapItem(list, which);
        settle();
    }

    /** Waits for the app to start the cropper, runs it, and hands its result back. */
    private static void crop(Activity screen) throws Exception {
        // The cropper is started only after the picked or captured image has been handled, so the
        // test polls until a start is queued and then takes it.
        until("the cropper", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent cropIntent = shadowOf(screen).getNextStartedActivity();
        // The real cropper activity runs through create, start and resume with the app's intent.
        // Whatever result code and data it has set by then are handed back to the screen.
        Activity cropper = Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity.class, cropIntent).setup().get();
        shadowOf(screen).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** Runs what the main looper has queued now. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers post back to it). */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times: idle the main looper, test the condition, then sleep 10 ms. That
        // is about five seconds of real time before the AssertionError naming what. The sleep
        // gives server threads time to answer, and idling first lets their posted replies run
        // before each check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Lets the computation clock run (the location fix waits 5 s) until the screen starts another one. */
    private void untilStarted(Activity screen) throws InterruptedException {
        // Each poll advances the clock by one second before checking, so a five-second wait takes
        // at least five polls.
        until("the next screen", () -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
    }

    /** The device's media store: each inserted image entry has a file in the cache dir as its DATA. */
    public static class MediaStoreOnDisk extends ContentProvider {
        /**
         * Maps an entry to a cache-dir file named from its last path segment. An entry ending in
         * /2 becomes cacheDir/media_2.jpg.
         */
        static String pathOf(Uri entry) {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "media_" + entry.getLastPathSegment() + ".jpg").getPath();
        }

        /**
         * The count of inserts made on this provider instance. Ids start at 1 and grow by one with
         * each insert.
         */
        private int entries;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert returns the given URI with the next id appended, and the values passed
            // in are ignored.
            return ContentUris.withAppendedId(uri, ++entries);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The projection, selection and sort are ignored. The cursor always has one row whose
            // DATA column is the path that pathOf gives for the queried entry.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{pathOf(uri)});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Delete and update change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A real JPEG on disk, as a gallery app would hand over. */
    private static File image(String name) throws Exception {
        BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        // Each pixel's colour mixes its position with the name's hash, masked to 24 bits so a
        // negative hash still yields a valid RGB value. Different names therefore give different
        // image contents.
        for (int x = 0; x < 640; x++) for (int y = 0; y < 480; y++) img.setRGB(x, y, (x * 7 + y * 3 + name.hashCode()) & 0xffffff);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        // The JPEG is written as cacheDir/<name>.jpg, and that file is what the gallery result or
        // the camera move hands over.
        ImageIO.write(img, "jpg", file);
        return file;
    }
}
