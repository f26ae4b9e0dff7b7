package com.torvilor.netgearup.core.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Treble and bass of a voice satellite's speaker, or, as a range, the lowest and highest values
 * each may take. Travels as a Parcelable extra to the voice SOAP service.
 */
public class CustomEQ implements Parcelable {

    public int treble;
    public int bass;
    public int trebleMin;
    public int trebleMax;
    public int bassMin;
    public int bassMax;

    public CustomEQ() {
    }

    protected CustomEQ(Parcel in) {
        treble = in.readInt();
        bass = in.readInt();
        trebleMin = in.readInt();
        trebleMax = in.readInt();
        bassMin = in.readInt();
        bassMax = in.readInt();
    }

    public void setTreble(int treble) {
        this.treble = treble;
    }

    public void setBass(int bass) {
        this.bass = bass;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(treble);
        dest.writeInt(bass);
        dest.writeInt(trebleMin);
        dest.writeInt(trebleMax);
        dest.writeInt(bassMin);
        dest.writeInt(bassMax);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomEQ> CREATOR = new Creator<CustomEQ>() {
        @Override
        public CustomEQ createFromParcel(Parcel in) {
            return new CustomEQ(in);
        }

        @Override
        public CustomEQ[] newArray(int size) {
            return new CustomEQ[size];
        }
    };
}
