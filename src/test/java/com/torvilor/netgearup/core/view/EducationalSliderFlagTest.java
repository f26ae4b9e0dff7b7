package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.view.educationalslider.activity.EducationalSliderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The feature flags the app ships (assets/optimizely_datafile.json), read at its start. */
@RunWith(RobolectricTestRunner.class)
public class EducationalSliderFlagTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** The slider flag comes on from the shipped datafile: when the router wizard connects again, the slider opens with the router's title. */
    @Test
    public void theShippedSliderFlagOpensTheSliderWhenTheRouterWizardConnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        assertTrue(SliderHelper.isRouterSupportEducationalSliders(wizard.routerStatusModel));

        wizard.routerWizardController.startAutoConnectForRetry(); // the router wizard's "Try again"
        ShadowLooper.idleMainLooper();
        Intent slider = shadowOf(app).getNextStartedActivity();

        assertEquals(EducationalSliderActivity.class.getName(), slider.getComponent().getClassName());
        EducationalSliderActivity shown = Robolectric.buildActivity(EducationalSliderActivity.class, slider).setup().get();
        assertEquals(SliderHelper.getEducationalSliderTitle(app, wizard.routerStatusModel),
                ((TextView) shown.findViewById(R.id.title)).getText().toString());
    }
}
