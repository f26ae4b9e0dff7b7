/*
 * Seeds the app's shared RouterStatusModel, fetched through the Hilt entry point, with three
 * attached devices: two on 5GHz and one on 2.4GHz. The test then drives the real screens in order.
 * The device list starts the filter for a result, and the filter is built from that captured
 * intent. Its band page is laid out and the 5GHz row is tapped. The filter's result is handed back
 * to the list by hand, so the header's count of 2 follows directly from the seeded devices.
 */
package com.torvilor.netgearup.core.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.ConnDevicesFilterAdapter;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import dagger.hilt.EntryPoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The connected-devices filter as the device list opens it: ticking a band on the filter's band
 * page hands the choice back, and the list then counts only the devices on that band.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnDevicesFilterTest {

    /**
     * Builds one attached device with status Allow and a device type set, so every seeded device
     * differs only in the name, MAC and connection type the caller passes.
     */
    private static AttachedDevice device(String name, String mac, String connectionType) {
        AttachedDevice device = new AttachedDevice();
        device.setName(name);
        device.setMacAddress(mac);
        device.setConnectionType(connectionType);
        device.setStatus("Allow");
        device.setDeviceType("1"); // the router gives every device a type, as the stand-in does
        return device;
    }

    @Test
    public void tickingABandLeavesOnlyTheDevicesOnThatBand() {
        Application app = RuntimeEnvironment.getApplication();
        RouterStatusModel routerStatusModel = EntryPoints.get(app, AggregatorEntryPoint.class).getRouterStatusModel();
        // Emptied first so the list counts exactly the three devices added below, whatever the
        // shared model held before.
        routerStatusModel.attachedDevices.clear();
        routerStatusModel.attachedDevices.add(device("Laptop", "a0:04:60:00:00:11", "5GHz"));
        routerStatusModel.attachedDevices.add(device("Phone", "a0:04:60:00:00:12", "2.4GHz"));
        routerStatusModel.attachedDevices.add(device("Tablet", "a0:04:60:00:00:13", "5GHz"));

        ConnectedDevicesActivity devices = Robolectric.buildActivity(ConnectedDevicesActivity.class).setup().get();
        devices.findViewById(R.id.iv_filter).performClick();
        // Robolectric records the filter's launch instead of running it; the captured intent is
        // reused to build the filter and later to route its result back.
        ShadowActivity.IntentForResult opened = shadowOf(devices).getNextStartedActivityForResult();

        ConnDevicesFilterActivity filter = Robolectric.buildActivity(ConnDevicesFilterActivity.class, opened.intent).setup().get();
        ViewPager pager = filter.findViewById(R.id.pager);
        // Page 1 is the band page; idling the main looper lets the pager create that fragment's
        // view before it is read below.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View bandPage = ((ConnDevicesFilterAdapter) pager.getAdapter()).getFragmentSparseArray().get(1).requireView();
        RecyclerView bands = bandPage.findViewById(R.id.conn_devices_filter_list);
        // A RecyclerView has no child rows until it is measured and laid out, so the band rows are
        // only findable after this.
        bands.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        bands.layout(0, 0, 1080, 1920);
        // If no row reads "5GHz", this stays null and the click below throws, failing the test.
        View fiveGhz = null;
        for (int i = 0; i < bands.getChildCount(); i++) {
            TextView label = bands.getChildAt(i).findViewById(R.id.tv_item);
            if ("5GHz".contentEquals(label.getText())) {
                fiveGhz = bands.getChildAt(i);
            }
        }
        fiveGhz.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity filterShadow = shadowOf(filter);
        assertEquals(Activity.RESULT_OK, filterShadow.getResultCode());
        Intent result = filterShadow.getResultIntent();
        // The two activities were built separately, so the result is delivered by hand;
        // receiveResult hands it to the list's onActivityResult together with the original request
        // intent.
        shadowOf(devices).receiveResult(opened.intent, filterShadow.getResultCode(), result);

        TextView count = devices.findViewById(R.id.connected_devices_header);
        // Laptop and Tablet are the two 5GHz devices, so the header reads the count string
        // formatted with 2.
        assertEquals(devices.getString(R.string.devices_count, 2), count.getText().toString());
    }
}
