package com.torvilor.netgearup;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.torvilor.nhora.onboarding.cob.configurestatus.ConfigurationStatusActivity;
import com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.LearnMoreFragment;
import com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.details.LearnMoreDetailFragment;
import com.torvilor.nhora.onboarding.configurestatus.status.ConfigurationStatusFragment;
import com.torvilor.nhora.screenrouting.ScreenRouterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * While the router is being configured, the status screen's learn-more link opens the pages of
 * education_screens.json that this router supports (the Orbi app, a router with no armor, no parental
 * controls and no smart-home network: only the Wi-Fi page, with its plain and its Orbi article);
 * tapping a page opens its articles under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnMoreFromStatusTest {

    @Test
    public void statusLearnMoreListsTheRoutersPagesAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the status polling stays queued: the pages are read while the configuration runs
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(command -> { }).build());
        AppStart.giveDeviceAnId();
        AppStart.setKillSwitch(true); // a datafile without the IoT slider variable: no smart-home network
        ScreenRouterService.dispatchCheckpoint(app, "configurationStatus");
        ConfigurationStatusActivity status = Robolectric.buildActivity(ConfigurationStatusActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        AppStart.fragmentOnceShown(status, ConfigurationStatusFragment.class);
        AppStart.find(status, "text:" + status.getString(R.string.learn_more)).performClick(); // the status screen's learn-more button

        RecyclerView pages = AppStart.fragmentOnceShown(status, LearnMoreFragment.class).getBinding().rvLearnMoreList;
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        pages.layout(0, 0, 1080, 1920);
        assertEquals(1, pages.getAdapter().getItemCount());
        assertEquals("Your WiFi network", ((TextView) ((ViewGroup) pages.getChildAt(0)).getChildAt(0)).getText().toString());

        pages.getChildAt(0).performClick();
        LearnMoreDetailFragment page = AppStart.fragmentOnceShown(status, LearnMoreDetailFragment.class);
        assertEquals("Your WiFi network", page.getBinding().getTitle());
        assertEquals(2, page.getBinding().rvLearnMoreDetail.getAdapter().getItemCount());
    }
}
