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
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.service.routerhttp.RouterDetection;
import com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService;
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

    private static final String SERVICES = "com.torvilor.netgearup.core.service.routersoap.deviceConfigServices.";
    private Application app;
    private int port;

    @Before
    public void startRouter() throws Exception {
        Assume.assumeTrue("router SOAP services not in the build yet", inBuild(SERVICES + "RouterDeviceSOAPLogin"));
        app = RuntimeEnvironment.getApplication();
        port = RouterStandIn.start(0).getAddress().getPort();
        Class.forName("com.torvilor.netgearup.core.utils.GlobalModeSetting")
                .getMethod("setAddress", String.class).invoke(null, "127.0.0.1:" + port);
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void blankStateServiceReadsTheRoutersSettings() throws Exception {
        RouterStandIn.set("DeviceConfig", "NewTimeZone", "GMT+1");
        Intent reply = run("RouterDeviceGetBlankState", "startActionBlankStateGetInfo",
                new Class<?>[]{Context.class, int.class, int.class}, app, port, 5000);

        assertEquals("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_DEVICE_BLANK_STATE_GET_INFO", reply.getAction());
        assertTrue(reply.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_BLANK_STATE_GET_INFO_SUCCESS", false));
        assertTrue(reply.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_BLANK_STATE_GET_INFO_VALUE", false));
        assertEquals("GMT+1", reply.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_BLANK_STATE_NEW_TIME_ZONE"));
        assertEquals("0", reply.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_BLANK_STATE_NEW_DAY_LIGHT_SAVING"));
    }

    @Test
    public void loginServiceRefusesAWrongAdminPassword() throws Exception {
        Class<?>[] types = {Context.class, String.class, String.class, int.class, int.class};
        Intent refused = run("RouterDeviceSOAPLogin", "startSoapLogin", types, app, "admin", "not-the-password", port, 5000);
        assertEquals("com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_SOAP_LOGIN", refused.getAction());
        assertFalse(refused.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_SOAP_LOGIN_SUCCESS ", true));

        Intent accepted = run("RouterDeviceSOAPLogin", "startSoapLogin", types, app, "admin", RouterStandIn.DEFAULT_ADMIN_PASSWORD, port, 5000);
        assertTrue(accepted.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_SOAP_LOGIN_SUCCESS ", false));
    }

    /** Finding the router on the home network: the detection service reads the stand-in's currentsetting.htm. */
    @Test
    public void detectionServiceFindsTheRouter() throws Exception {
        RouterDetectionService.startActionFindRouter(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        }, 5000, "", true, "test", 1);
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
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        RouterWLANSetConfigSoapService.startRouterSetGuestEnable2(app, receiver, "1", "GUEST-NET", "WPA2-PSK", "guestpass1", "0", port, 5000);
        runStarted(RouterWLANSetConfigSoapService.class);
        GetGuestAccessNetworkInfoService.startActionGetWLANGuestInfo(app, receiver, port, 5000, false);
        Intent read = runStarted(GetGuestAccessNetworkInfoService.class);

        assertEquals(GetGuestAccessNetworkInfoService.RESPONSE_ACTION_WLAN_GET_GUEST_INFO_COMPLETED, read.getAction());
        assertEquals("GUEST-NET", read.getStringExtra(GetGuestAccessNetworkInfoService.EXTRA_SSID));
    }

    private Intent runStarted(Class<? extends IntentService> serviceClass) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(serviceClass.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(serviceClass, started).create().handleIntent();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        return broadcasts.get(broadcasts.size() - 1);
    }

    /** Calls the service's static start method, runs the intent it started, returns the reply. */
    private Intent run(String service, String startMethod, Class<?>[] types, Object... args) throws Exception {
        Class<? extends IntentService> serviceClass = Class.forName(SERVICES + service).asSubclass(IntentService.class);
        serviceClass.getMethod(startMethod, types).invoke(null, args);
        return runStarted(serviceClass);
    }

    private static boolean inBuild(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
