package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Activity.LandingActivity;
import com.torvilor.netgearup.CloudSession;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudStandIn;

/**
 * The stored account session the cloud ended before the next start (the first commit has no refresh token): that
 * start's token check fails and it asks for the sign-in again instead of going on to the router (as
 * SignInAcrossRestartTest, whose next start goes past the sign-in with a live session).
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiredSessionAtStartTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @After
    public void stopInternetCheck() {
        System.clearProperty("internet.check.url");
    }

    @Test
    public void aSessionTheCloudEndedIsAskedForAgainOnTheNextStart() throws Exception {
        BaseActivity admin = SignInAcrossRestartTest.signInAtTheStart();
        CloudStandIn.endSessions(AccountSessionTest.EMAIL);

        Activity next = SignInAcrossRestartTest.startAgain(admin, LandingActivity.class);

        assertEquals(LandingActivity.class, next.getClass());
    }
}
