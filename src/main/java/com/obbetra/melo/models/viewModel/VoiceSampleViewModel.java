/*
 * Binds play and stop of one voice sample to the UI and keeps isPlaying and duration in bound
 * views through notifyPropertyChanged. A click on a model that is not a sample shows a prompt to
 * record; otherwise it toggles playback through the shared AudioRecorderPlayer. mPlaySubject is
 * handed to the player, and a true value from it resets state. onResume subscribes to that subject
 * and reattaches to playback still running for the same file, while onPause only drops the local
 * subscription.
 */
package com.obbetra.melo.models.viewModel;

import android.media.MediaPlayer;
import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AudioRecorderPlayer;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.subjects.PublishSubject;

public class VoiceSampleViewModel extends BaseViewModel<VoiceSample> {
	private final AudioRecorderPlayer mVoiceUtil;
	/**
	 * Holds only the current playback stream, so it can be cleared on stop, pause or completion
	 * without touching the base class subscriptions.
	 */
	private CompositeSubscription mPlaySubscription;
	/**
	 * Given to the player in startPlay and onResume; a true value means playback ended.
	 */
	private PublishSubject<Boolean> mPlaySubject;

	private boolean isPlaying;
	private int duration;

	public VoiceSampleViewModel(String categoryName, AudioRecorderPlayer voiceUtil) {
		super(categoryName);
		this.mVoiceUtil = voiceUtil;
		mPlaySubscription = new CompositeSubscription();
		mPlaySubject = PublishSubject.create();
	}

	@Override
	public void updateViewModel(VoiceSample m, View view) {
		super.updateViewModel(m, view);
	}

	/**
	 * Called from onResume, so after a destroy and resume the listener is added to the freshly
	 * created subscription set.
	 */
	private void subscribePlay() {
		mSubscriptionSet.add(mPlaySubject.subscribe(o -> {
			if(o) {
				if (mPlaySubscription != null) {
					mPlaySubscription.clear();
				}
				isPlaying = false;
				notifyPropertyChanged(BR.playing);
				duration = 0;
				notifyPropertyChanged(BR.duration);
			}
		}));
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public int getDuration() {
		return duration;
	}

	public int getDefaultProgress() {
		return mVoiceUtil.getCurrentPosition();
	}

	/**
	 * Models that are not samples only get an explanatory dialog; for samples, isPlaying decides
	 * whether the click starts or stops playback.
	 */
	public synchronized void onClickPlay(View view) {
		AnalyticsTracker.getInstance().logEvent(mCategoryName, "play_sample");
        if(!model.isSample()) {
            AnalyticsTracker.getInstance().logEvent(mCategoryName, "encourage_record_popup");
      
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(view.getContext());
            builder.setPositiveButton(R.string.okay, null);
            new AlertDialogBuilder(builder).setMessageById(R.string.voice_hearable_after_record).create();
            
        } else {
            if(!isPlaying) {
                startPlay();
            } else {
                stopPlaying();
            }
        }

	}

	private void startPlay() {
		// Wrapping in just(null).flatMap defers setting isPlaying and starting the player until
		// subscription, and routes exceptions thrown by play into the error handler below.
		mPlaySubscription.add(Observable.just((Object) null).flatMap(o -> {
			isPlaying = true;
			notifyPropertyChanged(BR.playing);
			return mVoiceUtil.play(model.getVoiceFile(), mPlaySubject);
		}).subscribe(o -> {
			// Each emitted item is treated as the MediaPlayer, whose length in milliseconds
			// becomes the bound duration.
			duration = ((MediaPlayer) o).getDuration();
			notifyPropertyChanged(19);
			notifyPropertyChanged(BR.duration);
		}, o -> {
			isPlaying = false;
			notifyPropertyChanged(BR.playing);
			Logger.logException(o);
			NetworkErrorHandler.handleError(o);
		}));
	}

	private void stopPlaying() {
		if(mPlaySubscription != null) {
			mPlaySubscription.clear();
		}
		// Unlike onPause, this also halts the player itself.
		mVoiceUtil.stopPlayback();
		
		isPlaying = false;
		notifyPropertyChanged(BR.playing);
		duration = 0;
		notifyPropertyChanged(BR.duration);
	}

	@Override
	public void onResume() {
		super.onResume();

		subscribePlay();

		String source = mVoiceUtil.getPlayingSource();
		// Playback still running for this sample's file is adopted: the completion subject is
		// registered again and state is restored from the player.
		if(source != null && source.equals(model.getVoiceFile())) {
			mVoiceUtil.setCompletionSubject(mPlaySubject);
			isPlaying = true;
			notifyPropertyChanged(BR.playing);

			duration = mVoiceUtil.getDuration();
			notifyPropertyChanged(19);
			notifyPropertyChanged(BR.duration);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Only local state is reset; the player is not stopped, which lets onResume reattach to
		// the same file.
		if(mPlaySubscription != null) {
			mPlaySubscription.clear();
		}

		isPlaying = false;
		notifyPropertyChanged(BR.playing);
		duration = 0;
		notifyPropertyChanged(BR.duration);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
