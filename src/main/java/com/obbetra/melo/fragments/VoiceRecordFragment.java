/*
 * Runs the voice recording step. It shows the signed-in user's saved voice and a list of voice
 * samples, and lets the user confirm a recording, skip the step or cancel it. bindViewModel reads
 * the current user synchronously to seed RecordViewModel and set isSampleMode. onViewCreated
 * empties the VoiceSample table, starts a live async query on it, then loads sample lists through
 * the list view model. Each loaded batch is written to Realm asynchronously and reaches the list
 * through the query's listener. The success helpers pass the resulting user to ActivityNavigator,
 * which picks the next screen, and then finish the activity.
 */
package com.obbetra.melo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.databinding.FragmentVoiceRecordBinding;
import com.obbetra.melo.di.VoiceRecordComponentImpl;
import com.obbetra.melo.di.dagger.module.VoiceListModule;
import com.obbetra.melo.enums.LoadStatus;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.RecordViewModel;
import com.obbetra.melo.models.viewModel.VoiceSampleListViewModel;
import com.obbetra.melo.networks.trash.ResponseList;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.voice.VoiceRepository;

import java.util.List;

import javax.inject.Inject;

import io.realm.OrderedCollectionChangeSet;
import io.realm.Realm;
import io.realm.RealmResults;
import rx.Observable;
import rx.Single;

public class VoiceRecordFragment extends BindingFragment<FragmentVoiceRecordBinding> implements View.OnClickListener
{
	/**
	 * Both view models are injected in initViews and null-checked in the lifecycle methods.
	 */
	@Inject RecordViewModel recordViewModel;
	@Inject VoiceSampleListViewModel sampleListViewModel;

	/**
	 * Live async query over all VoiceSample rows, kept so its change listener can be removed.
	 */
	RealmResults<VoiceSample> voiceSamples;
	/**
	 * True when the current user already has a voice; every downloaded sample is then flagged as a
	 * sample.
	 */
	boolean isSampleMode;

	@Override
	protected String getTitle()
	{
		return "sign";
	}

	@Override
	protected String getScreenName()
	{
		return "sign_voice";
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_voice_record;
	}

	@Override
	protected void initViews()
	{
		VoiceRecordComponentImpl.builder().appComponent(getAppComponent()).activityComponent(getBaseActivity().getActivityModule())
				.voiceListModule(new VoiceListModule(getTitle())).build().inject(this);
	}

	@Override
	protected void bindViewModel(final FragmentVoiceRecordBinding binding)
	{
		// Synchronous lookup of the signed-in user; when no valid user is found, the record view
		// model is not seeded and isSampleMode stays false.
		final User user = realm.where(User.class).equalTo("uid", AppPreferences.getUserId()).findFirst();
		if (ObjectUtils.isRealmObjectValid(user))
		{
			recordViewModel.updateViewModel(user.getVoiceUrl(), user.getVoiceDuration(), null);
			isSampleMode = user.isHasVoice();
		}

		binding.setClickListener(this);
		binding.setSampleListViewModel(sampleListViewModel);
		binding.setRecordViewModel(recordViewModel);
		binding.executePendingBindings();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_voicerecord, menu);
	}

	@Override
	public void onPrepareOptionsMenu(final Menu menu)
	{
		// Assumes the skip item's action view is a FrameLayout; its listener is set again on every
		// menu preparation.
		final MenuItem item = menu.findItem(R.id.skip);
		((FrameLayout)item.getActionView()).setOnClickListener(VoiceRecordMenuClickListener.create(this, item));
	}

	// The skip action uses a custom view, so forward its clicks to the menu handler
	static void onSkipActionClick(final VoiceRecordFragment fragment, final MenuItem item, final View view)
	{
		fragment.onOptionsItemSelected(item);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.skip:
				AnalyticsTracker.getInstance().logEvent(getTitle(), "skip_voice_record");

				// skipVoice runs behind a cancelable progress dialog, and the subscription is kept
				// in subscriptions.
				subscriptions.add(ProgressDialogUtils
												.withProgressCancelable(VoiceRepository.skipVoice(networkService, realm), getContext(), true)
												.subscribe(VoiceRecordUserCallback.create(this), VoiceRecordErrorHandler
												.getInstance()));
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	static void onSkipSuccess(final VoiceRecordFragment fragment, final User user)
	{
		// The user returned by the request decides the next screen; the current activity is then
		// finished.
		ActivityNavigator.getInstance().navigateByStatus(fragment.getContext(), user, false);
		fragment.getActivity().finish();
	}

	static void onSkipError(final Throwable e)
	{
		NetworkErrorHandler.handleError(e);
		Logger.logException(e);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		getBaseActivity().setToolbarTitle(getString(R.string.voice_record_title));

		// Always clear stored voice samples first
		realm.executeTransaction(VoiceRecordClearTransaction.getInstance());

		// Realm will track change in this results
		voiceSamples = realm.where(VoiceSample.class).findAllAsync();
		// Registered before any download is saved, so every later write of samples reaches the
		// list view model.
		voiceSamples.addChangeListener(VoiceRecordRealmListener.create(this));

		// Initialize voice sample list view
		subscriptions.add(Single.just(LoadStatus.LOAD_ALL)
												.flatMap(VoiceRecordStatusFunction.create(this))
												.subscribe(VoiceRecordListAction.create(this), VoiceRecordFailureAction
												.getInstance()));
	}

	static void clearVoiceSamples(final Realm realm)
	{
		// Deletes every VoiceSample row; realm.delete needs an open write transaction.
		realm.delete(VoiceSample.class);
	}

	// A missing change set means the first load, so the list is bound instead of refreshed
	static void onVoiceSamplesChanged(final VoiceRecordFragment fragment, final RealmResults results, final OrderedCollectionChangeSet changeSet)
	{
		// notifyChange keeps the bound results, because the live results already include the new
		// rows.
		if (changeSet == null)
			fragment.sampleListViewModel.updateViewModel(results, fragment.getView());
		else
			fragment.sampleListViewModel.notifyChange();
	}

	static Single loadVoiceSamples(final VoiceRecordFragment fragment, final LoadStatus status)
	{
		// Returns the list view model's request for the given load status unchanged.
		return fragment.sampleListViewModel.getItemListSingle(status);
	}

	static void onVoiceSamplesLoaded(final VoiceRecordFragment fragment, final ResponseList response)
	{
		// The raw list is cast to VoiceSample elements only in sample mode, where each element is
		// flagged before saving.
		final List lists = response.getLists();
		if (fragment.isSampleMode)
		{
			for (final VoiceSample sample : (List<VoiceSample>)lists)
				sample.setIsSample(true);
		}
		// Written on a background transaction; the voiceSamples listener then receives the new
		// rows.
		fragment.realm.executeTransactionAsync(VoiceRecordSaveTransaction.create(lists));
	}

	static void saveVoiceSamples(final List list, final Realm realm)
	{
		// Inserts new rows and overwrites rows that share a primary key, so reloading a list does
		// not duplicate samples.
		realm.copyToRealmOrUpdate(list);
	}

	static void onVoiceSamplesError(final Throwable e)
	{
		Logger.logError("onError");
		NetworkErrorHandler.handleError(e);
		Logger.logException(e);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Only the record view model is paused; the sample list view model gets no pause call.
		if (recordViewModel != null)
			recordViewModel.onPause();
	}

	@Override
	public void onDestroyView()
	{
		// Stops Realm callbacks once the view is gone, since onVoiceSamplesChanged passes
		// getView() to the view model.
		if (voiceSamples != null)
			voiceSamples.removeAllChangeListeners();

		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		// Removal is repeated here, then both view models are released.
		if (voiceSamples != null)
			voiceSamples.removeAllChangeListeners();
		if (recordViewModel != null)
			recordViewModel.onDestroy();
		if (sampleListViewModel != null)
			sampleListViewModel.onDestroy();

		super.onDestroy();
	}

	@Override
	public void onClick(final View v)
	{
		// Each tap starts a new chain from the view's context; its result and errors go to actions
		// bound to this fragment, and the subscription joins subscriptions.
		subscriptions.add(Observable.just(v.getContext()).flatMap(VoiceRecordContextFunction.create(this))
		                         .flatMap(VoiceRecordUserMapper.create(this))
		                         .subscribe(VoiceRecordUserAction.create(this), VoiceRecordErrorAction.getInstance()));
	}

	static Observable confirmRecord(final VoiceRecordFragment fragment, final Context context)
	{
		// Hands the confirmation to the record view model with the given context.
		return fragment.recordViewModel.confirm(context);
	}

	// Without a user from the confirmation, the voice step is skipped instead
	static Observable resolveUser(final VoiceRecordFragment fragment, final User user)
	{
		// A null user falls back to the skipVoice request behind a cancelable progress dialog, so
		// the chain still ends with a user.
		return user != null ? Observable.just(user)
				: ProgressDialogUtils.withProgressCancelable(VoiceRepository.skipVoice(fragment.networkService, fragment.realm),
				fragment.getContext(), true);
	}

	static void onConfirmSuccess(final VoiceRecordFragment fragment, final User user)
	{
		// The activity is finished only when the fragment still has one.
		ActivityNavigator.getInstance().navigateByStatus(fragment.getContext(), user, false);
		if (fragment.getActivity() != null)
			fragment.getActivity().finish();
	}

	static void onConfirmError(final Throwable e)
	{
		Logger.logException(e);
		NetworkErrorHandler.handleError(e);
	}

	@Override
	public boolean isToolbarEnabled()
	{
		// Every call starts a cancelVoice request behind a cancelable progress dialog, and the
		// method always reports the toolbar as disabled.
		subscriptions.add(ProgressDialogUtils
		                        .withProgressCancelable(VoiceRepository.cancelVoice(networkService, realm), getContext(), true)
		                        .subscribe(VoiceRecordUserUpdateAction.create(this), VoiceRecordErrorLogAction.getInstance()));

		return false;
	}

	static void onCancelSuccess(final VoiceRecordFragment fragment, final User user)
	{
		// Same navigation as confirming, using the user returned by the cancel request.
		ActivityNavigator.getInstance().navigateByStatus(fragment.getContext(), user, false);
		if (fragment.getActivity() != null)
			fragment.getActivity().finish();
	}
}
