package com.torvilor.netgearup;

import android.app.Activity;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository;
import com.torvilor.nhora.onboarding.cob.configure.ConfigurationActivity;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeActivity;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeWifiFragment;
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo;
import com.torvilor.nhora.onboarding.cob.model.OnboardingModel;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.ActionEvent;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Creating the Wi-Fi network in the newer start: the security step's continue brings the Wi-Fi page
 * into the customize screen by the routing table; the name and password chosen there are what the
 * onboarding store keeps for the configuration, and its continue opens the configuration screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateWifiNetworkTest {

    @Test
    public void chosenWifiIsKeptAndConfigurationFollows() throws Exception {
        // the configuration screen queues its cloud calls; they are not run here
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().setExecutor(command -> { }).build());
        AppStart.giveDeviceAnId();
        Activity shown = Robolectric.buildActivity(CustomizeActivity.class).setup().get();
        ScreenRouterService.INSTANCE.dispatchAction("setupSecurity", ActionEvent.CONTINUE, new Bundle());
        CustomizeWifiFragment page = AppStart.fragmentOnceShown((CustomizeActivity) shown, CustomizeWifiFragment.class);

        CustomizeViewModel viewModel = page.getFragmentViewModel();
        viewModel.getSsid().setValue("Cabin Net");
        viewModel.getPassphrase().setValue("pine-cone-42");
        viewModel.onContinueClick();

        assertEquals(ConfigurationActivity.class, AppStart.followUntil(shown, ConfigurationActivity.class).getClass());
        RouterCustomizationInfo kept = null;
        for (int i = 0; i < 100 && (kept == null || kept.getWifiInfo() == null); i++) {
            Thread.sleep(50);
            kept = ((OnboardingModel) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                FlowKt.first(OnboardingStoreRepository.Companion.getInstance().getModelFlow(), c))).getCustomizationInfo();
        }
        assertEquals("Cabin Net", kept.getWifiInfo().getSsid());
        assertEquals("pine-cone-42", kept.getWifiInfo().getPassphrase());
    }
}
