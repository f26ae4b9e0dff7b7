package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.view.educationalslider.activity.EducationalSliderActivity;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.orbi.view.SelectOrbiTypeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The mesh system picked on the product selection and set up by hand: the mesh product type (Wi-Fi mesh),
 * then the number of satellites; the count is kept for the wizard, which starts with the modem restart and
 * later has the satellites placed (and, past them, shows its configuration error screen when the router refuses).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class MeshProductTypeTest {

    @Rule
    public final TestRule router = MeshWizardStartTest.blankRouter();

    /** Product selection -> mesh -> set up by hand -> Wi-Fi mesh -> two satellites -> continue: the screen the wizard opens. */
    static Activity wizardForTwoSatellites(Activity selection) throws Exception {
        selection.findViewById(R.id.ll_product_mesh).findViewById(R.id.ll_item).performClick();
        Activity prompt = OlderStartFlowTest.settle(selection);
        prompt.findViewById(R.id.btn_select_manually).performClick();
        Activity productType = OlderStartFlowTest.settle(prompt);
        productType.findViewById(R.id.rl_wifi_orbi).performClick();

        Activity count = OlderStartFlowTest.settle(productType);
        assertEquals(SelectOrbiTypeActivity.class, count.getClass());
        count.findViewById(R.id.iv_plus).performClick();
        assertEquals("2", ((TextView) count.findViewById(R.id.tv_satellite)).getText().toString());
        count.findViewById(R.id.btn_continue).performClick();
        return OlderStartFlowTest.settle(count);
    }

    @Test
    public void wifiMeshWithTwoSatellitesStartsTheWizardAtTheModemRestart() throws Exception {
        BaseActivity start = (BaseActivity) OlderStartFlowTest.setUpNewSystem();
        Activity shown = wizardForTwoSatellites(start);

        assertEquals(RouterStatusModel.OrbiType.WIFI_ORBI, start.routerStatusModel.orbiSelected);
        assertEquals(2, start.routerStatusModel.getNumSatellites());
        assertEquals(RebootModemActivity.class, shown.getClass());
    }

    /** From the product selection: the modem restarted and the router connected, the wizard asks to place the two satellites: its screen. */
    static Activity placeTheSatellites(Activity selection) throws Exception {
        Activity shown = wizardForTwoSatellites(selection);
        for (int step = 1; step <= 3; step++) {
            shown.findViewById(R.id.btn_primary).performClick();
            shown = OlderStartFlowTest.settle(shown);
        }
        assertEquals(OrbiWizardActivity.class, shown.getClass()); // connect the router
        shown.findViewById(R.id.orbi_wizard_primary_button).performClick();
        return OlderStartFlowTest.settle(shown);
    }

    /**
     * After the modem restart and connecting the router, the wizard asks to place the two satellites, then shows the
     * slider while they power up, and closes it when they are up.
     */
    @Test
    public void theWizardHasTheTwoSatellitesPlacedThenWaitsForThemToPowerUp() throws Exception {
        Activity shown = placeTheSatellites(OlderStartFlowTest.setUpNewSystem());

        assertTrue(OrbiWizardActivity.isSatellitePowerOn());
        assertEquals(shown.getString(R.string.orbi_place_satellites2), ((TextView) shown.findViewById(R.id.orbi_wizard_status_head)).getText().toString());
        shown.findViewById(R.id.orbi_wizard_primary_button).performClick();
        Activity slider = OlderStartFlowTest.settle(shown);
        assertEquals(EducationalSliderActivity.class, slider.getClass());
        for (long end = System.currentTimeMillis() + 60_000; !slider.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(250);
            shown = OlderStartFlowTest.settle(shown);
        }
        assertTrue(slider.isFinishing()); // the power-up time over, the slider is closed (its finish step) and the wizard goes on
        assertEquals(OrbiWizardActivity.class, shown.getClass());
    }

    /** Back while the satellites power up asks whether to leave the set-up: staying keeps the slider, leaving closes it. */
    @Test
    public void backWhileTheSatellitesPowerUpAsksToLeaveTheSetUp() throws Exception {
        Activity shown = placeTheSatellites(OlderStartFlowTest.setUpNewSystem());
        shown.findViewById(R.id.orbi_wizard_primary_button).performClick();
        Activity slider = OlderStartFlowTest.settle(shown);

        slider.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(slider.getString(R.string.wizard_exit_question), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertFalse(slider.isFinishing());

        slider.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(slider.isFinishing());
    }

    /**
     * The configuration error screen (the router refused the configuration; the stand-in never does, so the test shows
     * the screen as the wizard does then): its help opens the support help, whose forum link opens the forum.
     */
    @Test
    public void configErrorHelpOpensTheSupportHelp() throws Exception {
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.setUpNewSystem();
        Activity shown = placeTheSatellites(wizard);
        wizard.navController.showOrbiWizardContent(wizard.contentModel.stepOrbiApplyConfigErrorContent, wizard.wizardStatusModel.stepOrbiApplyConfig,
                OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);
        shown = OlderStartFlowTest.settle(shown);
        assertEquals(OrbiWizardActivity.class, shown.getClass());

        shown.findViewById(R.id.orbi_wizard_help).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_community_forum).performClick();
        Intent forum = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, forum.getAction());
        assertTrue(forum.getDataString(), forum.getDataString().startsWith("https://community."));
    }
}
