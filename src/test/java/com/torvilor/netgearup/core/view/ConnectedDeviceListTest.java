package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.router.RouterStandIn;

/** The older app's connected-devices list, as the dashboard's device tile opens it, and a device's detail from it. */
@RunWith(RobolectricTestRunner.class)
public class ConnectedDeviceListTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** The list's row of the device with this name, tapped: its detail screen. */
    private static Activity detailOf(String name) throws Exception {
        Activity list = openList();
        RecyclerView devices = laidOut(list);
        devices.getChildAt(names(devices).indexOf(name)).findViewById(R.id.connected_device_layout).performClick();
        return OlderStartFlowTest.settle(list);
    }

    private static Activity openList() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity overview = OlderStartFlowTest.wizardEnded(login); // the wizard's end opens the overview
        MeshSystemScreensTest.tapTile(overview, "device_list"); // the first tap shows the bands' info, whose OK opens the list
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_button).performClick();
        return OlderStartFlowTest.settle(overview);
    }

    private static RecyclerView laidOut(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.attach_device_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.connected_devices_name)).getText().toString());
        }
        return names;
    }

    /** The list holds the devices the router reports attached, grouped by connection type (the phone on 2.4 GHz first). */
    @Test
    public void listShowsTheDevicesTheRouterReports() throws Exception {
        Activity list = openList();

        assertEquals(ConnectedDeviceActivity.class, list.getClass());
        RecyclerView devices = laidOut(list);
        assertEquals("[Phone, Laptop]", names(devices).toString());
        // the phone's row: its type as the router names it, and that type's icon
        assertEquals("Smartphone", ((TextView) devices.getChildAt(0).findViewById(R.id.connected_devices_type)).getText().toString());
        assertEquals("\u25B2", ((TextView) devices.getChildAt(0).findViewById(R.id.connected_device_image)).getText().toString());
    }

    /** Tapping a device opens its detail with the router's values; turning its internet access off is stored by the router. */
    @Test
    public void deviceDetailOpensAndBlockingIsStoredByTheRouter() throws Exception {
        Activity detail = detailOf("Phone");

        assertEquals(ConnectedDeviceDetailActivity.class, detail.getClass());
        assertEquals("00:00:5E:00:53:A2", ((TextView) detail.findViewById(R.id.mac_address)).getText().toString());
        assertEquals("192.0.2.11", ((TextView) detail.findViewById(R.id.ip_address)).getText().toString());

        assertTrue(detail.findViewById(R.id.internetAccessSwitch).isEnabled()); // the router's feature list reports access control
        detail.findViewById(R.id.internetAccessSwitch).performClick();
        OlderStartFlowTest.settle(detail);

        assertEquals("Block", RouterStandIn.get("DeviceConfig", "NewAllowOrBlock"));
        assertEquals("00:00:5E:00:53:A2", RouterStandIn.get("DeviceConfig", "NewMACAddress"));
    }

    /** The detail's edit button opens the device's customize screen; the name saved there is stored by the router. */
    @Test
    public void renamingADeviceIsStoredByTheRouter() throws Exception {
        Activity detail = detailOf("Laptop");
        detail.findViewById(R.id.edit_button).performClick();
        Activity customize = OlderStartFlowTest.settle(detail);

        assertEquals(CustomizeCDActivity.class, customize.getClass());
        assertEquals("Laptop", ((EditText) customize.findViewById(R.id.deviceNameEdit)).getText().toString());
        ((EditText) customize.findViewById(R.id.deviceNameEdit)).setText("Study laptop");
        customize.findViewById(R.id.saveButton).performClick();
        OlderStartFlowTest.settle(customize);

        assertEquals("Study laptop", RouterStandIn.get("DeviceInfo", "NewDeviceCustomName"));
        assertEquals("00:00:5E:00:53:A1", RouterStandIn.get("DeviceInfo", "NewDeviceNameIconMAC"));
        assertTrue(customize.isFinishing()); // the router's answer reached the screen, which closes
    }

    /** The detail's alerts row opens the device's alert settings. */
    @Test
    public void theAlertsRowOpensTheDevicesAlertSettings() throws Exception {
        Activity detail = detailOf("Phone");
        detail.findViewById(R.id.rr_alerts).performClick();
        Activity alerts = OlderStartFlowTest.settle(detail);

        assertEquals(ConnectedDeviceAlertActivity.class, alerts.getClass());
        assertEquals("00:00:5E:00:53:A2", alerts.getIntent().getStringExtra("connected_device_mac"));
    }
}
