/*
 * Groups the six broadband strings that are read from the modem. They are set together through the
 * full constructor and read back through getters. Only the software version can change afterwards.
 * The class is neither Parcelable nor Serializable.
 */
package com.torvilor.netgearup.core.model.vo.lte;

/**
 * Wireless broadband information of the LTE modem: IMEI, phone number, operator, modem type,
 * status and software version.
 */
public class BroadbandInfo {

    private String newIMEI;
    private String newPhoneNumber;
    private String newOperatorName;
    private String newModemType;
    private String newModemCurrentStatus;
    private String newModemSWVersion;

    /**
     * Leaves every field null.
     */
    public BroadbandInfo() {
    }

    /** The modem's answer to GetWirelessBroadbandInfo. */
    public BroadbandInfo(String newIMEI, String newPhoneNumber, String newOperatorName, String newModemType,
                         String newModemCurrentStatus, String newModemSWVersion) {
        this.newIMEI = newIMEI;
        this.newPhoneNumber = newPhoneNumber;
        this.newOperatorName = newOperatorName;
        this.newModemType = newModemType;
        this.newModemCurrentStatus = newModemCurrentStatus;
        this.newModemSWVersion = newModemSWVersion;
    }

    public String getNewIMEI() {
        return newIMEI;
    }

    public String getNewPhoneNumber() {
        return newPhoneNumber;
    }

    public String getNewOperatorName() {
        return newOperatorName;
    }

    public String getNewModemType() {
        return newModemType;
    }

    public String getNewModemCurrentStatus() {
        return newModemCurrentStatus;
    }

    public String getNewModemSWVersion() {
        return newModemSWVersion;
    }

    /**
     * The only setter, so the other five fields are fixed once the object is built.
     */
    public void setNewModemSWVersion(String newModemSWVersion) {
        this.newModemSWVersion = newModemSWVersion;
    }
}
