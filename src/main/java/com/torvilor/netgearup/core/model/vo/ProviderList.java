/*
 * Immutable provider entry that moves between screens as a Parcelable: the normal constructor
 * builds it, writeToParcel flattens it, and CREATOR rebuilds it through the Parcel constructor.
 * The reads in the Parcel constructor must follow the write order exactly, three strings then one
 * byte, or the values come back in the wrong fields.
 */
package com.torvilor.netgearup.core.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A cable internet provider offered during cable setup: its name, support number, logo (drawable
 * name) and whether the app can activate the modem itself.
 */
public class ProviderList implements Parcelable {

    @NonNull
    private final String providerName;
    @NonNull
    private final String providerPhoneNum;
    @NonNull
    private final String providerImage;
    private final boolean selfActivation;

    public ProviderList(@NonNull String providerName, @NonNull String providerPhoneNum, @NonNull String providerImage, boolean selfActivation) {
        this.providerName = providerName;
        this.providerPhoneNum = providerPhoneNum;
        this.providerImage = providerImage;
        this.selfActivation = selfActivation;
    }

    protected ProviderList(@NonNull Parcel in) {
        // String.valueOf turns a null read into the four-letter text "null", so the @NonNull
        // fields are never null after unparcelling, but a missing name would show as that word.
        providerName = String.valueOf(in.readString());
        providerPhoneNum = String.valueOf(in.readString());
        providerImage = String.valueOf(in.readString());
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        selfActivation = in.readByte() != 0;
    }

    public static final Creator<ProviderList> CREATOR = new Creator<ProviderList>() {
        @Override
        public ProviderList createFromParcel(Parcel in) {
            return new ProviderList(in);
        }

        @Override
        public ProviderList[] newArray(int size) {
            return new ProviderList[size];
        }
    };

    @NonNull
    public String getProviderName() {
        return providerName;
    }

    @NonNull
    public String getProviderPhoneNum() {
        return providerPhoneNum;
    }

    @NonNull
    public String getProviderImage() {
        return providerImage;
    }

    public boolean getSelfActivation() {
        return selfActivation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(providerName);
        dest.writeString(providerPhoneNum);
        dest.writeString(providerImage);
        dest.writeByte((byte) (selfActivation ? 1 : 0));
    }
}
