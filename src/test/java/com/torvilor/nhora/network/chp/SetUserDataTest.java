package com.torvilor.nhora.network.chp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.datastore.user.UserDataProtoModel;
import com.torvilor.nhora.network.NetworkManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.cloud.CloudStandIn;

/**
 * The user-data step of the newer start's checklist (NetworkManager.setUserData(), queued as the
 * checklist queues it) against the cloud stand-in: the account id the cloud gives the signed-in
 * user is what the app stores as the user's access id; the older app's caller of the same answer
 * (the security activation's LantaViaHandler) stores it as the account id.
 */
@RunWith(RobolectricTestRunner.class)
public class SetUserDataTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @After
    public void stop() {
        // Clears the CHP URL that signedIn sets, so it does not reach later tests.
        System.clearProperty("cloud.url.CHP");
    }

    private static Application signedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must be set before signIn. The CHP base URL is the URL in the property named by
        // ValHelper.CLOUD_URL_PROPERTY plus "/UpBackend/".
        System.setProperty("cloud.url.CHP", System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/UpBackend/");
        CloudSession.signIn();
        return app;
    }

    @Test
    public void theAccountIdTheCloudGivesTheUserIsStoredAsItsAccessId() throws Exception {
        Application app = signedIn();
        AppStart.startProcess();
        AtomicReference<NetworkManager.RequestStatus> done = new AtomicReference<>();
        // observeForever records every status the request reports. The wait ends on Succeeded or
        // Failed, and the file check afterwards decides whether the test passes.
        NetworkManager.INSTANCE.startRequest(NetworkManager.INSTANCE.setUserData())
            .getRequestStatusLiveData().observeForever(done::set);
        AccountSessionTest.until(() -> done.get() instanceof NetworkManager.RequestStatus.Succeeded
            || done.get() instanceof NetworkManager.RequestStatus.Failed);

        // Reads the store's file under the app's files directory and parses it with the generated
        // parseFrom, bypassing the DataStore.
        try (FileInputStream stored = new FileInputStream(new File(app.getFilesDir(), "datastore/user_data_store.pb"))) {
            assertEquals(CloudStandIn.accountId(CamWrapper.get().getAccessToken()), UserDataProtoModel.parseFrom(stored).getAccessId());
        }
    }

    @Test
    public void theSecurityActivationStoresTheSameAccountId() throws Exception {
        Application app = signedIn();
        LocalStorageModel localStorageModel = ((NetgearUpApp) app).getComponent().getLocalStorageModel();
        String token = CamWrapper.get().getAccessToken();
        // lantaViaHandler is a field of the application, read through reflection.
        LantaViaHandler lantaViaHandler = ReflectionHelpers.getField(app, "lantaViaHandler");

        // Passes a freshly built plain Activity, which is the only activity this test needs.
        lantaViaHandler.selectLantaVia(true, Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // Polls until LocalStorageModel holds a non-empty account id for this token, language and
        // time zone.
        AccountSessionTest.until(() -> !localStorageModel.getAccountId(token, UtilityMethods.getCurrentLanguage(), DateUtils.getTimeZone(), DateUtils.getTimeZoneName()).isEmpty());

        // String.valueOf is used because the local storage hands back its account id as a String.
        assertEquals(String.valueOf(CloudStandIn.accountId(token)),
                localStorageModel.getAccountId(token, UtilityMethods.getCurrentLanguage(), DateUtils.getTimeZone(), DateUtils.getTimeZoneName()));
    }
}
