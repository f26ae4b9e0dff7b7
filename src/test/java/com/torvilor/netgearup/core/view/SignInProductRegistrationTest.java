package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.seal.AddOnServicesTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.cloud.CloudStandIn;

/** The README's third start list: after the sign-in the app registers the set-up router to the account. */
@RunWith(RobolectricTestRunner.class)
public class SignInProductRegistrationTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        System.setProperty("start.account", "pat@example.com:s3cret-pass");
        AppStart.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        AppStart.stopCloud();
        for (String name : new String[] {"start.account", "start.router", "start.steps"}) {
            System.clearProperty(name);
        }
    }

    /** The registration the cloud keeps carries the date and source the app sends with it. */
    @Test
    public void theRegistrationAfterTheSignInCarriesItsDateAndSource() throws Exception {
        String dayBefore = DateUtils.getDateFormatForCEPProdReg(); // the start may run across midnight
        System.setProperty("start.router", "set-up");
        System.setProperty("start.steps", AddOnServicesTest.SIGNED_IN);
        new AppStart().start();

        AccountSessionTest.until(() -> CloudStandIn.registration("6LA00000A0001") != null);
        Map<String, Object> kept = CloudStandIn.registration("6LA00000A0001");
        assertTrue(java.util.List.of(dayBefore, DateUtils.getDateFormatForCEPProdReg()).contains(kept.get("purchaseDate")));
        assertEquals("orbi-android", kept.get("source"));
        assertEquals("", kept.get("purchasedFrom"));
    }
}
