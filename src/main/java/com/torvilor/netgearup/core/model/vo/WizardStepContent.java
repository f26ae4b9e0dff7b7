/*
 * Holds the text, image resource ids, progress settings and button labels for one wizard step, and
 * lets the step pass between Android components as a Parcelable. Callers build an instance with
 * the no-arg constructor and the setters. writeToParcel flattens every field into a Parcel, and
 * the Parcel constructor, reached through CREATOR, rebuilds the object by reading the fields back
 * in the same sequence. Parcel data carries no field names, so that sequence is the only thing
 * tying each value to its field.
 */
package com.torvilor.netgearup.core.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WizardStepContent implements Parcelable {
    private String title;
    private String description;
    private String topLayoutdDescription;
    private String bottomLayoutDescription;
    private boolean showStepLayout;
    /**
     * The int fields for images and the background hold Android resource ids. The no-arg
     * constructor leaves them at 0, which Android treats as no resource, so a step that never sets
     * one keeps 0.
     */
    private int topLayoutImageResource;
    private int bottomLayoutImageResource;
    private int imageResource;
    private String progressStatus;
    private boolean showProgressBar;
    /**
     * Starts at 0 from the no-arg constructor. No range check is made, so a negative value is
     * stored and returned as given.
     */
    private int progressDuration;
    private boolean showLabel;
    private boolean showPercentage;
    private String primaryButtonLabel;
    private String secondaryButtonLabel;
    private String wizardScreenTrackingName;
    private int backgroundResource;

    private boolean showPosSatellite;
    private boolean showRebootModemIns;

    /**
     * Seeds the description, both layout descriptions and the secondary label with empty strings,
     * so their getters return "" rather than null until set. title, progressStatus,
     * primaryButtonLabel and wizardScreenTrackingName are not seeded and start as null.
     */
    public WizardStepContent(){
        description = "";
        topLayoutdDescription = "";
        bottomLayoutDescription = "";
        showProgressBar = false;
        progressDuration = 0;
        showLabel = false;
        showPercentage = false;
        secondaryButtonLabel = "";

        showPosSatellite = false;
        showRebootModemIns = false;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read must sit at the same
     * position as its matching write. Adding or moving a field means changing both methods
     * together, otherwise every later field is read from the wrong offset.
     */
    protected WizardStepContent(@NonNull Parcel in) {
        showProgressBar = false;
        progressDuration = 0;
        showLabel = false;
        showPercentage = false;
        secondaryButtonLabel = "";

        showPosSatellite = false;
        showRebootModemIns = false;

        // readString gives back null for a string that was written as null, so any string that was
        // unset before parceling is still null afterwards.
        title = in.readString();
        description = in.readString();
        topLayoutdDescription = in.readString();
        bottomLayoutDescription = in.readString();
        showStepLayout = in.readByte() != 0;
        topLayoutImageResource = in.readInt();
        bottomLayoutImageResource = in.readInt();
        imageResource = in.readInt();
        progressStatus = in.readString();
        showProgressBar = in.readByte() != 0;
        progressDuration = in.readInt();
        showLabel = in.readByte() != 0;
        showPercentage = in.readByte() != 0;
        primaryButtonLabel = in.readString();
        secondaryButtonLabel = in.readString();
        wizardScreenTrackingName = in.readString();
        backgroundResource = in.readInt();

        showPosSatellite = in.readByte() != 0;
        showRebootModemIns = in.readByte() != 0;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public void setDescription(@NonNull String description) {
        this.description = description;
    }

    @NonNull
    public String getTopLayoutdDescription() {
        return topLayoutdDescription;
    }

    public void setTopLayoutdDescription(@NonNull String topLayoutdDescription) {
        this.topLayoutdDescription = topLayoutdDescription;
    }

    @NonNull
    public String getBottomLayoutDescription() {
        return bottomLayoutDescription;
    }

    public void setBottomLayoutDescription(@NonNull String bottomLayoutDescription) {
        this.bottomLayoutDescription = bottomLayoutDescription;
    }

    public boolean isShowStepLayout() {
        return showStepLayout;
    }

    public void setShowStepLayout(boolean showStepLayout) {
        this.showStepLayout = showStepLayout;
    }

    public int getTopLayoutImageResource() {
        return topLayoutImageResource;
    }

    public void setTopLayoutImageResource(int topLayoutImageResource) {
        this.topLayoutImageResource = topLayoutImageResource;
    }

    public int getBottomLayoutImageResource() {
        return bottomLayoutImageResource;
    }

    public void setBottomLayoutImageResource(int bottomLayoutImageResource) {
        this.bottomLayoutImageResource = bottomLayoutImageResource;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    @NonNull
    public String getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(@NonNull String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    public int getProgressDuration() {
        return progressDuration;
    }

    public void setProgressDuration(int progressDuration) {
        this.progressDuration = progressDuration;
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    public boolean isShowPercentage() {
        return showPercentage;
    }

    public void setShowPercentage(boolean showPercentage) {
        this.showPercentage = showPercentage;
    }

    @Nullable
    public String getPrimaryButtonLabel() {
        return primaryButtonLabel;
    }

    public void setPrimaryButtonLabel(@NonNull String primaryButtonLabel) {
        this.primaryButtonLabel = primaryButtonLabel;
    }

    @Nullable
    public String getSecondaryButtonLabel() {
        return secondaryButtonLabel;
    }

    public void setSecondaryButtonLabel(@NonNull String secondaryButtonLabel) {
        this.secondaryButtonLabel = secondaryButtonLabel;
    }

    @Nullable
    public String getWizardScreenTrackingName() {
        return wizardScreenTrackingName;
    }

    public void setWizardScreenTrackingName(@NonNull String wizardScreenTrackingName) {
        this.wizardScreenTrackingName = wizardScreenTrackingName;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public boolean isShowPosSatellite() {
        return showPosSatellite;
    }

    public void setShowPosSatellite(boolean showPosSatellite) {
        this.showPosSatellite = showPosSatellite;
    }

    public boolean isShowRebootModemIns() {
        return showRebootModemIns;
    }

    public void setShowRebootModemIns(boolean showRebootModemIns) {
        this.showRebootModemIns = showRebootModemIns;
    }

    /**
     * Returns 0 because the flattened content is only strings and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The flags argument is not consulted, so the same sequence is written for every kind of
        // write.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(topLayoutdDescription);
        dest.writeString(bottomLayoutDescription);
        dest.writeInt(showStepLayout ? 1 : 0);
        dest.writeInt(topLayoutImageResource);
        dest.writeInt(bottomLayoutImageResource);
        dest.writeInt(imageResource);
        dest.writeString(progressStatus);
        dest.writeInt(showProgressBar ? 1 : 0);
        dest.writeInt(progressDuration);
        dest.writeInt(showLabel ? 1 : 0);
        dest.writeInt(showPercentage ? 1 : 0);
        dest.writeString(primaryButtonLabel);
        dest.writeString(secondaryButtonLabel);
        dest.writeString(wizardScreenTrackingName);
        dest.writeInt(backgroundResource);
        dest.writeInt(showPosSatellite ? 1 : 0);
        dest.writeInt(showRebootModemIns ? 1 : 0);
    }

    /**
     * Android finds this public static field by name when unparceling the class. createFromParcel
     * delegates to the Parcel constructor. newArray only allocates, so a size of 3 gives an array
     * with three null slots.
     */
    public static final Creator<WizardStepContent> CREATOR = new Creator<WizardStepContent>() {
        @NonNull
        @Override
        public WizardStepContent createFromParcel(@NonNull Parcel source) {
            return new WizardStepContent(source);
        }

        @NonNull
        @Override
        public WizardStepContent[] newArray(int size) {
            return new WizardStepContent[size];
        }
    };

}
