package com.torvilor.netgearup.core.model.vo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * What a router's currentsetting page told about it, and the verdict of the detection: found and
 * usable (PD_SUCCESS) or why not.
 */
public class DetectionResponse implements Serializable {

    public enum DetectionError {
        PD_NULL,
        PD_SUCCESS,
        PD_WIFI_OFF,
        PD_WRONG_PRODUCT,
        PD_ERROR_INCOMPATIBLE,
        PD_ERROR_MIN_FW_CHECK,
        PD_ERROR_NOT_FOUND,
        PD_ERROR_NOT_FOUND_LTE,
        PD_ERROR_NOT_FOUND_VPN,
        PD_ERROR_NOT_FOUND_GET_INFO_FAIL,
        PD_ERROR_NOT_FOUND_GSFLXML_FAIL,
        PD_ERROR_NOT_FOUND_CURRENTSETTING_PARSE,
        PD_ERROR_NOT_FOUND_CURRENTSETTING_SOCKET,
        PD_ERROR_NOT_FOUND_WRONG_SERIAL_NUM,
        PD_ERROR_NOT_FOUND_WRONG_SSID,
        PD_ERROR_NOT_FOUND_WIFI_ERROR_AUTH,
        PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT,
        PD_ERROR_NOT_FOUND_NO_EXT_MDNS,
        PD_ERROR_NOT_FOUND_NO_EXT_MAC
    }

    public boolean success;
    @Nullable
    public DetectionError detectionError;

    /** Address the page was read from. */
    @Nullable
    public String addr;
    @NonNull
    public String model = "";
    @NonNull
    public String firmware = "";
    @NonNull
    public String blankState = "";
    @NonNull
    public String loginMethod = "";
    /** The page's Customization (a carrier's build, e.g. Verizon's), as NetworkScanService reads it. */
    @NonNull
    public String customization = "";
    @NonNull
    public String installSessionId = "";
    @Nullable
    public String hashSN;
    @Nullable
    public String soapVersion;
    @Nullable
    public String soapHttpsPort;
    @Nullable
    public String xCloudSupported;
    @Nullable
    public String parentalControlSupported;
    @Nullable
    public String readyShareSupportedLevel;
    @Nullable
    public String internetConnectionStatus;
    @Nullable
    public String region;
    @Nullable
    public String regionTag;
    public boolean lteSupport;

    /** Filled from the mobile config once the model is known. */
    @NonNull
    public String deviceClass = "";
    @NonNull
    public String deviceClass2 = "";
    @NonNull
    public String fwUpdtMinVer = "";
}
