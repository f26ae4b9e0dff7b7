package com.torvilor.netgearup.core.model.vo;

/**
 * Texts of the "could not find your router" dialog: title, two body lines, the icon text beside
 * the second line, and whether the second line links to the device settings.
 */
public class TTDErrorModel {

    private String titleMsg = "";
    private String body1Msg = "";
    private String body2Msg = "";
    private String body2Icon = "";
    private boolean deviceSettings;

    public String getTitleMsg() {
        return titleMsg;
    }

    public void setTitleMsg(String titleMsg) {
        this.titleMsg = titleMsg;
    }

    public String getBody1Msg() {
        return body1Msg;
    }

    public void setBody1Msg(String body1Msg) {
        this.body1Msg = body1Msg;
    }

    public String getBody2Msg() {
        return body2Msg;
    }

    public void setBody2Msg(String body2Msg) {
        this.body2Msg = body2Msg;
    }

    public String getBody2Icon() {
        return body2Icon;
    }

    public void setBody2Icon(String body2Icon) {
        this.body2Icon = body2Icon;
    }

    public boolean isDeviceSettings() {
        return deviceSettings;
    }

    public void setDeviceSettings(boolean deviceSettings) {
        this.deviceSettings = deviceSettings;
    }
}
