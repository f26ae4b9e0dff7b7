package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.datastore.preferences.PreferencesProto;

import com.torvilor.nhora.datastore.onboarding.OnboardingProtoModel;
import com.torvilor.nhora.onboarding.welcome.NewSystemSetupActivity;
import com.torvilor.nhora.startup.StartupService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import stubs.router.RouterStandIn;

/**
 * What the newer start writes is what the next start reads: after the terms were accepted against a blank router, the
 * app's stores on disk hold the acceptance and the router's current settings (read here with fresh parsers, as a
 * restarted process reads them), and the next start, with the router silent, goes past the terms to the blank router's
 * set-up screen from the cached settings. (Robolectric runs one process: the second start is in the same one.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartStateAcrossRestartTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void acceptedTermsAndTheCachedRouterAreReadOnTheNextStart() throws Exception {
        AppStart.startRouter();
        AppStart.setKillSwitch(true);
        Activity first = AppStart.acceptNewFlowTerms();
        String blankRouterTitle = AppStart.textOnceShown(first, R.id.tv_title);

        File stores = new File(RuntimeEnvironment.getApplication().getFilesDir(), "datastore");
        try (InputStream in = new FileInputStream(new File(stores, "onboarding_model.pb"))) {
            assertTrue(OnboardingProtoModel.parseFrom(in).getTerms().getAccepted());
        }
        String lastConnected;
        try (InputStream in = new FileInputStream(new File(stores, "com.torvilor.nhora.router.storage.preferences_pb"))) {
            lastConnected = PreferencesProto.PreferenceMap.parseFrom(in).getPreferencesMap()
                    .get("com.torvilor.nhora.router.storage.last_connected").getString();
        }
        assertTrue(lastConnected, lastConnected.contains("Model=" + RouterStandIn.get("DeviceInfo", "ModelName")));

        RouterStandIn.stop();
        first.finish();
        AppStart.services.remove(StartupService.class.getName()).onDestroy(); // a new process starts it afresh
        Activity next = AppStart.followUntil(AppStart.launch(), NewSystemSetupActivity.class);
        assertEquals(NewSystemSetupActivity.class, next.getClass());
        assertEquals(blankRouterTitle, AppStart.textOnceShown(next, R.id.tv_title));
    }
}
