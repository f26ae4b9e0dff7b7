package com.torvilor.netgearup.core.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * A wake word language of a voice satellite: language and region designators. Travels as a
 * Parcelable extra to the voice SOAP service.
 */
public class TriggerLanguage implements Parcelable {

    private String languageDesignator;
    private String regionDesignator;

    /** A wake word language as the voice unit reports it, e.g. "en" and "US". */
    public TriggerLanguage(String languageDesignator, String regionDesignator) {
        this.languageDesignator = languageDesignator;
        this.regionDesignator = regionDesignator;
    }

    protected TriggerLanguage(Parcel in) {
        languageDesignator = in.readString();
        regionDesignator = in.readString();
    }

    public String getLanguageDesignator() {
        return languageDesignator;
    }

    public String getRegionDesignator() {
        return regionDesignator;
    }

    /** Name of the language and region in the phone's language, e.g. "English (United States)". */
    public String getDisplayLanguage() {
        return new Locale(languageDesignator == null ? "" : languageDesignator,
                regionDesignator == null ? "" : regionDesignator).getDisplayName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(languageDesignator);
        dest.writeString(regionDesignator);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TriggerLanguage> CREATOR = new Creator<TriggerLanguage>() {
        @Override
        public TriggerLanguage createFromParcel(Parcel in) {
            return new TriggerLanguage(in);
        }

        @Override
        public TriggerLanguage[] newArray(int size) {
            return new TriggerLanguage[size];
        }
    };
}
