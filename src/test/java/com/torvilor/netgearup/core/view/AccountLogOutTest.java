package com.torvilor.netgearup.core.view;

import static com.torvilor.netgearup.core.view.SecurityTileTest.overview;
import static com.torvilor.netgearup.core.view.SecurityTileTest.pressTile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torvilor.commonaccount.Activity.LandingActivity;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Log out of the account as the app offers it: the security tile's activation screen (SecurityTrialTest) has "use another
 * account", which ends the account's session and opens the account's first screen for another sign-in. (The menu's
 * "Logout" logs out of the router; the session-expired dialog's log out is AccountSessionTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLogOutTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void useAnotherAccountLogsOutAndOffersTheSignIn() throws Exception {
        Activity activation = pressTile(overview(null), LantaViaActivity.class);

        activation.findViewById(R.id.use_another_act_btn).performClick();

        assertEquals("", CamWrapper.get().getAccessToken());
        assertEquals(LandingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
