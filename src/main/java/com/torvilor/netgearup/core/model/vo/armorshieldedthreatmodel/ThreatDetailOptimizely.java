/*
 * Holds six strings and moves them through a Parcel. The only constructor takes a Parcel, so
 * instances come from CREATOR or from code in this package or a subclass. writeToParcel and the
 * Parcel constructor handle the fields in the same order, header through primaryCTA, and the two
 * must stay in step when a field is added.
 */
package com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThreatDetailOptimizely implements Parcelable {
    private String header = "";
    private String title = "";
    private String label = "";
    private String body = "";
    private String learnMore = "";
    private String primaryCTA = "";

    /**
     * The empty-string initializers run first, but readString then overwrites each one. readString
     * yields null for any string that was written as null, which is why every getter is marked
     * nullable.
     */
    protected ThreatDetailOptimizely(@NonNull Parcel in) {
        header = in.readString();
        title = in.readString();
        label = in.readString();
        body = in.readString();
        learnMore = in.readString();
        primaryCTA = in.readString();
    }

    @Nullable
    public String getHeader() {
        return header;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public String getBody() {
        return body;
    }

    @Nullable
    public String getLearnMore() {
        return learnMore;
    }

    @Nullable
    public String getPrimaryCTA() {
        return primaryCTA;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(title);
        dest.writeString(label);
        dest.writeString(body);
        dest.writeString(learnMore);
        dest.writeString(primaryCTA);
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ThreatDetailOptimizely> CREATOR = new Parcelable.Creator<ThreatDetailOptimizely>() {
        @NonNull
        @Override
        public ThreatDetailOptimizely createFromParcel(@NonNull Parcel in) {
            return new ThreatDetailOptimizely(in);
        }

        @NonNull
        @Override
        public ThreatDetailOptimizely[] newArray(int size) {
            return new ThreatDetailOptimizely[size];
        }
    };
}
