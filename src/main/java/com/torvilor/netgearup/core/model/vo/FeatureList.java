/*
 * Mutable set of per-device capability values, mostly doubles, filled through setters, public
 * fields or the 25-argument constructor, and duplicated by the copy constructor. Most doubles
 * start at -1, but defaults differ by field and by constructor: guestSupported starts at 1,
 * bdStatus and two doubles start at 0, and four doubles get -1 only from the no-argument
 * constructor. Code that compares a value against -1 must therefore know which constructor built
 * the object, since the same untouched field can read -1 or 0. No method does more than store or
 * return a value.
 */
package com.torvilor.netgearup.core.model.vo;

import androidx.annotation.NonNull;

public class FeatureList {

    /**
     * Public and private fields are mixed: public ones such as this can be written directly,
     * bypassing setters, and supportXMLEncoded and circleEnableStatus have no accessors at all, so
     * they are reached only as fields.
     */
    public double dynamicQoS = -1;
    public double openDNS = -1;
    public double circle = -1;
    public double accessControl = -1;
    public double speedTest = -1;
    public double guestSchedule = -1;
    public double tcAcceptance = -1;
    public double deviceTypeID = -1;
    public double smartConnect = -1;
    public double lantaVia = -1;
    /**
     * An int with no initializer, so it is 0, not -1, after either of the first two constructors;
     * only the copy constructor or setBdStatus changes that.
     */
    public int bdStatus;
    public double editDeviceSupport = -1;
    public double editRouterNameSupport = -1;
    public double arlo = -1;
    public double supportServices = -1;
    public double avsSupport = -1;
    /**
     * An int, unlike the doubles around it; no constructor argument sets it, so it keeps -1 unless
     * assigned directly or copied.
     */
    public int circleEnableStatus = -1;
    public double maxMonthlyTrafficLimitation = -1;
    private double wpa3Encryption = -1;
    public double supportXMLEncoded = -1;
    private double supportDeviceTypeIcon = -1;
    private double syncTimezone = -1;
    private double deviceTagging = -1;
    private double cdil = -1;
    private double bstSupported = -1;
    private double circleV2Support = -1;
    /**
     * The only capability that starts at 1 instead of -1, and the 25-argument constructor has no
     * parameter for it, so objects from that constructor also report 1.
     */
    private double guestSupported = 1;
    private double vpnSupported = -1;
    /**
     * These four have no initializer; the no-argument constructor sets them to -1, but the
     * 25-argument constructor leaves them at 0.0.
     */
    private double raOptinOutputSupported;
    private double unifiedWirelessRegionSupported;
    private double genericWiFiArchSupport;
    private double supportSameGuestSSID;
    //Default : '-1'
    private String gamingWebAppSupport = "-1";
    /**
     * Neither this nor supportCheckInternetStatus is set by the first two constructors, so a fresh
     * instance returns 0.0 for both until a setter runs or a copy is made.
     */
    private double supportNHMesh;
    private double supportCheckInternetStatus;

    /**
     * Example: after new FeatureList(), getVpnSupported() and getRaOptinOutputSupported() both
     * return -1.0, getGuestSupported() returns 1.0 and getSupportNHMesh() returns 0.0.
     */
    public FeatureList() {
        raOptinOutputSupported = -1;
        unifiedWirelessRegionSupported = -1;
        genericWiFiArchSupport = -1;
        supportSameGuestSSID = -1;
    }

    /**
     * Assigns its 25 arguments by position, and all are doubles, so a swapped argument still
     * compiles. Example: passing 5 for every argument gives 5.0 in those 25 fields, while
     * guestSupported stays 1.0, circleEnableStatus -1, gamingWebAppSupport "-1", and bdStatus,
     * raOptinOutputSupported and the other uninitialized doubles 0.
     */
    public FeatureList(double dynamicQoS, double openDNS, double circle, double accessControl, double speedTest, double guestSchedule, double tcAcceptance, double deviceTypeID,
                       double smartConnnect, double lantaVia, double editDeviceSupport, double editRouterNameSupport, double arlo, double supportedFeature, double avsSupport,
                       double maxMonthlyTrafficLimitation, double wpa3Encryption, double supportXMLEncoded, double supportDeviceTypeIcon, double syncTimezone,
                       double deviceTagging, double cdil, double bstSupported, double circleV2Support, double vpnSupported) {

        this.dynamicQoS = dynamicQoS;
        this.openDNS = openDNS;
        this.circle = circle;
        this.accessControl = accessControl;
        this.speedTest = speedTest;
        this.guestSchedule = guestSchedule;
        this.tcAcceptance = tcAcceptance;
        this.deviceTypeID = deviceTypeID;
        this.smartConnect = smartConnnect;
        this.lantaVia = lantaVia;
        this.editDeviceSupport = editDeviceSupport;
        this.editRouterNameSupport = editRouterNameSupport;
        this.arlo = arlo;
        // The parameter supportedFeature fills supportServices; no field carries that parameter's
        // name.
        this.supportServices = supportedFeature;
        this.avsSupport = avsSupport;
        this.maxMonthlyTrafficLimitation = maxMonthlyTrafficLimitation;
        this.wpa3Encryption = wpa3Encryption;
        this.supportXMLEncoded = supportXMLEncoded;
        this.supportDeviceTypeIcon = supportDeviceTypeIcon;
        this.syncTimezone = syncTimezone;
        this.deviceTagging = deviceTagging;
        this.cdil = cdil;
        this.bstSupported = bstSupported;
        this.circleV2Support = circleV2Support;
        this.vpnSupported = vpnSupported;
    }

    /**
     * Copies all 35 fields one by one; each is a primitive or an immutable String, so later setter
     * calls on either object leave the other unchanged. A field added to the class must be added
     * here too, or copies will hold that field's default instead.
     */
    public FeatureList(@NonNull FeatureList cloneFromObj) {
        this.dynamicQoS = cloneFromObj.dynamicQoS;
        this.openDNS = cloneFromObj.openDNS;
        this.circle = cloneFromObj.circle;
        this.accessControl = cloneFromObj.accessControl;
        this.speedTest = cloneFromObj.speedTest;
        this.guestSchedule = cloneFromObj.guestSchedule;
        this.tcAcceptance = cloneFromObj.tcAcceptance;
        this.deviceTypeID = cloneFromObj.deviceTypeID;
        this.smartConnect = cloneFromObj.smartConnect;
        this.lantaVia = cloneFromObj.lantaVia;
        this.editDeviceSupport = cloneFromObj.editDeviceSupport;
        this.editRouterNameSupport = cloneFromObj.editRouterNameSupport;
        this.arlo = cloneFromObj.arlo;
        this.supportServices = cloneFromObj.supportServices;
        this.avsSupport = cloneFromObj.avsSupport;
        this.maxMonthlyTrafficLimitation = cloneFromObj.maxMonthlyTrafficLimitation;
        this.wpa3Encryption = cloneFromObj.wpa3Encryption;
        this.supportXMLEncoded = cloneFromObj.supportXMLEncoded;
        this.supportDeviceTypeIcon = cloneFromObj.supportDeviceTypeIcon;
        this.syncTimezone = cloneFromObj.syncTimezone;
        this.deviceTagging = cloneFromObj.deviceTagging;
        this.cdil = cloneFromObj.cdil;
        this.bstSupported = cloneFromObj.bstSupported;
        this.circleV2Support = cloneFromObj.circleV2Support;
        this.guestSupported = cloneFromObj.guestSupported;
        this.vpnSupported = cloneFromObj.vpnSupported;
        this.raOptinOutputSupported = cloneFromObj.raOptinOutputSupported;
        this.unifiedWirelessRegionSupported = cloneFromObj.unifiedWirelessRegionSupported;
        this.genericWiFiArchSupport = cloneFromObj.genericWiFiArchSupport;
        this.supportSameGuestSSID = cloneFromObj.supportSameGuestSSID;
        this.gamingWebAppSupport = cloneFromObj.gamingWebAppSupport;
        this.bdStatus = cloneFromObj.bdStatus;
        this.circleEnableStatus = cloneFromObj.circleEnableStatus;
        this.supportNHMesh = cloneFromObj.supportNHMesh;
        this.supportCheckInternetStatus = cloneFromObj.supportCheckInternetStatus;
    }

    /**
     * These first three getters have no matching setters; their fields are public, so writes go
     * straight to the field.
     */
    public double getEditDeviceSupport() {
        return editDeviceSupport;
    }

    public double getEditRouterNameSupport() {
        return editRouterNameSupport;
    }

    public double getMaxMonthlyTrafficLimitation() {
        return maxMonthlyTrafficLimitation;
    }

    public double getDynamicQoS() {
        return dynamicQoS;
    }

    public void setDynamicQoS(double dynamicQoS) {
        this.dynamicQoS = dynamicQoS;
    }

    public double getOpenDNS() {
        return openDNS;
    }

    public void setOpenDNS(double openDNS) {
        this.openDNS = openDNS;
    }

    public double getCircle() {
        return circle;
    }

    public void setCircle(double circle) {
        this.circle = circle;
    }

    public double getAccessControl() {
        return accessControl;
    }

    public void setAccessControl(double accessControl) {
        this.accessControl = accessControl;
    }

    public double getSpeedTest() {
        return speedTest;
    }

    public void setSpeedTest(double speedTest) {
        this.speedTest = speedTest;
    }

    public double getGuestSchedule() {
        return guestSchedule;
    }

    public void setGuestSchedule(double guestSchedule) {
        this.guestSchedule = guestSchedule;
    }

    public double getTcAcceptance() {
        return tcAcceptance;
    }

    public void setTcAcceptance(double tcAcceptance) {
        this.tcAcceptance = tcAcceptance;
    }

    public double getDeviceTypeID() {
        return deviceTypeID;
    }

    public void setDeviceTypeID(double deviceTypeID) {
        this.deviceTypeID = deviceTypeID;
    }

    public double getSmartConnect() {
        return smartConnect;
    }

    public void setSmartConnect(double smartConnect) {
        this.smartConnect = smartConnect;
    }

    public double getArlo() {
        return arlo;
    }

    public void setArlo(double arlo) {
        this.arlo = arlo;
    }

    public double getSupportServices() {
        return supportServices;
    }

    public void setSupportServices(double supportServices) {
        this.supportServices = supportServices;
    }

    public double getAvsSupport() {
        return avsSupport;
    }

    public void setAvsSupport(double avsSupport) {
        this.avsSupport = avsSupport;
    }

    public double getWpa3Encryption() {
        return wpa3Encryption;
    }

    public void setWpa3Encryption(double wpa3Encryption) {
        this.wpa3Encryption = wpa3Encryption;
    }

    public double getSupportDeviceTypeIcon() {
        return supportDeviceTypeIcon;
    }

    public void setSupportDeviceTypeIcon(double supportDeviceTypeIcon) {
        this.supportDeviceTypeIcon = supportDeviceTypeIcon;
    }

    public double getLantaVia() {
        return lantaVia;
    }

    /**
     * Stores into lantaVia, despite the parameter name.
     */
    public void setLantaVia(double lantaViaSupport) {
        this.lantaVia = lantaViaSupport;
    }

    public int getBdStatus() {
        return bdStatus;
    }

    public void setBdStatus(int status) {
        this.bdStatus = status;
    }

    public double getSyncTimezone() {
        return syncTimezone;
    }

    public void setSyncTimezone(double syncTimezone) {
        this.syncTimezone = syncTimezone;
    }

    /**
     * The accessors use the capitalized CDIL while the field is cdil, which matters when searching
     * for reads and writes.
     */
    public double getCDIL() {
        return cdil;
    }

    public void setCDIL(double cdil) {
        this.cdil = cdil;
    }

    public double getDeviceTagging() {
        return deviceTagging;
    }

    public void setDeviceTagging(double deviceTagging) {
        this.deviceTagging = deviceTagging;
    }

    public double getBstSupported() {
        return bstSupported;
    }

    public void setBstSupported(double bstSupported) {
        this.bstSupported = bstSupported;
    }

    public double getCircleV2Support() {
        return circleV2Support;
    }

    /**
     * Spelled with a lowercase v while the getter uses CircleV2Support, so search for both
     * spellings when tracing this field.
     */
    public void setCirclev2Support(double circleV2Support) {
        this.circleV2Support = circleV2Support;
    }

    public double getGuestSupported() {
        return guestSupported;
    }

    public void setGuestSupported(double guestSupported) {
        this.guestSupported = guestSupported;
    }

    public double getVpnSupported() {
        return vpnSupported;
    }

    public void setVpnSupported(double vpnSupported) {
        this.vpnSupported = vpnSupported;
    }

    public double getRaOptinOutputSupported() {
        return raOptinOutputSupported;
    }

    public void setRaOptinOutputSupported(double raOptinOutputSupported) {
        this.raOptinOutputSupported = raOptinOutputSupported;
    }

    public double getUnifiedWirelessRegionSupported() {
        return unifiedWirelessRegionSupported;
    }

    public void setUnifiedWirelessRegionSupported(double unifiedWirelessRegionSupported) {
        this.unifiedWirelessRegionSupported = unifiedWirelessRegionSupported;
    }

    public double getGenericWiFiArchSupport() {
        return genericWiFiArchSupport;
    }

    public void setGenericWiFiArchSupport(double genericWiFiArchSupport) {
        this.genericWiFiArchSupport = genericWiFiArchSupport;
    }

    /**
     * Held as text, unlike the numeric capabilities, so callers compare it with string equality
     * rather than numerically.
     */
    @NonNull
    public String getGamingWebAppSupport() {
        return gamingWebAppSupport;
    }

    public void setGamingWebAppSupport(@NonNull String gamingWebAppSupport) {
        this.gamingWebAppSupport = gamingWebAppSupport;
    }

    public double getSupportSameGuestSSID() {
        return supportSameGuestSSID;
    }

    public void setSupportSameGuestSSID(double supportSameGuestSSID) {
        this.supportSameGuestSSID = supportSameGuestSSID;
    }

    public double getSupportNHMesh() {
        return supportNHMesh;
    }

    public void setSupportNHMesh(double supportNHMesh) {
        this.supportNHMesh = supportNHMesh;
    }

    public double getSupportCheckInternetStatus() {
        return supportCheckInternetStatus;
    }

    /**
     * Like every setter here, stores the value unchecked; besides the copy constructor, it is the
     * only way to move this field off 0.0.
     */
    public void setSupportCheckInternetStatus(double supportCheckInternetStatus) {
        this.supportCheckInternetStatus = supportCheckInternetStatus;
    }
}
