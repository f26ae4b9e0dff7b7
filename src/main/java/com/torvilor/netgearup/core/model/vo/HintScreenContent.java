/*
 * Collects everything one troubleshooting screen shows in a single mutable holder that callers
 * fill through setters and then read back. Each setter stores its argument as given, with no
 * checks, copying or defaults applied.
 */
package com.torvilor.netgearup.core.model.vo;

import java.util.List;

/**
 * Content of a troubleshooting screen: title and its picture, description, the list of hints,
 * status text, progress bar, button labels and the name the screen is tracked under.
 */
public class HintScreenContent {

    /**
     * Until their setters run, text fields are null, the picture value is 0 and the progress flag
     * is false.
     */
    private String troubleshootingTitle;
    private int troubleshootingTitleImageResource;
    private String troubleshootingDescription;
    /**
     * Kept by reference: the setter stores the caller's list and the getter returns that same
     * object, so a later change made through either side shows up in the other.
     */
    private List<HintContent> troubleshootingHints;
    private String troubleShootingStatusText;
    /**
     * Reads false until a caller sets it to true.
     */
    private boolean showProgressBar;
    private String primaryButtonLabel;
    private String secondaryButtonLabel;
    private String instructionScreenTrackingName;

    public String getTroubleshootingTitle() {
        return troubleshootingTitle;
    }

    public void setTroubleshootingTitle(String troubleshootingTitle) {
        this.troubleshootingTitle = troubleshootingTitle;
    }

    public int getTroubleshootingTitleImageResource() {
        return troubleshootingTitleImageResource;
    }

    public void setTroubleshootingTitleImageResource(int troubleshootingTitleImageResource) {
        this.troubleshootingTitleImageResource = troubleshootingTitleImageResource;
    }

    public String getTroubleshootingDescription() {
        return troubleshootingDescription;
    }

    public void setTroubleshootingDescription(String troubleshootingDescription) {
        this.troubleshootingDescription = troubleshootingDescription;
    }

    public List<HintContent> getTroubleshootingHints() {
        return troubleshootingHints;
    }

    /**
     * Null is accepted here and then returned by the getter, so callers that iterate the hints
     * must check for it.
     */
    public void setTroubleshootingHints(List<HintContent> troubleshootingHints) {
        this.troubleshootingHints = troubleshootingHints;
    }

    public String getTroubleShootingStatusText() {
        return troubleShootingStatusText;
    }

    public void setTroubleShootingStatusText(String troubleShootingStatusText) {
        this.troubleShootingStatusText = troubleShootingStatusText;
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    public String getPrimaryButtonLabel() {
        return primaryButtonLabel;
    }

    public void setPrimaryButtonLabel(String primaryButtonLabel) {
        this.primaryButtonLabel = primaryButtonLabel;
    }

    public String getSecondaryButtonLabel() {
        return secondaryButtonLabel;
    }

    public void setSecondaryButtonLabel(String secondaryButtonLabel) {
        this.secondaryButtonLabel = secondaryButtonLabel;
    }

    /**
     * Like the other setters, this stores the value without checking it, so an empty or null name
     * is kept as it is.
     */
    public void setInstructionScreenTrackingName(String instructionScreenTrackingName) {
        this.instructionScreenTrackingName = instructionScreenTrackingName;
    }
}
