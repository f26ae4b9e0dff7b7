/*
 * Gson fills the annotated fields from a GetVAP reply by their JSON keys. The five pending fields
 * start as 0 or null and change only through their setters, so a fresh Vap holds the router's
 * values with no edits queued. MultipleWiFiUtils.updatePendingFields writes the new name and
 * password into the pending fields, and copies the current security mode, radios and enabled state
 * into any pending ones that are still empty. getSupportedSecurityMode parses the raw text again
 * on every call. toString prints the reply fields but leaves out the passphrase, the user schedule
 * and every pending value.
 */
package com.torvilor.netgearup.core.iot.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one virtual access point as GetVAP returns it (read from the reply's JSON by the names
 * below), plus the pending values the settings screens edit before SetVAP sends them. Flags are
 * kept as raw ints; only 1 counts as enabled.
 */
public class Vap {
    @SerializedName("VAPID")
    private int vapId;
    @SerializedName("Enabled")
    private int enabled;
    @SerializedName("SSID")
    private String ssid;
    @SerializedName("Passphrase")
    private String passphrase;
    @SerializedName("CurrentSecurityMode")
    private String currentSecurityMode;
    /** The modes the router offers, as it sends them: one text, comma separated. */
    @SerializedName("SupportedSecurityMode")
    private String supportedSecurityMode;
    @SerializedName("Radios")
    private String radios;
    @SerializedName("Schedule")
    private String schedule = "";
    @SerializedName("UserSetSchedule")
    private String userSetSchedule = "";
    @SerializedName("SSIDBroadcast")
    private int ssidBroadcast;

    /**
     * Holds 0 until set. updatePendingFields copies the raw enabled value here only while the
     * pending radio list is still empty.
     */
    private int pendingEnable;
    private String pendingNewSsid;
    private String pendingNewPassPhrase;
    private String pendingSecurityMode;
    private String pendingRadio;

    public int getVapId() {
        return vapId;
    }

    public int getEnabled() {
        return enabled;
    }

    public boolean isEnabled() {
        // A flag of 2 or -1 reads as disabled here, while getEnabled still returns it unchanged.
        return this.enabled == 1;
    }

    @Nullable
    public String getSsid() {
        return ssid;
    }

    @Nullable
    public String getPassphrase() {
        return passphrase;
    }

    @Nullable
    public String getCurrentSecurityMode() {
        return currentSecurityMode;
    }

    /**
     * The supported modes split at the commas, blanks dropped; empty when the router sent none.
     */
    @NonNull
    public List<String> getSupportedSecurityMode() {
        // A new list is built on each call, so callers may change it without touching the stored
        // text.
        List<String> modes = new ArrayList<>();
        if (supportedSecurityMode != null) {
            // Example: "WPA2-Personal, ,None" splits into "WPA2-Personal", " " and "None"; the
            // blank piece is dropped and the other two are trimmed.
            for (String mode : supportedSecurityMode.split(",")) {
                if (!mode.trim().isEmpty()) {
                    modes.add(mode.trim());
                }
            }
        }
        return modes;
    }

    @Nullable
    public String getRadios() {
        return radios;
    }

    @NonNull
    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(@NonNull String schedule) {
        this.schedule = schedule;
    }

    @NonNull
    public String getUserSetSchedule() {
        return userSetSchedule;
    }

    public void setUserSetSchedule(@NonNull String userSetSchedule) {
        this.userSetSchedule = userSetSchedule;
    }

    public int getSsidBroadcast() {
        return ssidBroadcast;
    }

    public int getPendingEnable() {
        return pendingEnable;
    }

    public void setPendingEnable(int pendingEnable) {
        this.pendingEnable = pendingEnable;
    }

    @Nullable
    public String getPendingNewSsid() {
        return pendingNewSsid;
    }

    public void setPendingNewSsid(@Nullable String pendingNewSsid) {
        this.pendingNewSsid = pendingNewSsid;
    }

    @Nullable
    public String getPendingNewPassPhrase() {
        return pendingNewPassPhrase;
    }

    public void setPendingNewPassPhrase(@Nullable String pendingNewPassPhrase) {
        this.pendingNewPassPhrase = pendingNewPassPhrase;
    }

    @Nullable
    public String getPendingSecurityMode() {
        return pendingSecurityMode;
    }

    public void setPendingSecurityMode(@Nullable String pendingSecurityMode) {
        this.pendingSecurityMode = pendingSecurityMode;
    }

    @Nullable
    public String getPendingRadio() {
        return pendingRadio;
    }

    public void setPendingRadio(@Nullable String pendingRadio) {
        this.pendingRadio = pendingRadio;
    }

    @NonNull
    @Override
    public String toString() {
        return "Vap{" +
                "vapId=" + vapId +
                ", enabled=" + enabled +
                ", ssid='" + ssid + '\'' +
                ", currentSecurityMode='" + currentSecurityMode + '\'' +
                ", supportedSecurityMode='" + supportedSecurityMode + '\'' +
                ", radios='" + radios + '\'' +
                ", schedule='" + schedule + '\'' +
                ", ssidBroadcast=" + ssidBroadcast +
                '}';
    }
}
