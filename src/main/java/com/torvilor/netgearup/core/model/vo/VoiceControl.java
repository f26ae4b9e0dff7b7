/*
 * Holds the voice control state read from a voice satellite as plain mutable fields. A reader
 * fills it through the setters, and screens read it back through the getters. No method checks,
 * converts or links one value to another, so each setter stores exactly what it is given. There is
 * no shared or static state, and calls may come in any order.
 */
package com.torvilor.netgearup.core.model.vo;

import java.util.List;

/**
 * Voice control state of a voice satellite as last read from it: Alexa support and registration,
 * volume, mutes, equaliser, wake word language and request sounds.
 */
public class VoiceControl {

    private double avsSupport;
    private int avsRegStatus;
    /**
     * Starts as an empty string, so getAvsCodeChallenge returns non-null until someone sets null.
     * Every other reference field starts null, and every number starts at 0.
     */
    private String avsCodeChallenge = "";
    /**
     * maxVolume and currentVolume are stored as given. This class does not relate one to the
     * other, so a caller that needs the current volume to stay within the maximum must keep that
     * itself.
     */
    private int maxVolume;
    private int currentVolume;
    /**
     * The mute flags are ints, not booleans, and this class gives no meaning to any value of them.
     */
    private int muteMic;
    private int muteSpeaker;
    private int avsServiceStatus;
    private String lwaUserId;
    private int currentPresetEQ;
    /**
     * customEQRange sits beside the settings in use. Both are kept by reference, so later changes
     * made to a passed CustomEQ object show through here.
     */
    private CustomEQ currentCustomEQ;
    private CustomEQ customEQRange;
    private TriggerLanguage currentTriggerLanguage;
    /**
     * The setter keeps the caller's list itself, not a copy.
     */
    private List<TriggerLanguage> supportLanguageTableArrayList;
    /**
     * The request sound start and end values are independent ints. Nothing here orders them or
     * ties them to each other.
     */
    private int newRequestSoundStart;
    private int newRequestSoundEnd;

    public void setAvsSupport(double avsSupport) {
        this.avsSupport = avsSupport;
    }

    public int getAvsRegStatus() {
        return avsRegStatus;
    }

    public void setAvsRegStatus(int avsRegStatus) {
        this.avsRegStatus = avsRegStatus;
    }

    public String getAvsCodeChallenge() {
        return avsCodeChallenge;
    }

    public void setAvsCodeChallenge(String avsCodeChallenge) {
        this.avsCodeChallenge = avsCodeChallenge;
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    public int getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(int currentVolume) {
        this.currentVolume = currentVolume;
    }

    public int getMuteMic() {
        return muteMic;
    }

    public void setMuteMic(int muteMic) {
        this.muteMic = muteMic;
    }

    public int getMuteSpeaker() {
        return muteSpeaker;
    }

    public void setMuteSpeaker(int muteSpeaker) {
        this.muteSpeaker = muteSpeaker;
    }

    public void setAvsServiceStatus(int avsServiceStatus) {
        this.avsServiceStatus = avsServiceStatus;
    }

    public String getLwaUserId() {
        return lwaUserId;
    }

    public void setLwaUserId(String lwaUserId) {
        this.lwaUserId = lwaUserId;
    }

    public int getCurrentPresetEQ() {
        return currentPresetEQ;
    }

    public void setCurrentPresetEQ(int currentPresetEQ) {
        this.currentPresetEQ = currentPresetEQ;
    }

    public CustomEQ getCurrentCustomEQ() {
        return currentCustomEQ;
    }

    public void setCurrentCustomEQ(CustomEQ currentCustomEQ) {
        this.currentCustomEQ = currentCustomEQ;
    }

    public CustomEQ getCustomEQRange() {
        return customEQRange;
    }

    public void setCustomEQRange(CustomEQ customEQRange) {
        this.customEQRange = customEQRange;
    }

    public TriggerLanguage getCurrentTriggerLanguage() {
        return currentTriggerLanguage;
    }

    public void setCurrentTriggerLanguage(TriggerLanguage currentTriggerLanguage) {
        this.currentTriggerLanguage = currentTriggerLanguage;
    }

    public void setSupportLanguageTableArrayList(List<TriggerLanguage> supportLanguageTableArrayList) {
        this.supportLanguageTableArrayList = supportLanguageTableArrayList;
    }

    public int getNewRequestSoundStart() {
        return newRequestSoundStart;
    }

    public void setNewRequestSoundStart(int newRequestSoundStart) {
        this.newRequestSoundStart = newRequestSoundStart;
    }

    public int getNewRequestSoundEnd() {
        return newRequestSoundEnd;
    }

    public void setNewRequestSoundEnd(int newRequestSoundEnd) {
        this.newRequestSoundEnd = newRequestSoundEnd;
    }
}
