package com.torvilor.netgearup.core.circle.util;

import org.junit.rules.TestRule;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleActivationActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.SPCTrialPromoPopupActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudStandIn;

/**
 * The premium offer on an unpaid (basic) plan, as a profile's paid setting opens it: the trial offer, and the trial
 * it starts asked of the payments API, which answers unpaid; the plan stays basic.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlOfferTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter(); // the router the app registers

    @Test
    public void aBasicProfilesBedtimeOffersTheTrialWhichIsRefusedUnpaid() throws Exception {
        AggregatorEntryPoint app = CloudSession.registeredRouter();
        CircleHelper circleHelper = app.getCircleHelper();
        List<Profile> created = new ArrayList<>();
        Profile kid = new Profile();
        kid.setName("Sam");
        // The profile is created with no devices. A failure adds null so that the wait ends either
        // way, and the null then makes the later steps fail.
        circleHelper.createProfile(kid, new ArrayList<>(), new CircleHelper.CircleProfileCallback() {
            public void success(Profile profile, List<String> failedMacs) { created.add(profile); }
            public void failure(int statusCode, @Nullable String errorDesc, List<String> failedMacs) { created.add(null); }
        });
        AccountSessionTest.until(() -> created.size() == 1);
        // Starting the update flow with the new profile records the start of the profile screen,
        // which is taken as the next started activity.
        app.forTestCircleWizardController().initializeUpdateWizardFlow(created.get(0), CircleWizardController.MODE.UPDATE);
        CircleProfileActivity profile = Robolectric.buildActivity(CircleProfileActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The settings tab is found by its fragment type among the activity's fragments, because
        // the view pager does not give a fixed position for it.
        profile.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CircleSettingsFragment).findFirst().get()
                .getView().findViewById(R.id.bed_time_setup).performClick();

        Intent offered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SPCTrialPromoPopupActivity.class.getName(), offered.getComponent().getClassName());
        Activity offer = Robolectric.buildActivity(SPCTrialPromoPopupActivity.class, offered).setup().get();
        assertEquals(offer.getString(R.string.smart_parental_controls), ((TextView) offer.findViewById(R.id.tv_header)).getText().toString());
        offer.findViewById(R.id.primary_btn).performClick();
        // The trial screen is started asynchronously. peek leaves the intent in place, so the next
        // line can still take it.
        AccountSessionTest.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent trial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent carries the trial flag set to true, which marks this as a trial start and not
        // a plain activation.
        assertTrue(trial.getBooleanExtra("activateTrial", false));
        CircleActivationActivity activation = Robolectric.buildActivity(CircleActivationActivity.class, trial).setup().get();
        TextView progress = activation.findViewById(R.id.tv_progress_msg);
        String failed = activation.getString(R.string.error_occurred_during_installation);
        // The test waits for the installation-error text, which the screen shows once the unpaid
        // trial is refused.
        AccountSessionTest.until(() -> failed.contentEquals(progress.getText()));

        // A single entry shows that the trial was asked for once, for this router's serial.
        assertEquals(List.of(SecurityStatusTest.SERIAL + " Parental/Circle control trial"), CloudStandIn.servicesAsked());
        // After the refused trial, CircleHelper still reports the profile as basic.
        assertTrue(circleHelper.isBasicProfile());
    }
}
