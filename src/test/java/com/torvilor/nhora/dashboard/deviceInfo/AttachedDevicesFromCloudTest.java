/*
 * Starts a local RouterStandIn, points the app's router address at it and the "cloud.url.CHP"
 * property at the cloud session, registers the router, and seeds the router model and local
 * storage with the flags the dashboard would have set. It then publishes a device list to the
 * cloud under the device ID the app derives for this serial and access token. It opens the device
 * info pager through DeviceInfoFromNetworkMapTest's helpers and polls the cloud-backed devices
 * page until its rows appear. The @After method undoes the global address server and the JVM-wide
 * property, so later tests in the same JVM don't inherit them.
 */
package com.torvilor.nhora.dashboard.deviceInfo;

import static org.junit.Assert.assertEquals;

import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil.AttachedDevicesCdilFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;
import java.util.List;

import netgear.support.com.support_sdk.SupportLandingTest;
import stubs.router.RouterStandIn;

/**
 * For a router that supports the cloud device list and parental controls, registered to the signed-in account in this
 * session, the device info pager's devices page lists the devices the cloud's inventory has on the router's access point.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachedDevicesFromCloudTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @After
    public void stopRouter() {
        RouterStandIn.stop();
        // System properties outlive the test, so the property set at the start of the test is
        // removed here together with the server.
        System.clearProperty("cloud.url.CHP");
    }

    @Test
    public void routerTappedOnTheMapListsTheCloudsDevicesOnItsAccessPoint() throws Exception {
        // The URL is the cloud URL property plus "/UpBackend/", the same prefix the device list is
        // published under below.
        System.setProperty("cloud.url.CHP", System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/UpBackend/");
        // Port 0 lets the server pick any free port; the chosen port is read back from its bound
        // address.
        GlobalModeSetting.setAddress("127.0.0.1:" + RouterStandIn.start(0).getAddress().getPort());
        RouterStandIn.set("DeviceInfo", "SerialNumber", SecurityStatusTest.SERIAL);
        // This LAN MAC is the access point the devices page filters on: only devices whose
        // connApMac equals it are expected in the list.
        RouterStandIn.set("LANConfigSecurity", "NewLANMACAddress", "00:00:5E:00:53:03");
        AggregatorEntryPoint app = CloudSession.registeredRouter();
        // what the dashboard gathered in this session (the tests of parental controls set the same): the router's
        // feature list, both registrations, the registration being this account's, the parental-control tile shown
        RouterStatusModel router = app.getRouterStatusModel();
        router.getFeatureList().setCDIL(1.0);
        router.getFeatureList().setCirclev2Support(1.0);
        CircleSupportedHelper.getSpcCriteriaProgressEnumSet().addAll(EnumSet.allOf(CircleSupportedHelper.SPCCriteriaProgress.class));
        app.getLocalStorageModel().saveProductRegisteredWithSSO(BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED, "",
                SecurityStatusTest.SERIAL, CamWrapper.get().getXID());
        CircleSupportedHelper.setCanShowSPCTile(true);
        // The device ID comes from local storage for this serial and the signed-in access token,
        // so the published payload is tied to this router's entry.
        String deviceId = app.getLocalStorageModel().getDeviceId(SecurityStatusTest.SERIAL, CamWrapper.get().getAccessToken());
        SupportLandingTest.publish("/UpBackend/publish/connectedDevices", "{\"deviceId\":\"" + deviceId + "\",\"cdl\":["
                + device("Kitchen TV", "00:00:5E:00:53:21", "00:00:5E:00:53:03") + ","
                + device("Garden Camera", "00:00:5E:00:53:22", "00:00:5E:00:53:B1") + ","
                + device("Tablet", "00:00:5E:00:53:23", "00:00:5E:00:53:03") + "]}");

        DeviceInfoFragment deviceInfo = DeviceInfoFromNetworkMapTest.routerTapped("RBR750");
        AttachedDevicesCdilFragment devices = DeviceInfoFromNetworkMapTest.once(deviceInfo.getChildFragmentManager(), AttachedDevicesCdilFragment.class);
        // Waits for the first refresh to finish, then pulls to refresh so the cloud list is
        // fetched after the publish.
        DeviceInfoFromNetworkMapTest.refreshed(deviceInfo);
        List<String> rows = DeviceInfoFromNetworkMapTest.texts(devices.getView());
        // Polls for up to 30 seconds, idling the main looper every 50 ms, until "Tablet", the last
        // published device, shows up; if the deadline passes, the assertion below fails with
        // whatever rows are shown.
        for (long end = System.currentTimeMillis() + 30_000; !rows.contains("Tablet") && System.currentTimeMillis() < end; ) {
            DeviceInfoFromNetworkMapTest.idle();
            rows = DeviceInfoFromNetworkMapTest.texts(devices.getView());
        }

        // Worked case: Kitchen TV and Tablet report connApMac 00:00:5E:00:53:03, which matches the
        // router, so they show; Garden Camera reports 00:00:5E:00:53:B1, so it doesn't. That gives
        // the expected list true, true, false.
        assertEquals(List.of(true, true, false), List.of(rows.contains("Kitchen TV"), rows.contains("Tablet"), rows.contains("Garden Camera")));
    }

    /**
     * Builds one device entry in which deviceId and cdMac are both the MAC and the other fields
     * are fixed; name and MAC are inserted unescaped, so they must not contain quotes or
     * backslashes.
     */
    private static String device(String name, String mac, String accessPoint) {
        return "{\"deviceId\":\"" + mac + "\",\"cdName\":\"" + name + "\",\"cdMac\":\"" + mac + "\",\"cdIp\":\"192.0.2.30\",\"cdStatus\":1,"
                + "\"cdTaggedStatus\":0,\"cdBlockedStatus\":0,\"profileId\":\"\",\"isAdminMac\":false,\"cdType\":\"TV\","
                + "\"cdConnInterface\":\"5GHz\",\"connApMac\":\"" + accessPoint + "\",\"cdBrand\":\"\",\"cdModel\":\"\",\"cdNetworkInfo\":\"\","
                + "\"deviceSignalStrength\":\"80\",\"connSsid\":\"HOME-WIFI\",\"uploadBw\":\"0\",\"downloadBw\":\"0\"}";
    }
}
