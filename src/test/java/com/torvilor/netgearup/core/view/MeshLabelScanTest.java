package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.qrcode.ScanQRCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mesh system picked on the product selection, its label scanned (older flow): with the camera allowed the prompt
 * opens the scan screen; the label's Wi-Fi and serial are kept, its kit gives the number of satellites, and the
 * wizard starts at the modem restart. Robolectric has no camera: the start's scan step hands the text to the screen
 * as the camera's decoder does.
 */
@RunWith(RobolectricTestRunner.class)
public class MeshLabelScanTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void scannedMeshLabelIsKeptAndStartsTheWizardForItsKit() throws Exception {
        BaseActivity start = (BaseActivity) OlderStartFlowTest.setUpNewSystem();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity selection = start;
        selection.findViewById(R.id.ll_product_mesh).findViewById(R.id.ll_item).performClick();
        Activity prompt = OlderStartFlowTest.settle(selection);
        prompt.findViewById(R.id.btn_enable_camera_scan).performClick();
        Activity scan = OlderStartFlowTest.settle(prompt);
        assertEquals(ScanQRCodeActivity.class, scan.getClass());

        AppStart.scan(scan, "6LA00000A0007,A0B1C2D3E4F7,LOFT-MESH,loftpass77,RBK753-100NAS");
        Activity shown = MeshWizardStartTest.until(scan, RebootModemActivity.class); // after the remote flags are asked (off)

        assertEquals("LOFT-MESH", start.routerStatusModel.scannedSsid);
        assertEquals("6LA00000A0007", start.routerStatusModel.scannedSerialNumber);
        assertEquals(2, start.routerStatusModel.getNumSatellites()); // a kit of three: the router and two satellites
        assertEquals(RebootModemActivity.class, shown.getClass());
    }
}
