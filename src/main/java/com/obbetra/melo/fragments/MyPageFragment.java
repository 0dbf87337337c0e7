/*
 * Shows the "my" main screen. It injects a MyPageViewModel, binds it to the layout and, once the
 * view exists, hands it the current user's User row from Realm. When AppPreferences asks for it
 * and no dialog is already showing, an invitation dialog bound to the same view model is opened.
 * The dialog is kept in a field so that onDestroyView can dismiss it. The view model is paused and
 * destroyed along with the fragment.
 */
package com.obbetra.melo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.databinding.DialogInvitationBinding;
import com.obbetra.melo.databinding.MyPageFragmentBinding;
import com.obbetra.melo.di.MyPageFragmentComponent;
import com.obbetra.melo.di.dagger.module.VoiceScopedModule;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.MyPageViewModel;
import com.obbetra.melo.utils.AppPreferences;

import javax.inject.Inject;

public class MyPageFragment extends BindingFragment<MyPageFragmentBinding>
{
	@Inject
	MyPageViewModel viewModel;

	private android.support.v7.app.AlertDialog dialog;

	public MyPageFragment()
	{
	}

	@Override
	protected String getTitle()
	{
		return "my";
	}

	@Override
	protected String getScreenName()
	{
		return "my_main";
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_mypage;
	}

	@Override
	protected void initViews()
	{
		// Fills the @Inject fields from a component built on the app component, the activity's
		// module and a VoiceScopedModule keyed by getTitle(). viewModel stays null until this
		// runs, which is why onPause and onDestroy check it.
		MyPageFragmentComponent.builder()
				.appComponent(getAppComponent())
				.activityModule(getBaseActivity().getActivityModule())
				.voiceScopedModule(new VoiceScopedModule(getTitle()))
				.build()
				.inject(this);
	}

	@Override
	protected void bindBinding(MyPageFragmentBinding binding)
	{
		binding.setToolbarOffset(R.drawable.mypage_title);
		binding.setViewModel(viewModel);
		binding.setScrollListener(binding.includedActionBar.fakeActionBar.getOnScrollChangeListener());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// findFirstAsync returns at once and loads in the background, so the view model may
		// receive a row that is not loaded yet, together with the root view.
		viewModel.updateViewModel(realm.where(User.class)
						.equalTo("uid", AppPreferences.getUserId())
						.findFirstAsync()
				, getView());

		// dialog is null on first creation and again after onDestroyView. The isShowing check
		// stops a second popup from stacking on a visible one.
		if (dialog == null || !dialog.isShowing())
		{
			// 초대코드 팝업 노출 여부 체크
			if (AppPreferences.shouldShowInvitationPopup())
			{
				showProfileDialog();
			}
		}
	}

	private void showProfileDialog()
	{
		final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());

		final DialogInvitationBinding dialogByMyViewBinding = DialogInvitationBinding.inflate(LayoutInflater.from(getContext()), null, false);
		builder.setView(dialogByMyViewBinding.getRoot());

		dialogByMyViewBinding.setViewModel(viewModel);

		dialogByMyViewBinding.executePendingBindings();

		dialog = builder.show();
		dialog.show();
	}


	@Override
	public void onDestroyView()
	{
		// Dismissing before super keeps the dialog from outliving its view. Clearing the field
		// lets the next onViewCreated show it again if the preference still asks.
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
		dialog = null;

		super.onDestroyView();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		if (viewModel != null)
		{
			viewModel.onPause();
		}
	}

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
