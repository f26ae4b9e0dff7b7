package com.torvilor.netgearup.core.view.armormodule;

import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.openDashboard;
import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.publish;
import static com.torvilor.netgearup.core.view.armormodule.ThreatsScreenTest.riskUrls;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.armormodule.tilesdetail.ShieldedThreatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Unblocking a threat from the threats screen: the app sets the exception on the router (the box) in the
 * security cloud, reads the exceptions back, and the threat leaves the blocked tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreatUnblockTest {

    @Rule
    public final TestRule standIns = ThreatsScreenTest.standIns();

    @Test
    public void anUnblockedThreatLeavesTheBlockedTab() throws Exception {
        // the router itself, as the security cloud lists it: the box the exception is set on
        publish("devices", "[{\"device_id\":\"router-0\",\"macs\":[\"00:00:5E:00:53:01\"],\"display_name\":\"Router\"}]");
        ArmorSecurity dashboard = openDashboard();
        dashboard.routerStatusModel.lanMacAddress = "00005E005301";
        dashboard.findViewById(R.id.shielded_view).performClick();
        ShieldedThreatActivity threats = Robolectric.buildActivity(ShieldedThreatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        AccountSessionTest.until(() -> threats.findViewById(R.id.shielded_device_list) != null);
        RecyclerView blocked = threats.findViewById(R.id.shielded_device_list);
        riskUrls(blocked);
        blocked.getChildAt(0).findViewById(R.id.rl_behind_views).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AccountSessionTest.until(() -> riskUrls(blocked).equals(List.of("phishing.example")));
    }
}
