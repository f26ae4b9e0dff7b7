/*
 * Represents one row of a factor list: either a factor filled through its setters, or a header row
 * built by the two-argument constructor.
 */
package com.torvilor.commonaccount.Model.Mfa;

/**
 * One sign-in factor of the user.
 */
public class Item {
    private String factorId;
    private String factorType;
    private String factorNickName;
    private String displayName;
    private String applicationName;
    private String appType;
    private String sectionTitle;
    /**
     * sectionTitle and isSection have no setters, so only the two-argument constructor sets them;
     * an Item made by the no-argument constructor has isSection false and sectionTitle null.
     */
    private boolean isSection;

    public Item() {
    }

    /**
     * A header row of the factor list rather than a factor.
     */
    public Item(String sectionTitle, boolean isSection) {
        // The factor fields stay null for a header row, so getFactorId() on such a row returns
        // null.
        this.sectionTitle = sectionTitle;
        this.isSection = isSection;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    /**
     * Named isSection rather than getIsSection, so bean-style tools read it as a boolean property
     * called section.
     */
    public boolean isSection() {
        return isSection;
    }

    public String getFactorId() {
        return factorId;
    }

    public void setFactorId(String factorId) {
        this.factorId = factorId;
    }

    public String getFactorType() {
        return factorType;
    }

    public void setFactorType(String factorType) {
        this.factorType = factorType;
    }

    public String getFactorNickName() {
        return factorNickName;
    }

    public void setFactorNickName(String factorNickName) {
        this.factorNickName = factorNickName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
