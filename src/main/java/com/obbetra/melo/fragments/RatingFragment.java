/*
 * Shows the rating list. This fragment listens to an async Realm query for all RatingUser rows
 * sorted by time and forwards each change to the RatingListViewModel. The first delivery, which
 * has no change set, passes the whole result to updateViewModel. Later deliveries push each
 * deleted index to the view model's remove subject and each inserted row to its add subject.
 * Resume and pause are passed on to the view model and the list layout.
 */
package com.obbetra.melo.fragments;

import android.os.Bundle;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.databinding.FragmentRatingBinding;
import com.obbetra.melo.di.RatingFragmentComponent;
import com.obbetra.melo.di.dagger.module.ProfileModule;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.models.RatingUser;
import com.obbetra.melo.models.viewModel.RatingListViewModel;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.ObjectUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * shows rating screen.
 */
public class RatingFragment extends BindingFragment<FragmentRatingBinding> implements OrderedRealmCollectionChangeListener
{
	//region Injection
	@Inject
	RatingListViewModel viewModel;
	//endregion

	protected RealmResults<RatingUser> ratings;

	//region Lifecycle
	@Override
	protected String getTitle()
	{
		return "rating";
	}

	@Override
	protected String getScreenName()
	{
		return "rating_main";
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_rating;
	}

	@Override
	protected void initViews()
	{
		RatingFragmentComponent.builder()
				.appComponent(getAppComponent())
				.activityModule(getBaseActivity().getActivityModule())
				.profileModule(new ProfileModule(getTitle()))
				.build()
				.inject(this);
	}

	@Override
	protected void bindBinding(FragmentRatingBinding binding)
	{
		binding.setRating(R.drawable.rating_title);
		binding.setViewModel(viewModel);
		binding.executePendingBindings();

		binding.userListLayout.setCategoryName(getTitle());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// ratings is kept in a field so onDestroy() can call ratings.removeAllChangeListeners() on
		// the same results the listener was added to.
		if (ratings != null)
		{
			// If the view is created again while the fragment lives on, the old results still
			// carry this listener. Removing it first keeps a single listener and a single stream
			// of callbacks.
			ratings.removeAllChangeListeners();
		}
		// findAllSortedAsync returns at once. Rows and later changes arrive through onChange on
		// this listener.
		ratings = realm.where(RatingUser.class).findAllSortedAsync("time");
		ratings.addChangeListener(this);
	}
	//endregion

	//region Callbacks
	@Override
	public void onChange(Object element, OrderedCollectionChangeSet changeSet)
	{
		// The listener interface is used raw, so element arrives as an Object and is cast back to
		// the RatingUser results.
		onRatingsChanged((RealmResults<RatingUser>) element, changeSet);
	}

	public void onRatingsChanged(RealmResults<RatingUser> element, OrderedCollectionChangeSet changeSet)
	{
		// Emptiness is set on every delivery, before the initial-or-update branch, so the empty
		// state follows deletions as well as the first load.
		viewModel.setIsEmptyRatee(ObjectUtils.isCollectionEmpty(element)); // 순위에 유저 없을때 empty 예외
		//initial state
		if (changeSet == null)
		{
			viewModel.updateViewModel(element, getView());
			// updates
		} else
		{
			OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
			OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
			OrderedCollectionChangeSet.Range[] changes = changeSet.getChangeRanges();

			if (deletions != null)
			{
				// Each range covers range.length indices starting at range.startIndex. For example,
				// startIndex=2 and length=3 emits 2, 3 and 4. Deletions are pushed before
				// insertions, and swapping these blocks changes the order the subjects see.
				for (OrderedCollectionChangeSet.Range range : deletions)
				{
					Logger.logError("deletions : " + range.startIndex + " " + range.length);

					for (int i = range.startIndex; i < (range.startIndex + range.length); i++)
					{
						viewModel.getUserRemoveSubject().onNext(i);
					}
				}
				// 300 ms after the deletions are pushed, setOnRating(false) runs once on the main
				// thread. This happens only when the deletions array is non-null.
				Observable.just(viewModel)
						.delay(300L, TimeUnit.MILLISECONDS)
						.observeOn(AndroidSchedulers.mainThread())
						.take(1)
						.subscribe(model -> model.setOnRating(false))
				;
			}

			if (insertions != null)
			{
				for (OrderedCollectionChangeSet.Range range : insertions)
				{
					Logger.logError("insertions : " + range.startIndex + " " + range.length);

					for (int i = range.startIndex; i < (range.startIndex + range.length); i++)
					{
						// Insertion indices refer to the new results, so get(i) reads the row now
						// at that position. For example, a range with startIndex=0 and length=1
						// emits the first row.
						viewModel.getUserAddSubject().onNext(((io.realm.OrderedRealmCollection<RatingUser>) element).get(i));
					}
				}
			}

			// items changed
			if (changes != null)
			{
				// Changed rows are only logged. The view model is not told about them.
				for (OrderedCollectionChangeSet.Range range : changes)
				{
					Logger.logError("changes : " + range.startIndex + " " + range.length);
				}
			}
		}

	}
	//endregion

	//region Lifecycle resume & pause
	@Override
	public void onResume()
	{
		super.onResume();

		if (viewModel != null)
		{
			viewModel.onResume();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		if (binding != null)
		{
			// The list layout is paused before the view model, and only while a binding exists.
			binding.userListLayout.pauseAll();
		}

		if (viewModel != null)
		{
			viewModel.onPause();
		}
	}

	@Override
	public void onDestroy()
	{
		// ratings is handled first, then the view model, then super.onDestroy().
		if (ratings != null)
		{
			ratings.removeAllChangeListeners();
		}

		if (viewModel != null)
		{
			viewModel.onDestroy();
		}

		super.onDestroy();
	}
	//endregion
}
