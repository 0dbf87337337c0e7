/*
 * Lists the TodaySet entries that are still active, newest touchedAt first, with a header and a
 * footer around the list. createResults first deletes, through a synchronous transaction, the sets
 * whose todayUntil has already passed, as long as no transaction is open. It then returns an async
 * query for sets whose todayUntil is still ahead. The fragment is also the list's header factory:
 * createView inflates the header and bind gives it the list's view model. onDestroy unhooks
 * listeners and empties the adapter before the base class tears down.
 */
package com.obbetra.melo.fragments;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetra.melo.R;
import com.obbetra.melo.databinding.ListTodaySetBinding;
import com.obbetra.melo.di.TodaySetListComponentImpl;
import com.obbetra.melo.di.dagger.module.TodayListModule;
import com.obbetra.melo.fragments.abstracts.AbsListFragment;
import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.models.viewModel.TodaySetListViewModel;
import com.obbetra.melo.recyclerviews.ArchiveViewFactory;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.ObjectUtils;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class TodaySetListFragment extends AbsListFragment<ListTodaySetBinding, TodaySet, TodaySetListViewModel> implements ArchiveViewFactory
{
	@Override
	protected RealmResults<TodaySet> createResults()
	{
		// Holds the sets whose todayUntil is already before the current UTC time. findAll runs
		// synchronously, so the emptiness check sees the complete result.
		final RealmResults<TodaySet> notExpired = realm.where(TodaySet.class).lessThan("todayUntil", DateUtils.getUtcNow()).findAll();

		// Delete these sets unless a transaction is already running
		if (!ObjectUtils.isCollectionEmpty(notExpired) && !realm.isInTransaction())
			realm.executeTransaction(TodaySetListFragmentTransaction.create(notExpired));

		// Lets show the fresh items now
		return realm.where(TodaySet.class).greaterThan("todayUntil", DateUtils.getUtcNow()).findAllSortedAsync("touchedAt", Sort.DESCENDING);
	}

	// Body of the transaction that removes the given sets
	static void deleteResults(final RealmResults results, final Realm realm)
	{
		// deleteAllFromRealm removes every object in the results, so it must run inside an open
		// write transaction.
		results.deleteAllFromRealm();
	}

	@Override
	protected String getTitle()
	{
		return "discover";
	}

	@Override
	protected String getScreenName()
	{
		return "discover_main";
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_list_todayset;
	}

	@Override
	protected void initViews()
	{
		// Fills this fragment's injected fields through a component built from the app and
		// activity components, plus a module that is given the screen title.
		TodaySetListComponentImpl.builder().appComponent(getAppComponent()).activityComponent(getBaseActivity().getActivityModule())
				.todayListModule(new TodayListModule(getTitle())).build().inject(this);
	}

	/**
	 * The footer is inflated without a parent, which is what the suppressed lint check warns
	 * about.
	 */
	@SuppressLint("InflateParams") @Override
	protected void bindViewModel(final ListTodaySetBinding binding)
	{
		// With a null root and attachToRoot false, the footer gets no parent layout params; its
		// text is read from AppPreferences on each bind.
		final View view = LayoutInflater.from(getContext()).inflate(R.layout.footer_todayset_list, null, false);
		((TextView)view.findViewById(R.id.today_footer)).setText(AppPreferences.getFooterOfTodayTab());

		binding.setTitleRes(R.drawable.img_bi_discoverbig);
		binding.setViewModel((TodaySetListViewModel)viewModel);
		// This fragment acts as the header handler, so createView and bind below supply and fill
		// the list header.
		binding.setHeaderHandler(this);
		binding.setFooterView(view);
		// The fake action bar's own listener receives the list's scroll events, so the bar can
		// react to scrolling.
		binding.setScrollListener(binding.fakeActionBar.fakeActionBar.getOnRecyclerViewScrollListener());
		// Applies the pending bindings now instead of on the next frame.
		binding.executePendingBindings();
	}

	@Override
	public void bind(final ViewDataBinding binding)
	{
		// Gives the header binding the same view model as the list, under the generated variable
		// id used here.
		binding.setVariable(124, viewModel);
	}

	@Override
	public View createView(final ViewGroup parent)
	{
		// The parent is used only for layout params and the view is not attached, leaving
		// attachment to the caller.
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.header_todayset_list, parent, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle bundle)
	{
		super.onViewCreated(view, bundle);
	}

	@Override
	public void onDestroy()
	{
		// Each step is guarded, so teardown does nothing when the view was never bound.
		if (binding != null)
		{
			if (binding.recyclerView != null)
			{
				// Drops the scroll listeners, then passes null data so the adapter stops holding
				// the Realm results; the cast selects the updateData overload.
				binding.recyclerView.clearOnScrollListeners();
				((TodaySetListViewModel)viewModel).getAdapter().updateData((OrderedRealmCollection)null);
			}

			// Detaches the refresh callback so a late swipe cannot reach this fragment.
			if (binding.swipeRefresh != null)
				binding.swipeRefresh.setOnRefreshListener(null);
		}

		// Listeners are cleared before the base class runs its own teardown.
		super.onDestroy();
	}
}
