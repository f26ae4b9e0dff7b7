package com.torvilor.netgearup.core.view.armormodule;

import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.GuestWiFiSettingsActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.SecurityTileTest;
import com.torvilor.netgearup.core.view.WiFiSettingsActivity;
import com.torvilor.netgearup.core.view.WiFiSettingsTest;
import com.torvilor.netgearup.core.view.armormodule.recommandation.RecommendationViewAll;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.router.RouterStandIn;

/**
 * The security recommendations, written from the logged-in router's settings when the overview opens and
 * listed by "how can I improve" on the score screen (the security dashboard's score tile): remote management (the router isn't claimed) and guest
 * Wi-Fi (off) first, then by priority the factory admin password, the weak 2.4 GHz passphrase (no upper
 * case, no digit), parental controls (off) and the guest network without a password. The weak passphrase's
 * button opens the Wi-Fi settings, which close once a stronger one is saved and the phone joined the Wi-Fi again; the
 * unprotected guest network's opens the guest settings, which close in the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendationListTest {

    @Rule
    public final TestRule standIns = ThreatsScreenTest.standIns();

    @Test
    public void theRoutersWeakSettingsAreRecommendedInTheirOrder() throws Exception {
        RouterStandIn.set("WLAN:2G", "NewWPAPassphrase", "home-wifi-key");
        ArmorSecurity dashboard = ThreatsScreenTest.openDashboard();
        dashboard.findViewById(R.id.score_tile).performClick();
        Activity score = SecurityTileTest.opened(dashboard, ScoreActivity.class);
        score.findViewById(R.id.how_can_improve_rl).performClick();
        RecommendationViewAll recommendations = (RecommendationViewAll) SecurityTileTest.opened(score, RecommendationViewAll.class);

        List<String> titles = texts(recommendations.findViewById(R.id.recc_list), R.id.recc_title);
        titles.remove(score.getString(R.string.noti_recc_title)); // the notifications one, when raised, is moved to the top
        String band24 = score.getString(R.string.recomm_wifi_band_24g);
        assertEquals(List.of(score.getString(R.string.remote_recc_title), score.getString(R.string.label_guest_wifi_enabled),
                score.getString(R.string.admin_password_title), score.getString(R.string.update_two_p_four_wifi_password, band24),
                score.getString(R.string.smart_parental_controls), score.getString(R.string.create_two_p_four_guest_wifi_password, band24)), titles);

        // the weak passphrase's button opens the 2.4 GHz settings; a stronger one saved and confirmed, the router restarts its Wi-Fi,
        // the phone joins it again and the settings close (NavController.finishWifiSettingActivity), back to the list
        Activity wifi = opened(recommendations, titles.get(3), WiFiSettingsActivity.class);
        ((TextView) wifi.findViewById(R.id.passphrase_2g_val)).setText("Home-Wifi-Key-2024");
        wifi.findViewById(R.id.save_2g).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick(); // the passphrase change confirmed
        closed(wifi, WiFiSettingsTest.joined(wifi, RouterStandIn.get("WLAN:2G", "NewSSID"), "Home-Wifi-Key-2024"));
        assertEquals("Home-Wifi-Key-2024", RouterStandIn.get("WLAN:2G", "NewWPAPassphrase"));

        // the unprotected guest network's button opens the guest settings, which close the same way once a new name is saved
        // (NavController.finishGuestWifiSettingActivity)
        Activity guest = opened(recommendations, titles.get(5), GuestWiFiSettingsActivity.class);
        ((TextView) guest.findViewById(R.id.ssid_guest_val)).setText("VISITORS");
        guest.findViewById(R.id.save_guest).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick(); // the change confirmed
        closed(guest, WiFiSettingsTest.joined(guest, RouterStandIn.get("WLAN:2G", "NewSSID"), "Home-Wifi-Key-2024"));
        assertEquals("VISITORS", RouterStandIn.get("WLAN:2G:guest", "NewSSID"));
    }

    /** The button of the recommendation with the title tapped: the screen of the class it opens. */
    private static Activity opened(Activity recommendations, String title, Class<? extends Activity> screen) throws Exception {
        RecyclerView list = recommendations.findViewById(R.id.recc_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.recc_title)).getText().toString().equals(title)) {
                row.findViewById(R.id.recc_button).performClick();
            }
        }
        return SecurityTileTest.opened(recommendations, screen);
    }

    /** The settings saved, the router restarted its Wi-Fi and the phone joined it again on the join screen: the settings close. */
    private static void closed(Activity settings, Activity join) throws Exception {
        for (long end = System.currentTimeMillis() + 120_000; !settings.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100); // the phone's join is answered on the app's own threads
            OlderStartFlowTest.settle(join, settings::isFinishing);
        }
        assertTrue(settings.isFinishing());
    }

    /** With the app's notifications off, the notifications recommendation leads first; its button opens the phone's notification settings for the app. */
    @Test
    public void notificationsOffIsRecommendedAndOpensTheirSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        BaseActivity overview = (BaseActivity) OlderStartFlowTest.wizardEnded(
                (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD));
        overview.navController.startArmorSecurityActivity();
        Activity score = OlderStartFlowTest.settle(overview);
        score.findViewById(R.id.how_can_improve_rl).performClick();
        RecyclerView list = OlderStartFlowTest.settle(score).findViewById(R.id.recc_list);

        assertEquals(score.getString(R.string.noti_recc_title), texts(list, R.id.recc_title).get(0));
        list.getChildAt(0).findViewById(R.id.recc_button).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals(score.getPackageName(), next.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
