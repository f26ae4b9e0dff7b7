package com.torvilor.netgearup.core.model.voice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Custom treble and bass of the router's speaker. Travels as a Parcelable extra to the voice SOAP
 * service.
 */
public class CustomEq implements Parcelable {

    public int treble;
    public int bass;

    protected CustomEq(Parcel in) {
        treble = in.readInt();
        bass = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(treble);
        dest.writeInt(bass);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomEq> CREATOR = new Creator<CustomEq>() {
        @Override
        public CustomEq createFromParcel(Parcel in) {
            return new CustomEq(in);
        }

        @Override
        public CustomEq[] newArray(int size) {
            return new CustomEq[size];
        }
    };
}
