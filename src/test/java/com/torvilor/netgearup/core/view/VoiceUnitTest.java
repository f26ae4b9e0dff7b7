package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.AmazonAccountActivity;
import com.torvilor.netgearup.orbi.view.AmazonRequestSoundActivity;
import com.torvilor.netgearup.orbi.view.SatelliteInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.router.RouterStandIn;

/**
 * A voice (Alexa) unit from the dashboard: the router lists a satellite with voice control and names voice control in
 * its feature list, the dashboard reads the unit's voice status (its voice tile shows), and the unit's screen from that
 * tile leads to its Amazon account and request sounds.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceUnitTest {

    private static final String VOICE = "00:00:5E:00:53:B1";

    @Before
    public void startRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceInfo", "AvsSupport", "1.0");
        RouterStandIn.setSatellite(VOICE, "AvsSupport", "1");
        RouterStandIn.setSatellite(VOICE, "SerialNumber", "6LV00000V0001");
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /** The dashboard after the setup, once it read the router's satellites and the voice unit's status: its voice tile shows. */
    static OverviewActivity voiceUnitRead() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OverviewActivity overview = (OverviewActivity) OlderStartFlowTest.wizardEnded(login);
        overview.deviceAPIController.sendGetSatellites(false); // one round of the overview's polling (wizardEnded stopped it)
        OlderStartFlowTest.settle(overview);
        overview.deviceAPIController.stopUpdateTask();
        assertNotNull(MeshSystemScreensTest.tileView(overview, "voice_orbi")); // the voice tile (none: an AssertionError)
        return overview;
    }

    /**
     * A voice unit not signed in to Alexa, opened by the dashboard's voice tile: its Amazon account row opens the
     * account screen, whose Login with Amazon asks the router for the unit's code challenge, signs in with it and hands
     * the authorization to the router for that unit.
     */
    @Test
    public void theUnitsAmazonAccountScreenLinksItToTheAccount() throws Exception {
        Activity unit = voiceUnit(voiceUnitRead());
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
     * A router whose features name voice control, its unit's voice status read and not signed in to Alexa: back on the
     * dashboard, it offers the Alexa connect screen, whose "later" closes it.
     */
    @Test
    public void theDashboardOffersToConnectAlexaForAUnitNotSignedIn() throws Exception {
        OverviewActivity overview = voiceUnitRead();
        android.app.Instrumentation back = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation(); // the dashboard shows again
        back.callActivityOnPause(overview);
        back.callActivityOnStop(overview);
        back.callActivityOnRestart(overview);
        back.callActivityOnStart(overview);
        back.callActivityOnResume(overview);
        Activity prompt = OlderStartFlowTest.settle(overview);

        assertEquals(com.torvilor.netgearup.orbi.view.AmazonAlexaConnectActivity.class, prompt.getClass());
        assertEquals(VOICE, prompt.getIntent().getStringExtra("mac"));
        assertEquals(prompt.getString(R.string.login_with_amazon), ((TextView) prompt.findViewById(R.id.tv_amazon_login)).getText().toString());
        prompt.findViewById(R.id.later_btn).performClick();
        assertTrue(prompt.isFinishing());
    }

    /** The voice unit's details, opened by the dashboard's voice tile (the dashboard's parental-control prompt turned down first). */
    static Activity voiceUnit(OverviewActivity overview) throws Exception {
        AppStart.tap(overview, "text:" + overview.getString(R.string.cancel)); // the parental-control prompt turned down
        AppStart.tap(overview, "text:" + overview.getString(R.string.overview_voice_controls));
        return OlderStartFlowTest.settle(overview);
    }

    /**
     * A voice unit signed in to Alexa, opened by the dashboard's voice tile: its "open the Alexa app" opens the
     * app (its store page when it isn't installed); its request sounds page switches the start sound on for that unit on the router.
     */
    @Test
    public void theRequestSoundIsSwitchedOnForTheUnit() throws Exception {
        RouterStandIn.setSatellite(VOICE, "AvsRegStatus", "1");
        Activity unit = voiceUnit(voiceUnitRead());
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
