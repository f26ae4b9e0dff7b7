package com.torvilor.netgearup.core.model.vo;

import android.content.Context;

import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.WifiSettingHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A guest WiFi network of one band: on/off ("1"/"0" as the router reports it), name, key,
 * encryption, the schedule the user set, and the values being edited.
 */
public class GuestStatus {

    private static final String NONE = "None";

    private String enabled = "0";
    private String ssid = "";
    private String key = "";
    private String encryption = "";
    private String userSetSchedule = "";
    private String pendingNewSsid = "";
    private String pendingKey = "";
    private String pendingEncryption = "";
    private int pendingEncryptionPosition;
    private final List<WifiSettingHelper.Encryption> encryptionValues = new ArrayList<>();

    public boolean getEnabled() {
        return "1".equals(enabled);
    }

    public String getEnabledString() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    /** The encryption modes offered, as filled by the last getEncryptionValuesToShow. */
    public List<WifiSettingHelper.Encryption> getEncryptionValues() {
        return encryptionValues;
    }

    /**
     * Fills the encryption list - no security, then the modes the router's 2.4 GHz band offers -
     * and returns the texts to show, in the same order.
     */
    public List<String> getEncryptionValuesToShow(Context context, String type, RouterStatusModel routerStatusModel) {
        encryptionValues.clear();
        encryptionValues.add(new WifiSettingHelper.Encryption(NONE, NONE));
        BandStatus band = routerStatusModel == null ? null : routerStatusModel.band2GStatus;
        if (band != null) {
            band.getEncryptionValuesToShow(type, routerStatusModel);
            for (WifiSettingHelper.Encryption encryption : band.getEncryptionValues()) {
                if (!NONE.equalsIgnoreCase(encryption.getKey())) {
                    encryptionValues.add(encryption);
                }
            }
        }
        List<String> values = new ArrayList<>();
        for (WifiSettingHelper.Encryption encryption : encryptionValues) {
            values.add(encryption.getValue());
        }
        return values;
    }

    /** Position of the current encryption in the list; 0 when it is not listed. */
    public int getEncryptionPosition() {
        int position = getEncryptionPosition(encryption);
        return position != -1 ? position : 0;
    }

    /** Position of the given encryption in the list, by key or shown text; -1 when not listed. */
    public int getEncryptionPosition(String encryptionMode) {
        for (int i = 0; i < encryptionValues.size(); i++) {
            WifiSettingHelper.Encryption value = encryptionValues.get(i);
            if (value.getKey().equalsIgnoreCase(encryptionMode) || value.getValue().equalsIgnoreCase(encryptionMode)) {
                return i;
            }
        }
        return -1;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getUserSetSchedule() {
        return userSetSchedule;
    }

    public void setUserSetSchedule(String userSetSchedule) {
        this.userSetSchedule = userSetSchedule;
    }

    public String getPendingNewSsid() {
        return pendingNewSsid;
    }

    public void setPendingNewSsid(String pendingNewSsid) {
        this.pendingNewSsid = pendingNewSsid;
    }

    public String getPendingKey() {
        return pendingKey;
    }

    public void setPendingKey(String pendingKey) {
        this.pendingKey = pendingKey;
    }

    public String getPendingEncryption() {
        return pendingEncryption;
    }

    public void setPendingEncryption(String pendingEncryption) {
        this.pendingEncryption = pendingEncryption;
    }

    public int getPendingEncryptionPosition() {
        return pendingEncryptionPosition;
    }

    public void setPendingEncryptionPosition(int pendingEncryptionPosition) {
        this.pendingEncryptionPosition = pendingEncryptionPosition;
    }
}
