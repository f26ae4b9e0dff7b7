package com.torvilor.netgearup.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.service.routerhttp.RouterDetection;
import com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService;
import com.torvilor.netgearup.core.service.routersoap.deviceConfigServices.RouterDeviceGetBlankState;
import com.torvilor.netgearup.core.service.routersoap.deviceConfigServices.RouterDeviceSOAPLogin;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.GetGuestAccessNetworkInfoService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.RouterWLANSetConfigSoapService;

import java.util.List;

import stubs.router.RouterStandIn;

/**
 * Runs the app's router SOAP services against the router stand-in in this JVM: each service is
 * started the way the app starts it, runs its intent, and its reply broadcast is checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterSoapServiceTest {

    private Application app;
    private int port;
    /** The replies are read from the broadcasts sent, so the caller's receiver does nothing. */
    private final BroadcastReceiver noReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Before
    public void startRouter() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 is passed to start; the bound port is taken from the returned address.
        port = RouterStandIn.start(0).getAddress().getPort();
        GlobalModeSetting.setAddress("127.0.0.1:" + port);
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void blankStateServiceReadsTheRoutersSettings() throws Exception {
        // The value the blank-state reply must echo in its time-zone extra.
        RouterStandIn.set("DeviceConfig", "NewTimeZone", "GMT+1");
        RouterDeviceGetBlankState.startActionBlankStateGetInfo(app, port, 5000);
        Intent reply = runStarted(RouterDeviceGetBlankState.class);

        assertEquals("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_DEVICE_BLANK_STATE_GET_INFO", reply.getAction());
        assertTrue(reply.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_BLANK_STATE_GET_INFO_SUCCESS", false));
        assertTrue(reply.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_BLANK_STATE_GET_INFO_VALUE", false));
        assertEquals("GMT+1", reply.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_BLANK_STATE_NEW_TIME_ZONE"));
        assertEquals("0", reply.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_BLANK_STATE_NEW_DAY_LIGHT_SAVING"));
    }

    @Test
    public void loginServiceRefusesAWrongAdminPassword() throws Exception {
        // The wrong password goes first; each runStarted takes the earliest queued start, so the
        // two runs stay in order.
        RouterDeviceSOAPLogin.startSoapLogin(app, "admin", "not-the-password", port, 5000);
        Intent refused = runStarted(RouterDeviceSOAPLogin.class);
        assertEquals("com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_SOAP_LOGIN", refused.getAction());
        // The default is true, so the assertion also fails if the extra is missing altogether.
        assertFalse(refused.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_SOAP_LOGIN_SUCCESS ", true));

        RouterDeviceSOAPLogin.startSoapLogin(app, "admin", RouterStandIn.DEFAULT_ADMIN_PASSWORD, port, 5000);
        Intent accepted = runStarted(RouterDeviceSOAPLogin.class);
        // Here the default is false, so a missing extra fails as well.
        assertTrue(accepted.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_SOAP_LOGIN_SUCCESS ", false));
    }

    /** Finding the router on the home network: the detection service reads the stand-in's currentsetting.htm. */
    @Test
    public void detectionServiceFindsTheRouter() throws Exception {
        // The reply is read from the broadcast list rather than from the receiver passed here.
        RouterDetectionService.startActionFindRouter(app, noReceiver, 5000, "", true, "test", 1);
        Intent found = runStarted(RouterDetectionService.class);

        assertEquals(RouterDetection.RESPONSE_ROUTER_FOUND, found.getAction());
        DetectionResponse response = (DetectionResponse) found.getSerializableExtra(RouterDetection.EXTRA_DETECTION_RESPONSE);
        assertTrue(response.success);
        assertEquals("RBR750", response.model);
        assertEquals("V7.2.6.21", response.firmware);
    }

    /** Guest Wi-Fi settings: what the set service sends is what the get service reads back. */
    @Test
    public void guestWifiSetIsReadBack() throws Exception {
        RouterWLANSetConfigSoapService.startRouterSetGuestEnable2(app, noReceiver, "1", "GUEST-NET", "WPA2-PSK", "guestpass1", "0", port, 5000);
        // The set reply is not checked; only the get service's read-back proves the write.
        runStarted(RouterWLANSetConfigSoapService.class);
        GetGuestAccessNetworkInfoService.startActionGetWLANGuestInfo(app, noReceiver, port, 5000, false);
        Intent read = runStarted(GetGuestAccessNetworkInfoService.class);

        assertEquals(GetGuestAccessNetworkInfoService.RESPONSE_ACTION_WLAN_GET_GUEST_INFO_COMPLETED, read.getAction());
        assertEquals("GUEST-NET", read.getStringExtra(GetGuestAccessNetworkInfoService.EXTRA_SSID));
    }

    private Intent runStarted(Class<? extends IntentService> serviceClass) {
        // getNextStartedService removes the intent it returns; if no service was started it
        // returns null and the next line throws.
        Intent started = shadowOf(app).getNextStartedService();
        // Makes sure the queued start belongs to the expected service before running it.
        assertEquals(serviceClass.getName(), started.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread, so its broadcasts are recorded
        // before this returns.
        Robolectric.buildIntentService(serviceClass, started).create().handleIntent();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The broadcast list keeps every broadcast of the test, so only its last entry is taken as
        // this run's reply; an empty list throws here.
        return broadcasts.get(broadcasts.size() - 1);
    }
}
