package com.torvilor.netgearup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository;
import com.torvilor.nhora.onboarding.cob.configure.ConfigurationActivity;
import com.torvilor.nhora.onboarding.checklist.ChecklistActivity;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeActivity;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeAdminFragment;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeSecurityQAFragment;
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
 * onboarding store keeps for the configuration, and its continue opens the configuration screen. Each page is
 * typed into and its continue tapped, which the page's checks enable.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateWifiNetworkTest {

    /**
     * Fills the customize screen's pages as a user does: the admin password, the two answers, the Wi-Fi's name and
     * password, tapping each page's continue once its checks let it; the Wi-Fi page's continue, enabled, is left to tap.
     */
    static View customized(CustomizeActivity shown) throws Exception {
        typeInto(shown, CustomizeAdminFragment.class, R.id.admin_password_edittext, "Admin-pass-42");
        enabled(shown, R.id.btn_admin_continue).performClick();
        typeInto(shown, CustomizeSecurityQAFragment.class, R.id.answer1_edittext, "Rex");
        typeInto(shown, CustomizeSecurityQAFragment.class, R.id.answer2_edittext, "Oslo");
        enabled(shown, R.id.btn_security_continue).performClick();
        typeInto(shown, CustomizeWifiFragment.class, R.id.ssid_edittext, "Cabin Net");
        typeInto(shown, CustomizeWifiFragment.class, R.id.password_edittext, "pine-cone-42");
        return enabled(shown, R.id.btn_wifi_continue);
    }

    private static void typeInto(CustomizeActivity shown, Class<? extends Fragment> page, int field, String text) throws InterruptedException {
        ((TextView) AppStart.fragmentOnceShown(shown, page).requireView().findViewById(field)).setText(text);
    }

    private static View enabled(CustomizeActivity shown, int button) throws InterruptedException {
        View view = AppStart.viewOnceShown(shown, button);
        AccountSessionTest.until(view::isEnabled);
        return view;
    }

    @Test
    public void chosenWifiIsKeptAndConfigurationFollows() throws Exception {
        // the configuration screen queues its cloud calls; they are not run here
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().setExecutor(command -> { }).build());
        AppStart.giveDeviceAnId();
        // the checklist is done (no account link): the routing table opens the admin page, then security, then Wi-Fi
        Intent host = ScreenRoutingActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), new Action("present", "checklist", null, null, null, null));
        Robolectric.buildActivity(ChecklistActivity.class, host).setup();
        ScreenRouterService.INSTANCE.dispatchAction("checklist", ActionEvent.CONTINUE, new Bundle());
        Intent customize = JoinWiFiTest.nextStarted();
        assertEquals(CustomizeActivity.class.getName(), customize.getComponent().getClassName());
        CustomizeActivity shown = Robolectric.buildActivity(CustomizeActivity.class, customize).setup().get();
        customized(shown).performClick();

        assertEquals(ConfigurationActivity.class, AppStart.followUntil(shown, ConfigurationActivity.class).getClass());
        RouterCustomizationInfo kept = null;
        for (long end = System.currentTimeMillis() + 30_000; (kept == null || kept.getWifiInfo() == null) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            kept = ((OnboardingModel) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                FlowKt.first(OnboardingStoreRepository.Companion.getInstance().getModelFlow(), c))).getCustomizationInfo();
        }
        assertEquals("Cabin Net", kept.getWifiInfo().getSsid());
        assertEquals("pine-cone-42", kept.getWifiInfo().getPassphrase());
        assertEquals("Admin-pass-42", kept.getAdminInfo().getRouterPassword());
        assertEquals("Oslo", kept.getSecurityQsInfo().getSecurityAnswer2());
    }
}
