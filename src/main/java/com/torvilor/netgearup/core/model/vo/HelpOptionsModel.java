package com.torvilor.netgearup.core.model.vo;

/**
 * One option of a help bottom sheet: header, body, and the text of a link shown in the body when
 * the link is visible. The empty default entry is the sheet's last row.
 */
public class HelpOptionsModel {

    private String headerText = "";
    private String bodyText = "";
    private boolean ctaVisible;
    private String ctaText = "";

    public HelpOptionsModel() {
    }

    public HelpOptionsModel(String headerText, String bodyText, boolean ctaVisible, String ctaText) {
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.ctaVisible = ctaVisible;
        this.ctaText = ctaText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public boolean isCtaVisible() {
        return ctaVisible;
    }

    public String getCtaText() {
        return ctaText;
    }
}
