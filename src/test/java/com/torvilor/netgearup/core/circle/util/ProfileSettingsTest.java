/*
 * Each test starts from a profile created in the @Before step, whose cloud id is the first entry
 * of results. The test then sets part of that profile through CircleHelper and reads it back with
 * reopen, which loads the profile list again. Every helper call answers asynchronously through a
 * callback, so each step waits with AccountSessionTest.until on a count of answers, and this also
 * fixes the order of the calls. The history test feeds visits into CloudStandIn and compares the
 * visited and blocked lists. The last test opens CircleProfileActivity through the wizard
 * controller and reads the first site row on two of its tabs.
 */
package com.torvilor.netgearup.core.circle.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.CircleFilteredHistoryResponse;
import com.torvilor.netgearup.core.model.responses.CircleVisitedHistoryResponse;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.PlatformFilterState;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimitReward;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleProfileViewPagerAdapter;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleUrlManagerViewPagerAdapter;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUrlManagerFragment;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudStandIn;

/**
 * A profile's settings set through the app's CircleHelper, as the filter, time-limit, reward and
 * bedtime screens call it, against the cloud stand-in; each
 * is read back with the profile list the screens load when they open again. The history lists
 * what the router reported visited, the blocked part by the profile's blocked sites.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    private CircleHelper circleHelper;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time; index 0
     * holds the new profile's id, and later entries are appended by the test's callbacks in call
     * order.
     */
    private final List<String> results = new ArrayList<>();

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Before
    public void signInWithAProfile() throws Exception {
        CloudSession.signIn();
        AggregatorEntryPoint app = CloudSession.useRouter("6LA1234567", "42");
        circleHelper = app.getCircleHelper();
        Profile kid = new Profile();
        kid.setName("Sam");
        circleHelper.createProfile(kid, new ArrayList<>(), new CircleHelper.CircleProfileCallback() {
            public void success(Profile profile, List<String> failedMacs) { results.add(profile.getId()); }
            public void failure(int statusCode, @Nullable String errorDesc, List<String> failedMacs) { results.add("failed " + statusCode); }
        });
        // Waits for the single create answer; tests read results.get(0) as the profile id, which
        // is an id only when the create succeeded.
        AccountSessionTest.until(() -> results.size() == 1);
    }

    @Test
    public void contentFiltersSetOnAProfileAreWhatItHoldsOnReopening() throws Exception {
        // Id of the profile created in @Before, used as the target of every call below.
        String id = results.get(0);
        PlatformFilterState youtube = new PlatformFilterState();
        youtube.setPlatform("youtube");
        youtube.setState("Blocked");
        CategoryFilterState gambling = new CategoryFilterState();
        gambling.setCategory("gambling");
        gambling.setState("Blocked");

        // Each filter call waits for its own answer before the next one starts, so results grows
        // to 2, 3 and 4 after the platform, category and site calls.
        circleHelper.updatePlatform(id, youtube, new CircleHelper.CircleUpdatePlatformCallback() {
            public void success() { results.add("platform"); }
            public void failure(int errorCode) { results.add("failed " + errorCode); }
        });
        AccountSessionTest.until(() -> results.size() == 2);
        circleHelper.updateCategory(id, gambling, new CircleHelper.CircleUpdateCategoryCallback() {
            public void success() { results.add("category"); }
            public void failure(int errorCode) { results.add("failed " + errorCode); }
        });
        AccountSessionTest.until(() -> results.size() == 3);
        circleHelper.addCustomFilterToUrl(new CustomFilterState("games.example.com", "Blocked"), id, new CircleHelper.CircleAddCustomFilterUrlCallback() {
            public void success(BaseResModel response) { results.add("site"); }
            public void failure(int errorCode) { results.add("failed " + errorCode); }
        });
        AccountSessionTest.until(() -> results.size() == 4);
        // The profile list is loaded only after all three answers, so it should hold every
        // setting.
        Profile reopened = reopen();

        // The id comes first, followed by one tag per successful call in call order; any failure
        // would show here as "failed" with its code.
        assertEquals(List.of(id, "platform", "category", "site"), results);
        // The test expects each filter it set at index 0 of the matching list, with the state
        // stored as given.
        assertEquals("youtube Blocked", reopened.getPlatformFilters().get(0).getPlatform() + " " + reopened.getPlatformFilters().get(0).getState());
        assertEquals("gambling Blocked", reopened.getCategoryFilters().get(0).getCategory() + " " + reopened.getCategoryFilters().get(0).getState());
        assertEquals("games.example.com Blocked", reopened.getCustomFilters().get(0).getSite() + " " + reopened.getCustomFilters().get(0).getState());
    }

    @Test
    public void aDailyTimeLimitAndARewardSetAreReadBackOnReopening() throws Exception {
        String id = results.get(0);
        TimeLimit limit = new TimeLimit();
        limit.setCategory("social");
        limit.setDays("MTWTFSS");
        limit.setMinutes(90);
        TimeLimitReward reward = new TimeLimitReward();
        reward.setCategory("social");
        reward.setMinutes(30);

        // The callback records the minutes of the first limit the cloud returns, so 90 gives "90
        // min".
        circleHelper.setTimeLimits(id, "", List.of(limit), new CircleHelper.CircleSetTimeLimitsCallback() {
            public void success(@Nullable List<TimeLimit> timeLimitList) { results.add(timeLimitList.get(0).getMinutes() + " min"); }
            public void failure(@Nullable String errorMessage, int statusCode) { results.add("failed " + statusCode); }
        });
        AccountSessionTest.until(() -> results.size() == 2);
        // The reward is sent only after the limit has answered, so both are in place before
        // reopen.
        circleHelper.addTimeLimitReward(List.of(reward), id, new CircleHelper.CircleAddTimeLimitRewardCallback() {
            public void success() { results.add("reward"); }
            public void failure(@Nullable String message, int errorCode) { results.add("failed " + errorCode); }
        });
        AccountSessionTest.until(() -> results.size() == 3);
        Profile reopened = reopen();

        assertEquals(List.of(id, "90 min", "reward"), results);
        // The category and minutes read back must match what was sent: "social" and 90.
        assertEquals("social 90", reopened.getTimeLimits().get(0).getCategory() + " " + reopened.getTimeLimits().get(0).getMinutes());
        assertEquals(Integer.valueOf(30), reopened.getTimeLimitRewards().get(0).getMinutes());
    }

    @Test
    public void bedtimeAndAnOffTimeAreKeptSideBySide() throws Exception {
        String id = results.get(0);
        List<String> kept = new ArrayList<>();
        // One callback serves both kinds of call. Each answer is flattened to "type start-end;"
        // per returned entry, in the order the list comes back.
        CircleHelper.CircleSetOffTimesCallback callback = new CircleHelper.CircleSetOffTimesCallback() {
            public void success(@Nullable List<FlexOffTime> offTimes) {
                StringBuilder all = new StringBuilder();
                for (FlexOffTime time : offTimes) {
                    all.append(time.getType()).append(' ').append(time.getStart()).append('-').append(time.getEnd()).append(';');
                }
                kept.add(all.toString());
            }
            public void failure(@Nullable String errorMessage, int errorCode) { kept.add("failed " + errorCode); }
        };

        // First call: only the bedtime exists, so the answer lists that one entry.
        circleHelper.setBedTimes(id, List.of(circleHelper.getFlexOffTimeOb("School nights", "bedtime_weekday", "21:00", "07:00", "NYYYYYN")), callback);
        AccountSessionTest.until(() -> kept.size() == 1);
        // The off-time answer also lists the bedtime, which shows the two kinds are kept side by
        // side rather than one replacing the other.
        circleHelper.setOffTimes(id, List.of(circleHelper.getFlexOffTimeOb("Dinner", "offtime", "18:00", "19:00", "YYYYYYY")), callback);
        AccountSessionTest.until(() -> kept.size() == 2);
        // Setting the bedtime again replaces the 21:00 entry instead of adding a third one. The
        // expected answer lists the off-time first and the new 20:30 bedtime after it, and
        // reopening finds 2 entries.
        circleHelper.setBedTimes(id, List.of(circleHelper.getFlexOffTimeOb("School nights", "bedtime_weekday", "20:30", "07:00", "NYYYYYN")), callback);
        AccountSessionTest.until(() -> kept.size() == 3);

        assertEquals(List.of("bedtime_weekday 21:00-07:00;", "bedtime_weekday 21:00-07:00;offtime 18:00-19:00;",
                "offtime 18:00-19:00;bedtime_weekday 20:30-07:00;"), kept);
        assertEquals(2, reopen().getFlexOffTimes().size());
    }

    @Test
    public void historyListsTheSitesVisitedAndTheBlockedOnesApart() throws Exception {
        String id = results.get(0);
        // The site is blocked before the visits, so one of the two visits should appear as
        // blocked.
        circleHelper.addCustomFilterToUrl(new CustomFilterState("games.example.com", "Blocked"), id, new CircleHelper.CircleAddCustomFilterUrlCallback() {
            public void success(BaseResModel response) { results.add("site"); }
            public void failure(int errorCode) { results.add("failed " + errorCode); }
        });
        AccountSessionTest.until(() -> results.size() == 2);
        // Two visits on the same day to two sites, the second of them the blocked site.
        CloudStandIn.visit(id, "2026-12-14", "16:40", "school.example.com");
        CloudStandIn.visit(id, "2026-12-14", "17:05", "games.example.com");
        List<String> sites = new ArrayList<>();

        // Reports are nested by day, then time, then entries; each entry's site keys are joined
        // into one line tagged "visited".
        circleHelper.getPCVisitedHistory(id, "0", "100", "UTC", new CircleHelper.CircleVisitedHistoryCallback() {
            public void success(CircleVisitedHistoryResponse response) {
                for (CircleVisitedHistoryResponse.Report report : response.getVisitedHistory().getList()) {
                    report.getData().forEach((day, times) -> times.forEach((time, entries) -> entries.forEach(entry ->
                            sites.add("visited " + day + " " + time + " " + String.join(",", entry.getSites().keySet())))));
                }
            }
            public void failure(int errorType) { sites.add("failed " + errorType); }
        });
        // The filtered history is asked for only after the visited list is in, so the two answers
        // never interleave.
        AccountSessionTest.until(() -> !sites.isEmpty());
        circleHelper.getPCFilteredHistory(id, "0", "100", "UTC", new CircleHelper.CircleFilteredHistoryCallback() {
            public void success(CircleFilteredHistoryResponse response) {
                for (CircleFilteredHistoryResponse.Report report : response.getFilteredHistory().getReportList()) {
                    report.getData().forEach((day, times) -> times.forEach((time, entries) -> entries.forEach(entry ->
                            sites.add("blocked " + day + " " + time + " " + String.join(",", entry.getSites().keySet())))));
                }
            }
            public void failure(int errorType) { sites.add("failed " + errorType); }
        });
        // 3 is the expected total: two visited lines and one blocked line.
        AccountSessionTest.until(() -> sites.size() == 3);

        // Sorted into natural order because the test does not fix the iteration order of the maps
        // inside each report; "blocked" sorts ahead of "visited".
        sites.sort(null);
        assertEquals(List.of("blocked 2026-12-14 17:05 games.example.com", "visited 2026-12-14 16:40 school.example.com",
                "visited 2026-12-14 17:05 games.example.com"), sites);
    }

    /** A profile opened from the list shows its sites on the managed-sites tab, each under its filter: limited, restricted. */
    @Test
    public void theManagedSitesTabListsTheProfilesSitesUnderTheirFilter() throws Exception {
        String id = results.get(0);
        // One site set to "On" and one to "Off"; the tab checks below expect the first on the
        // first tab and the second on the restricted tab.
        for (CustomFilterState site : List.of(new CustomFilterState("school.example.com", "On"), new CustomFilterState("games.example.com", "Off"))) {
            circleHelper.addCustomFilterToUrl(site, id, new CircleHelper.CircleAddCustomFilterUrlCallback() {
                public void success(BaseResModel response) { results.add(site.getSite()); }
                public void failure(int errorCode) { results.add("failed " + errorCode); }
            });
            // The target count is computed before the wait because the lambda needs an effectively
            // final value, so each site waits for its own answer.
            int answered = results.size() + 1;
            AccountSessionTest.until(() -> results.size() == answered);
        }
        // Reaches the app's component to get the wizard controller, which opens the reopened
        // profile in update mode.
        AggregatorEntryPoint app = ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent();
        app.forTestCircleWizardController().initializeUpdateWizardFlow(reopen(), CircleWizardController.MODE.UPDATE);
        // Takes the intent the wizard started and builds the activity from it under Robolectric,
        // so the activity gets the extras the wizard put in.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CircleProfileActivity profile = Robolectric.buildActivity(CircleProfileActivity.class, opened).setup().get();
        ((ViewPager) profile.findViewById(R.id.pager)).setCurrentItem(CircleProfileViewPagerAdapter.SITES_MANGER_FRAGMENT);
        // Runs pending main-thread work so the fragment for the sites tab exists before the
        // fragment manager is searched.
        ShadowLooper.idleMainLooper();
        // get() fails the test if no CircleUrlManagerFragment is attached.
        CircleUrlManagerFragment sites = (CircleUrlManagerFragment) profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CircleUrlManagerFragment).findFirst().get();

        // Tab 0 of the inner pager is the first site list, which should show the site set to "On".
        assertEquals("school.example.com", siteShown(sites.getBinding().pager, 0));
        sites.getBinding().pager.setCurrentItem(CircleUrlManagerViewPagerAdapter.RESTRICTED_URL_MANAGER);
        ShadowLooper.idleMainLooper();
        assertEquals("games.example.com", siteShown(sites.getBinding().pager, CircleUrlManagerViewPagerAdapter.RESTRICTED_URL_MANAGER));
    }

    /** The site on the first row of a site tab. */
    private static String siteShown(ViewPager pager, int tab) {
        // getCurrentVisibleFragment returns the fragment for the given tab, and its recycler_view
        // holds the site rows.
        RecyclerView list = ((CircleUrlManagerViewPagerAdapter) pager.getAdapter()).getCurrentVisibleFragment(tab).getView().findViewById(R.id.recycler_view);
        // Forces a measure and a layout pass inside a 1000 by 1000 box so the RecyclerView creates
        // and binds its rows; getChildAt(0) then reads the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_site)).getText().toString();
    }

    /** The profile as the profile list gives it when a screen opens again. */
    private Profile reopen() throws Exception {
        // Collects the listed profiles, and a failure adds null so the wait still ends.
        List<Profile> listed = new ArrayList<>();
        circleHelper.getProfileList(new CircleHelper.CircleProfileListCallback() {
            public void success(@Nullable List<Profile> profiles) { listed.addAll(profiles); }
            public void failure() { listed.add(null); }
        });
        AccountSessionTest.until(() -> !listed.isEmpty());
        // Takes the first profile, which in these tests is the one created in @Before.
        return listed.get(0);
    }
}
