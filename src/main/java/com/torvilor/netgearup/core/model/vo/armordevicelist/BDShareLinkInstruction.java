/*
 * Carries an instruction string and a second string named underline through a Parcel, and its
 * getter guards the instruction against null. The Parcel constructor reads the two strings in the
 * order writeToParcel writes them, instruction first, and the two sides must stay in that order.
 */
package com.torvilor.netgearup.core.model.vo.armordevicelist;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.utils.StringUtils;

public class BDShareLinkInstruction implements Parcelable {
    private String instruction;
    private String underline;

    protected BDShareLinkInstruction(@NonNull Parcel in) {
        instruction = in.readString();
        underline = in.readString();
    }

    /**
     * Either argument may be null and is stored as given.
     */
    public BDShareLinkInstruction(@Nullable String instruction, @Nullable String underline){
        this.instruction= instruction;
        this.underline = underline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(instruction);
        dest.writeString(underline);
    }

    /**
     * Passes the stored value through StringUtils.getStringSafe and is declared non-null.
     * getUnderline, by contrast, returns the raw field, which either constructor can leave null.
     */
    @NonNull
    public String getInstruction() {
        return StringUtils.getStringSafe(instruction);
    }

    @Nullable
    public String getUnderline() {
        return underline;
    }

    public static final Creator<BDShareLinkInstruction> CREATOR = new Creator<BDShareLinkInstruction>() {
        @NonNull
        @Override
        public BDShareLinkInstruction createFromParcel(@NonNull Parcel in) {
            return new BDShareLinkInstruction(in);
        }

        @NonNull
        @Override
        public BDShareLinkInstruction[] newArray(int size) {
            return new BDShareLinkInstruction[size];
        }
    };
}
