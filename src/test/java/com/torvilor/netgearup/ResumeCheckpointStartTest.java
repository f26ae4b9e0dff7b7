package com.torvilor.netgearup;

import android.app.Activity;

import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository;
import com.torvilor.nhora.onboarding.welcome.NewSystemSetupActivity;
import com.torvilor.nhora.screenrouting.ScreenRoutingResumeRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

import static org.junit.Assert.assertEquals;

/**
 * A start after an unfinished setup (terms accepted, the checklist saved as the checkpoint): the splash
 * routes by the saved screen's resume action to the resume-setup screen instead of the terms.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeCheckpointStartTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void savedCheckpointResumesSetup() throws Exception {
        AppStart.startRouter();
        AppStart.setKillSwitch(true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> OnboardingStoreRepository.Companion.getInstance().updateTermsAccepted(true, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ScreenRoutingResumeRepository.Companion.getInstance().updateLastScreenSeen("checklist", c));

        Activity shown = AppStart.followUntil(AppStart.launch(), NewSystemSetupActivity.class);

        assertEquals(NewSystemSetupActivity.class, shown.getClass());
        assertEquals(shown.getString(R.string.title_continue_setup), AppStart.textOnceShown(shown, R.id.tv_title));
    }
}
