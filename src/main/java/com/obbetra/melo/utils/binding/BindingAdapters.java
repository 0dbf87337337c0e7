/*
 * Static methods that push bound values onto views: focus, ConstraintLayout anchors and margins,
 * image sources, Fresco rounding, overlays and blur, text formatting, pager indicators and
 * listeners. Public image ids are turned into URLs by the app component's Cloudinary url generator
 * before they reach the image view. The listener setters use ListenerUtil.trackListener so that
 * each rebind removes the listener added by the previous bind before attaching a new one, which
 * keeps at most one per view. setPageChangeListener and setOnRatingChange both go through this
 * tracking.
 */
package com.obbetra.melo.utils.binding;

import android.databinding.adapters.ListenerUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.recyclerviews.adapters.PhotoPagerAdapter;
import com.obbetra.melo.uis.CirclePageIndicator;
import com.obbetra.melo.uis.EvalProgressView;
import com.obbetra.melo.uis.MeloRatingBar;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.textviews.AutoFitTextView;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.TextInputFilters;
import com.obbetra.melo.utils.binding.listeners.OnPageScrolledListener;
import com.obbetra.melo.utils.binding.listeners.OnPageSelectedListener;
import com.obbetra.melo.utils.binding.listeners.OnPageStateChangedListener;
import com.obbetra.melo.utils.binding.listeners.OnRatingChangedListener;

import io.realm.RealmList;

/**
 * Custom binding adapters.
 */
public class BindingAdapters {
    /**
     * Only true has an effect. False leaves focus and focusability as they were, so binding false
     * later does not clear focus.
     */
    public static void setRequestFocus(View view, boolean requestFocus) {
        if (requestFocus) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    /**
     * The view's layout params must be ConstraintLayout.LayoutParams. A negative id is ignored and
     * the current top constraint stays. Otherwise the top edge is tied to the top of the view with
     * that id, and setLayoutParams is called again so the change triggers a new layout.
     */
    public static void setConstraintTop(View view, int id) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (id >= 0) {
            layoutParams.topToTop = id;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Works like setConstraintTop for the bottom edge: a negative id leaves the bottom constraint
     * untouched.
     */
    public static void setConstraintBottom(View view, int id) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (id >= 0) {
            layoutParams.bottomToBottom = id;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Keeps the left, right and bottom margins and replaces only the top one. The float is
     * truncated, so 12.7 becomes 12 pixels. Views without layout params are skipped.
     */
    public static void setTopMargin(View view, float top) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(layoutParams.leftMargin,
                    (int) top,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setImageDrawable(AppCompatImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Resource id 0 clears the image instead of being passed to setImageResource.
     */
    public static void setImageResource(AppCompatImageView imageView, int resId) {
        if (resId == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(resId);
        }
    }

    /**
     * Fresco stores eight radii, an x and y pair per corner in the order top-left, top-right,
     * bottom-right, bottom-left. Indexes 0 and 6 are therefore the left corners, and 2 and 4 carry
     * over the right ones. For example, all radii at 8 with only the bottom flag set gives 0, 8,
     * 8, 8. Radii are read back from the current params, so a corner zeroed by an earlier call
     * stays at 0 even when its flag is true. Nothing happens if the hierarchy has no rounding
     * params.
     */
    public static void setRoundedLeftCorners(ResizableImageView imageView, boolean isRoundedLeftTopCorner, boolean isRoundedLeftBottomCorner) {
        RoundingParams roundingParams = imageView.getHierarchy().getRoundingParams();
        if (roundingParams != null) {
            float[] radii = roundingParams.getCornersRadii();
            float leftTopRadius = isRoundedLeftTopCorner ? radii[0] : 0;
            float leftBottomRadius = isRoundedLeftBottomCorner ? radii[6] : 0;
            roundingParams.setCornersRadii(leftTopRadius, radii[2], radii[4], leftBottomRadius);
            imageView.getHierarchy().setRoundingParams(roundingParams);
        }
    }

    /**
     * The placeholder is set as the hierarchy's overlay image, which is drawn over whatever image
     * is loaded.
     */
    public static void setPlaceholder(ResizableImageView view, Drawable placeholder) {
        view.getHierarchy().setOverlayImage(placeholder);
    }

    /**
     * The public id becomes a full URL through the app component's Cloudinary url generator.
     */
    public static void setImageUrl(ResizableImageView view, String publicId) {
        view.setImageURI(LLabApp.getInstance().getAppComponent().getCloudinary().url().generate(publicId));
    }

    /**
     * A radius of 0 falls back to the plain URL load. Otherwise the same URL is wrapped in a
     * Fresco request whose BlurPostprocessor blurs the decoded bitmap. The old controller is
     * passed in so Fresco can reuse it rather than build a fresh one.
     */
    public static void setBlurredImageUrl(final ResizableImageView view, String publicId, int blurRadius) {
        if (blurRadius == 0) {
            setImageUrl(view, publicId);
            return;
        }
        String url = LLabApp.getInstance().getAppComponent().getCloudinary().url().generate(publicId);
        jp.wasabeef.fresco.processors.BlurPostprocessor blurredProcessor = new jp.wasabeef.fresco.processors.BlurPostprocessor(view.getContext(), blurRadius);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(blurredProcessor).build();

        view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(view.getController())
                .build());
    }

    /**
     * Null or empty input is replaced by an empty string, so the view always receives a non-null
     * URI string.
     */
    public static void setImageUriOrEmpty(ResizableImageView view, String fileUri) {
        view.setImageURI(TextInputFilters.isNullOrEmpty(fileUri) ? "" : fileUri);
    }

    /**
     * A local file URI wins over the remote image. The public id is used only when the photo has
     * no file URI, and a null photo loads an empty URI.
     */
    public static void setPhoto(ResizableImageView view, Photo photo) {
        if (photo == null)
            view.setImageURI("");
        else if (TextInputFilters.isNullOrEmpty(photo.getFileUri()))
            view.setImageURI(LLabApp.getInstance().getAppComponent().getCloudinary().url().generate(photo.getPublicId()));
        else
            view.setImageURI(photo.getFileUri());

        // While the photo is loading, the image is dimmed by the colour overlay and the TAG_ID tag
        // is cleared. Otherwise the overlay is removed, and the tag holds the photo's id, or null
        // when there is no photo. Code that reads the tag therefore sees an id only for a photo
        // that is not loading.
        if (photo != null && photo.isLoading()) {
            ColorDrawable dimDrawable = new ColorDrawable(0x88000000);
            view.getHierarchy().setOverlayImage(dimDrawable);
            view.setTag(R.id.TAG_ID, null);
        } else {
            view.getHierarchy().setOverlayImage(null);
            if (photo != null)
                view.setTag(R.id.TAG_ID, photo.getId());
            else
                view.setTag(R.id.TAG_ID, null);
        }
    }

    /**
     * String.format uses the default locale, so the decimal separator can vary: %.1f with 4.5
     * shows 4.5 or 4,5.
     */
    public static void setFormattedFloat(TextView view, float value, String formatSpec) {
        view.setText(String.format(formatSpec, value));
    }

    /**
     * Only the start slot gets a drawable; the other three are passed as 0.
     */
    public static void setStartDrawable(AutoFitTextView view, int resource) {
        view.setDrawableResources(resource, 0, 0, 0);
    }

    /**
     * The float pixel value is truncated to an int.
     */
    public static void setMinHeightPx(TextView view, float minHeightPx) {
        view.setMinHeight((int) minHeightPx);
    }

    public static void setFilters(TextView view, InputFilter[] filters) {
        view.setFilters(filters);
    }

    public static void setProgress(EvalProgressView progressView, int progress) {
        progressView.setProgress(progress);
    }

    /**
     * The pager is looked up by id from the indicator's root view, so both must be in the same
     * hierarchy at bind time. Photo adapters are counted from their photo list, giving 0 when
     * isCollectionEmpty reports it empty. Other adapters use getCount. Any exception, such as a
     * null adapter or an id that is not a ViewPager, is logged rather than thrown.
     */
    public static void setPagerIndicator(CirclePageIndicator indicator, int pagerId, PagerAdapter pagerAdapter) {
        try {
            ViewPager viewPager = (ViewPager) indicator.getRootView().findViewById(pagerId);
            if (pagerAdapter instanceof PhotoPagerAdapter) {
                RealmList<Photo> photos = ((PhotoPagerAdapter) pagerAdapter).getPhotos();
                int count = ObjectUtils.isCollectionEmpty(photos) ? 0 : photos.size();
                indicator.setViewPager(viewPager, count);
            } else {
                indicator.setViewPager(viewPager, pagerAdapter.getCount());
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    public static void setAdapter(ViewPager viewPager, PagerAdapter pagerAdapter) {
        viewPager.setAdapter(pagerAdapter);
    }

    public static void setPageChangeListener(ViewPager viewPager, OnPageSelectedListener listener) {
        setPageListeners(viewPager, null, listener, null);
    }

    /**
     * The three optional callbacks are merged into one OnPageChangeListener whose methods forward
     * only to non-null targets. When all three are null, no listener is built and the old one is
     * just removed.
     */
    public static void setPageListeners(ViewPager view, final OnPageScrolledListener scrollListener, final OnPageSelectedListener selectedListener, final OnPageStateChangedListener stateListener) {
        final ViewPager.OnPageChangeListener newValue;
        if (scrollListener == null && selectedListener == null && stateListener == null) {
            newValue = null;
        } else {
            newValue = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (scrollListener != null)
                        scrollListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    if (selectedListener != null)
                        selectedListener.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (stateListener != null)
                        stateListener.onPageStateChanged(state);
                }
            };
        }
        // trackListener stores the new listener in the view's tag under this id and returns the
        // one from the previous bind. That one is removed before the new one is added, so repeated
        // binds do not stack listeners.
        ViewPager.OnPageChangeListener oldValue = ListenerUtil.trackListener(view, newValue, R.id.onPageChangeListener);
        if (oldValue != null) {
            view.removeOnPageChangeListener(oldValue);
        }
        if (newValue != null) {
            view.addOnPageChangeListener(newValue);
        }
    }

    /**
     * Uses the same tracking as setPageListeners, but for the rating bar. A null listener clears
     * the tracked one without setting a replacement. A non-null one is wrapped in a
     * RatingChangeForwarder.
     */
    public static void setOnRatingChange(MeloRatingBar ratingBar, OnRatingChangedListener listener) {
        MeloRatingBar.OnRatingBarChangeListener newValue;
        if (listener == null) {
            newValue = null;
        } else {
            newValue = RatingChangeForwarder.createListener(listener);
        }
        MeloRatingBar.OnRatingBarChangeListener oldValue = ListenerUtil.trackListener(ratingBar, newValue, R.id.onRatingBarChangeListener);
        if (oldValue != null) {
            ratingBar.clearRatingBarChangeListener();
        }
        if (newValue != null) {
            ratingBar.setOnRatingBarChangeListener(newValue);
        }
    }
}
