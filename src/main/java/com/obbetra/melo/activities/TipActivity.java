/*
 * Shows a full-screen tip image chosen by the device's country, and a button that refreshes the
 * user's status from the server before moving on. The image request carries a postprocessor that
 * records the decoded size in the static imageWidth and imageHeight fields and scales large
 * bitmaps down. Both it and a one-shot layout listener use that size to set the view's minimum
 * height. The button stream runs an API call, stores the returned user in Realm and clears stored
 * screens and scores, then navigates by the user's client status. Every subscription goes into one
 * CompositeSubscription, released in onDestroy.
 */
package com.obbetra.melo.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.jakewharton.rxbinding.view.RxView;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Score;
import com.obbetra.melo.models.ScoreRatio;
import com.obbetra.melo.models.Screen;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.LocationHelper;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.PhotoPicker;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.TextInputFilters;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class TipActivity extends AppCompatActivity {

    @BindView(R.id.close)
    AppCompatImageView mCloseView;

    @BindView(R.id.tip_image)
    ResizableImageView mImageView;

    @BindView(R.id.btn)
    View mBtn;

    /**
     * Created in onCreate before the image request is set, because the postprocessor adds to it.
     */
    CompositeSubscription subscriptions;
    /**
     * Static, so the last decoded size is shared by every instance; 0 means no size is stored,
     * which the height code checks before dividing.
     */
    static int imageWidth = 0;
    static int imageHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip);
        ButterKnife.bind(this);

        AnalyticsTracker.getInstance().logScreen("evaluation_fail_tips");

        subscriptions = new CompositeSubscription();
        // Makes the window fill the screen in both directions.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        String country = LocationHelper.getDefaultCountryCode();
        // With no country code, no image is requested and no layout listener is added, so the view
        // keeps its layout size.
        if (!TextInputFilters.isNullOrEmpty(country)) {
            String url = String.format("https://assets.sample-host.example/failure_popup/%s/popup_tip.jpg", AppPreferences.getFailureCountryCode(country));
            Logger.logError(url);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(requestListener)
                    .build();
            PipelineDraweeController imageController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(mImageView.getController()).build();
            mImageView.setController(imageController);

            // Once laid out, keep the view's height in the image's aspect ratio
            mImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Guards the division: with a stored size of 800x600 and a measured width of
                    // 1080, the minimum height becomes 1080 * 600 / 800 = 810.
                    if (imageWidth > 0){

                        mImageView.setMinimumHeight(mImageView.getMeasuredWidth() * imageHeight / imageWidth);
                    }
                    // Removed after the first call, so the layout path sets the height once; later
                    // sizes come from the postprocessor.
                    mImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        subscriptions.add(
                RxView.clicks(mCloseView).subscribe(ignored -> finish()));
        // Built once but cold: each subscription repeats the API call, so every accepted tap sends
        // a new status request.
        final Observable<User> observableUser = Observable.just(new APIElement<com.obbetra.melo.networks.trash.ResponseUser>(APIType.UPDATE_STATUS.setApi(AppPreferences.getUserId())))
                .flatMap(element -> LLabApp.getInstance().getAppComponent().getApiService().execute(element))
                .map(response -> {
                    User user = response.getUser();
                    // A separate default instance is opened here, so it belongs to whatever thread
                    // the mapping runs on, and the finally block closes it even if the transaction
                    // throws.
                    Realm realmInstance = Realm.getDefaultInstance();
                    try {
                        // Synchronous: the user is stored and all Screen, Score and ScoreRatio
                        // objects are deleted in one transaction, before the user is emitted.
                        realmInstance.executeTransaction(realm -> {
                            realm.copyToRealmOrUpdate(user);
                            realm.delete(Screen.class);
                            realm.delete(Score.class);
                            realm.delete(ScoreRatio.class);
                        });
                    } finally {
                        realmInstance.close();
                    }
                    return user;
                });

        subscriptions.add(RxView.clicks(mBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(ignored -> {
                    AnalyticsTracker.getInstance().logEvent("evaluation", "click_go_to_change_photo");
                    // Added to the same composite, so closing the activity also cancels an
                    // unfinished request.
                    subscriptions.add(ProgressDialogUtils.withProgressCancelable(observableUser, this, true)
                            .subscribe(user -> {
                                // Members go to the status-based navigator; every other status
                                // opens the photo task; in both cases the activity returns
                                // RESULT_OK and closes.
                                switch (user.getClientStatus()) {
                                    case IN_MEMBERSHIP:
                                        ActivityNavigator.getInstance().navigateByStatus(this, user, false);
                                        break;
                                    default:
                                        ActivityNavigator.getInstance().startTask((Context) this, FragmentTask.PHOTO);
                                        break;
                                }
                                setResult(RESULT_OK);
                                finish();
                            }, e -> {
                                Logger.logException(e);
                                NetworkErrorHandler.handleError(e);
                            }));
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the click streams, any running status request and any pending height
        // update.
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    /**
     * Runs for each decoded tip image: it stores the size, schedules a height update and returns a
     * copy scaled so that no side exceeds the maximum from PhotoPicker.getMaxEglConfigValue.
     */
    private Postprocessor requestListener = new BasePostprocessor() {

        @Override
        public CloseableReference<Bitmap> process(Bitmap bitmap, PlatformBitmapFactory bitmapFactory) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            // The height change is moved to the main thread with observeOn, since views may only
            // be changed there.
            subscriptions.add(Single.just((Object) null).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                        if (imageWidth > 0) {
                            mImageView.setMinimumHeight(mImageView.getMeasuredWidth() * imageHeight / imageWidth);
                        }
                    }));

            // Downscale so that neither side exceeds the maximum size
            int maxSize = PhotoPicker.getMaxEglConfigValue();
            int photoWidth = imageWidth;
            int photoHeight = imageHeight;
            int scaleFactor = 1;
            // With a maximum of 2048 and a 5000x3000 image, width gives 5000 / 2048 + 1 = 3 and
            // height gives 3000 / 2048 + 1 = 2; the factor is 3 and the copy is 1666x1000, and a
            // side exactly at the maximum is not scaled.
            if (photoWidth > maxSize) {
                scaleFactor = Math.max(photoWidth / maxSize + 1, 1);
            }
            if (photoHeight > maxSize) {
                scaleFactor = Math.max(photoHeight / maxSize + 1, scaleFactor);
            }

            final CloseableReference<Bitmap> bitmapRef;
            if (scaleFactor == 1) {
                // Even at full size a copy is made through the factory, so the returned reference
                // is separate from the input bitmap.
                bitmapRef = bitmapFactory.createBitmap(bitmap);
            } else {
                bitmapRef = bitmapFactory.createScaledBitmap(bitmap, imageWidth / scaleFactor, imageHeight / scaleFactor, true);
            }
            try {
                // The caller gets its own reference from cloneOrNull, and the local one is closed
                // in finally, so the bitmap lives only as long as the returned reference.
                return CloseableReference.cloneOrNull(bitmapRef);
            } finally {
                CloseableReference.closeSafely(bitmapRef);
            }
        }
    };
}
