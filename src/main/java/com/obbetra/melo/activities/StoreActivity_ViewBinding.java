/*
 * Looks up StoreActivity's view fields by id in a given root view and assigns them, failing at
 * once when a required view is missing or has the wrong type. The lookups fill the single views
 * first, then the four gem arrays in gem1 to gem4 order. unbind clears every field and can run
 * only once per binding.
 */
package com.obbetra.melo.activities;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetra.melo.R;
import com.obbetra.melo.uis.textviews.AutoFitTextView;

/**
 * Holds the activity so unbind clears the same target that the constructor filled.
 */
public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  public StoreActivity_ViewBinding(StoreActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a layout missing an id reports which
    // field needed it.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mActionBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'mActionBtn'", TextView.class);
    target.mSubscriptionView = Utils.findRequiredViewAsType(source, R.id.subscription_btn, "field 'mSubscriptionView'", AutoFitTextView.class);
    target.mSubscriptionPriceView = Utils.findRequiredViewAsType(source, R.id.subscription_price, "field 'mSubscriptionPriceView'", TextView.class);
    target.mSubscriptionImageView = Utils.findRequiredViewAsType(source, R.id.img_subscription, "field 'mSubscriptionImageView'", AppCompatImageView.class);
    target.mLikeImageView1 = Utils.findRequiredViewAsType(source, R.id.img_like1, "field 'mLikeImageView1'", AppCompatImageView.class);
    target.mLikeImageView2 = Utils.findRequiredViewAsType(source, R.id.img_like2, "field 'mLikeImageView2'", AppCompatImageView.class);
    // Gem set views are plain Views, so no type check is made; the gem1 to gem4 order gives the
    // indices that match gemProductIds.
    target.mGemSetViews = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.gem1, "field 'mGemSetViews'"), 
        Utils.findRequiredView(source, R.id.gem2, "field 'mGemSetViews'"), 
        Utils.findRequiredView(source, R.id.gem3, "field 'mGemSetViews'"), 
        Utils.findRequiredView(source, R.id.gem4, "field 'mGemSetViews'"));
    // Counts, bonuses and prices follow the same gem1 to gem4 order, keeping all four arrays
    // parallel.
    target.mCountViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.count_gem1, "field 'mCountViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.count_gem2, "field 'mCountViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.count_gem3, "field 'mCountViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.count_gem4, "field 'mCountViews'", TextView.class));
    target.mBonusViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.add_gem1, "field 'mBonusViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.add_gem2, "field 'mBonusViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.add_gem3, "field 'mBonusViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.add_gem4, "field 'mBonusViews'", TextView.class));
    target.mPriceViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.price_gem1, "field 'mPriceViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.price_gem2, "field 'mPriceViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.price_gem3, "field 'mPriceViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.price_gem4, "field 'mPriceViews'", TextView.class));
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity finds null.
    target.mToolbar = null;
    target.mActionBtn = null;
    target.mSubscriptionView = null;
    target.mSubscriptionPriceView = null;
    target.mSubscriptionImageView = null;
    target.mLikeImageView1 = null;
    target.mLikeImageView2 = null;
    target.mGemSetViews = null;
    target.mCountViews = null;
    target.mBonusViews = null;
    target.mPriceViews = null;
  }
}
