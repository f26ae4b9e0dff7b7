/*
 * Holds the settings of a slider screen as plain mutable fields, each with a getter. The caller
 * fills an instance through the setters before handing it on. A few fields have no setter and keep
 * their initial values. Because the model is serialized with Java serialization, the fragment list
 * and every element in it must be serializable too.
 */
package com.torvilor.netgearup.core.model.vo.educationalslider;

import java.io.Serializable;
import java.util.List;

/**
 * Setup of an educational slider screen: title, pages, progress bar (total time and update step
 * in ms, subtitle), auto scrolling (interval in ms, and how much longer the first one lasts) and
 * the button. Handed to the slider screen as a Serializable extra.
 */
public class SliderClassContentModel implements Serializable {

    private String title;
    /**
     * Set separately from sliderFragmentContentModels; nothing here keeps it equal to that list's
     * size.
     */
    private int numFragments;
    /**
     * The setter stores the caller's list object itself, so later changes to that list show up
     * here. The list must be a serializable implementation, such as ArrayList, or serializing the
     * model fails.
     */
    private List<SliderFragmentContentModel> sliderFragmentContentModels;
    private boolean progressBarVisible;
    /**
     * Starts at 0 until set. For example, 10000 here with the 1000 ms step below gives ten steps.
     */
    private int progressBarTime;
    /**
     * Has no setter, so every instance keeps 1000 ms.
     */
    private long progressBarIncrement = 1000L;
    private boolean progressBarRunningSubtitleVisible;
    private String progressBarRunningSubtitle;
    private boolean autoScrollEnabled;
    /**
     * Has no setter; stays at 10000 ms.
     */
    private int autoScrollInterval = 10000;
    /**
     * Has no setter; stays at 20000 ms. Added to the 10000 ms interval above, it gives 30000 ms
     * for the first scroll as the class comment describes it.
     */
    private int autoScrollIntervalIncrementWith = 20000;
    private boolean buttonVisibility;
    /**
     * Has no setter, so it is false unless it is restored from serialized data.
     */
    private boolean buttonStatic;
    private String buttonText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumFragments() {
        return numFragments;
    }

    public void setNumFragments(int numFragments) {
        this.numFragments = numFragments;
    }

    public List<SliderFragmentContentModel> getSliderFragmentContentModels() {
        return sliderFragmentContentModels;
    }

    public void setSliderFragmentContentModels(List<SliderFragmentContentModel> sliderFragmentContentModels) {
        this.sliderFragmentContentModels = sliderFragmentContentModels;
    }

    public boolean isProgressBarVisible() {
        return progressBarVisible;
    }

    public void setProgressBarVisible(boolean progressBarVisible) {
        this.progressBarVisible = progressBarVisible;
    }

    public int getProgressBarTime() {
        return progressBarTime;
    }

    public void setProgressBarTime(int progressBarTime) {
        this.progressBarTime = progressBarTime;
    }

    public long getProgressBarIncrement() {
        return progressBarIncrement;
    }

    public boolean isProgressBarRunningSubtitleVisible() {
        return progressBarRunningSubtitleVisible;
    }

    public void setProgressBarRunningSubtitleVisible(boolean progressBarRunningSubtitleVisible) {
        this.progressBarRunningSubtitleVisible = progressBarRunningSubtitleVisible;
    }

    public String getProgressBarRunningSubtitle() {
        return progressBarRunningSubtitle;
    }

    public void setProgressBarRunningSubtitle(String progressBarRunningSubtitle) {
        this.progressBarRunningSubtitle = progressBarRunningSubtitle;
    }

    public boolean isAutoScrollEnabled() {
        return autoScrollEnabled;
    }

    public void setAutoScrollEnabled(boolean autoScrollEnabled) {
        this.autoScrollEnabled = autoScrollEnabled;
    }

    public int getAutoScrollInterval() {
        return autoScrollInterval;
    }

    public int getAutoScrollIntervalIncrementWith() {
        return autoScrollIntervalIncrementWith;
    }

    public boolean isButtonVisibility() {
        return buttonVisibility;
    }

    public void setButtonVisibility(boolean buttonVisibility) {
        this.buttonVisibility = buttonVisibility;
    }

    public boolean isButtonStatic() {
        return buttonStatic;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
