package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.GuestStatus;

import java.util.Arrays;

/**
 * Shared behaviour of the Wi-Fi, guest and IoT network settings screens: name and password
 * checks, the save button, the settings layout and the encryption choices.
 */
public class WifiSettingHelper {
    private static final String NONE = "None";
    private static final float DISABLED_ALPHA = 0.5f;

    /** One encryption choice: the key sent to the router and the text shown. */
    public static class Encryption {
        public static final Encryption NONE_STR = new Encryption(NONE, NONE);
        public static final Encryption WPA2_PSK_GCMP_STR = new Encryption("WPA2-PSK-GCMP", "WPA2-PSK [GCMP]");

        private final String key;
        private final String value;

        public Encryption(@NonNull String key, @NonNull String value) {
            this.key = key;
            this.value = value;
        }

        @NonNull
        public String getKey() {
            return key;
        }

        @NonNull
        public String getValue() {
            return value;
        }
    }

    protected WifiSettingHelper() {
        throw new UnsupportedOperationException();
    }

    @Nullable
    private static BandStatus getBandStatus(@NonNull RouterStatusModel routerStatusModel, @Nullable String type) {
        if (type == null) {
            return null;
        }
        if (type.startsWith("60 GHz")) {
            return routerStatusModel.band60GStatus;
        }
        if (type.startsWith("6 GHz")) {
            return routerStatusModel.band6GStatus;
        }
        if (type.startsWith("5 GHz 1")) {
            return routerStatusModel.band5G1Status;
        }
        if (type.startsWith("5 GHz")) {
            return routerStatusModel.band5GStatus;
        }
        if (type.startsWith("2.4 GHz")) {
            return routerStatusModel.band2GStatus;
        }
        return null;
    }

    /** Channel of the band named by the settings screen type ("5 GHz Details"...), "" if unknown. */
    @NonNull
    public static String getChannelId(@NonNull RouterStatusModel routerStatusModel, @NonNull String type) {
        BandStatus band = getBandStatus(routerStatusModel, type);
        return band != null && band.getChannel() != null ? band.getChannel() : "";
    }

    /** True when another band or guest network (than the one of type) already uses the name: the priority network's caller shows it as a duplicate. */
    public static boolean isValidNewSSID(@NonNull RouterStatusModel routerStatusModel, @Nullable String ssid, @Nullable String type) {
        if (ssid == null) {
            return false;
        }
        BandStatus own = getBandStatus(routerStatusModel, type);
        for (BandStatus band : Arrays.asList(routerStatusModel.band2GStatus, routerStatusModel.band5GStatus, routerStatusModel.band5G1Status,
                routerStatusModel.band6GStatus, routerStatusModel.band60GStatus)) {
            if (band != null && band != own && ssid.equals(band.getSsid())) {
                return true;
            }
        }
        boolean guestType = type != null && type.startsWith("Guest");
        for (GuestStatus guest : Arrays.asList(routerStatusModel.guestStatus, routerStatusModel.guest5GStatus, routerStatusModel.guest5G1Status, routerStatusModel.guest6GStatus)) {
            if (guest != null && !guestType && ssid.equals(guest.getSsid())) {
                return true;
            }
        }
        return false;
    }

    public static boolean validateNetworkName(@NonNull EditText ssidView, @Nullable TextView errorView, @NonNull RouterStatusModel routerStatusModel, @NonNull Validator validator,
                                              @NonNull String duplicateMessage, @Nullable View saveButton, @Nullable String type) {
        return validateNetworkName(true, ssidView, errorView, routerStatusModel, validator, duplicateMessage, saveButton, type);
    }

    /** Checks the name (rules, then uniqueness); the error is shown when showError is set. */
    public static boolean validateNetworkName(boolean showError, @NonNull EditText ssidView, @Nullable TextView errorView, @NonNull RouterStatusModel routerStatusModel,
                                              @NonNull Validator validator, @NonNull String duplicateMessage, @Nullable View saveButton, @Nullable String type) {
        String ssid = ssidView.getText().toString();
        ValidatorResult result = validator.validateSSID(ssid);
        String error = null;
        if (!result.valid) {
            error = result.error;
        } else if (isValidNewSSID(routerStatusModel, ssid, type)) {
            error = duplicateMessage;
        }
        if (errorView != null) {
            errorView.setVisibility(error != null && showError ? View.VISIBLE : View.GONE);
            errorView.setText(error != null ? error : "");
        }
        if (error != null) {
            setPrimaryButtonEnabled(false, saveButton);
        }
        return error == null;
    }

    public static boolean validateNetworkPassword(@NonNull EditText passwordView, @NonNull Validator validator, @Nullable TextView errorView, @Nullable String pendingSecurityMode,
                                                  double wpa3Support, @Nullable String model) {
        return validateNetworkPassword(passwordView, validator, errorView, pendingSecurityMode, wpa3Support, false, model);
    }

    /** An open network needs no password; otherwise the passphrase rules of the security mode apply. */
    public static boolean validateNetworkPassword(@NonNull EditText passwordView, @NonNull Validator validator, @Nullable TextView errorView, @Nullable String pendingSecurityMode,
                                                  double wpa3Support, boolean allowEmpty, @Nullable String model) {
        String password = passwordView.getText().toString();
        boolean valid;
        String error = "";
        if (NONE.equalsIgnoreCase(pendingSecurityMode) || (allowEmpty && password.isEmpty())) {
            valid = true;
        } else {
            ValidatorResult result = validator.validatePassphrase(password, wpa3Support, pendingSecurityMode != null ? pendingSecurityMode : "");
            valid = result.valid;
            error = result.error;
        }
        if (errorView != null) {
            errorView.setVisibility(valid ? View.GONE : View.VISIBLE);
            errorView.setText(error);
        }
        return valid;
    }

    /** A name back at its saved value clears the error; another one is checked and gates saving. */
    public static void onSsidTextChanged(@NonNull EditText ssidView, @Nullable String savedSsid, @Nullable TextView errorView, @NonNull RouterStatusModel routerStatusModel,
                                         @NonNull Validator validator, @NonNull String duplicateMessage, @Nullable View saveButton, @Nullable String type) {
        if (ssidView.getText().toString().equals(savedSsid)) {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            return;
        }
        setPrimaryButtonEnabled(validateNetworkName(ssidView, errorView, routerStatusModel, validator, duplicateMessage, saveButton, type), saveButton);
    }

    public static void setPrimaryButtonEnabled(boolean enabled, @Nullable View button) {
        if (button != null) {
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1f : DISABLED_ALPHA);
        }
    }

    public static void setPasswordNotAvailable(@NonNull Context context, @Nullable EditText passwordView) {
        if (passwordView != null) {
            passwordView.setText("");
            passwordView.setHint(R.string.not_available);
            passwordView.setEnabled(false);
        }
    }

    public static void setSsidPasswordNotAvailable(@NonNull Context context, @Nullable EditText ssidView, @Nullable EditText passwordView) {
        if (ssidView != null) {
            ssidView.setText("");
            ssidView.setHint(R.string.not_available);
            ssidView.setEnabled(false);
        }
        setPasswordNotAvailable(context, passwordView);
    }

    public static void showWifiSettingsLayout(@Nullable View settingsLayout) {
        if (settingsLayout != null) {
            settingsLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void hideWifiSettingsLayout(@Nullable View settingsLayout) {
        if (settingsLayout != null) {
            settingsLayout.setVisibility(View.GONE);
        }
    }

    /** "1" checks the box and shows the settings; anything else unchecks and hides them. */
    public static void toggleSettingByEnabledState(@Nullable String enabled, @Nullable CheckBox enabledBox, @Nullable View settingsLayout) {
        boolean on = "1".equals(enabled);
        if (enabledBox != null) {
            enabledBox.setChecked(on);
        }
        if (on) {
            showWifiSettingsLayout(settingsLayout);
        } else {
            hideWifiSettingsLayout(settingsLayout);
        }
    }

    public static void setViewColor(@NonNull Context context, boolean enabled, @Nullable TextView view, boolean isTitle) {
        if (view != null) {
            int color = !enabled ? R.color.gray4 : isTitle ? R.color.black : R.color.gray_text;
            view.setTextColor(ContextCompat.getColor(context, color));
        }
    }

    public static void setViewEnabled(boolean enabled, @Nullable View view) {
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1f : DISABLED_ALPHA);
        }
    }

    /** Enables or disables the view and everything inside it. */
    public static void setViewEnableDisable(boolean enabled, @Nullable View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewEnableDisable(enabled, group.getChildAt(i));
            }
        }
    }
}
