/*
 * Runs the sign-up photo step. The current User row goes into a UserViewModel that is bound with
 * this fragment as click handler, and a DragSwapListener lets photos be dragged among six photo
 * views. onActivityResult compresses a returned image off the main thread, sends it to the image
 * cropper and hands the cropped URI to the view model. Clicking next requires at least three
 * photos, completes sign-up over the network, navigates by the returned user and finishes the
 * activity. The view model and photo picker are released in onDestroy.
 */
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
		// findFirst is synchronous, so a missing row reaches updateViewModel as null.
		userViewModel.updateViewModel(realm.where(User.class)
						.equalTo("uid", AppPreferences.getUserId())
						.findFirst()
				, getView());

		binding.setViewModel(userViewModel);
		binding.setClickHandler(this);
		// The tips key comes from AppPreferences for LocationHelper's country code. The layout
		// uses it to choose its tips.
		binding.setTipsKey(AppPreferences.getTipsCountryCode(LocationHelper.getCountryCode(getContext())));

		binding.executePendingBindings();
	}

	protected int getTitleResId()
	{
		return R.string.photo_title;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The status stays SCREEN while this view exists and is reset to INVALID in onDestroy().
		SessionManager.setStatus(SessionManager.SessionStatus.SCREEN);

		getBaseActivity().setToolbarTitle(getString(getTitleResId()));

		// API 24 and up register once on the root through DragUtils. Older versions set the
		// listener on the root and on each of the six photo views.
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

		// Also set on the activity's toolbar. onDestroyView clears it there because the toolbar
		// stays with the activity after this view is gone.
		getBaseActivity().getToolbar().setOnDragListener(dragListener);
	}
	//endregion

	//region Callbacks

	@Override
	public void onClick(View v)
	{
		// Observable.just reads getUpdatedPhotoCount() once, at click time, so each click works on
		// the count as it was at that moment.
		subscriptions.add(Observable.just(userViewModel.getUpdatedPhotoCount())
				.filter(count -> {
					Map<String, String> params = new HashMap<>();
					params.put("count_photo", String.valueOf(count));
					// The event is logged with the count on every click, including clicks that are
					// rejected below.
					AnalyticsTracker.getInstance()
							.logEventWithParams(getTitle(), "click_photonext_sign", params);

					// at least three photos are required
					if (count < 3)
					{
						// For example, a count of 2 shows this toast and returns false, so flatMap
						// never runs and no sign-up request is sent. A count of 3 or more
						// continues.
						AlertToastHelper.showToastById(getContext(), R.string.photo_at_least, Toast.LENGTH_SHORT);
						return false;
					}
					return true;
				})
				.flatMap(count -> ProgressDialogUtils.withProgressCancelable(UserRequests.completeSignUp(networkService, realm), getContext(), true))
				.subscribe(user -> {
					// Navigates onward with the returned user, then finishes getActivity() if it is
					// present. Errors are only logged, and the user sees no message.
					ActivityNavigator.getInstance().navigateByStatus(getContext(), user, false);
					if (getActivity() != null)
					{
						getActivity().finish();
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
				// Request 101 works from the URI the picker stored itself and ignores data. With
				// no stored URI, nothing happens.
				case 101:
				{
					if (DialogUtils.isActivityAlive(getActivity()))
					{
						if (photoUploader.getImageUri() != null)
						{
							try
							{
								// Query and compression run on a new thread. observeOn switches to
								// the main thread before onErrorResumeNext, so the toast and the
								// cropper start both run there. Any error ends the stream empty
								// instead of reaching subscribe.
								subscriptions.add(ProgressDialogUtils.withProgressCancelable(photoUploader.queryImagePath()
												.flatMap(path -> photoUploader.compressImage(path))
												.subscribeOn(Schedulers.newThread())
												.observeOn(AndroidSchedulers.mainThread())
												.unsubscribeOn(Schedulers.newThread())
												.onErrorResumeNext(throwable -> {
													Logger.logException(throwable);
													AlertToastHelper.showToast(getContext(), "Fail to get Image", Toast.LENGTH_SHORT);
													return Observable.empty();
												})
										, getContext(), true)
										.subscribe(uri -> CropImage.activity(uri)
												.setInitialCropWindowPaddingRatio(0.0F)
												.setAspectRatio(312, 330)
												.setFixAspectRatio(true)
												.setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
												.setOutputCompressQuality(80)
												.start(getBaseActivity(), this)));
							} catch (Exception e)
							{
								// Only exceptions thrown while the chain is being built land here.
								Logger.logException(e);
							}
						}
					}
				}
				break;

				// Request 102 reads the URI from data. A null data throws at data.getData(), and
				// the catch below logs it.
				case 102:
				{
					if (DialogUtils.isActivityAlive(getActivity()))
					{
						try
						{
							// This is the same compress-then-crop pipeline as 101, except that
							// withProgressMessage also gets the import message.
							subscriptions.add(ProgressDialogUtils.withProgressMessage(photoUploader.resolveUriPath(data.getData())
													.flatMap(path -> photoUploader.compressImage(path))
													.subscribeOn(Schedulers.newThread())
													.observeOn(AndroidSchedulers.mainThread())
													.unsubscribeOn(Schedulers.newThread())
													.onErrorResumeNext(throwable -> {
														Logger.logException(throwable);
														AlertToastHelper.showToast(getContext(), "Fail to get Image", Toast.LENGTH_SHORT);
														return Observable.empty();
													})
											, getContext(), getString(R.string.import_photo_progress_message), true)
									.subscribe(uri -> CropImage.activity(uri)
											.setInitialCropWindowPaddingRatio(0.0F)
											.setAspectRatio(312, 330)
											.setFixAspectRatio(true)
											.setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
											.setOutputCompressQuality(80)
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
					// logs result.getError().
					if (result.isSuccessful())
					{
						if (userViewModel != null)
						{
							userViewModel.onReceive(result.getUri());
						}
					} else
					{
						AlertToastHelper.showToast(getContext(), "Fail to get Image", Toast.LENGTH_SHORT);
						Logger.logException(result.getError());
					}
					break;
			}
		}
	}
	//endregion

	//region Lifecycle
	@Override
	public void onDestroyView()
	{
		// Cleared before super, so the activity's toolbar no longer holds dragListener once this
		// fragment's view is gone.
		getBaseActivity().getToolbar().setOnDragListener(null);
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		if (userViewModel != null)
		{
			userViewModel.onDestroy();
		}

		if (photoUploader != null)
		{
			photoUploader.release();
		}

		// Reset after the view model and picker are released, and before super.onDestroy().
		SessionManager.setStatus(SessionManager.SessionStatus.INVALID);
		super.onDestroy();
	}
	//endregion

	// The lambdas of onClick and onActivityResult under named methods, for the PhotoFragment*
	// helper classes.
	static Boolean checkPhotoCount(final PhotoFragment fragment, final Integer count)
	{
		// checkPhotoCount, completeSignUp and onSignUpCompleted repeat the filter, flatMap and
		// success steps of onClick, with the same three-photo minimum and the same analytics
		// event.
		Map<String, String> params = new HashMap<>();
		params.put("count_photo", String.valueOf(count));
		AnalyticsTracker.getInstance().logEventWithParams(fragment.getTitle(), "click_photonext_sign", params);
		if (count < 3)
		{
			AlertToastHelper.showToastById(fragment.getContext(), R.string.photo_at_least, Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	static Observable<User> completeSignUp(final PhotoFragment fragment, final Integer count)
	{
		return ProgressDialogUtils.withProgressCancelable(UserRequests.completeSignUp(fragment.networkService, fragment.realm), fragment.getContext(), true);
	}

	static void onSignUpCompleted(final PhotoFragment fragment, final User user)
	{
		// Navigation starts before finish(), so the next screen is chosen from the returned user
		// while this activity still exists.
		ActivityNavigator.getInstance().navigateByStatus(fragment.getContext(), user, false);
		if (fragment.getActivity() != null)
		{
			fragment.getActivity().finish();
		}
	}

	static Observable<android.net.Uri> compressImage(final PhotoFragment fragment, final String path)
	{
		return fragment.photoUploader.compressImage(path);
	}

	static Observable<android.net.Uri> onImageError(final BindingFragment<?> fragment, final Throwable throwable)
	{
		// Accepts any BindingFragment so MyProfileFragment can reuse it. Returning empty turns the
		// error into a completion, so no crop starts.
		Logger.logException(throwable);
		AlertToastHelper.showToast(fragment.getContext(), "Fail to get Image", Toast.LENGTH_SHORT);
		return Observable.empty();
	}

	static void cropImage(final BindingFragment<?> fragment, final android.net.Uri uri)
	{
		// Uses the same cropper settings as the inline chains: fixed 312:330 aspect, zero initial
		// padding, JPEG at quality 80. The given fragment receives the result.
		CropImage.activity(uri)
				.setInitialCropWindowPaddingRatio(0.0F)
				.setAspectRatio(312, 330)
				.setFixAspectRatio(true)
				.setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
				.setOutputCompressQuality(80)
				.start(fragment.getBaseActivity(), fragment);
	}
}
