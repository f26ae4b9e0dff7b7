package com.torvilor.netgearup.core.view.armormodule;

import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.armormodule.recommandation.RecommendationViewAll;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.router.RouterStandIn;

/**
 * The security recommendations, written from the logged-in router's settings when the overview opens:
 * the admin password is still the factory one and the 2.4 GHz Wi-Fi passphrase is weak (the other
 * bands have strong ones), so "how can I improve" on the score screen lists those two first.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendationListTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void aFactoryAdminPasswordAndAWeakWifiPassphraseAreRecommendedFirst() throws Exception {
        for (String band : new String[] {"5G", "5G1", "6G", "60G"}) {
            RouterStandIn.set("WLAN:" + band, "NewWPAPassphrase", "Strong#Pass1");
        }
        BaseActivity overview = (BaseActivity) OlderStartFlowTest.wizardEnded(
                (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD));
        // the security dashboard's score tile (the dashboard needs a subscription): the score screen
        overview.navController.startArmorSecurityActivity();
        Activity score = OlderStartFlowTest.settle(overview);
        score.findViewById(R.id.how_can_improve_rl).performClick();
        RecommendationViewAll recommendations = (RecommendationViewAll) OlderStartFlowTest.settle(score);

        List<String> titles = texts(recommendations.findViewById(R.id.recc_list), R.id.recc_title);
        System.out.println("TITLES " + titles);
        assertEquals(List.of(score.getString(R.string.admin_password_title),
                score.getString(R.string.update_two_p_four_wifi_password, score.getString(R.string.recomm_wifi_band_24g))), titles.subList(0, 2));
        assertFalse(titles.contains(score.getString(R.string.update_two_p_four_wifi_password, score.getString(R.string.recomm_wifi_band_5g))));
    }
}
