package netgear.support.com.support_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import netgear.support.com.support_sdk.activities.Sp_CommunityDiscussionActivity;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.activities.Sp_SupportPageActivity;
import netgear.support.com.support_sdk.fragments.Sp_AllCasesFragment;
import netgear.support.com.support_sdk.utils.Sp_Constants;

/**
 * The first support screen as the app's menu opens it (CommonAccountManager.startSupportSDK)
 * against the cloud stand-in, for the signed-in user's registered router: its articles, chat,
 * community discussions and returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class SupportLandingTest {
    static final String SERIAL = "6LA1234567";

    @Rule
    public final CloudSession cloud = new CloudSession();

    /** Signs up and in, and registers the router (model RBR750) to the account. */
    public static void signInWithRouter() throws Exception {
        CloudSession.signIn();
        AtomicReference<ProductRegistrationResponse> registered = new AtomicReference<>();
        CommonAccountManager.getInstance().productRegisterUsingOneCloud(SERIAL, "RBR750", "RBR750", "V7.2.6.21", "1", "router",
                new RestController.MethodsCallback<ProductRegistrationResponse>() {
                    public void success(ProductRegistrationResponse response) { registered.set(response); }
                    public void error(String message) { }
                    public void failure(Throwable t) { }
                });
        // error and failure leave the reference null, so this condition holds only once success
        // has run.
        AccountSessionTest.until(() -> registered.get() != null);
    }

    /** The next screen started of the given class (skipping others started before it). */
    public static Intent started(Class<?> screen) throws InterruptedException {
        AtomicReference<Intent> opened = new AtomicReference<>();
        AccountSessionTest.until(() -> {
            // getNextStartedActivity removes each intent it returns. Intents for other screens are
            // therefore consumed here and cannot be found by a later call.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) {
                opened.set(next);
            }
            return opened.get() != null;
        });
        return opened.get();
    }

    /** Support as the dashboard menu opens it. */
    static Sp_LandingActivity openSupport() throws InterruptedException {
        // The intent is built from the one startSupportSDK queued, so the activity receives the
        // same extras the app's menu would pass it.
        CommonAccountManager.getInstance().startSupportSDK(RuntimeEnvironment.getApplication(), () -> { });
        return Robolectric.buildActivity(Sp_LandingActivity.class, started(Sp_LandingActivity.class)).setup().get();
    }

    public static void publish(String path, String json) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    static LinearLayout rowsFilled(Sp_LandingActivity landing, int id) throws InterruptedException {
        LinearLayout rows = landing.findViewById(id);
        // Rows are filled from a cloud answer, so they are read only once at least one child
        // exists.
        AccountSessionTest.until(() -> rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void theRoutersLatestArticlesAreListedAndOneOpensItsPage() throws Exception {
        signInWithRouter();
        publish("/account/kbArticles", "[{\"product\":\"RBR750\",\"answerId\":\"1001\",\"title\":\"Set up the satellite\"},"
                + "{\"product\":\"R7000\",\"answerId\":\"2002\",\"title\":\"Other router\"},"
                + "{\"product\":\"RBR750\",\"answerId\":\"1003\",\"title\":\"Update the firmware\"}]");

        LinearLayout articles = rowsFilled(openSupport(), R.id.sp_landing_articles);

        // Row order is the reverse of publication: "Update the firmware" (1003) first, "Set up the
        // satellite" (1001) second.
        assertEquals(2, articles.getChildCount());
        assertEquals("Update the firmware", ((TextView) articles.getChildAt(0)).getText().toString());
        assertEquals("Set up the satellite", ((TextView) articles.getChildAt(1)).getText().toString());
        // Clicking the second row must open the page for answer 1001, not for the first row's
        // 1003.
        articles.getChildAt(1).performClick();
        Intent page = started(Sp_SupportPageActivity.class);
        assertEquals("1001", page.getStringExtra(Sp_Constants.SP_ANSWER_KEY));
        Sp_SupportPageActivity article = Robolectric.buildActivity(Sp_SupportPageActivity.class, page).setup().get();
        // The support page loads the article by its answer id, so the loaded URL ends in that id.
        assertTrue(shadowOf((android.webkit.WebView) article.findViewById(R.id.support_view)).getLastLoadedUrl().endsWith("/1001"));
    }

    @Test
    public void chatIsOfferedOnlyWhileTheRouterHasASupportContract() throws Exception {
        signInWithRouter();
        TextView chat = openSupport().findViewById(R.id.sp_landing_chat);
        // Read only after the chat label has text, since it is filled from the chat-info answer.
        AccountSessionTest.until(() -> chat.getText().length() > 0);
        String before = chat.getText().toString();

        publish("/account/contracts", "{\"owner\":\"" + CamWrapper.get().getAccessToken() + "\",\"serialNumber\":\"" + SERIAL
                + "\",\"type\":\"ProSupport\",\"dtExpires\":\"2030-01-31\"}");
        // A freshly opened landing screen asks again, so it sees the contract just posted.
        TextView chatNow = openSupport().findViewById(R.id.sp_landing_chat);
        AccountSessionTest.until(() -> chatNow.getText().length() > 0);

        assertEquals("Chat with support is not available", before);
        assertEquals("Chat with support is available", chatNow.getText().toString());
    }

    @Test
    public void aCommunityDiscussionOfTheRouterOpensItsPage() throws Exception {
        signInWithRouter();
        String url = System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/community/t/77";
        // Only the RBR750 discussion matches the router's product, hence the single row checked
        // below.
        publish("/account/kbDiscussions", "[{\"product\":\"R7000\",\"title\":\"Other router\",\"url\":\"x\"},"
                + "{\"product\":\"RBR750\",\"title\":\"Satellite drops at night\",\"url\":\"" + url + "\"}]");

        LinearLayout discussions = rowsFilled(openSupport(), R.id.sp_landing_discussions);
        assertEquals(1, discussions.getChildCount());
        assertEquals("Satellite drops at night", ((TextView) discussions.getChildAt(0)).getText().toString());
        discussions.getChildAt(0).performClick();

        Sp_CommunityDiscussionActivity page = Robolectric.buildActivity(Sp_CommunityDiscussionActivity.class,
                started(Sp_CommunityDiscussionActivity.class)).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.community_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // A link followed in the page (its history as the WebView keeps it), then the cases list over
        // it: back closes the list, not the page.
        shadowOf(web).pushEntryToHistory(url);
        // Two history entries give the WebView a page to go back to, so a back press could be
        // taken by the page instead of the cases list.
        shadowOf(web).pushEntryToHistory(url + "/2");
        page.findViewById(R.id.image_bt_cases).performClick();
        // The dialog's button is looked up only once the dialog is showing, since it is opened
        // after the cases request.
        AccountSessionTest.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.see_all_cases_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.see_all_cases_btn).performClick();
        // The all-cases list is shown as a fragment in the container over the WebView.
        AccountSessionTest.until(() -> page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_AllCasesFragment);
        page.findViewById(R.id.image_bt_back).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.container).getVisibility());
        // Zero goBack calls shows that the back press closed the cases list and left the page's
        // history alone.
        assertEquals(0, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void returnsListTheRoutersReturnsOnly() throws Exception {
        signInWithRouter();
        Sp_LandingActivity landing = openSupport();
        // The signed-in account has one registered router, so the first product is its
        // registration.
        String registration = landing.getProductList().get(0).getRegistration_ID();
        publish("/account/rmas", "[{\"owner\":\"" + AccountSessionTest.EMAIL + "\",\"registrationID\":\"" + registration
                + "\",\"rmaNumber\":\"RMA-4711\",\"status\":\"Shipped\"},"
                + "{\"owner\":\"" + AccountSessionTest.EMAIL + "\",\"registrationID\":\"reg-other\",\"rmaNumber\":\"RMA-9\",\"status\":\"Open\"}]");

        landing.findViewById(R.id.sp_landing_returns).performClick();
        // Runs the work the click posted on the main looper, so the returns view exists before it
        // is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = landing.findViewById(R.id.rma_recycler_view);
        AccountSessionTest.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
        // Creates and binds row 0 directly through the adapter, so its RMA number can be read
        // without waiting for the list to lay out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, 0);
        assertEquals("RMA-4711", ((TextView) row.itemView.findViewById(R.id.sp_rma_number)).getText().toString());
    }
}
