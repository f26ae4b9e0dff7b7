/*
 * Holds one purchase receipt and its signature string so the pair can be passed between Android
 * components as a Parcelable. writeToParcel writes the receipt first and the signature second, and
 * the Parcel constructor reads them back in that same order.
 */
package com.torvilor.commonbillingsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ReceiptData implements Parcelable {

    private PurchaseData receipt;
    private String signature;

    public ReceiptData() {
    }

    public PurchaseData getReceipt() {
        return receipt;
    }

    public void setReceipt(PurchaseData receipt) {
        this.receipt = receipt;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @NonNull
    @Override
    public String toString() {
        return "..." + "receipt" + "......" + receipt + "......" + "signature" + "..." + signature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor, because a Parcel is read back
        // by position and not by name.
        dest.writeParcelable(this.receipt, flags);
        dest.writeString(this.signature);
    }

    protected ReceiptData(Parcel in) {
        // Passing PurchaseData's class loader lets the nested Parcelable be rebuilt, and a null
        // receipt written by writeParcelable comes back as null.
        this.receipt = in.readParcelable(PurchaseData.class.getClassLoader());
        this.signature = in.readString();
    }

    public static final Parcelable.Creator<ReceiptData> CREATOR = new Parcelable.Creator<ReceiptData>() {
        @Override
        public ReceiptData createFromParcel(Parcel source) {
            return new ReceiptData(source);
        }

        @Override
        public ReceiptData[] newArray(int size) {
            return new ReceiptData[size];
        }
    };
}
