/*
 * Holds six nullable texts for one threat detail screen, all set by the constructor and each
 * replaceable later through its own setter. No value is checked or derived, so any field may be
 * null or empty and every reader must handle that.
 */
package com.torvilor.netgearup.core.view.armormodule.tilesdetail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The texts of the threat detail screen: first the app's own, then those the cloud sends for the
 * threat.
 */
public class ThreatDetailModel {

    @Nullable
    private String header;
    @Nullable
    private String title;
    @Nullable
    private String label;
    @Nullable
    private String body;
    @Nullable
    private String learnMoreDesc;
    @Nullable
    private String primaryCTA;

    /**
     * The arguments go in field order: header, title, label, body, learnMoreDesc, primaryCTA. All
     * are strings, so swapping two still compiles and only shows up as the wrong text on screen.
     */
    public ThreatDetailModel(@Nullable String header, @Nullable String title, @Nullable String label,
                             @Nullable String body, @Nullable String learnMoreDesc, @Nullable String primaryCTA) {
        this.header = header;
        this.title = title;
        this.label = label;
        this.body = body;
        this.learnMoreDesc = learnMoreDesc;
        this.primaryCTA = primaryCTA;
    }

    @Nullable
    public String getHeader() {
        return header;
    }

    /**
     * Each setter replaces one field in place, with no copy and no check.
     */
    public void setHeader(@Nullable String header) {
        this.header = header;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    @Nullable
    public String getBody() {
        return body;
    }

    public void setBody(@Nullable String body) {
        this.body = body;
    }

    @Nullable
    public String getLearnMoreDesc() {
        return learnMoreDesc;
    }

    public void setLearnMoreDesc(@Nullable String learnMoreDesc) {
        this.learnMoreDesc = learnMoreDesc;
    }

    @Nullable
    public String getPrimaryCTA() {
        return primaryCTA;
    }

    public void setPrimaryCTA(@Nullable String primaryCTA) {
        this.primaryCTA = primaryCTA;
    }

    @NonNull
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so a missing header prints
        // as header='null' rather than as an empty value.
        return "ThreatDetailModel{header='" + header + "', title='" + title + "', label='" + label
                + "', body='" + body + "', learnMoreDesc='" + learnMoreDesc + "', primaryCTA='" + primaryCTA + "'}";
    }
}
