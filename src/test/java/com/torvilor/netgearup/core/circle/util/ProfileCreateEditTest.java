package com.torvilor.netgearup.core.circle.util;

import static org.junit.Assert.assertEquals;

import androidx.annotation.Nullable;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudStandIn;

/**
 * A parental-control profile created and then renamed through the app's CircleHelper (as the
 * profile screens call it), against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCreateEditTest {

    @Before
    public void startCloud() throws Exception {
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopCloud() {
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
    }

    @Test
    public void aProfileIsCreatedWithTheCloudsIdAndRenamed() throws Exception {
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        AggregatorEntryPoint app = ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent();
        app.getRouterStatusModel().serialNumber = "6LA1234567";
        app.getLocalStorageModel().setDeviceId("42", "6LA1234567", CamWrapper.get().getAccessToken());
        CircleHelper circleHelper = app.getCircleHelper();
        List<Profile> saved = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        CircleHelper.CircleProfileCallback callback = new CircleHelper.CircleProfileCallback() {
            public void success(Profile profile, List<String> failedMacs) { saved.add(profile); }
            public void failure(int statusCode, @Nullable String errorDesc, List<String> failedMacs) { failures.add(statusCode + " " + errorDesc); }
        };
        Profile kid = new Profile();
        kid.setName("Sam");

        circleHelper.createProfile(kid, new ArrayList<>(), callback);
        AccountSessionTest.until(() -> saved.size() + failures.size() == 1);
        Profile created = new Profile(saved.get(0));
        created.setName("Sam (school)");
        circleHelper.updateProfile(created, new ArrayList<>(), callback);
        AccountSessionTest.until(() -> saved.size() + failures.size() == 2);

        assertEquals(List.of(), failures);
        assertEquals("Sam", saved.get(0).getName());
        assertEquals("Sam (school)", saved.get(1).getName());
        assertEquals(saved.get(0).getId(), saved.get(1).getId());
    }
}
