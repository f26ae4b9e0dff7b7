package com.torvilor.netgearup.core.model.vo;

import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.WifiSettingHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One WiFi band of a router or extender, or a network found by an extender's scan: name,
 * passphrase, on/off, channel, region, security, the encryption modes the band offers (a comma
 * separated list as the router reports it) and the values being edited.
 */
public class BandStatus {

    private String type;
    private String ssid;
    private String passphrase;
    private String enable;
    private String channel;
    private String region;
    private String securityMode;
    private String status;
    private String wirelessMode;
    private String wlanMACAddress;
    private String signalStrength;
    private String paEncryptionModes;
    private String basicEncryptionModes;
    private int networkID = -1;
    private String pendingNewSsid;
    private String pendingNewPassPhrase;
    private int pendingEncryptionPosition;
    private boolean selected;
    private String[] availableChannel;
    private final List<WifiSettingHelper.Encryption> encryptionValues = new ArrayList<>();

    public BandStatus() {
    }

    /** A copy of another band's values. */
    public BandStatus(BandStatus other) {
        type = other.type;
        ssid = other.ssid;
        passphrase = other.passphrase;
        enable = other.enable;
        channel = other.channel;
        region = other.region;
        securityMode = other.securityMode;
        status = other.status;
        wirelessMode = other.wirelessMode;
        wlanMACAddress = other.wlanMACAddress;
        signalStrength = other.signalStrength;
        paEncryptionModes = other.paEncryptionModes;
        basicEncryptionModes = other.basicEncryptionModes;
        networkID = other.networkID;
        pendingNewSsid = other.pendingNewSsid;
        // the extender's bands are copies of the networks it joined, whose name each caller then sets pending: their
        // passphrase goes with it (auto-connect reads the pending passphrase beside a pending name)
        pendingNewPassPhrase = other.pendingNewPassPhrase != null ? other.pendingNewPassPhrase : other.passphrase;
        pendingEncryptionPosition = other.pendingEncryptionPosition;
        selected = other.selected;
        availableChannel = other.availableChannel;
        encryptionValues.addAll(other.encryptionValues);
    }

    /** Whether the band is on: the router reports "1". */
    public boolean getEnable() {
        return "1".equals(enable);
    }

    public String getEnableString() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    /**
     * The encryption modes the band offers, as filled by the last getEncryptionValuesToShow or
     * getEncryptionPosition; filled from the band's reported modes if neither ran yet.
     */
    public List<WifiSettingHelper.Encryption> getEncryptionValues() {
        if (encryptionValues.isEmpty()) {
            fillEncryptionValues();
        }
        return encryptionValues;
    }

    public void setEncryptionValues(List<WifiSettingHelper.Encryption> encryptionValues) {
        this.encryptionValues.clear();
        this.encryptionValues.addAll(encryptionValues);
    }

    /**
     * Fills the encryption list from the modes the band reports and returns the texts to show,
     * in the same order.
     */
    public List<String> getEncryptionValuesToShow(String band, RouterStatusModel routerStatusModel) {
        fillEncryptionValues();
        List<String> values = new ArrayList<>();
        for (WifiSettingHelper.Encryption encryption : encryptionValues) {
            values.add(encryption.getValue());
        }
        return values;
    }

    /** Position of the band's current encryption mode in the list; 0 when it is not listed. */
    public int getEncryptionPosition(RouterStatusModel routerStatusModel) {
        fillEncryptionValues();
        for (int i = 0; i < encryptionValues.size(); i++) {
            if (encryptionValues.get(i).getKey().equalsIgnoreCase(basicEncryptionModes)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The encryption mode to set up the band with: the one picked in the list, else the band's
     * current mode.
     */
    public static String getOnboardingEncryptionMode(BandStatus bandStatus) {
        if (bandStatus == null) {
            return "";
        }
        bandStatus.fillEncryptionValues();
        int position = bandStatus.pendingEncryptionPosition;
        if (position >= 0 && position < bandStatus.encryptionValues.size()) {
            return bandStatus.encryptionValues.get(position).getKey();
        }
        return bandStatus.basicEncryptionModes == null ? "" : bandStatus.basicEncryptionModes;
    }

    /** The channels the router offers for the band. */
    public void setAvailableChannel(String[] availableChannel) {
        this.availableChannel = availableChannel;
    }

    /** Position of the band's channel among the offered channels; 0 when it is not listed. */
    public int getPendingChannelPosition() {
        if (availableChannel != null) {
            for (int i = 0; i < availableChannel.length; i++) {
                if (availableChannel[i] != null && availableChannel[i].equals(channel)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /** The router took the pending name and passphrase: they become the band's values. */
    public void pendingChangesComplete() {
        if (pendingNewSsid != null) {
            ssid = pendingNewSsid;
        }
        if (pendingNewPassPhrase != null) {
            passphrase = pendingNewPassPhrase;
        }
    }

    private void fillEncryptionValues() {
        encryptionValues.clear();
        // a network from an extender's scan (and a band copied from it) names only its security mode
        String modes = paEncryptionModes != null && !paEncryptionModes.isEmpty() ? paEncryptionModes
                : basicEncryptionModes != null ? basicEncryptionModes : securityMode;
        if (modes == null) {
            return;
        }
        for (String mode : modes.split(",")) {
            String trimmed = mode.trim();
            if (!trimmed.isEmpty()) {
                encryptionValues.add(new WifiSettingHelper.Encryption(trimmed, trimmed));
            }
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSecurityMode() {
        return securityMode;
    }

    public void setSecurityMode(String securityMode) {
        this.securityMode = securityMode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWirelessMode() {
        return wirelessMode;
    }

    public void setWirelessMode(String wirelessMode) {
        this.wirelessMode = wirelessMode;
    }

    public String getWlanMACAddress() {
        return wlanMACAddress;
    }

    public void setWlanMACAddress(String wlanMACAddress) {
        this.wlanMACAddress = wlanMACAddress;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getPaEncryptionModes() {
        return paEncryptionModes;
    }

    public void setPaEncryptionModes(String paEncryptionModes) {
        this.paEncryptionModes = paEncryptionModes;
    }

    public String getBasicEncryptionModes() {
        return basicEncryptionModes;
    }

    public void setBasicEncryptionModes(String basicEncryptionModes) {
        this.basicEncryptionModes = basicEncryptionModes;
    }

    public int getNetworkID() {
        return networkID;
    }

    public void setNetworkID(int networkID) {
        this.networkID = networkID;
    }

    public String getPendingNewSsid() {
        return pendingNewSsid;
    }

    public void setPendingNewSsid(String pendingNewSsid) {
        this.pendingNewSsid = pendingNewSsid;
    }

    public String getPendingNewPassPhrase() {
        return pendingNewPassPhrase;
    }

    public void setPendingNewPassPhrase(String pendingNewPassPhrase) {
        this.pendingNewPassPhrase = pendingNewPassPhrase;
    }

    public int getPendingEncryptionPosition() {
        return pendingEncryptionPosition;
    }

    public void setPendingEncryptionPosition(int pendingEncryptionPosition) {
        this.pendingEncryptionPosition = pendingEncryptionPosition;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
