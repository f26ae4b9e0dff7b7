package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.router.RouterStandIn;

/** The Wi-Fi settings screen after the admin login, against the router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WiFiSettingsTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** Signed in to the router, its overview; the wizard has read its 2.4 GHz network, key and guest network as it does after the login. */
    private static BaseActivity signedInWithWifiRead() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        BaseActivity overview = (BaseActivity) OlderStartFlowTest.wizardEnded(login); // the wizard's end opens the overview
        login.deviceAPIController.sendGet2GInfo(false);
        login.deviceAPIController.sendGetWPASecurityKeys(false);
        OlderStartFlowTest.settle(overview);
        return overview;
    }

    /** The 2.4 GHz screen shows the router's network name and key, which it shares; a changed name and key are stored by the router. */
    @Test
    public void mainWifiShowsTheRoutersNetworkAndSavesAChange() throws Exception {
        RouterStandIn.set("WLAN:2G", "NewSSID", "LIVING-ROOM");
        RouterStandIn.set("WLAN:2G", "NewWPAPassphrase", "living-key-1");
        BaseActivity overview = signedInWithWifiRead();
        MeshSystemScreensTest.tapTile(overview, "wifi_settings"); // a mesh router's tile opens its 2.4 GHz details
        Activity wifi = OlderStartFlowTest.settle(overview);

        TextView ssid = wifi.findViewById(R.id.ssid_2g_val);
        TextView key = wifi.findViewById(R.id.passphrase_2g_val);
        assertEquals("LIVING-ROOM", ssid.getText().toString());
        assertEquals("living-key-1", key.getText().toString());

        // shared: the name and key as text; from the QR code screen, the code as an image with them
        wifi.findViewById(R.id.share_wifi_ll).performClick();
        Intent text = sharedIntent();
        assertEquals("text/plain", text.getType());
        assertEquals(wifi.getString(R.string.network_name) + ": LIVING-ROOM\n" + wifi.getString(R.string.password) + ": living-key-1",
                text.getStringExtra(Intent.EXTRA_TEXT));
        wifi.findViewById(R.id.qrImageView).performClick();
        Activity qr = Robolectric.buildActivity(WiFiShareQRActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the code's page is added
        qr.findViewById(R.id.shareInfoOtherOptionLayout).performClick();
        Intent image = sharedIntent();
        assertEquals("image/png", image.getType());
        android.net.Uri code = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(android.graphics.BitmapFactory.decodeStream(qr.getContentResolver().openInputStream(code))); // the receiving app reads the code

        ssid.setText("KITCHEN-NET");
        key.setText("kitchen-key-2");
        wifi.findViewById(R.id.save_2g).performClick();
        OlderStartFlowTest.settle(wifi);
        assertEquals("KITCHEN-NET", RouterStandIn.get("WLAN:2G", "NewSSID"));
        assertEquals("kitchen-key-2", RouterStandIn.get("WLAN:2G", "NewWPAPassphrase"));
    }

    /** What the share sheet the app opened sends. */
    private static Intent sharedIntent() {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** The dashboard's guest tile shows the router's guest network and its time limit; a new name and key, confirmed, are stored by the router. */
    @Test
    public void guestWifiShowsTheRoutersGuestNetworkAndSavesANewName() throws Exception {
        RouterStandIn.set("WLAN:2G:guest", "NewSSID", "PORCH-GUEST");
        RouterStandIn.set("WLAN:2G:guest", "UserSetSchedule", "3600");
        BaseActivity overview = signedInWithWifiRead();
        MeshSystemScreensTest.tapTile(overview, "guest_wifi");
        Activity guest = OlderStartFlowTest.settle(overview);
        assertEquals(GuestWiFiSettingsActivity.class, guest.getClass());

        TextView ssid = guest.findViewById(R.id.ssid_guest_val);
        assertEquals("PORCH-GUEST", ssid.getText().toString());
        assertEquals(guest.getString(R.string._1_hour), ((TextView) guest.findViewById(R.id.timeperiod_value_tv)).getText().toString());

        ssid.setText("VISITORS");
        ((TextView) guest.findViewById(R.id.key_guest_val)).setText("visitor-key-2");
        guest.findViewById(R.id.save_guest).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OlderStartFlowTest.settle(guest);
        assertEquals("VISITORS", RouterStandIn.get("WLAN:2G:guest", "NewSSID"));
        assertEquals("visitor-key-2", RouterStandIn.get("WLAN:2G:guest", "NewKey")); // what the guest info reads back
    }
}
