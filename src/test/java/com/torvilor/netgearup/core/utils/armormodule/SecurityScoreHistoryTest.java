package com.torvilor.netgearup.core.utils.armormodule;

import static org.junit.Assert.assertEquals;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import com.torvilor.netgearup.CloudSession;


/**
 * The security score the app sets for the router (ArmorHelper, as the score update does) comes back
 * in the score history the score screen reads, from the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityScoreHistoryTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void theScoreSetForTheRouterIsInItsHistory() throws Exception {
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        AggregatorEntryPoint app = ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent();
        // The same serial is given to the status model and to the stored device id below.
        app.getRouterStatusModel().serialNumber = "6LA1234567";
        app.getLocalStorageModel().setDeviceId("42", "6LA1234567", CamWrapper.get().getAccessToken());
        ArmorHelper armorHelper = new ArmorHelper(app.provideRouterController(), app.getLocalStorageModel(), app.getRouterStatusModel(), null);
        List<Object> results = new ArrayList<>();
        JsonObject firewall = new JsonObject();
        firewall.addProperty("type", "firewall");
        firewall.addProperty("score", 30);

        // 73 is the total score sent; the firewall entry carries its own score of 30.
        armorHelper.hitNativeArmorScoreSetApi(73, List.of(firewall), new ArmorHelper.SetScoreForNativeArmorCallback() {
            public void success(BaseResModel answer) { results.add("set"); }
            public void failure(@Nullable String message, int errorCode) { results.add("set failed " + errorCode); }
        });
        // Either callback adds one entry, so a failed set ends the wait too and shows up in the
        // final assertion as its error code.
        AccountSessionTest.until(() -> results.size() == 1);
        armorHelper.hitNativeArmorScoreGetApi(new ArmorHelper.GetScoreForNativeArmorCallback() {
            public void success(com.torvilor.netgearup.core.model.responses.GetSecurityScore answer) {
                // Records the history's size and its last total, expected as "1 73".
                results.add(answer.getScoreHistory().size() + " " + answer.getScoreHistory().getLast().getTotalScore());
            }
            public void failure(@Nullable String message, int errorCode) { results.add("get failed " + errorCode); }
        });
        AccountSessionTest.until(() -> results.size() == 2);

        assertEquals(List.of("set", "1 73"), results);
    }
}
