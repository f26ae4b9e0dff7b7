package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.function.BooleanSupplier;

import stubs.router.RouterStandIn;

/**
 * The dashboard's security tile of a router that supports the security service, registered to the
 * signed-in account: what the tile opens follows the security status the cloud gives for the router.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTileTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** Activation: with a bought subscription whose protection is off, the tile opens the security settings; the switch turns it on. */
    @Test
    public void aBoughtSubscriptionIsActivatedFromTheSecuritySettings() throws Exception {
        Activity overview = overview(LocalDate.now(ZoneOffset.UTC).plusYears(1));
        BaseActivity read = (BaseActivity) overview;
        AccountSessionTest.until(() -> read.routerStatusModel.getArmorCurrentStatus() == 1 && read.routerStatusModel.getCustomerGetContractMFAResponse() != null);
        // the tile shows the bought subscription's state once its contract is read: protection off
        assertEquals(overview.getString(R.string.armor_status_not_protected),
                ((TextView) MeshSystemScreensTest.tileView(overview, "bit_defender").findViewById(R.id.armorbadgeTileTxt)).getText().toString());
        Activity settings = pressTile(overview, LantaViaSettingActivity.class);

        ImageView toggle = settings.findViewById(R.id.switch_btn);
        assertEquals(R.drawable.switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        // the cloud took the activation: the switch shows on and the security app can be opened
        AccountSessionTest.until(() -> settings.findViewById(R.id.launch_ng_central_btn).isEnabled());
        assertEquals(R.drawable.switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    /** Signed in again (a new session): the tile registers the router anew, which the account holds with its subscription, and activates it. */
    @Test
    public void afterSigningInAgainTheAccountsSubscriptionIsActivated() throws Exception {
        Activity overview = overview(LocalDate.now(ZoneOffset.UTC).plusYears(1));
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, CloudSession.PASSWORD);
        Activity settings = pressTile(overview, LantaViaSettingActivity.class);

        settings.findViewById(R.id.switch_btn).performClick();
        AccountSessionTest.until(() -> settings.findViewById(R.id.launch_ng_central_btn).isEnabled());
    }

    /** Buys the router's subscription (ending on the given day, none if null), then signs in on its dashboard (registered). */
    public static Activity overview(LocalDate ends) throws Exception {
        return overview(ends, "");
    }

    /** As overview(ends), the subscription bought with these more fields of the contract (",\"name\":\"value\"..."). */
    public static Activity overview(LocalDate ends, String moreFields) throws Exception {
        if (ends != null) {
            CloudSession.buy("Armor", ends.toString(), moreFields);
        }
        RouterStandIn.set("DeviceInfo", "LantaViaSecurity", "1.0");
        return SecurityStatusTest.signedInDashboard();
    }

    /** Presses the dashboard's security tile; the screen of this kind it leads to, once the cloud answered. */
    public static Activity pressTile(Activity overview, Class<? extends Activity> screen) throws Exception {
        MeshSystemScreensTest.tapTile(overview, "bit_defender");
        return opened(overview, screen);
    }

    /** The screen of this kind that the current one leads to, once the cloud answered (other screens on the way are run). */
    public static Activity opened(Activity current, Class<? extends Activity> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BooleanSupplier next = () -> shadowOf(app).peekNextStartedActivity() != null
                && new ComponentName(app, screen).equals(shadowOf(app).peekNextStartedActivity().getComponent());
        for (int i = 0; i < 300 && !next.getAsBoolean(); i++) {
            Thread.sleep(100); // the cloud's answers come on other threads
            OlderStartFlowTest.settle(current, next);
        }
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
