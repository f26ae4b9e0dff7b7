package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.remote.RemoteDeviceInfo;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.view.components.ProgressActivity;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Base64;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

/** Remote access: the router claimed to the signed-in account from the settings' Remote screen. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAccessTest {

    private String cloud;

    @Before
    public void startRouterAndCloud() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        cloud = "http://127.0.0.1:" + CloudStandIn.start(0).getAddress().getPort() + "/";
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, cloud);
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
        System.clearProperty("internet.check.url");
        RouterStandIn.stop();
        GlobalModeSetting.setMode(GlobalModeSetting.MODE.OFFLINE); // a remote connection's mode outlives the test (a static)
    }

    /** Waits for the screen's cloud call (answered on OkHttp's thread) to close its progress dialog. */
    private static void answered(BaseActivity screen) throws Exception {
        AccountSessionTest.until(() -> {
            ShadowLooper.idleMainLooper();
            return screen.navController.getProgressDialog() == null;
        });
        ShadowLooper.idleMainLooper();
    }

    /**
     * The phone at home online (the app's internet check served by the router stand-in, as the start command sets it), agreed
     * to the terms: the router's admin login, which comes once the check and the account's token check answered.
     */
    private static Activity adminLoginOnline() throws Exception {
        System.setProperty("internet.check.url", "http://" + GlobalModeSetting.getAddress());
        Activity agreed = OlderStartFlowTest.agreeToTerms();
        return agreed instanceof AdminLoginActivity ? agreed : SecurityTileTest.opened(agreed, AdminLoginActivity.class);
    }

    /** The router at this address claimed to the signed-in account before, as the Remote screen's claim does (its claim page, admin login). */
    private static void claimedBefore(String address) throws Exception {
        HttpURLConnection claim = (HttpURLConnection) new URL("http://" + address + "/cgi-bin/genie.cgi?t="
                + CamWrapper.get().getAccessToken()).openConnection();
        claim.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                (RouterStandIn.ADMIN_USER + ":" + RouterStandIn.DEFAULT_ADMIN_PASSWORD).getBytes(StandardCharsets.UTF_8)));
        assertEquals(200, claim.getResponseCode());
    }

    /** Logged in to the router (the wizard ended), the menu's Settings -> Remote: the screen once the relay's device list answered. */
    private static RemoteActivity remoteScreen() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(adminLoginOnline(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        return remoteScreenFrom(OlderStartFlowTest.wizardEnded(login));
    }

    /** The dashboard's menu -> Settings -> Remote: the screen once the relay's device list answered. */
    private static RemoteActivity remoteScreenFrom(Activity home) throws Exception {
        home.findViewById(R.id.hamburger_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_settings).performClick();
        Activity settings = OlderStartFlowTest.settle(home);
        ListView list = settings.findViewById(R.id.list_wifi_settings_selection);
        int remote = 0;
        while (!settings.getString(R.string.button_remote).equals(list.getAdapter().getItem(remote))) {
            remote++;
        }
        list.performItemClick(null, remote, remote);
        RemoteActivity screen = (RemoteActivity) OlderStartFlowTest.settle(settings);
        answered(screen);
        return screen;
    }

    /** The devices the relay lists for the signed-in account. */
    private String relayDevices() throws Exception {
        try (InputStream in = new URL(cloud + "relay/devices?t=" + CamWrapper.get().getAccessToken()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** How many times the relay lists the router of this serial for the signed-in account. */
    private int relayListings(String serial) {
        try {
            return relayDevices().split("\"hardwareId\":\"" + serial + "\"", -1).length - 1;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signed in, on the router's Wi-Fi with its admin password kept: the dashboard claims the router for the account by
     * itself, once; Settings -> Remote shows the box ticked. Released there, ticking "claim" registers it with the relay
     * again and the box stays ticked; the next tap asks to release it.
     */
    @Test
    public void theDashboardClaimsTheRouterAndTheRemoteScreenClaimsItAgain() throws Exception {
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000R0007");
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        Activity home = OlderStartFlowTest.wizardEnded((BaseActivity) OlderStartFlowTest.logIn(adminLoginOnline(), RouterStandIn.DEFAULT_ADMIN_PASSWORD));
        AccountSessionTest.until(() -> relayListings("6LA00000R0007") == 1);
        RemoteActivity screen = remoteScreenFrom(home);
        CheckBox claim = screen.findViewById(R.id.claim_device);
        assertTrue(claim.isChecked());
        claim.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountSessionTest.until(() -> !screen.routerStatusModel.isClaimed);
        answered(screen);

        claim.performClick();
        AccountSessionTest.until(() -> screen.routerStatusModel.isClaimed);
        answered(screen);

        assertTrue(claim.isChecked());
        assertEquals(1, relayListings("6LA00000R0007"));
        assertTrue(relayDevices(), relayDevices().contains("\"model\":\"RBR750\""));
        claim.performClick(); // claimed: the tap asks to release it, it doesn't claim again
        assertEquals(screen.getString(R.string.remote_disable_confirm), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** A router another account claimed: ticking "claim" is refused; the screen says so under its title and the box stays unticked. */
    @Test
    public void claimingARouterAnotherAccountHoldsIsRefused() throws Exception {
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000R0008");
        AccountSessionTest.signUp("neighbour@example.com", "other-pass-1");
        AccountSessionTest.signIn("neighbour@example.com", "other-pass-1");
        claimedBefore(GlobalModeSetting.getAddress());
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        RemoteActivity screen = remoteScreen();
        CheckBox claim = screen.findViewById(R.id.claim_device);

        claim.performClick();
        AccountSessionTest.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle) != null);
        assertEquals(screen.getString(R.string.router_reg_with_other_act_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(claim.isChecked());
    }

    /** A claimed router's Remote screen shows the box ticked; unticking it and confirming releases the router from the relay. */
    @Test
    public void unclaimingFromTheRemoteScreenReleasesTheRouter() throws Exception {
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000R0008");
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        claimedBefore(GlobalModeSetting.getAddress());
        RemoteActivity screen = remoteScreen();
        CheckBox claim = screen.findViewById(R.id.claim_device);
        assertTrue(claim.isChecked());

        claim.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountSessionTest.until(() -> !screen.routerStatusModel.isClaimed);
        answered(screen);

        assertEquals(false, claim.isChecked());
        String devices = relayDevices();
        assertFalse(devices, devices.contains("6LA00000R0008"));
    }

    /** The session ended while the Remote screen showed: the relay refuses the release (its X-Error-Code) and the account's sign-in opens. */
    @Test
    public void unclaimingAfterTheSessionEndedAsksForTheSignIn() throws Exception {
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000R0009");
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        claimedBefore(GlobalModeSetting.getAddress());
        RemoteActivity screen = remoteScreen();
        CloudStandIn.endSessions(AccountSessionTest.EMAIL);
        while (shadowOf(screen.getApplication()).getNextStartedActivity() != null) {
            // the screens opened on the way here
        }

        ((CheckBox) screen.findViewById(R.id.claim_device)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountSessionTest.until(() -> shadowOf(screen.getApplication()).peekNextStartedActivity() != null);

        assertEquals(com.torvilor.commonaccount.Activity.LoginActivity.class.getName(),
                shadowOf(screen.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Away from home: the router was claimed to the account before (its claim page, called here as the Remote screen's
     * claim calls it), the phone isn't on its network (no router answers at the address), so the app's detection fails and
     * its "connect remotely" button reaches the router through the cloud relay: the app reads the router's serial and the dashboard counts the devices it
     * reports attached (the remote wizard skips the Wi-Fi names; the dashboard's polling reads them later).
     */
    @Test
    public void awayFromHomeTheDashboardReachesTheRouterThroughTheRelay() throws Exception {
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000R0011");
        Activity overview = remoteDashboard();

        assertEquals(OverviewActivity.class, overview.getClass());
        assertEquals(GlobalModeSetting.MODE.REMOTE, GlobalModeSetting.getMode());
        assertEquals("6LA00000R0011", ((BaseActivity) overview).routerStatusModel.serialNumber);
        assertEquals(overview.getString(R.string.dashboard_device_list_tile_info, 2), OverviewDashboardTest.tileInfo(overview, "device_list"));
    }

    /** Signed in, the router claimed before, the phone away from home: the start's "connect remotely" leads to the dashboard through the relay. */
    private static Activity remoteDashboard() throws Exception {
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        claimedBefore(GlobalModeSetting.getAddress());
        try (ServerSocket nobody = new ServerSocket(0)) {
            GlobalModeSetting.setAddress("127.0.0.1:" + nobody.getLocalPort());
        }

        Activity issues = OlderStartFlowTest.agreeToTerms();
        assertEquals(ConnectWifiInstructionsActivity.class, issues.getClass());
        issues.findViewById(R.id.remote_btn).performClick(); // -> the auto-connect screen, which asks the relay for the account's routers
        // the relay's answers come on OkHttp's threads: the screens are followed until the remote wizard ran its claim check
        WizardStep claimCheck = ((BaseActivity) issues).wizardStatusModel.stepCheckRemoteClaimed;
        Activity shown = issues;
        for (long end = System.currentTimeMillis() + 60_000; !claimCheck.isCompleted() && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shown = OlderStartFlowTest.settle(shown, claimCheck::isCompleted);
        }
        return OlderStartFlowTest.wizardEnded((BaseActivity) issues);
    }

    /** Away from home, the dashboard menu's reboot reboots the router through the relay; the rebooting screen counts down the restart time the router gave. */
    @Test
    public void awayFromHomeARebootCountsDownTheRoutersRestart() throws Exception {
        Activity overview = remoteDashboard();
        overview.findViewById(R.id.hamburger_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_reboot).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog hands the click over through the looper
        // the rebooting screen the click opened shows before the router's answers (start config, reboot, finish config) come
        Activity shown = Robolectric.buildActivity(ProgressActivity.class, shadowOf(overview.getApplication()).getNextStartedActivity()).setup().get();
        OlderStartFlowTest.settle(shown);

        assertEquals("1", RouterStandIn.get("DeviceConfig", "Reboots"));
        String countdown = ((TextView) shown.findViewById(R.id.instruction_description)).getText().toString();
        String pattern = shown.getString(R.string.connecting_remote, "(\\d+)", shown.getString(R.string.wifi_analy_s_sec));
        assertTrue(countdown, countdown.matches(pattern) && Integer.parseInt(countdown.replaceAll(pattern, "$1")) > 100); // of the 120 s the router gave
    }

    /**
     * An account with two routers: at home, logged in to the first, the dashboard menu's connection row opens the routers
     * list, which shows the other one (a second router stand-in in its own process, claimed from elsewhere); choosing it closes
     * the first dashboard and makes the app use it through the relay: the new dashboard's menu says "remote connection", the serial read is the other router's.
     */
    @Test
    public void choosingTheOtherRouterInTheListSwitchesTheDashboardToIt() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Process other = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-Dcloud.base.url=" + cloud,
                "-cp", System.getProperty("java.class.path"), RouterStandIn.class.getName(), String.valueOf(port)).redirectErrorStream(true).start();
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.UTF_8));
            for (String line = out.readLine(); line != null && !line.contains("listening"); line = out.readLine()) {
                // the JVM's own notes (JAVA_TOOL_OPTIONS) may come first
            }
            RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000R0012");
            AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
            AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
            claimedBefore(GlobalModeSetting.getAddress());
            claimedBefore("127.0.0.1:" + port);
            BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(adminLoginOnline(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
            Activity home = OlderStartFlowTest.wizardEnded(login);

            home.findViewById(R.id.hamburger_menu).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_connection).performClick();
            BaseActivity routers = (BaseActivity) OlderStartFlowTest.settle(home);
            answered(routers);
            ListView list = routers.findViewById(R.id.device_list);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("6LA00000A0001", ((RemoteDeviceInfo) list.getAdapter().getItem(0)).getHardwareID());
            list.performItemClick(null, 0, 0);
            Activity overview = OlderStartFlowTest.wizardEnded(routers);

            assertTrue(home.isFinishing()); // the first router's dashboard closed on the choice (NavController.finishOverviewActivity)
            assertEquals(OverviewActivity.class, overview.getClass());
            assertEquals("6LA00000A0001", routers.routerStatusModel.serialNumber); // as the other router answered through the relay
            overview.findViewById(R.id.hamburger_menu).performClick();
            assertEquals(overview.getString(R.string.remote_connection),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_connection_status)).getText().toString());
        } finally {
            other.destroy();
        }
    }
}
