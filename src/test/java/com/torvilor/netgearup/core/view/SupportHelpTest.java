/*
 * Logs in to the router, lets the wizard end on the dashboard, and opens the dashboard's support
 * dialog. It then checks that each of the dialog's two buttons starts a VIEW intent: one to a
 * community site, and one whose address ends with the router's model.
 */
package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.router.RouterStandIn;

/** The dashboard's help (after the router login): its links open the community forum and the router model's support page. */
@RunWith(RobolectricTestRunner.class)
public class SupportHelpTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void theHelpLinksOpenTheForumAndTheModelsSupportPage() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity overview = OlderStartFlowTest.wizardEnded(login);
        // Drains the intents already queued on the way to the dashboard, so the next
        // getNextStartedActivity returns the intent fired by the help dialog's button.
        while (shadowOf(overview).getNextStartedActivity() != null) { } // the screens opened on the way
        overview.findViewById(R.id.dashboard_go_to_support).performClick();
        // The dialog most recently shown is taken as the help that the support tap opened.
        Dialog help = ShadowDialog.getLatestDialog();

        help.findViewById(R.id.btn_community_forum).performClick();
        Intent forum = shadowOf(overview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, forum.getAction());
        // The address is passed as the failure message, so a mismatch shows the whole link.
        assertTrue(forum.getDataString(), forum.getDataString().startsWith("https://community."));

        help.findViewById(R.id.btn_product_support).performClick();
        Intent support = shadowOf(overview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, support.getAction());
        // The expected ending comes from the model that the dashboard read from the router.
        assertTrue(support.getDataString(), support.getDataString().endsWith("/product/" + ((BaseActivity) overview).routerStatusModel.getModel()));
    }
}
