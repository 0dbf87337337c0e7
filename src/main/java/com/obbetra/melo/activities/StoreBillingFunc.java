/*
 * Shared stateless mapping from a billing service to the inapp SKU details Bundle for the SKUs of
 * StoreActivity.buildSkuBundle. The request uses the application's package name.
 */
package com.obbetra.melo.activities;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import rx.functions.Func1;

final class StoreBillingFunc implements Func1<IInAppBillingService, Bundle> {
    private static final StoreBillingFunc instance = new StoreBillingFunc();

    private StoreBillingFunc() {
    }

    public static Func1<IInAppBillingService, Bundle> getInstance() {
        return instance;
    }

    @Override
    public Bundle call(IInAppBillingService billingService) {
        try {
            return billingService.getSkuDetails(3, com.obbetra.melo.application.LLabApp.getInstance().getPackageName(), "inapp", StoreActivity.buildSkuBundle());
        } catch (android.os.RemoteException e) {
            // RemoteException is checked, so Exceptions.propagate rethrows it unchecked and the
            // chain delivers it to onError.
            throw rx.exceptions.Exceptions.propagate(e);
        }
    }
}
