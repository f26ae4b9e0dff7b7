package com.torvilor.netgearup;

import android.content.Intent;
import android.os.Bundle;

import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository;
import com.torvilor.nhora.onboarding.cob.configure.ConfigurationActivity;
import com.torvilor.nhora.onboarding.checklist.ChecklistActivity;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeActivity;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeAdminFragment;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeSecurityQAFragment;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeWifiFragment;
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo;
import com.torvilor.nhora.onboarding.cob.model.OnboardingModel;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.Action;
import com.torvilor.nhora.screenrouting.model.ActionEvent;
import com.torvilor.nhora.ui.ScreenRoutingActivity;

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
 * Creating the Wi-Fi network in the newer start: the checklist's continue opens the customize screen
 * on its admin page, and the routing table brings the security and then the Wi-Fi page into it; the name and password chosen there are what the
 * onboarding store keeps for the configuration, and its continue opens the configuration screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateWifiNetworkTest {

    @Test
    public void chosenWifiIsKeptAndConfigurationFollows() throws Exception {
        AppStart.startProcess();
        AppStart.giveDeviceAnId();
        // the checklist is done (no account link): the routing table opens the admin page, then security, then Wi-Fi
        Intent host = ScreenRoutingActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), new Action("present", "checklist", null, null, null, null));
        Robolectric.buildActivity(ChecklistActivity.class, host).setup();
        ScreenRouterService.INSTANCE.dispatchAction("checklist", ActionEvent.CONTINUE, new Bundle());
        Intent customize = JoinWiFiTest.nextStarted();
        assertEquals(CustomizeActivity.class.getName(), customize.getComponent().getClassName());
        CustomizeActivity shown = Robolectric.buildActivity(CustomizeActivity.class, customize).setup().get();
        CustomizeViewModel admin = AppStart.fragmentOnceShown(shown, CustomizeAdminFragment.class).getFragmentViewModel();
        admin.getAdminPwd().setValue("Admin-pass-42");
        admin.onContinueClick();
        CustomizeViewModel security = AppStart.fragmentOnceShown(shown, CustomizeSecurityQAFragment.class).getFragmentViewModel();
        security.getAnswer1().setValue("Rex");
        security.getAnswer2().setValue("Oslo");
        security.onContinueClick();
        CustomizeWifiFragment page = AppStart.fragmentOnceShown(shown, CustomizeWifiFragment.class);

        CustomizeViewModel viewModel = page.getFragmentViewModel();
        viewModel.getSsid().setValue("Cabin Net");
        viewModel.getPassphrase().setValue("pine-cone-42");
        viewModel.onContinueClick();

        assertEquals(ConfigurationActivity.class, AppStart.followUntil(shown, ConfigurationActivity.class).getClass());
        RouterCustomizationInfo kept = null;
        for (long end = System.currentTimeMillis() + 30_000; (kept == null || kept.getWifiInfo() == null) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            kept = ((OnboardingModel) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                FlowKt.first(OnboardingStoreRepository.Companion.getInstance().getModelFlow(), c))).getCustomizationInfo();
        }
        assertEquals("Cabin Net", kept.getWifiInfo().getSsid());
        assertEquals("pine-cone-42", kept.getWifiInfo().getPassphrase());
    }
}
