package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A router with router SSO (LoginMethod 3.0) registered in the cloud to another account than the one the new user signs
 * in with at the start: the dashboard asks the cloud whether the account owns the router and shows the mismatch screen;
 * so does the account management's change of the security questions, which goes on to their verification once the user
 * keeps the account.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoMismatchTest {

    private final RouterSsoStartTest start = new RouterSsoStartTest();

    @BeforeClass
    public static void startCloud() throws Exception {
        RouterSsoStartTest.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        RouterSsoStartTest.stopCloud();
    }

    @After
    public void newProcess() {
        start.newProcess();
    }

    /** Another account owns the router: the dashboard shows the mismatch; keeping the account, the security questions' change leads to their verification. */
    @Test
    public void anotherAccountsRouterShowsTheMismatchAndKeepingTheAccountGoesOn() throws Exception {
        assertEquals(SecurityQaAnsVerifyActivity.class, RouterSsoStartTest.start("owner@example.com:owner-pass", RouterSsoStartTest.SIGN_IN
                + ",tap:btn_use_current_Act,text:Cancel,tap:hamburger_menu,tap:ll_act_mgmt,text:Router sso change sec ques header,"
                + "type:cam_login_email=pat@example.com,type:cam_login_password=s3cret-pass,tap:cam_login_button,tap:btn_use_current_Act,wait:3000").getClass());
    }
}
