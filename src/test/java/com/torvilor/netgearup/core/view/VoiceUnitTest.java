package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.orbi.view.AmazonAccountActivity;
import com.torvilor.netgearup.orbi.view.AmazonRequestSoundActivity;
import com.torvilor.netgearup.orbi.view.SatelliteInfoFragment;
import com.torvilor.netgearup.orbi.view.VoiceOrbiLWAActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import stubs.router.RouterStandIn;

/**
 * A voice (Alexa) unit's account link, through the Alexa sign-in walk of the debug menu (the one screen of the
 * build that walks it; its row is hidden in the first commit, the test clicks it): the router lists the unit with voice control, its status is read, and the sign-in goes
 * to Login with Amazon. Cancelled (the stand-in's answer), the walk stops there (no authorization code for SetAvsAuthData);
 * signed in (the test approves it), the code is handed to the router for the unit.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceUnitTest {

    private static final String VOICE = "00:00:5E:00:53:B1";

    @Before
    public void startRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.setSatellite(VOICE, "AvsSupport", "1");
        RouterStandIn.set("VoiceControl", "SerialNumber", "6LV00000V0001");
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /** The dashboard after the setup, then the debug menu's Alexa sign-in walk: the router's voice units and their status read. */
    static Activity voiceUnitsRead(OverviewActivity[] shown) throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OverviewActivity overview = (OverviewActivity) OlderStartFlowTest.wizardEnded(login);
        shown[0] = overview;
        overview.deviceAPIController.sendGetSatellites(false); // one round of the overview's polling (wizardEnded stopped it)
        OlderStartFlowTest.settle(overview);
        overview.deviceAPIController.stopUpdateTask();
        overview.showMenuView();
        overview.showDebugMenuLayout(); // the debug menu, as after enabling it
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_debug).performClick();
        Activity debug = Robolectric.buildActivity(DebugActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        OlderStartFlowTest.settle(debug); // its account line: no account signed in here, an error alert
        // The debug screen hides its Alexa sign-in row (first commit: always GONE); its click handler opens the walk.
        debug.findViewById(R.id.rltv_lwa).performClick();
        Activity lwa = OlderStartFlowTest.settle(debug);
        assertEquals(VoiceOrbiLWAActivity.class, lwa.getClass());

        lwa.findViewById(R.id.btn_get_voice_control_all).performClick();
        logShows(lwa, log -> log.contains("GetVoiceControlStatus: "));
        return OlderStartFlowTest.settle(lwa);
    }

    /** Waits until the walk's log shows what is asked (the router's answers come on the services' threads). */
    static void logShows(Activity lwa, Predicate<String> shown) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            OlderStartFlowTest.settle(lwa);
            if (shown.test(((TextView) lwa.findViewById(R.id.tv_logs)).getText().toString())) {
                break;
            }
        }
    }

    @Test
    public void theVoiceUnitIsLinkedToTheAccountSignedInWithAmazon() throws Exception {
        OverviewActivity[] shown = new OverviewActivity[1];
        Activity lwa = voiceUnitsRead(shown);
        OverviewActivity overview = shown[0];
        String logs = ((TextView) lwa.findViewById(R.id.tv_logs)).getText().toString();
        assertTrue(logs, logs.contains("GetVoiceControlAll: Success"));
        assertTrue(logs, logs.contains("hitting GetVoiceControlStatus API for MAC: " + VOICE));
        assertTrue(logs, logs.contains("GetVoiceControlStatus: Success"));
        assertTrue(logs, logs.endsWith("Login with Amazon: Cancel"));
        Satellite unit = overview.routerStatusModel.currentSatellites.get(0);
        assertEquals("6LV00000V0001", unit.getSerialNumber()); // the unit's status as the router reported it
        assertTrue(unit.getVoiceControl() != null);

        lwa.findViewById(R.id.btn_set_avs_auth_data).performClick();
        assertTrue(((TextView) lwa.findViewById(R.id.tv_logs)).getText().toString().endsWith("Please hit GetVoiceControlAll first"));

        AuthorizationManager.approveNextSignIn("auth-code-1", "amzn://redirect", "client-1");
        lwa.findViewById(R.id.btn_get_voice_control_all).performClick();
        logShows(lwa, log -> log.endsWith("Login with Amazon: Success"));
        assertTrue(((TextView) lwa.findViewById(R.id.tv_logs)).getText().toString().endsWith("Login with Amazon: Success"));
        lwa.findViewById(R.id.btn_set_avs_auth_data).performClick();
        logShows(lwa, log -> log.endsWith("SetAvsAuthData: Success"));
        assertTrue(((TextView) lwa.findViewById(R.id.tv_logs)).getText().toString().endsWith("SetAvsAuthData: Success"));
        assertEquals(VOICE, RouterStandIn.get("VoiceControl", "MACAddress"));
        assertEquals("auth-code-1", RouterStandIn.get("VoiceControl", "AuthCode"));
        assertEquals("client-1", RouterStandIn.get("VoiceControl", "ClientId"));
    }

    /**
     * A voice unit not signed in to Alexa, opened from the system's units in the menu: its Amazon account row opens the
     * account screen, whose Login with Amazon asks the router for the unit's code challenge, signs in with it and hands
     * the authorization to the router for that unit.
     */
    @Test
    public void theUnitsAmazonAccountScreenLinksItToTheAccount() throws Exception {
        OverviewActivity[] shown = new OverviewActivity[1];
        voiceUnitsRead(shown).finish();
        Activity unit = voiceUnit(shown[0]);
        MeshWizardStartTest.page(unit, SatelliteInfoFragment.class).requireView().findViewById(R.id.rl_amazon_accnt).performClick();
        Activity account = OlderStartFlowTest.settle(unit);
        assertEquals(AmazonAccountActivity.class, account.getClass());

        AuthorizationManager.approveNextSignIn("auth-code-2", "amzn://redirect", "client-2");
        account.findViewById(R.id.btn_login).performClick();
        for (long end = System.currentTimeMillis() + 30_000; RouterStandIn.get("VoiceControl", "AuthCode") == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100); // the router's answers come on the services' threads
            OlderStartFlowTest.settle(account);
        }
        assertEquals(VOICE, RouterStandIn.get("VoiceControl", "MACAddress"));
        assertEquals("auth-code-2", RouterStandIn.get("VoiceControl", "AuthCode"));
        assertEquals("client-2", RouterStandIn.get("VoiceControl", "ClientId"));
    }

    /**
     * A router whose features name voice control, its unit's voice status known (the walk above) and not signed in to
     * Alexa: back on the dashboard, it offers the Alexa connect screen, whose "later" closes it.
     */
    @Test
    public void theDashboardOffersToConnectAlexaForAUnitNotSignedIn() throws Exception {
        RouterStandIn.set("DeviceInfo", "AvsSupport", "1.0");
        OverviewActivity[] shown = new OverviewActivity[1];
        voiceUnitsRead(shown).finish();
        android.app.Instrumentation back = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation(); // the dashboard shows again
        back.callActivityOnPause(shown[0]);
        back.callActivityOnStop(shown[0]);
        back.callActivityOnRestart(shown[0]);
        back.callActivityOnStart(shown[0]);
        back.callActivityOnResume(shown[0]);
        Activity prompt = OlderStartFlowTest.settle(shown[0]);

        assertEquals(com.torvilor.netgearup.orbi.view.AmazonAlexaConnectActivity.class, prompt.getClass());
        assertEquals(VOICE, prompt.getIntent().getStringExtra("mac"));
        assertEquals(prompt.getString(R.string.login_with_amazon), ((TextView) prompt.findViewById(R.id.tv_amazon_login)).getText().toString());
        prompt.findViewById(R.id.later_btn).performClick();
        assertTrue(prompt.isFinishing());
    }

    /** The voice unit's details, opened from the system's voice units in the dashboard's menu. */
    static Activity voiceUnit(OverviewActivity overview) throws Exception {
        overview.showMenuView();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_your_orbis).performClick();
        Activity system = OlderStartFlowTest.settle(overview);
        ((ListView) system.findViewById(R.id.voice_satellite_list)).performItemClick(null, 0, 0);
        return OlderStartFlowTest.settle(system);
    }

    /**
     * A voice unit signed in to Alexa, opened from the system's units in the menu: its "open the Alexa app" opens the
     * app (its store page when it isn't installed); its request sounds page switches the start sound on for that unit on the router.
     */
    @Test
    public void theRequestSoundIsSwitchedOnForTheUnit() throws Exception {
        RouterStandIn.set("VoiceControl", "AvsRegStatus", "1");
        OverviewActivity[] shown = new OverviewActivity[1];
        voiceUnitsRead(shown).finish();
        Activity unit = voiceUnit(shown[0]);
        // its "open the Alexa app": not installed here, the app's store page
        MeshWizardStartTest.page(unit, SatelliteInfoFragment.class).requireView().findViewById(R.id.btn_open_alexa_app).performClick();
        assertEquals("market://details?id=com.amazon.dee.app", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        MeshWizardStartTest.page(unit, SatelliteInfoFragment.class).requireView().findViewById(R.id.rl_req_sound).performClick();
        Activity sounds = OlderStartFlowTest.settle(unit);
        assertEquals(AmazonRequestSoundActivity.class, sounds.getClass());

        sounds.findViewById(R.id.tb_start_req).performClick();
        OlderStartFlowTest.settle(sounds);
        assertEquals(VOICE, RouterStandIn.get("VoiceControl", "MACAddress"));
        assertEquals("1", RouterStandIn.get("VoiceControl", "NewRequestSoundStart"));
    }
}
