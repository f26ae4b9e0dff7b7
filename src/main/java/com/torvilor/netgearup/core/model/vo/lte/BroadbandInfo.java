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

    public void setNewModemSWVersion(String newModemSWVersion) {
        this.newModemSWVersion = newModemSWVersion;
    }
}
