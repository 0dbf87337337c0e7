/*
 * Lets the signed-in user edit their profile. A UserViewModel receives the current User row from
 * Realm and is bound to the layout, together with a DragSwapListener and this fragment as click
 * handler. In onActivityResult an image is located, compressed off the main thread and sent to the
 * image cropper, and the cropped URI is passed to the view model. A click submits the view model's
 * profile and finishes the activity once a User comes back. Every stream is added to the
 * subscriptions holder, and the view model and photo picker are released in onDestroy.
 */
package com.obbetra.melo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.obbetra.melo.R;
import com.obbetra.melo.databinding.FragmentMyprofileBinding;
import com.obbetra.melo.di.MyProfileFragmentComponent;
import com.obbetra.melo.di.dagger.module.UserModule;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.models.Profile;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.networks.exception.RetrofitException;
import com.obbetra.melo.uis.AlertToastHelper;
import com.obbetra.melo.uis.drag.DragSwapListener;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DialogUtils;
import com.obbetra.melo.utils.DragUtils;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.LocationHelper;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.PhotoPicker;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.theartofdev.edmodo.cropper.CropImage;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyProfileFragment extends BindingFragment<FragmentMyprofileBinding> implements View.OnClickListener
{

	//region Injection
	@Inject
	DragSwapListener dragListener;

	@Inject
	UserViewModel userViewModel;
	@Inject
	PhotoPicker photoUploader;
	//endregion

	public MyProfileFragment()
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
		return "my_modify_profile";
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_myprofile;
	}

	@Override
	protected void initViews()
	{
		MyProfileFragmentComponent.builder()
				.appComponent(getAppComponent())
				.activityModule(getBaseActivity().getActivityModule())
				.userModule(new UserModule(getTitle()))
				.build()
				.inject(this);
	}

	protected void bindBinding(FragmentMyprofileBinding binding)
	{
		// findFirst is synchronous here, so the view model gets either a loaded row or null when
		// no User has the stored id.
		userViewModel.updateViewModel(realm.where(User.class)
						.equalTo("uid", AppPreferences.getUserId())
						.findFirst()
				, getView());

		binding.setViewModel(userViewModel);
		binding.setActionHandler(dragListener);
		binding.setClickListener(this);

		// The label is the tips key that AppPreferences derives from LocationHelper's country code
		// for this context.
		binding.setLabel(AppPreferences.getTipsCountryCode(LocationHelper.getCountryCode(getContext())));

		binding.executePendingBindings();
	}


	protected int getTitleResId()
	{
		return R.string.my_profile;
	}

	//region Lifecycle
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// Only the home item is logged. Every item, home included, still falls through to
				// super.onOptionsItemSelected.
				AnalyticsTracker.getInstance()
						.logEvent(getTitle(), "back_myprofile");
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		getBaseActivity().setToolbarTitle(getString(getTitleResId()));

		// register drag listener
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			// From API 24 (N) a single registration on the root layout through DragUtils is used.
			// On older versions the root and each of the six photo slots get the listener
			// directly.
			DragUtils.registerDragListener(binding.rootLayout, dragListener);
		} else
		{
			binding.rootLayout.setOnDragListener(dragListener);
			//photo
			binding.photoSlot0.setOnDragListener(dragListener);
			binding.photoSlot1.setOnDragListener(dragListener);
			binding.photoSlot2.setOnDragListener(dragListener);
			binding.photoSlot3.setOnDragListener(dragListener);
			binding.photoSlot4.setOnDragListener(dragListener);
			binding.photoSlot5.setOnDragListener(dragListener);
		}

		// The activity's toolbar gets the same listener, so a drag that reaches the toolbar is
		// reported to dragListener as well.
		getBaseActivity().getToolbar().setOnDragListener(dragListener);
	}
	//endregion

	@Override
	public void onClick(View view)
	{
		// The create body runs on each subscription, so the analytics event and getProfile()
		// happen at subscribe time, not when the Observable is built. flatMap then turns that
		// Profile into the Observable<User> from onCompleted(profile, false).
		Observable<User> observable = Observable.<Profile>create(subscriber -> {
			AnalyticsTracker.getInstance()
					.logEvent(getTitle(), "click_next_myprofile");
			subscriber.onNext(userViewModel.getProfile());
			subscriber.onCompleted();
		}).flatMap(profile -> userViewModel.onCompleted(profile, false));

		// finish() is called only when a user comes back and getActivity() is non-null.
		// RetrofitExceptions are routed with the view model, and any other error goes to the
		// generic handler.
		subscriptions.add(ProgressDialogUtils.withProgressCancelable(observable, getContext(), true)
				.subscribe(user -> {
					if (user != null && getActivity() != null)
					{
						getActivity().finish();
					}
				}, throwable -> {
					if (throwable instanceof RetrofitException)
					{
						NetworkErrorHandler.handleRetrofitErrorWithListener((RetrofitException) throwable, userViewModel);
					} else
					{
						NetworkErrorHandler.handleError(throwable);
					}
				}));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is handled. Cancelled or failed results fall through, and nothing
		// happens.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				// Request 101 reads from the image URI the picker stored itself and ignores data.
				// If that URI is null, nothing is started.
				case 101:
				{
					if (DialogUtils.isActivityAlive(getActivity()))
					{
						if (photoUploader.getImageUri() != null)
						{
							try
							{
								// The query and compression run on a new thread. observeOn moves
								// delivery to the main thread before onErrorResumeNext, so the
								// toast shows on the main thread. Any error turns into an empty
								// completion, so subscribe never receives a URI and no crop
								// starts.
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
												.start(getBaseActivity(), this))
								);
							} catch (Exception e)
							{
								// Only exceptions thrown while the chain is being built land here.
								// Errors inside the stream are handled by onErrorResumeNext.
								Logger.logException(e);
							}
						}
					}
				}
				break;

				// Request 102 takes the image URI from the returned Intent. If data is null,
				// data.getData() throws, and the catch below logs it.
				case 102:
				{
					if (DialogUtils.isActivityAlive(getActivity()))
					{
						try
						{
							// This is the same compress-then-crop pipeline as 101, but it starts
							// from resolveUriPath on the returned URI and passes the import
							// message to withProgressMessage.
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

				// Crop results go to userViewModel.onReceive. A failed crop shows the same toast
				// as a failed pick and logs result.getError().
				case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
					// getActivityResult reads the cropper's outcome out of data. The branch below
					// relies on isSuccessful() to pick between the URI and the error.
					CropImage.ActivityResult result = CropImage.getActivityResult(data);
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

	//region Lifecycle
	@Override
	public void onDestroy()
	{
		// Both the view model and the photo picker are released before super.onDestroy() runs.
		if (userViewModel != null)
		{
			userViewModel.onDestroy();
		}

		if (photoUploader != null)
		{
			photoUploader.release();
		}
		super.onDestroy();
	}
	//endregion

	// The lambdas of onClick and onActivityResult under named methods, for the MyProfile* helper
	// classes.
	static void onProfileSubscribe(final MyProfileFragment fragment, final rx.Subscriber subscriber)
	{
		// Same steps as the create body in onClick: log the event, emit the current profile, then
		// complete.
		AnalyticsTracker.getInstance().logEvent(fragment.getTitle(), "click_next_myprofile");
		subscriber.onNext(fragment.userViewModel.getProfile());
		subscriber.onCompleted();
	}

	static Observable<User> completeProfile(final MyProfileFragment fragment, final Profile profile)
	{
		return fragment.userViewModel.onCompleted(profile, false);
	}

	static void onProfileCompleted(final MyProfileFragment fragment, final User user)
	{
		// Same as the success branch in onClick. A null user or a detached fragment leaves the
		// activity open.
		if (user != null && fragment.getActivity() != null)
		{
			fragment.getActivity().finish();
		}
	}

	static void onProfileError(final MyProfileFragment fragment, final Throwable throwable)
	{
		if (throwable instanceof RetrofitException)
		{
			NetworkErrorHandler.handleRetrofitErrorWithListener((RetrofitException) throwable, fragment.userViewModel);
		} else
		{
			NetworkErrorHandler.handleError(throwable);
		}
	}

	static Observable<android.net.Uri> compressImage(final MyProfileFragment fragment, final String path)
	{
		return fragment.photoUploader.compressImage(path);
	}

	static Observable<android.net.Uri> onImageError(final MyProfileFragment fragment, final Throwable throwable)
	{
		// Delegates to PhotoFragment, whose helper accepts any BindingFragment. Both screens
		// therefore log the error, show the same toast and emit no URI.
		return PhotoFragment.onImageError(fragment, throwable);
	}

	static void cropImage(final MyProfileFragment fragment, final android.net.Uri uri)
	{
		PhotoFragment.cropImage(fragment, uri);
	}
}
