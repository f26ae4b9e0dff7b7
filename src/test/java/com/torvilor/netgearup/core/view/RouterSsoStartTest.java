package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * The README's start command for a new user of the older flow whose router offers router SSO (LoginMethod 3.0) and is
 * registered to the user's account: "Go to dashboard", the router's login refused without the account's token, the
 * account's sign-in the app asks for, then the router's token for that account and the login with it: the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterSsoStartTest {

    /** The README's router SSO list: the terms, "Go to dashboard" and the account's sign-in that the app asks for. */
    static final String SIGN_IN = "wait:3000,tap:cb_terms_conditions,tap:btn_agree,wait:3000,wait:3000,text:Allow notifications,allow,"
            + "wait:3000,wait:3000,text:Enable location services,allow,wait:3000,wait:3000,wait:3000,tap:btn_secondary,"
            + "tap:cam_landing_sign_in,type:cam_login_email=pat@example.com,type:cam_login_password=s3cret-pass,tap:cam_login_button,"
            + "wait:3000,wait:3000,wait:3000,wait:3000,wait:3000,wait:3000,wait:3000,wait:3000,wait:3000,wait:3000";

    @BeforeClass
    public static void startCloud() throws Exception {
        System.setProperty("start.account", "pat@example.com:s3cret-pass");
        AppStart.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        AppStart.stopCloud();
        for (String name : new String[] {"start.account", "start.router", "start.input", "start.steps"}) {
            System.clearProperty(name);
        }
    }

    @After
    public void newProcess() {
        // the next start is a new process: no router login method, SOAP token or account session kept
        GlobalModeSetting.resetLoginMethod();
        GlobalModeSetting.soapToken = "";
        CommonAccountManager.getInstance().logout();
    }

    /** The start command with a set-up router stand-in offering router SSO, registered to the owner (EMAIL:PASSWORD); its top screen. */
    static Activity start(String owner, String steps) throws Exception {
        System.setProperty("start.router", "set-up");
        Path input = Files.createTempFile("start-input", ".txt");
        Files.write(input, List.of("router currentsetting LoginMethod 3.0", "owner " + owner));
        System.setProperty("start.input", input.toString());
        System.setProperty("start.steps", steps);
        new AppStart().start();
        List<Activity> task = AppStart.task();
        return task.get(task.size() - 1);
    }

    @Test
    public void aNewUserSignsInWhenTheAppAsksAndReachesTheDashboard() throws Exception {
        // the dashboard's parental-control prompt turned down: the dashboard shows
        assertEquals(OverviewActivity.class, start("pat@example.com:s3cret-pass", SIGN_IN + ",text:Cancel").getClass());
    }
}
