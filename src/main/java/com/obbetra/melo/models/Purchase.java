package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;

/**
 * Plain Gson model of the Play in-app billing purchase record, read from the
 * INAPP_PURCHASE_DATA extra. The whole record is sent back as the body of the receipt request, so
 * every key of the billing JSON is kept.
 */
public class Purchase {

    @SerializedName(value = "orderId")
    private String orderId;

    @SerializedName(value = "packageName")
    private String packageName;

    @SerializedName(value = "productId")
    private String productId;

    @SerializedName(value = "purchaseTime")
    private long purchaseTime;

    @SerializedName(value = "purchaseState")
    private int purchaseState;

    @SerializedName(value = "developerPayload")
    private String developerPayload;

    @SerializedName(value = "purchaseToken")
    private String purchaseToken;

    public Purchase() {
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
