/*
 * Holds one scan entry as five strings that move as a Parcelable. The parcel constructor and
 * writeToParcel keep the same field order, and CREATOR rebuilds instances and arrays through that
 * constructor. Null strings survive the round trip as null.
 */
package com.torvilor.netgearup.core.model.vo.lte;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One mobile network found by the LTE modem's scan: long and short operator names, PLMN,
 * status and access technology. Sent back from the LTE SOAP service in a Parcelable list.
 */
public class ScannedNetworkList implements Parcelable {

    private String longName;
    private String shortName;
    private String plmn;
    private String stat;
    private String act;

    public ScannedNetworkList() {
    }

    /**
     * Must read in the same order as writeToParcel; a mismatch shifts every later field.
     */
    protected ScannedNetworkList(Parcel in) {
        longName = in.readString();
        shortName = in.readString();
        plmn = in.readString();
        stat = in.readString();
        act = in.readString();
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    /**
     * shortName has no getter here, but it is still written to and read from the parcel.
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getPlmn() {
        return plmn;
    }

    public void setPlmn(String plmn) {
        this.plmn = plmn;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    /**
     * Keep this order matching the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(longName);
        dest.writeString(shortName);
        dest.writeString(plmn);
        dest.writeString(stat);
        dest.writeString(act);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static field to rebuild entries, and arrays of entries, from a parcel.
     */
    public static final Creator<ScannedNetworkList> CREATOR = new Creator<ScannedNetworkList>() {
        @Override
        public ScannedNetworkList createFromParcel(Parcel in) {
            return new ScannedNetworkList(in);
        }

        @Override
        public ScannedNetworkList[] newArray(int size) {
            return new ScannedNetworkList[size];
        }
    };
}
