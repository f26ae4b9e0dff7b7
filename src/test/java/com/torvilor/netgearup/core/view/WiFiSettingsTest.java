package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.databinding.FragmentJoinNetworkBinding;
import com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkActivity;
import com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.router.RouterStandIn;

/**
 * The main and guest Wi-Fi settings from the start (older flow, admin login, dashboard) against the router stand-in, the
 * dashboard's polling running as the app runs it: the dashboard's tile opens the screen with the router's values, a change
 * saved there is what the router keeps, the phone joins the router's Wi-Fi again and the screen, opened again, shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WiFiSettingsTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** Runs the app (its services, the dashboard's polling among them) until it starts a screen of the class; that screen, opened (current, if it is one already). */
    static Activity opened(Activity current, Class<? extends Activity> screen) throws Exception {
        if (screen.isInstance(current)) {
            return current; // the wizard's end, answered on its own thread, can come while the login settles, which opens the dashboard
        }
        Intent started = started(current, screen, 180_000);
        assertNotNull(screen.getSimpleName() + " not started", started);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** As opened(), for at most the time given: what started the screen (null if nothing did). */
    static Intent started(Activity current, Class<? extends Activity> screen, long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Intent> started = new AtomicReference<>();
        for (long end = System.currentTimeMillis() + millis; started.get() == null && System.currentTimeMillis() < end; ) {
            OlderStartFlowTest.settle(current, () -> { // the dashboard polls while the app waits
                for (Intent next; started.get() == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (next.getComponent().getClassName().equals(screen.getName())) {
                        started.set(next);
                    }
                }
                return started.get() != null;
            }, true);
            Thread.sleep(100); // the wizard's last step answers on its own thread
        }
        return started.get();
    }

    /** From the start: signed in to the router, its dashboard. */
    private static Activity dashboard() throws Exception {
        return opened(OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD), OverviewActivity.class);
    }

    /** Once the router took the change, the join screen: its button suggests the router's Wi-Fi, the phone joins it; the dashboard that follows. */
    private static Activity rejoined(Activity saved, String ssid, String passphrase) throws Exception {
        return opened(joined(saved, ssid, passphrase), OverviewActivity.class);
    }

    /** As rejoined(), up to the phone on the router's Wi-Fi: the join screen. */
    public static Activity joined(Activity saved, String ssid, String passphrase) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity join = MeshWizardStartTest.until(saved, JoinNetworkActivity.class, true);
        View page = MeshWizardStartTest.page(join, JoinNetworkFragment.class).requireView();
        ((FragmentJoinNetworkBinding) DataBindingUtil.getBinding(page)).btnContinue.performClick();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiNetworkSuggestion suggested = wifi.getNetworkSuggestions().get(0);
        assertEquals(ssid, suggested.getSsid());
        assertEquals(passphrase, suggested.getPassphrase());
        Intent ask = shadowOf(app).getNextStartedActivity();
        WifiInfo info = ShadowWifiInfo.newInstance(); // the user adds the network and the phone joins it
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(join).receiveResult(ask, Activity.RESULT_OK, new Intent().putIntegerArrayListExtra(
                Settings.EXTRA_WIFI_NETWORK_RESULT_LIST, new ArrayList<>(List.of(Settings.ADD_WIFI_RESULT_SUCCESS))));
        return join;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The Wi-Fi tile shows the router's 2.4 GHz name and passphrase, which it shares; a short one is refused; a new name and passphrase are kept by the router. */
    @Test
    public void mainWifiShowsTheRoutersNetworkAndSavesAChange() throws Exception {
        RouterStandIn.set("WLAN:2G", "NewSSID", "ORCHARD-2G");
        RouterStandIn.set("WLAN:2G", "NewWPAPassphrase", "pear-tree-314");
        Activity overview = dashboard();
        MeshSystemScreensTest.tapTile(overview, "wifi_settings"); // a mesh router's tile opens its 2.4 GHz details
        Activity wifi = opened(overview, WiFiSettingsActivity.class);
        assertEquals("ORCHARD-2G", text(wifi, R.id.ssid_2g_val));
        assertEquals("pear-tree-314", text(wifi, R.id.passphrase_2g_val));

        TextView key = wifi.findViewById(R.id.passphrase_2g_val);
        // shared: the name and key as text; from the QR code screen, the code as an image with them
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the screens started before it
        wifi.findViewById(R.id.share_wifi_ll).performClick();
        Intent text = sharedIntent();
        assertEquals("text/plain", text.getType());
        assertEquals(wifi.getString(R.string.network_name) + ": ORCHARD-2G\n" + wifi.getString(R.string.password) + ": pear-tree-314",
                text.getStringExtra(Intent.EXTRA_TEXT));
        wifi.findViewById(R.id.qrImageView).performClick();
        Activity qr = Robolectric.buildActivity(WiFiShareQRActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the code's page is added
        qr.findViewById(R.id.shareInfoOtherOptionLayout).performClick();
        Intent image = sharedIntent();
        assertEquals("image/png", image.getType());
        android.net.Uri code = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(android.graphics.BitmapFactory.decodeStream(qr.getContentResolver().openInputStream(code))); // the receiving app reads the code

        key.setText("pear");
        assertFalse(wifi.findViewById(R.id.save_2g).isEnabled());
        assertEquals(wifi.getString(R.string.validation_passphrase_too_short), text(wifi, R.id.network_password_error));
        ((TextView) wifi.findViewById(R.id.ssid_2g_val)).setText("QUINCE-NET");
        key.setText("quince-key-77");
        wifi.findViewById(R.id.save_2g).performClick();

        Activity back = rejoined(wifi, "QUINCE-NET", "quince-key-77");
        assertEquals("QUINCE-NET", RouterStandIn.get("WLAN:2G", "NewSSID"));
        assertEquals("quince-key-77", RouterStandIn.get("WLAN:2G", "NewWPAPassphrase"));
        MeshSystemScreensTest.tapTile(back, "wifi_settings");
        Activity again = opened(back, WiFiSettingsActivity.class);
        assertEquals("QUINCE-NET", text(again, R.id.ssid_2g_val));
        assertEquals("quince-key-77", text(again, R.id.passphrase_2g_val));
    }

    /** What the share sheet the app opened sends. */
    private static Intent sharedIntent() {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** The guest tile shows the router's guest network, key and time limit; an empty name is refused; a new name and key are kept by the router. */
    @Test
    public void guestWifiShowsTheRoutersGuestNetworkAndSavesAChange() throws Exception {
        RouterStandIn.set("WLAN:2G:guest", "NewSSID", "PORCH-GUEST");
        RouterStandIn.set("WLAN:2G:guest", "NewSecurityMode", "WPA2-PSK");
        RouterStandIn.set("WLAN:2G:guest", "NewKey", "porch-key-1");
        RouterStandIn.set("WLAN:2G:guest", "UserSetSchedule", "3600");
        Activity overview = dashboard();
        MeshSystemScreensTest.tapTile(overview, "guest_wifi");
        Activity guest = opened(overview, GuestWiFiSettingsActivity.class);
        assertEquals("PORCH-GUEST", text(guest, R.id.ssid_guest_val));
        assertEquals("porch-key-1", text(guest, R.id.key_guest_val));
        assertEquals(guest.getString(R.string._1_hour), text(guest, R.id.timeperiod_value_tv));

        TextView ssid = guest.findViewById(R.id.ssid_guest_val);
        ssid.setText("");
        assertFalse(guest.findViewById(R.id.save_guest).isEnabled());
        ssid.setText("VISITORS");
        ((TextView) guest.findViewById(R.id.key_guest_val)).setText("visitor-key-2");
        guest.findViewById(R.id.save_guest).performClick();

        Activity back = rejoined(guest, RouterStandIn.get("WLAN:2G", "NewSSID"), RouterStandIn.get("WLAN:2G", "NewWPAPassphrase"));
        assertEquals("VISITORS", RouterStandIn.get("WLAN:2G:guest", "NewSSID"));
        assertEquals("visitor-key-2", RouterStandIn.get("WLAN:2G:guest", "NewKey")); // what the guest info reads back
        MeshSystemScreensTest.tapTile(back, "guest_wifi");
        Activity again = opened(back, GuestWiFiSettingsActivity.class);
        assertEquals("VISITORS", text(again, R.id.ssid_guest_val));
        assertEquals("visitor-key-2", text(again, R.id.key_guest_val));
    }
}
