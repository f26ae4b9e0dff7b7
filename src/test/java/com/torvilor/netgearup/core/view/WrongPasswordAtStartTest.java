/*
 * Drives the older start flow's sign-in with a password the cloud refuses. The test waits for the
 * sign-in screen's error label, then checks that the screen stays open and that no access token
 * was stored.
 */
package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older start's sign-in (as SignInAcrossRestartTest) with a wrong password, which the cloud refuses. */
@RunWith(RobolectricTestRunner.class)
public class WrongPasswordAtStartTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /**
     * Runs after each test and removes the system property, so a value left in it cannot reach
     * later tests in the same JVM.
     */
    @After
    public void stopInternetCheck() {
        System.clearProperty("internet.check.url");
    }

    /** The cloud's message shows on the sign-in, which stays; no session is kept. */
    @Test
    public void aWrongPasswordIsRefusedWithTheCloudsMessage() throws Exception {
        Activity login = SignInAcrossRestartTest.signInScreenAtTheStart("wrong-pass");
        TextView error = login.findViewById(com.torvilor.commonaccount.R.id.cam_login_error);
        // The error shows only once the cloud has answered, so the test waits for it to become
        // visible instead of checking at once.
        AccountSessionTest.until(() -> error.getVisibility() == View.VISIBLE);

        assertEquals("Invalid email or password", error.getText().toString());
        assertFalse(login.isFinishing());
        // An empty access token means no session was kept.
        assertEquals("", CamWrapper.get().getAccessToken());
    }
}
