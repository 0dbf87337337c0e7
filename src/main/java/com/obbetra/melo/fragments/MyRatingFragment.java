/*
 * Shows the current user's rating screen. A ScreenViewModel injected through
 * EvalAndRatingComponent gets the Screen row whose uid matches the stored user id and is bound to
 * the layout. The toolbar gets the my_rating title, and the view model is destroyed with the
 * fragment.
 */
package com.obbetra.melo.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.databinding.MyRatingFragmentBinding;
import com.obbetra.melo.di.EvalAndRatingComponent;
import com.obbetra.melo.di.dagger.module.RealmStringModule;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.models.Screen;
import com.obbetra.melo.models.viewModel.ScreenViewModel;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;

import javax.inject.Inject;

/**
 * shows my rating screen.
 */
public class MyRatingFragment extends BindingFragment<MyRatingFragmentBinding> implements View.OnClickListener
{
	@Inject
	ScreenViewModel viewModel;

	//region Lifecycle
	@Override
	protected String getTitle()
	{
		return "my";
	}

	@Override
	protected String getScreenName()
	{
		return "my_score";
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_my_rating;
	}

	@Override
	protected void initViews()
	{
		// injectMyRatingFragment fills the @Inject fields of this class. viewModel stays null
		// until it runs, which the null check in onDestroy allows for.
		EvalAndRatingComponent.builder()
				.appComponent(getAppComponent())
				.activityModule(getBaseActivity().getActivityModule())
				.realmStringModule(new RealmStringModule(getTitle()))
				.build()
				.injectMyRatingFragment(this);
	}

	@Override
	protected void bindBinding(MyRatingFragmentBinding binding)
	{
		// findFirst runs synchronously and returns null when no Screen row has this uid. That null
		// is passed to updateViewModel unchanged.
		viewModel.updateViewModel(realm.where(Screen.class)
				.equalTo("uid", AppPreferences.getUserId())
				.findFirst(), getView());

		binding.setViewModel(viewModel);
		binding.setClickListener(this);

		binding.executePendingBindings();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// The home button logs "back_myscore". super.onOptionsItemSelected still handles the
			// item, so navigation is unchanged.
			case android.R.id.home:
				AnalyticsTracker.getInstance()
						.logEvent(getTitle(), "back_myscore");
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		getBaseActivity().setToolbarTitle(getString(R.string.my_rating));
	}
	//endregion

	//region Callbacks

	@Override
	public void onClick(View v)
	{
	}

	//endregion
	@Override
	public void onDestroy()
	{
		// The view model is released before super.onDestroy() runs.
		if (viewModel != null)
		{
			viewModel.onDestroy();
		}

		super.onDestroy();
	}


}
