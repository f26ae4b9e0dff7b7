/*
 * Looks up the SSID and passphrase of the band named in the "type" extra. It reads them from the
 * guest or main band status in routerStatusModel, depending on the "isGuest" extra, and hands
 * them, with the QR text built by wifiQrText, to a ShareQRCodeFragment as arguments. A label that
 * matches no case, or a band with no status, leaves both values empty, so the code then describes
 * an open network with no name.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.utils.UtilityMethods;

/**
 * Shares one band's Wi-Fi (main or guest) as a QR code: the phone that scans it joins the network.
 * The band comes as the label the Wi-Fi settings screens use ("2.4 GHz Details", "Guest 5 GHz
 * Details", ...); ShareQRCodeFragment shows the code.
 */
public class WiFiShareQRActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_share_qr);
        // After recreation the fragment manager restores the fragment with its arguments, so it is
        // not built and committed again.
        if (savedInstanceState != null) {
            return;
        }
        String band = getIntent().getStringExtra("type");
        boolean isGuest = getIntent().getBooleanExtra("isGuest", false);
        String ssid = "";
        String password = "";
        if (isGuest) {
            // A missing extra becomes "" because a switch on a null String throws; "" then falls
            // to the default case.
            GuestStatus guest = guestStatus(band == null ? "" : band);
            if (guest != null) {
                ssid = guest.getSsid();
                password = guest.getKey();
            }
        } else {
            BandStatus bandStatus = bandStatus(band == null ? "" : band);
            if (bandStatus != null) {
                ssid = bandStatus.getSsid();
                // The main band's passphrase comes from UtilityMethods.getPassphraseToShare, while
                // the guest one is the key as stored.
                password = UtilityMethods.getPassphraseToShare(bandStatus);
            }
        }
        // Nulls become "" so that wifiQrText and escape, which call methods on both values, always
        // get non-null strings.
        ssid = ssid == null ? "" : ssid;
        password = password == null ? "" : password;

        Bundle arguments = new Bundle();
        arguments.putString("com.torvilor.netgearup.core.view.EXTRA_PASSWORDSSIDSTRING", wifiQrText(ssid, password));
        arguments.putString("com.torvilor.netgearup.core.view.EXTRA_NEWSSID", ssid);
        arguments.putString("com.torvilor.netgearup.core.view.EXTRA_PASSWORD", password);
        arguments.putBoolean("isGuest", isGuest);
        ShareQRCodeFragment fragment = new ShareQRCodeFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.wifi_share_qr_container, fragment).commit();
    }

    /** The text a phone's camera reads as a Wi-Fi network to join: open when it has no password. */
    @NonNull
    static String wifiQrText(@NonNull String ssid, @NonNull String password) {
        // Example: ssid "Home;Net" and password "p:1" give "WIFI:T:WPA;S:Home\;Net;P:p\:1;;",
        // while an empty password gives T:nopass.
        String type = password.isEmpty() ? "nopass" : "WPA";
        return "WIFI:T:" + type + ";S:" + escape(ssid) + ";P:" + escape(password) + ";;";
    }

    @NonNull
    private static String escape(@NonNull String value) {
        // Puts a backslash before each backslash, semicolon, comma, colon or double quote, so
        // these characters in a name or password cannot end a field early; the replacement writes
        // a literal backslash followed by the matched character.
        return value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    @Nullable
    private BandStatus bandStatus(@NonNull String band) {
        switch (band) {
            case "2.4 GHz Details":
                return routerStatusModel.band2GStatus;
            case "5 GHz Details":
                return routerStatusModel.band5GStatus;
            case "5 GHz 1 Details":
                return routerStatusModel.band5G1Status;
            case "6 GHz Details":
                return routerStatusModel.band6GStatus;
            case "60 GHz Details":
                return routerStatusModel.band60GStatus;
            default:
                return null;
        }
    }

    @Nullable
    private GuestStatus guestStatus(@NonNull String band) {
        switch (band) {
            case "Guest 2.4 GHz Details":
                return routerStatusModel.guestStatus;
            case "Guest 5 GHz Details":
                return routerStatusModel.guest5GStatus;
            case "Guest 5 GHz 1 Details":
                return routerStatusModel.guest5G1Status;
            case "Guest 6 GHz Details":
                return routerStatusModel.guest6GStatus;
            default:
                return null;
        }
    }
}
