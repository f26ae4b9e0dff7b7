package com.torvilor.netgearup.core.iot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.nhora.settings.wifiSettings.PriorityWiFiSettingsTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.router.RouterStandIn;

/** The IoT Wi-Fi settings and its band choice, against the router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IoTWiFiBandsTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** Runs the router calls the app started until none is left (screens the wizard opens meanwhile are not opened). */
    @SuppressWarnings("unchecked")
    private static void runRouterCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent service = shadowOf(app).getNextStartedService();
            if (service == null) {
                return;
            }
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(cls)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) cls, service).create().handleIntent();
            } else {
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
            }
        }
    }

    /** The next screen of the class started by the app. */
    private static Intent started(Class<?> cls) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    /**
     * Logs in to the router with an IoT network and, after reading it as the wizard does, opens its settings from
     * Settings' Wi-Fi row and the Wi-Fi settings selection's IoT row (routing table: wifiSettings -> showIotWifiSettings),
     * or, the screen router being one per process, once routed in this class, as that route's legacy screen does.
     */
    private static ActivityController<IoTWiFiSettingsActivity> openIotSettings(boolean routed) throws Exception {
        RouterStandIn.set("VirtualNetwork:3", "Supported", "1");
        RouterStandIn.set("VirtualNetwork:3", "VAPs", "3");
        RouterStandIn.set("VAP:3", "SSID", "SENSORS-IOT");
        RouterStandIn.set("VAP:3", "Passphrase", "sensor-key-77");
        RouterStandIn.set("VAP:3", "CurrentSecurityMode", "WPA2-Personal");
        RouterStandIn.set("VAP:3", "Radios", "1");
        login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login); // the wizard's end opens the overview
        // the IoT network and its access point as the wizard reads them after the login
        login.deviceAPIController.registerVirtualNetworksCallBackHandler(login.multipleWiFiHandler, "com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler");
        login.deviceAPIController.getVirtualNetwork(3, true);
        login.deviceAPIController.getVap(3, true);
        runRouterCalls();
        if (!routed) {
            login.upController.launchIotWifiSettings();
            return Robolectric.buildActivity(IoTWiFiSettingsActivity.class, started(IoTWiFiSettingsActivity.class)).setup();
        }

        Activity wifi = PriorityWiFiSettingsTest.wifiSettings();
        View iotRow = PriorityWiFiSettingsTest.view(wifi, R.id.iot_wifi_settings);
        assertEquals(View.VISIBLE, iotRow.getVisibility());
        iotRow.performClick();
        Intent iot = null;
        for (long end = System.currentTimeMillis() + 30_000; iot == null && System.currentTimeMillis() < end; ) { // the screen router opens it from background work
            ShadowLooper.idleMainLooper();
            iot = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            Thread.sleep(50);
        }
        return Robolectric.buildActivity(IoTWiFiSettingsActivity.class, started(IoTWiFiSettingsActivity.class)).setup();
    }

    private static BaseActivity login;

    /** The IoT screen shows the router's IoT network on 2.4 GHz; both bands chosen and saved are what the router keeps and reads back. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void iotNetworkShowsItsBandAndSavesBothBands() throws Exception {
        ActivityController<IoTWiFiSettingsActivity> settings = openIotSettings(true);
        Activity iot = settings.get();
        assertEquals("SENSORS-IOT", ((TextView) iot.findViewById(R.id.ssid_iot_val)).getText().toString());
        assertEquals("2.4 GHz", ((TextView) iot.findViewById(R.id.tv_wifi_bands)).getText().toString());

        iot.findViewById(R.id.wifi_bands_layout).performClick();
        Activity bands = Robolectric.buildActivity(IoTWiFiBandsSelectionActivity.class, started(IoTWiFiBandsSelectionActivity.class)).setup().get();
        RecyclerView list = bands.findViewById(R.id.recycler_view_iot_wifi_bands);
        // the third choice's row, "2.4 GHz, 5 GHz", as the list binds it
        RecyclerView.Adapter rows = list.getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(list, 0);
        rows.bindViewHolder(row, 2);
        row.itemView.findViewById(R.id.cb_encription).performClick();
        settings.pause().resume();
        assertEquals("2.4 GHz, 5 GHz", ((TextView) iot.findViewById(R.id.tv_wifi_bands)).getText().toString());

        iot.findViewById(R.id.btn_save_iot).performClick();
        runRouterCalls();
        assertEquals("1,2", RouterStandIn.get("VAP:3", "Radios"));
        // read again as the wizard does (the closed screen took the handler off)
        login.deviceAPIController.registerVirtualNetworksCallBackHandler(login.multipleWiFiHandler, "com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler");
        login.deviceAPIController.getVap(3, true);
        runRouterCalls();
        assertEquals("1,2", login.routerStatusModel.getVap().getRadios());
    }

    /** A new passphrase typed and confirmed is saved to the router's IoT access point; the name stays. */
    @Test
    public void aNewPassphraseConfirmedIsWhatTheRouterKeeps() throws Exception {
        Activity iot = openIotSettings(false).get();
        ((EditText) iot.findViewById(R.id.key_iot_val)).setText("new-sensor-key-88");
        iot.findViewById(R.id.btn_save_iot).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        runRouterCalls();

        assertEquals("new-sensor-key-88", RouterStandIn.get("VAP:3", "Passphrase"));
        assertEquals("SENSORS-IOT", RouterStandIn.get("VAP:3", "SSID"));
    }
}
