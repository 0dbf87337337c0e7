/*
 * Drives the sign-up voice step through the app against the local test server. Each test adds a
 * VOICE_NOT_COMPLETED account and signs in, and voiceStep adds two member accounts whose voices
 * become samples, marks where the server's request log stands, launches the app and waits for the
 * VoiceRecordFragment and its sample list. The tests act on the recorder's data-bound views and
 * read the fragment's and list items' private view models through reflection, then check the
 * server's status, voice fields and the requests since launch. setUp routes computation-scheduler
 * ticks to a TestScheduler and tearDown restores them, so recorded time passes only when a test
 * moves the clock.
 */
package com.obbetra.melo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetra.melo.AppRunner;
import com.obbetra.melo.R;
import com.obbetra.melo.databinding.DialogVoiceRecordBinding;
import com.obbetra.melo.databinding.FragmentVoiceRecordBinding;
import com.obbetra.melo.fragments.EvalFragment;
import com.obbetra.melo.fragments.InfoFragment;
import com.obbetra.melo.fragments.VoiceRecordFragment;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.models.viewModel.RecordViewModel;
import com.obbetra.melo.models.viewModel.VoiceSampleViewModel;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.recyclerviews.holders.base.ViewModelViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The sign-up voice step (record, play back, confirm; skip; cancel; samples). */
@RunWith(RobolectricTestRunner.class)
public class VoiceStepTest extends LocalServerJobs {

    /** Stands for the computation clock, so the recorder's and player's second ticks take no time. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        // Every computation-scheduler lookup gets the same TestScheduler, so time moves only
        // through advanceTimeBy.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // Resets all RxJava hooks so that later tests get the real computation scheduler back.
        RxJavaHooks.reset();
    }

    @Test
    public void recordedVoiceIsPlayedBackAndSent() throws Exception {
        String uid = servers.api.addAccount("speaker", "F", "1994-09-09", "VOICE_NOT_COMPLETED", 3, false);
        AppRunner.signIn(servers, uid);
        // Granting RECORD_AUDIO lets the record button start recording, and the skip and back
        // tests do without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity screen = voiceStep();
        DialogVoiceRecordBinding recorder = recorder(screen);

        AppRunner.tap(recorder.recordButton);
        SignUpJobsTest.until("the recorder", () -> recordViewModel(screen).isRecording());
        // The clock has to wait until recording has started, and three seconds on it make the
        // duration read 00:03.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        SignUpJobsTest.until("three seconds", () -> "00:03".equals(recordViewModel(screen).getDuration()));
        // The take file is written before stopping, with a 3-second length to match the clock.
        writeTake(3);
        AppRunner.tap(recorder.recordButton); // stop
        assertTrue(recordViewModel(screen).isRecorded());

        // Registers a 3000 ms length for the take path so the shadow media player can open it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(takePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AppRunner.tap(recorder.recordButton); // play back
        SignUpJobsTest.until("the playback", () -> !recordViewModel(screen).isLoading());
        assertTrue(recordViewModel(screen).isPlaying());
        AppRunner.tap(recorder.recordButton); // stop playing
        assertFalse(recordViewModel(screen).isPlaying());

        // doneText sends the take, after which the server must hold SCREEN_IN_PROGRESS with
        // has_voice and a duration of 3, and the next screen shows EvalFragment.
        AppRunner.tap(recorder.doneText);
        Activity next = AppRunner.next(screen);
        assertEquals("SCREEN_IN_PROGRESS", servers.api.statusOf(uid));
        assertTrue(servers.api.userOf(uid).get("has_voice").getAsBoolean());
        assertEquals(3, servers.api.userOf(uid).get("voice_duration").getAsInt());
        assertTrue(fragment(next) instanceof EvalFragment);
    }

    @Test
    public void skipMovesOnToTheScreening() throws Exception {
        String uid = servers.api.addAccount("silent", "M", "1990-10-10", "VOICE_NOT_COMPLETED", 3, false);
        AppRunner.signIn(servers, uid);
        Activity screen = voiceStep();

        shadowOf(screen).clickMenuItem(R.id.skip);
        Activity next = AppRunner.next(screen);

        // Only requests since launch are searched, using the start index set in voiceStep.
        assertTrue(requestsSinceStart().contains("PUT v1.6/voices/skip"));
        assertEquals("SCREEN_IN_PROGRESS", servers.api.statusOf(uid));
        assertTrue(fragment(next) instanceof EvalFragment);
    }

    @Test
    public void backCancelsTheVoiceStep() throws Exception {
        String uid = servers.api.addAccount("undecided", "F", "1992-11-11", "VOICE_NOT_COMPLETED", 3, false);
        AppRunner.signIn(servers, uid);
        Activity screen = voiceStep();

        // Back cancels the step, so the account returns to PROFILE_NOT_COMPLETED and InfoFragment
        // is shown.
        screen.onBackPressed();
        Activity next = AppRunner.next(screen);

        assertTrue(requestsSinceStart().contains("PUT v1.6/voices/cancel"));
        assertEquals("PROFILE_NOT_COMPLETED", servers.api.statusOf(uid));
        assertTrue(fragment(next) instanceof InfoFragment);
    }

    @Test
    public void otherVoicesAreHeardOnlyAfterRecording() throws Exception {
        String uid = servers.api.addAccount("listener", "M", "1993-12-12", "VOICE_NOT_COMPLETED", 3, false);
        AppRunner.signIn(servers, uid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity screen = voiceStep();
        // An item that is not yet hearable (isSample false) is picked, and its voice file is kept
        // so the same voice can be found after recording.
        View other = sampleItem(screen, false, null);
        String otherVoice = sampleOf(screen, other).getVoiceFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(otherVoice), new ShadowMediaPlayer.MediaInfo(2000, 0));

        // Tapping before any take exists must show the voice_hearable_after_record refusal and
        // play nothing.
        AppRunner.tap(other);
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(refusal);
        assertEquals(screen.getString(R.string.voice_hearable_after_record),
                ((TextView) refusal.findViewById(R.id.alert_message)).getText().toString());
        assertFalse(isPlaying(screen, other));

        DialogVoiceRecordBinding recorder = recorder(screen);
        AppRunner.tap(recorder.recordButton);
        SignUpJobsTest.until("the recorder", () -> recordViewModel(screen).isRecording());
        // Two seconds on the clock and a 2-second take, after which stopping the recorder turns
        // the samples hearable.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        writeTake(2);
        AppRunner.tap(recorder.recordButton);
        SignUpJobsTest.until("the samples opened", () -> sampleOf(screen, other).isSample());

        // The item is found again by its voice file because scrolling can rebind item views.
        View heard = sampleItem(screen, true, otherVoice);
        AppRunner.tap(heard);
        assertTrue(isPlaying(screen, heard));
    }

    /** From the launcher to the voice step, with the samples (other accounts' voices) loaded. */
    private Activity voiceStep() throws Exception {
        // Two IN_MEMBERSHIP accounts are added before launch so the sample list has at least two
        // items.
        servers.api.addAccount("voice one", "F", "1990-01-01", "IN_MEMBERSHIP", 3, true);
        servers.api.addAccount("voice two", "M", "1990-02-02", "IN_MEMBERSHIP", 3, true);
        // start is taken before launch so requestsSinceStart covers only the requests of this run.
        start = servers.api.requests().size();
        Activity screen = AppRunner.next(AppRunner.launch());
        assertTrue(fragment(screen) instanceof VoiceRecordFragment);
        // Waits until the adapter holds at least the two samples, and GET v1.6/voice_features must
        // have been sent by then.
        SignUpJobsTest.until("the samples", () -> ((FragmentVoiceRecordBinding) fragment(screen).binding).sampleList.getAdapter().getItemCount() >= 2);
        assertTrue(requestsSinceStart().contains("GET v1.6/voice_features"));
        return screen;
    }

    /** Where the server's request log stood when the app was launched. */
    private int start;

    private List<String> requestsSinceStart() {
        List<String> all = servers.api.requests();
        // Returns the entries from index start to the end, which is empty when nothing was logged
        // since launch.
        return all.subList(start, all.size());
    }

    /**
     * Unlike the store test's version, returns the first BindingFragment whether it is visible or
     * not.
     */
    private static BindingFragment<?> fragment(Activity screen) {
        for (android.support.v4.app.Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
            if (f instanceof BindingFragment) return (BindingFragment<?>) f;
        throw new AssertionError("no fragment on " + screen);
    }

    private static DialogVoiceRecordBinding recorder(Activity screen) {
        // The recorder binding is taken from the record_layer view, which must therefore be
        // data-bound.
        return DataBindingUtil.getBinding(screen.findViewById(R.id.record_layer));
    }

    private static RecordViewModel recordViewModel(Activity screen) {
        // The recorder state lives in VoiceRecordFragment's private recordViewModel field.
        return (RecordViewModel) field(VoiceRecordFragment.class, "recordViewModel", fragment(screen));
    }

    /** A field the screen keeps to itself (its view models). */
    private static Object field(Class<?> owner, String name, Object of) {
        try {
            // getDeclaredField finds only fields declared on owner itself, and any reflection
            // failure becomes an AssertionError.
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Where the app told the recorder to write its take. */
    private static String takePath() {
        // The path is the app's external cache directory plus voice_record.m4a, and both writeTake
        // and addMediaInfo use it.
        return RuntimeEnvironment.getApplication().getExternalCacheDir().getAbsolutePath() + "/voice_record.m4a";
    }

    /** What the device's encoder would have written: an MPEG-4 file whose movie header says the take's length. */
    private static void writeTake(int seconds) throws Exception {
        // The 108-byte mvhd box holds its size and type, then zeroed version, flags and creation
        // and modification times, a timescale of 1000 and a duration of seconds times 1000. For 3
        // seconds that is 3000 thousandths. The rest stays zero.
        ByteBuffer mvhd = ByteBuffer.allocate(108);
        mvhd.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000);
        // A 16-byte ftyp box leads the file.
        byte[] ftyp = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'M', '4', 'A', ' ', 0, 0, 0, 0};
        // moov wraps mvhd in its own 8-byte header, so its size is 8 + 108 = 116.
        ByteBuffer moov = ByteBuffer.allocate(8 + 108);
        moov.putInt(116).put("moov".getBytes()).put(mvhd.array());
        // Each call replaces the file, and try-with-resources closes it.
        try (FileOutputStream out = new FileOutputStream(new File(takePath()))) {
            out.write(ftyp);
            out.write(moov.array());
        }
    }

    /** A sample item of the list (of that voice, if given), hearable (isSample) or not, scrolled to as the user would. */
    private static View sampleItem(Activity screen, boolean hearable, String voice) throws Exception {
        RecyclerView list = ((FragmentVoiceRecordBinding) fragment(screen).binding).sampleList;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // A RecyclerView has holders only for laid-out positions, so each position is scrolled
            // to and the list measured and laid out at 1080 by 400 before
            // findViewHolderForAdapterPosition.
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 400);
            View item = list.findViewHolderForAdapterPosition(position).itemView;
            VoiceSample sample = sampleOf(screen, item);
            // A null voice accepts any item with the wanted isSample, and otherwise the voice file
            // must also match.
            if (sample.isSample() == hearable && (voice == null || voice.equals(sample.getVoiceFile()))) return item;
        }
        throw new AssertionError("no sample item with isSample " + hearable);
    }

    private static BaseViewModel<?> itemViewModel(Activity screen, View item) {
        RecyclerView list = ((FragmentVoiceRecordBinding) fragment(screen).binding).sampleList;
        // The item's view model is read from the private viewModel field declared on
        // ViewModelViewHolder.
        return (BaseViewModel<?>) field(ViewModelViewHolder.class, "viewModel", list.getChildViewHolder(item));
    }

    private static VoiceSample sampleOf(Activity screen, View item) {
        return (VoiceSample) itemViewModel(screen, item).model;
    }

    private static boolean isPlaying(Activity screen, View item) {
        // Items of the sample list are expected to hold VoiceSampleViewModel, which gives their
        // playing state.
        return ((VoiceSampleViewModel) itemViewModel(screen, item)).isPlaying();
    }
}
