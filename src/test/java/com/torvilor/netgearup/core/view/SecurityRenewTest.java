package com.torvilor.netgearup.core.view;

import static com.torvilor.netgearup.core.view.SecurityTileTest.overview;
import static com.torvilor.netgearup.core.view.SecurityTileTest.pressTile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.ArmorUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;

/** The security tile (see SecurityTileTest) of a router whose subscription ended. */
@RunWith(RobolectricTestRunner.class)
public class SecurityRenewTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /**
     * Renewal: the subscription ended yesterday; the tile sends the user to pay for it: with the in-app store for the
     * security plan off (its flag, as in this build), to the security vendor's cart for the router's plan. Meanwhile the
     * loader says what it checks.
     */
    @Test
    public void anExpiredSubscriptionsTileOpensItsRenewal() throws Exception {
        Activity overview = overview(LocalDate.now(ZoneOffset.UTC).minusDays(1));
        Activity loader = pressTile(overview, BdLoaderActivity.class);
        assertEquals(loader.getString(R.string.bd_srvc_check_msg_1), ((TextView) loader.findViewById(R.id.below_txt)).getText().toString());
        AccountSessionTest.until(() -> {
            Intent next;
            while ((next = shadowOf(overview).peekNextStartedActivity()) != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
                shadowOf(overview).getNextStartedActivity(); // the loader, shown again while the status is read
            }
            return next != null;
        });

        RouterStatusModel router = ((BaseActivity) overview).routerStatusModel;
        assertEquals(ArmorUtils.getBDPortalUrl(router.getModel(), router), shadowOf(overview).getNextStartedActivity().getDataString());
    }
}
