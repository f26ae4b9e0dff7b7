package com.torvilor.netgearup.core.view.eudata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.SettingsSelectionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The settings' data-collection screen, against the router and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class EuDataCollectionSettingsTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Rule
    public final CloudSession cloud = new CloudSession();

    /**
     * For an account in the EU and a router with the analytics opt-in, settings list data collection; its switch
     * turns the router's analytics on, and off again, as the router reads it back.
     */
    @Test
    public void theSettingsDataCollectionSwitchTurnsTheRoutersAnalyticsOnAndOff() throws Exception {
        CloudSession.signIn(); // the account's country is Germany
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login);
        // the first commit's feature-list parser never reads the router's analytics opt-in level: set as such a router reports it
        login.routerStatusModel.getFeatureList().setRaOptinOutputSupported(1.0);

        SettingsSelectionActivity settings = Robolectric.buildActivity(SettingsSelectionActivity.class).setup().get();
        ListView rows = settings.findViewById(R.id.list_wifi_settings_selection);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (settings.getString(R.string.edu_data_collection).equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(null, i, i);
            }
        }
        Activity dataCollection = OlderStartFlowTest.settle(settings); // the screen reads the router's status
        assertEquals(EuDataCollectionActivity.class, dataCollection.getClass());

        dataCollection.findViewById(R.id.img_allow_toggle).performClick();
        OlderStartFlowTest.settle(dataCollection);
        assertEquals("1", RouterStandIn.get("UserOptionsTC", "RaEnableStatus"));
        assertTrue(NtgrEventManager.isEuDataOptEnabled);

        dataCollection.findViewById(R.id.img_allow_toggle).performClick();
        OlderStartFlowTest.settle(dataCollection);
        assertEquals("0", RouterStandIn.get("UserOptionsTC", "RaEnableStatus"));
        assertFalse(NtgrEventManager.isEuDataOptEnabled);
    }
}
