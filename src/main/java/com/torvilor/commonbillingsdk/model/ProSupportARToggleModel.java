/*
 * Stores one alert's title, body and primary and secondary button labels. The constructor takes
 * all four at once, and each can be replaced afterwards through its setter. toString joins the
 * four into one line.
 */
package com.torvilor.commonbillingsdk.model;

/**
 * Texts of the auto-renewal alert for the support service, from an experiment.
 */
public class ProSupportARToggleModel {
    private String title;
    private String body;
    private String primaryCTA;
    private String secondaryCTA;

    /**
     * Arguments are stored unchecked, so null texts pass straight through to the getters.
     */
    public ProSupportARToggleModel(String title, String body, String primaryCTA, String secondaryCTA) {
        this.title = title;
        this.body = body;
        this.primaryCTA = primaryCTA;
        this.secondaryCTA = secondaryCTA;
    }

    @Override
    public String toString() {
        // A null field is joined in as the word null between its quotes.
        return "ProSupportARToggleModel{title='" + title + "', body='" + body + "', primaryCTA='" + primaryCTA + "', secondaryCTA='" + secondaryCTA + "'}";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPrimaryCTA() {
        return primaryCTA;
    }

    public void setPrimaryCTA(String primaryCTA) {
        this.primaryCTA = primaryCTA;
    }

    public String getSecondaryCTA() {
        return secondaryCTA;
    }

    public void setSecondaryCTA(String secondaryCTA) {
        this.secondaryCTA = secondaryCTA;
    }
}
