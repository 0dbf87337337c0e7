/*
 * Shows one user's profile, chosen by the UserId argument, from Realm data that a network request
 * refreshes. onCreateView starts an async User query whose listener binds the user and a photo
 * pager. bindViewModel starts an async Card query on the same id and hands the result to the
 * injected CardViewModel. onViewCreated measures the layout, then requests the user detail; a
 * returned card is written into Realm on a background transaction. After the first layout,
 * scrolling slides the header image up, up to a measured limit. Resume, pause and destroy are
 * forwarded to the card view model.
 */
package com.obbetra.melo.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.FullActivity;
import com.obbetra.melo.databinding.FragmentUserBinding;
import com.obbetra.melo.di.UserComponentImpl;
import com.obbetra.melo.di.dagger.module.ChatScopedModule;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.models.Card;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.CardViewModel;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseCard;
import com.obbetra.melo.recyclerviews.adapters.PhotoAdapter;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.ObjectUtils;

import javax.inject.Inject;

import io.realm.ObjectChangeSet;
import io.realm.Realm;

public class UserFragment extends BindingFragment<FragmentUserBinding> implements NestedScrollView.OnScrollChangeListener
{
	/**
	 * Injected in initViews; the lifecycle methods null-check it before forwarding calls.
	 */
	@Inject CardViewModel cardViewModel;
	/**
	 * How far the header image may move up; it is set on the first layout and read by
	 * onScrollChange.
	 */
	private int toolbarOffset;
	/**
	 * Uid used by both queries and by the detail request; it is read from the UserId argument and
	 * written back under the same key on save.
	 */
	private String userId;
	/**
	 * Kept so the async result stays referenced and its change listener can be removed in
	 * onDestroy.
	 */
	private User user;
	/**
	 * The async card result; loadCard reruns its query only when this is null or invalid.
	 */
	private Card card;

	@Override
	protected void onArgumentsReceived(final Bundle arguments)
	{
		super.onArgumentsReceived(arguments);

		// userId stays null when the argument is missing.
		if (arguments.containsKey("UserId"))
			userId = arguments.getString("UserId");
	}

	@Override
	protected String getTitle()
	{
		return "profile";
	}

	@Override
	protected String getScreenName()
	{
		return "profile_main";
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_user;
	}

	@Override
	protected void initViews()
	{
		UserComponentImpl.builder().appComponent(getAppComponent()).activityComponent(getBaseActivity().getActivityModule())
				.chatScopedModule(new ChatScopedModule(getTitle())).build().inject(this);
	}

	@Override
	protected void bindViewModel(final FragmentUserBinding binding)
	{
		// Starts the card query before the model is bound, so the binding receives a view model
		// that already holds the query result object.
		loadCard();

		binding.setModel(cardViewModel);
		binding.executePendingBindings();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.activity_user, menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				AnalyticsTracker.getInstance().logEvent(getTitle(), "back_profile");
				break;
			// Only the report item opens a dialog; every item still reaches super, whose return
			// value is used.
			case R.id.report:
				AnalyticsTracker.getInstance().logEvent(getTitle(), "click_dot_profile");

				// Without a context no dialog is shown, although the click has already been
				// logged.
				if (getContext() != null)
				{
					final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
					builder.setItems(R.array.user_more, UserFragmentDialogClickListener.create(this));

					new AlertDialogBuilder(builder).create();
				}
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	// Handles the items of R.array.user_more: report or delete
	static void onMoreItemClick(final UserFragment fragment, final DialogInterface dialog, final int which)
	{
		// Positions follow R.array.user_more: 0 reports, 1 deletes, and any other position does
		// nothing.
		switch (which)
		{
			case 0:
				fragment.cardViewModel.onReportClick(fragment.getContext());
				break;
			case 1:
				fragment.cardViewModel.onDeleteClick(fragment.getContext());
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		final View v = super.onCreateView(inflater, container, savedInstanceState);
		// The user query starts after super.onCreateView has created the view.
		loadUser();
		return v;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Measured heights exist only after layout, so the offset is computed in a one-shot global
		// layout listener.
		binding.infoLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				final TypedValue tv = new TypedValue();

				// The action bar height falls back to 0 when getActivity() is null or the theme
				// does not resolve actionBarSize.
				final int actionBarHeight = (getActivity() != null && getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) ? TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics()) : 0;
				// Example: an image of 900 px, an info layer of 300 px and an action bar of 168 px
				// give 900 - 300 - 168 = 432; in a FullActivity with a 72 px status bar this
				// becomes 360.
				toolbarOffset = binding.imageLayer.getMeasuredHeight() - binding.infoLayer.getMeasuredHeight() - actionBarHeight;

				// Also cover the status bar height in fullscreen activities
				if (getBaseActivity() instanceof FullActivity)
					toolbarOffset = toolbarOffset - ((FullActivity)getBaseActivity()).getStatusBarHeight();

				// The scroll listener is attached only now, so no scroll is handled with an
				// unmeasured offset of 0.
				binding.scroll.setOnScrollChangeListener(UserFragment.this);
				// Removed so the offset is computed once, not on every later layout pass.
				binding.infoLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});

		// Fetch fresh user information
		fetchUserDetail();
	}

	private void loadUser()
	{
		// Refresh user view
		if (!ObjectUtils.isRealmObjectValid(user))
		{
			// findFirstAsync returns an object that is not loaded yet; the listener is called when
			// the query completes and again when the row changes.
			user = realm.where(User.class).equalTo("uid", userId).findFirstAsync();
			user.addChangeListener(UserFragmentRealmChangeListener.create(this));
		}
	}

	// Binds the user and its photos once the loaded object arrives without a change set
	static void onUserChanged(final UserFragment fragment, final User user, final ObjectChangeSet changeSet)
	{
		// Only a callback with a null change set binds anything; callbacks that carry a change set
		// leave the bound user and photos as they are.
		if (user.isValid() && changeSet == null)
		{
			Logger.logError("ChangeSet is null");
			fragment.binding.setUser(user);

			final PhotoAdapter adapter = new PhotoAdapter(fragment.getContext());
			adapter.updateData(user.getPhotos());
			fragment.binding.viewPager.setAdapter(adapter);
			// The indicator gets a page count of 0 when the adapter has no data.
			fragment.binding.indicator.setViewPager(fragment.binding.viewPager, adapter.getData() == null ? 0 : adapter.getData().size());
		}
	}

	final void loadCard()
	{
		// Refresh card view
		if (card == null || !card.isValid())
		{
			// Matches the card whose partner has this uid; the result may not be loaded yet when
			// it is handed to the view model with the current view.
			card = realm.where(Card.class).equalTo("partner.uid", userId).findFirstAsync();
			cardViewModel.updateViewModel(card, getView());
		}
	}

	private void fetchUserDetail()
	{
		// The request is built for userId, and the subscription is added to subscriptions; results
		// and errors go to the actions created here.
		subscriptions.add(networkService.execute(new APIElement<>(APIType.GET_USER_DETAIL.setApi(userId)))
												.subscribe(UserFragmentResponseAction.create(this),
												UserFragmentErrorAction.getInstance()));
	}

	static void onUserDetailResponse(final UserFragment fragment, final ResponseCard response)
	{
		// A response without a card writes nothing; otherwise the card is saved on a background
		// transaction, with a callback from UserFragmentTransactionCallback.
		final Card responseCard = response.getCard();
		if (responseCard != null)
			fragment.realm.executeTransactionAsync(UserFragmentCardTransaction.create(responseCard), UserFragmentTransactionCallback.create(fragment));
	}

	static void saveCard(final Card card, final Realm realm)
	{
		// copyToRealmOrUpdate inserts the card, or overwrites the stored card with the same
		// primary key, so repeated fetches replace it rather than duplicate it.
		final Card savedCard = realm.copyToRealmOrUpdate(card);
	}

	static void onUserDetailError(final Throwable e)
	{
		// Passes the error to the shared handler and also logs it.
		NetworkErrorHandler.handleError(e);
		Logger.logException(e);
	}

	@Override
	public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY)
	{
		// Moves the image up by scrollY, but no further than toolbarOffset: with an offset of 360,
		// scrollY 100 gives y = -100 and scrollY 500 gives -360.
		binding.imageLayer.setY(Math.max(-toolbarOffset, -(float)scrollY));
	}

	@Override
	public void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Uses the same key that onArgumentsReceived reads.
		outState.putString("UserId", userId);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Forwarded only when injection has filled the field.
		if (cardViewModel != null)
			cardViewModel.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		if (cardViewModel != null)
			cardViewModel.onPause();
	}

	@Override
	public void onDestroy()
	{
		Logger.logError("onDestroy");

		// Listeners are removed only while the Realm is open, because objects from a closed Realm
		// cannot be used.
		if (realm != null && !realm.isClosed() && user != null)
			user.removeAllChangeListeners();
		if (cardViewModel != null)
			cardViewModel.onDestroy();

		super.onDestroy();
	}
}
