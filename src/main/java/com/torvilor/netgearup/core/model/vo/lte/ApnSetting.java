/*
 * Holds six APN strings that move between components as a Parcelable. The parcel constructor and
 * writeToParcel read and write the fields in the same fixed order, and CREATOR uses that
 * constructor to rebuild instances. Any field may be null, because Parcel writes and reads null
 * strings as null.
 */
package com.torvilor.netgearup.core.model.vo.lte;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * APN settings of the LTE modem: name, user name, password, PDP type, authentication type and
 * PDP roaming type. Travels as a Parcelable extra to the LTE SOAP service.
 */
public class ApnSetting implements Parcelable {

    private String apnName;
    private String username;
    private String password;
    private String type;
    private String authtype;
    /**
     * Has no setter; it is filled only from a parcel, so on an instance built with new
     * ApnSetting() it stays null.
     */
    private String pdproamingtype;

    public ApnSetting() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later value.
     */
    protected ApnSetting(Parcel in) {
        apnName = in.readString();
        username = in.readString();
        password = in.readString();
        type = in.readString();
        authtype = in.readString();
        pdproamingtype = in.readString();
    }

    public String getApnName() {
        return apnName;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return type;
    }

    public String getAuthtype() {
        return authtype;
    }

    public String getPdproamingtype() {
        return pdproamingtype;
    }

    public void setApnName(String apnName) {
        this.apnName = apnName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAuthtype(String authtype) {
        this.authtype = authtype;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the parcel constructor.
        dest.writeString(apnName);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(type);
        dest.writeString(authtype);
        dest.writeString(pdproamingtype);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android uses this static field to rebuild ApnSetting objects, and arrays of them, from a
     * parcel.
     */
    public static final Creator<ApnSetting> CREATOR = new Creator<ApnSetting>() {
        @Override
        public ApnSetting createFromParcel(Parcel in) {
            return new ApnSetting(in);
        }

        @Override
        public ApnSetting[] newArray(int size) {
            return new ApnSetting[size];
        }
    };
}
