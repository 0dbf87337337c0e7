package com.obbetra.melo.models.viewModel.abstracts;

import android.databinding.BaseObservable;
import android.view.View;

import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.networks.ApiExecutor;

import io.realm.Realm;

import rx.subscriptions.CompositeSubscription;

/**
 * Abstract class for VM, extends BaseObservable for MVVM pattern
 * All VM class must extend this class
 * @param <M> Model for view. model can be null
 */
public abstract class BaseViewModel<M> extends BaseObservable {
	public String mCategoryName;
	public M model;
	public CompositeSubscription mSubscriptionSet;
	public Realm mRealm;
	public ApiExecutor mAPIManager;

	public BaseViewModel(String categoryName) {
		mCategoryName = categoryName;

		AppComponent component = LLabApp.getInstance().getAppComponent();
		mRealm = Realm.getDefaultInstance();
		mSubscriptionSet = component.getSubscriptions();
		mAPIManager = component.getApiService();
	}

	public void updateViewModel(M m, View view) {
		model = m;
	}

	public void onPause() {

	}

	/**
	 * A view model resumed after onDestroy, which nulls mRealm and unsubscribes mSubscriptionSet, gets fresh instances here.
	 */
	public void onResume() {
		if(mRealm == null || mRealm.isClosed()) {
			mRealm = Realm.getDefaultInstance();
		}
		if(mSubscriptionSet == null || mSubscriptionSet.isUnsubscribed()) {
			mSubscriptionSet = new CompositeSubscription();
		}
	}

	/**
	 * model is cleared first, so subclasses must not read it after calling super.onDestroy().
	 */
	public void onDestroy() {
		model = null;
		if(mSubscriptionSet != null) {
			mSubscriptionSet.unsubscribe();
		}
		if(mRealm != null && !mRealm.isClosed()) {
			mRealm.close();
			mRealm = null;
		}
	}
}
