/*
 * Lets one purchase's order id, product id, token and time travel between Android components as a
 * Parcel. The parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.torvilor.commonbillingsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One purchase inside a store receipt.
 */
public class PurchaseData implements Parcelable {
    private String orderId;
    private String productId;
    private String purchaseToken;
    private long purchaseTime;

    public PurchaseData() {
    }

    /**
     * Reads must follow the write order of string, string, string, long; reordering either side
     * shifts every value.
     */
    protected PurchaseData(Parcel in) {
        orderId = in.readString();
        productId = in.readString();
        purchaseToken = in.readString();
        purchaseTime = in.readLong();
    }

    public static final Creator<PurchaseData> CREATOR = new Creator<PurchaseData>() {
        @Override
        public PurchaseData createFromParcel(Parcel in) {
            return new PurchaseData(in);
        }

        @Override
        public PurchaseData[] newArray(int size) {
            return new PurchaseData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(productId);
        dest.writeString(purchaseToken);
        dest.writeLong(purchaseTime);
    }
}
