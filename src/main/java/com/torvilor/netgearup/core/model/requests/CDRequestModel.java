package com.torvilor.netgearup.core.model.requests;

/**
 * A connected-device cloud request kept for its retry: token, device id, the device's MAC, name
 * and type, a status, and the list filter.
 */
public class CDRequestModel {

    private String ssoToken = "";
    private String deviceId = "";
    private String cdMac = "";
    private String cdName = "";
    private String cdTupe = "";
    private String status = "";
    private Filter filter = new Filter();

    public String getSsoToken() {
        return ssoToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCdMac() {
        return cdMac;
    }

    public String getCdName() {
        return cdName;
    }

    public String getCdTupe() {
        return cdTupe;
    }

    public String getStatus() {
        return status;
    }

    public Filter getFilter() {
        return filter;
    }

    public static class Filter {

        private String status = "";

        public String getStatus() {
            return status;
        }
    }
}
