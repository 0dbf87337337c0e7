package com.obbetra.melo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.databinding.FragmentPhotoBinding;
import com.obbetra.melo.di.PhotoFragmentComponent;
import com.obbetra.melo.di.dagger.module.UserModule;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.uis.AlertToastHelper;
import com.obbetra.melo.uis.drag.DragSwapListener;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DialogUtils;
import com.obbetra.melo.utils.DragUtils;
import com.obbetra.melo.utils.LocationHelper;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.PhotoPicker;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.SessionManager;
import com.obbetra.melo.utils.requests.UserRequests;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sign-up photo step. Photo picking and cropping mirror MyProfileFragment, so changes to one
 * usually belong in the other. This screen also sets the SessionManager status.
 */
public class PhotoFragment extends BindingFragment<FragmentPhotoBinding> implements View.OnClickListener
{
	//region Injection
	@Inject
	DragSwapListener dragListener;

	@Inject
	UserViewModel userViewModel;
	@Inject
	PhotoPicker photoUploader;
	//endregion

	public PhotoFragment()
	{
	}

	//region Lifecycle
	@Override
	protected String getTitle()
	{
		return "sign";
	}

	@Override
	protected String getScreenName()
	{
		return "sign_upload_photo";
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_photo;
	}

	@Override
	protected void initViews()
	{
		PhotoFragmentComponent.builder()
				.appComponent(getAppComponent())
				.activityModule(getBaseActivity().getActivityModule())
				.userModule(new UserModule(getTitle()))
				.build()
				.inject(this);
	}

	@Override
	protected void bindBinding(FragmentPhotoBinding binding)
	{
		userViewModel.updateViewModel(realm.a(User.class)
						.a("uid", AppPreferences.getUserId())
						.d()
				, u());

		binding.setViewModel(userViewModel);
		binding.setClickHandler(this);
		binding.setTipsKey(AppPreferences.getTipsCountryCode(LocationHelper.getCountryCode(k())));

		binding.b();
	}

	protected int getTitleResId()
	{
		return R.string.photo_title;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The status stays SCREEN while this view exists and is reset to INVALID in x().
		SessionManager.setStatus(SessionManager.SessionStatus.SCREEN);

		getBaseActivity().setToolbarTitle(a(getTitleResId()));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			DragUtils.registerDragListener(binding.rootLayout, dragListener);
		} else
		{
			binding.rootLayout.setOnDragListener(dragListener);
			//photo
			binding.photoView0.setOnDragListener(dragListener);
			binding.photoView1.setOnDragListener(dragListener);
			binding.photoView2.setOnDragListener(dragListener);
			binding.photoView3.setOnDragListener(dragListener);
			binding.photoView4.setOnDragListener(dragListener);
			binding.photoView5.setOnDragListener(dragListener);
		}

		getBaseActivity().getToolbar().setOnDragListener(dragListener);
	}
	//endregion

	//region Callbacks

	@Override
	public void onClick(View v)
	{
		// The photo count is logged before the check, so rejected attempts are tracked too. With 2
		// photos a toast is shown and no request is made. With 3 or more, completeSignUp runs
		// behind a cancelable progress dialog.
		subscriptions.a(Observable.b(userViewModel.getUpdatedPhotoCount())
				.b(count -> {
					Map<String, String> params = new HashMap<>();
					params.put("count_photo", String.valueOf(count));
					AnalyticsTracker.getInstance()
							.logEvent(getTitle(), "click_photonext_sign", params);

					// at least three photos are required
					if (count < 3)
					{
						AlertToastHelper.showToast(k(), R.string.photo_at_least, Toast.LENGTH_SHORT);
						return false;
					}
					return true;
				})
				.c(count -> ProgressDialogUtils.withProgressCancelable(UserRequests.completeSignUp(apiService, realm), k(), true))
				.a(user -> {
					// Navigates onward with the returned user, then finishes l() if it is present.
					// Errors are only logged, and the user sees no message.
					ActivityNavigator.getInstance().navigate(k(), user, false);
					if (l() != null)
					{
						l().finish();
					}
				}, Logger::logException));
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case 101:
				{
					if (DialogUtils.isActivityAlive(l()))
					{
						if (photoUploader.getImageUri() != null)
						{
							try
							{
								subscriptions.a(ProgressDialogUtils.withProgressCancelable(photoUploader.queryImagePath()
												.c(path -> photoUploader.toImageUri(path))
												.b(Schedulers.newThread())
												.a(AndroidSchedulers.mainThread())
												.c(Schedulers.newThread())
												.e(throwable -> {
													Logger.logException(throwable);
													AlertToastHelper.showToast(k(), "Fail to get Image", Toast.LENGTH_SHORT);
													return Observable.c();
												})
										, k(), true)
										.a(uri -> CropImage.activity(uri)
												.a(0.0F)
												.a(312, 330)
												.a(true)
												.setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
												.a(80)
												.start(getBaseActivity(), this)));
							} catch (Exception e)
							{
								Logger.logException(e);
							}
						}
					}
				}
				break;

				case 102:
				{
					if (DialogUtils.isActivityAlive(l()))
					{
						try
						{
							// If data is null, getData() throws inside the try, and the exception
							// is only logged.
							subscriptions.a(ProgressDialogUtils.withProgressMessage(photoUploader.resolveUriPath(data.getData())
													.c(path -> photoUploader.toImageUri(path))
													.b(Schedulers.newThread())
													.a(AndroidSchedulers.mainThread())
													.c(Schedulers.newThread())
													.e(throwable -> {
														Logger.logException(throwable);
														AlertToastHelper.showToast(k(), "Fail to get Image", Toast.LENGTH_SHORT);
														return Observable.c();
													})
											, k(), a(R.string.import_photo_progress_message), true)
									.a(uri -> CropImage.activity(uri)
											.a(0.0F)
											.a(312, 330)
											.a(true)
											.setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
											.a(80)
											.start(getBaseActivity(), this)));
						} catch (Exception e)
						{
							Logger.logException(e);
						}
					}
				}
				break;

				case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
					CropImage.ActivityResult result = CropImage.getActivityResult(data);
					// A successful crop is passed to onReceive. A failed one shows a toast and
					// logs result.c().
					if (result.a())
					{
						if (userViewModel != null)
						{
							userViewModel.onReceive(result.b());
						}
					} else
					{
						AlertToastHelper.showToast(k(), "Fail to get Image", Toast.LENGTH_SHORT);
						Logger.logException(result.c());
					}
					break;
			}
		}
	}
	//endregion

	//region Lifecycle
	@Override
	public void x()
	{
		if (userViewModel != null)
		{
			userViewModel.onDestroy();
		}

		if (photoUploader != null)
		{
			photoUploader.release();
		}

		// Reset after the view model and picker are released, and before super.x().
		SessionManager.setStatus(SessionManager.SessionStatus.INVALID);
		super.x();
	}
	//endregion
}
