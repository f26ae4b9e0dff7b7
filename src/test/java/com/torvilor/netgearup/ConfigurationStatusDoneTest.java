package com.torvilor.netgearup;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.torvilor.netgearup.core.view.WizardActivity;
import com.torvilor.nhora.network.NetworkManager;
import com.torvilor.nhora.network.chp.cob.ConfigStatus;
import com.torvilor.nhora.onboarding.cob.configure.ConfigurationActivity;
import com.torvilor.nhora.onboarding.cob.configurestatus.ConfigurationSharedViewModel;
import com.torvilor.nhora.onboarding.cob.configurestatus.ConfigurationStatusActivity;
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingEventName;
import com.torvilor.nhora.onboarding.configurestatus.status.ConfigurationStatusFragment;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.ActionEvent;

import java.util.Collections;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.router.RouterStandIn;

import static org.junit.Assert.assertEquals;

/**
 * The status screen after the configuration was posted: the routing table opens it from the
 * configuration screen's continue; once the status call answers "done" and the screen has shown
 * its minimum time, the start goes on to the router detection of the older flow.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationStatusDoneTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void statusDoneGoesOnToDetection() throws Exception {
        AppStart.startRouter();
        // the status screen queues its status call; its answer is handed in below as the work reports it
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().setExecutor(command -> { }).build());
        AppStart.giveDeviceAnId();
        Activity shown = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        ScreenRouterService.INSTANCE.dispatchAction("configure", ActionEvent.CONTINUE, new Bundle());
        ConfigurationStatusActivity status = (ConfigurationStatusActivity) AppStart.followUntil(shown, ConfigurationStatusActivity.class);
        AppStart.fragmentOnceShown(status, ConfigurationStatusFragment.class);

        new ViewModelProvider(status).get(ConfigurationSharedViewModel.class).processEventStatus(
            new ConfigurationSharedViewModel.ConfigurationStatusEvent.NetworkStatusEvent(new Pair<>(
                TroubleshootingEventName.INSTANCE.getREMOTE_CONFIGURATION_STATUS(),
                new NetworkManager.RequestStatus.Succeeded(Collections.singletonMap("STATUS", ConfigStatus.SUCCESS.ordinal())))));

        assertEquals(WizardActivity.class, AppStart.followUntil(status, WizardActivity.class).getClass());
    }
}
