package com.torvilor.netgearup.core.circle.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.NotificationActivity;
import com.torvilor.netgearup.core.view.NotificationDetailViewActivity;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.model.responses.PCInternetStatusResponse;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimitReward;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleBedTimeSettingActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleCDDetailActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleCreateProfileIntroActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleDeviceActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleFilterV2Activity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleKidDeviceScanActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleKidsEducationActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleMyTimePromoActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleOffTimeActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileListActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleTimeLimitActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleFilterV2PagerAdapter;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleProfileViewPagerAdapter;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleCDFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleRewardFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSettingsFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUsageFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleVisitedHistoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudStandIn;

/**
 * A premium profile's screens, opened from the profile screen's settings rows and tabs as a parent taps them: the
 * daily time limit, an off-time, a bedtime, the content level, the sites visited, a device added and paused; the pauses from the profile list (a profile, the home's
 * internet); the onboarding's end on the profile list. What each screen saves is read back from
 * the cloud stand-in with the profile list the app loads. Premium: a bought parental-control contract, started, and
 * the plan read by the app (as ParentalControlPlanTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumProfileScreensTest {

    private AggregatorEntryPoint app;
    private CircleHelper circleHelper;
    private CircleProfileActivity profileScreen;

    @Rule
    public final CloudSession cloud = new CloudSession();

    /** The notification's detail screen listens to the account's sign-ins, which outlive the test (the next one signs in again). */
    @After
    public void forgetTheSignInListener() {
        CommonAccountManager.getInstance().setCamSDKEvents(null);
    }

    @Before
    public void openAPremiumProfile() throws Exception {
        app = registeredRouter();
        CloudSession.buy("Parental/Circle control", "2099-01-01");
        circleHelper = app.getCircleHelper();
        List<Object> answers = new ArrayList<>();
        circleHelper.activateCircle(new CircleHelper.CircleActivationCallback() {
            public void success(int code, String message) { answers.add(code); }
            public void failure(int code, @Nullable String message) { answers.add("failed " + code); }
        });
        AccountSessionTest.until(() -> answers.size() == 1);
        circleHelper.getPCStatus("PremiumProfileScreensTest", new CircleHelper.CircleGetPCStatusCallback() {
            public void activated() { answers.add("activated"); }
            public void expired() { answers.add("expired"); }
            public void notActivated() { answers.add("not activated"); }
            public void notPurchased() { answers.add("not purchased"); }
            public void disabled() { answers.add("disabled"); }
            public void failure() { answers.add("failed"); }
        });
        AccountSessionTest.until(() -> answers.size() == 2);
        Profile kid = new Profile();
        kid.setName("Sam");
        circleHelper.createProfile(kid, new ArrayList<>(), new CircleHelper.CircleProfileCallback() {
            public void success(Profile profile, List<String> failedMacs) { answers.add(profile); }
            public void failure(int statusCode, @Nullable String errorDesc, List<String> failedMacs) { answers.add("failed " + statusCode); }
        });
        AccountSessionTest.until(() -> answers.size() == 3);
        assertEquals("activated", answers.get(1));
        // opened as the profile list gives it
        app.forTestCircleWizardController().initializeUpdateWizardFlow(reopen(), CircleWizardController.MODE.UPDATE);
        profileScreen = Robolectric.buildActivity(CircleProfileActivity.class, nextScreen()).setup().get();
    }

    /**
     * Signed in, the router registered with the cloud by the app's registration call and made the current router: the
     * screens' set-up, as activateCircle below (the app's own sign-in registering it is SecurityStatusTest's job; run
     * before each of the 15 tests, the whole start took half an hour of a 2-core CI).
     */
    private static AggregatorEntryPoint registeredRouter() throws Exception {
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, CloudSession.PASSWORD);
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, CloudSession.PASSWORD);
        AggregatorEntryPoint entry = ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent();
        List<String> ids = new ArrayList<>();
        entry.provideRouterController().hitDeviceRegistrationApi(SecurityStatusTest.SERIAL, "router", "V7.2.6.21", "RBR750", CamWrapper.get().getAccessToken(), "RBR750", null,
                new DeviceAPIController.CoreIntegrationCallbackHandler() {
                    public void setUserDataResponse(int status, BaseResponseModel answer) { }
                    public void registerDeviceResponse(int status, BaseResponseModel answer) {
                        ids.add(status == 1 ? answer.getDeviceInfo().getDeviceId() : "failed " + status);
                    }
                    public void registerForPushNotificationResponse(int status, BaseResponseModel answer) { }
                }, "test");
        AccountSessionTest.until(() -> !ids.isEmpty());
        return CloudSession.useRouter(SecurityStatusTest.SERIAL, ids.get(0));
    }

    /** Daily time limit: one hour picked on the weekday picker (no weekend of its own: every day) is the profile's. */
    @Test
    public void aDailyTimeLimitPickedOnItsScreenIsKeptForTheProfile() throws Exception {
        tapSettingsRow(R.id.ll_time_limit);
        CircleTimeLimitActivity screen = Robolectric.buildActivity(CircleTimeLimitActivity.class, nextScreen()).setup().get();

        screen.findViewById(R.id.spinner_weekday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker times = picker.findViewById(R.id.time_spinner);
        times.setValue(List.of(times.getDisplayedValues()).indexOf(screen.getString(R.string.circle_hours_format, 1)));
        picker.findViewById(R.id.save_tv).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        AccountSessionTest.until(screen::isFinishing); // NavController.closeCircleTimeLimitActivity

        List<String> kept = new ArrayList<>();
        for (TimeLimit limit : reopen().getTimeLimits()) {
            kept.add(limit.getCategory() + " " + limit.getDays() + " " + limit.getMinutes());
        }
        assertEquals(screen.getString(R.string.circle_hours_format, 1), ((TextView) screen.findViewById(R.id.selected_time_weekday)).getText().toString());
        assertEquals("T weekdays 60", kept.get(0));
    }

    /**
     * Rewards tab: with a daily time limit of an hour (no weekend of its own: today too), the reward sheet's time-limit
     * row offers today's limit; 30 minutes more picked on it and given is the profile's reward in the cloud.
     */
    @Test
    public void aRewardGivenOnTheRewardsTabIsKeptForTheProfile() throws Exception {
        Profile kid = reopen();
        TimeLimit hour = new TimeLimit();
        hour.setCategory("T");
        hour.setDays("weekdays");
        hour.setMinutes(60);
        List<String> set = new ArrayList<>();
        circleHelper.setTimeLimits(kid.getId(), "", List.of(hour), new CircleHelper.CircleSetTimeLimitsCallback() {
            public void success(@Nullable List<TimeLimit> timeLimitList) { set.add("set"); }
            public void failure(@Nullable String errorMessage, int statusCode) { set.add("failed " + statusCode); }
        });
        AccountSessionTest.until(() -> !set.isEmpty());
        CloudStandIn.category("gaming", "Gaming", "fortnite");
        app.forTestCircleWizardController().initializeUpdateWizardFlow(reopen(), CircleWizardController.MODE.UPDATE);
        profileScreen = Robolectric.buildActivity(CircleProfileActivity.class, nextScreen()).setup().get();
        AccountSessionTest.until(() -> profileScreen.routerStatusModel.getPcCategoryList() != null);
        ((ViewPager) profileScreen.findViewById(R.id.pager)).setCurrentItem(CircleProfileViewPagerAdapter.REWARD_FRAGMENT);
        ShadowLooper.idleMainLooper();
        View rewards = profileScreen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CircleRewardFragment).findFirst().get().getView();

        rewards.findViewById(R.id.tv_give_reward).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_rewards_time_limits).performClick();
        RecyclerView limits = ShadowDialog.getLatestDialog().findViewById(R.id.sel_reward_recycler_view);
        limits.measure(0, 0);
        limits.layout(0, 0, 1000, 1000);
        limits.setItemAnimator(null); // the row opened is drawn again at once
        limits.getChildAt(0).performClick();
        limits.measure(0, 0);
        limits.layout(0, 0, 1000, 1000);
        NumberPicker minutes = limits.getChildAt(0).findViewById(R.id.time_spinner);
        int halfHour = CircleUIHelper.getRewardTimeMinutes().indexOf(30);
        minutes.setValue(halfHour);
        shadowOf(minutes).getOnValueChangeListener().onValueChange(minutes, 0, halfHour);
        limits.getChildAt(0).findViewById(R.id.txt_btn_sel_reward_header).performClick();
        ViewGroup sheet = (ViewGroup) limits.getParent();
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (sheet.getChildAt(i).getId() == R.id.txt_btn_sel_reward_header) {
                sheet.getChildAt(i).performClick(); // the sheet's own "give" button, past the rows' ones
            }
        }
        AccountSessionTest.until(() -> !keptRewards().isEmpty());

        TimeLimitReward kept = keptRewards().get(0);
        assertEquals("T 30", kept.getCategory() + " " + kept.getMinutes());
        String told = profileScreen.getString(R.string.rewards_success_msg, "Sam");
        AccountSessionTest.until(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && told.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
    }

    /** Delete: the settings tab's delete asks first; confirmed, the profile is deleted in the cloud and its screen closes. */
    @Test
    public void deleteOnTheSettingsTabAsksThenDeletesTheProfile() throws Exception {
        tapSettingsRow(R.id.delete);
        TextView asked = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(profileScreen.getString(R.string.delete_profile_confirm_msg), asked.getText().toString());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AccountSessionTest.until(profileScreen::isFinishing);

        assertEquals("Home", reopen().getName()); // only the router's home profile is left
    }

    /** Off-time: named, on Monday, from 15:00 to 17:00 (the screen's times), kept by the cloud. */
    @Test
    public void anOffTimeSavedOnItsScreenIsKeptForTheProfile() throws Exception {
        tapSettingsRow(R.id.ll_offtime);
        CircleOffTimeActivity screen = Robolectric.buildActivity(CircleOffTimeActivity.class, nextScreen()).setup().get();

        ((EditText) screen.findViewById(R.id.first_edit)).setText("Homework");
        for (int day : new int[] {R.id.btn_sun, R.id.btn_tues, R.id.btn_wed, R.id.btn_thurs, R.id.btn_fri, R.id.btn_sat}) {
            screen.findViewById(day).performClick(); // a new off-time starts on all seven days
        }
        screen.findViewById(R.id.btn_save).performClick();
        AccountSessionTest.until(screen::isFinishing);

        FlexOffTime kept = reopen().getFlexOffTimes().get(0);
        assertEquals("Homework offtime 15:00-17:00 1", kept.getName() + " " + kept.getType() + " " + kept.getStart() + "-" + kept.getEnd() + " " + kept.getDays());
    }

    /** Bedtime: school nights on Monday and Tuesday (the screen's 20:00 to 07:00), kept by the cloud; saved, the screen closes. */
    @Test
    public void aBedtimeSavedOnItsScreenIsKeptForTheProfileAndTheScreenCloses() throws Exception {
        tapSettingsRow(R.id.ll_bed_time);
        CircleBedTimeSettingActivity screen = Robolectric.buildActivity(CircleBedTimeSettingActivity.class, nextScreen()).setup().get();

        ((CheckBox) screen.findViewById(R.id.enable_week_days_bed_time)).setChecked(true);
        screen.findViewById(R.id.btn_mon).performClick();
        screen.findViewById(R.id.btn_tues).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        AccountSessionTest.until(screen::isFinishing); // NavController.closeCircleBedTimeSettingActivity

        FlexOffTime kept = reopen().getFlexOffTimes().get(0);
        assertEquals("bedtime_weekday 20:00-07:00 1,2", kept.getType() + " " + kept.getStart() + "-" + kept.getEnd() + " " + kept.getDays());
    }

    /** Content level: the teen level tapped is the profile's filter, and the screen shows it chosen with its description. */
    @Test
    public void theContentLevelTappedIsTheProfilesFilter() throws Exception {
        tapSettingsRow(R.id.ll_content_level);
        CircleFilterV2Activity screen = Robolectric.buildActivity(CircleFilterV2Activity.class, nextScreen()).setup().get();

        screen.findViewById(R.id.teen).performClick();
        TextView description = screen.findViewById(R.id.content_description);
        String teen = screen.getResources().getStringArray(R.array.age_description)[1];
        AccountSessionTest.until(() -> teen.contentEquals(description.getText()));

        assertEquals("Teen", reopen().getFilter().getId());
    }

    /**
     * Content categories: the filter screen's categories page lists the cloud's categories under the level chosen (teen); a
     * category's status, set to restricted on its sheet and saved, is the profile's category filter in the cloud.
     */
    @Test
    public void aCategoryRestrictedOnTheFilterScreensCategoriesPageIsTheProfilesFilter() throws Exception {
        Profile kid = reopen();
        CloudStandIn.category("gaming", "Gaming");
        app.forTestCircleWizardController().initializeUpdateWizardFlow(kid, CircleWizardController.MODE.UPDATE);
        profileScreen = Robolectric.buildActivity(CircleProfileActivity.class, nextScreen()).setup().get();
        AccountSessionTest.until(() -> profileScreen.routerStatusModel.getPcCategoryList() != null);
        tapSettingsRow(R.id.ll_content_level);
        CircleFilterV2Activity screen = Robolectric.buildActivity(CircleFilterV2Activity.class, nextScreen()).setup().get();
        screen.findViewById(R.id.teen).performClick();
        AccountSessionTest.until(() -> ((ViewPager) screen.findViewById(R.id.app_category_pager)).getAdapter() != null);
        ((ViewPager) screen.findViewById(R.id.app_category_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView categories = ((CircleFilterV2PagerAdapter) ((ViewPager) screen.findViewById(R.id.app_category_pager)).getAdapter())
                .getCurrentVisibleFragment(1).getView().findViewById(R.id.recycler_view_view);
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 1000);

        categories.getChildAt(0).findViewById(R.id.ll_status).performClick();
        RecyclerView states = ShadowDialog.getLatestDialog().findViewById(R.id.ll_time_filter);
        states.measure(0, 0);
        states.layout(0, 0, 1000, 1000);
        states.getChildAt(2).findViewById(R.id.cl_url_row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_save_filter).performClick();
        AccountSessionTest.until(() -> "Off".equals(screen.getFiltersStateMap().get("gaming")));

        assertEquals("Gaming", ((TextView) categories.getChildAt(0).findViewById(R.id.title)).getText().toString());
        CategoryFilterState kept = reopen().getCategoryFilters().get(0);
        assertEquals("gaming Off", kept.getId() + " " + kept.getState());
    }

    /**
     * Usage tab: the minutes the router reported by category, summed a day: a bar a day of the last seven (in hours),
     * and their daily average. The categories are the cloud's list, read when the profile screen opens. Today's bar
     * tapped, above the average, shows the up arrow only.
     */
    @Test
    public void theUsageTabChartsTheMinutesUsedADay() throws Exception {
        Profile kid = reopen();
        CloudStandIn.category("gaming", "Gaming");
        CloudStandIn.use(kid.getId(), LocalDate.now().toString(), "gaming", 50);
        CloudStandIn.use(kid.getId(), LocalDate.now().toString(), "social", 40);
        CloudStandIn.use(kid.getId(), LocalDate.now().minusDays(3).toString(), "gaming", 50);
        app.forTestCircleWizardController().initializeUpdateWizardFlow(kid, CircleWizardController.MODE.UPDATE);
        CircleProfileActivity screen = Robolectric.buildActivity(CircleProfileActivity.class, nextScreen()).setup().get();

        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(CircleProfileViewPagerAdapter.USAGE_FRAGMENT);
        ShadowLooper.idleMainLooper();
        CircleUsageFragment usage = (CircleUsageFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CircleUsageFragment).findFirst().get();
        BarChart chart = usage.getView().findViewById(R.id.usage_chart);
        AccountSessionTest.until(() -> chart.getBarData() != null && chart.getBarData().getEntryCount() == 7);

        List<Float> hours = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            hours.add(chart.getBarData().getDataSets().get(0).getEntryForIndex(day).getY());
        }
        assertEquals(List.of(0f, 0f, 0f, 50 / 60f, 0f, 0f, 1.5f), hours);
        assertEquals(CircleUIHelper.getCircleUsageFormattedTime(screen, "20"),
                ((TextView) usage.getView().findViewById(R.id.tv_average_value)).getText().toString());

        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1000, 600);
        chart.draw(new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888))); // shown on the screen
        float today = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelX(6); // today's bar, tapped
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, today, 300, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, today, 300, 0));
        assertEquals(CircleUIHelper.getCircleUsageFormattedTime(screen, "90"),
                ((TextView) usage.getView().findViewById(R.id.tv_today_total_value)).getText().toString());
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(usage.getView().findViewById(R.id.iv_average_arrow_up).getVisibility(),
                usage.getView().findViewById(R.id.iv_average_arrow_down).getVisibility()));
    }

    /** History tab: the sites the router reported visited, newest first, under their day. */
    @Test
    public void theHistoryTabListsTheSitesVisited() throws Exception {
        String id = reopen().getId();
        CloudStandIn.visit(id, "2026-12-14", "16:40", "school.example.com");
        CloudStandIn.visit(id, "2026-12-14", "17:05", "games.example.com");

        ((ViewPager) profileScreen.findViewById(R.id.pager)).setCurrentItem(CircleProfileViewPagerAdapter.HISTORY_FRAGMENT);
        ShadowLooper.idleMainLooper();
        CircleVisitedHistoryFragment visited = (CircleVisitedHistoryFragment) profileScreen.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof CircleVisitedHistoryFragment).findFirst().get();
        RecyclerView list = visited.getView().findViewById(R.id.recycler_view);
        AccountSessionTest.until(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        List<String> shown = new ArrayList<>();
        for (int row = 0; row < list.getChildCount(); row++) {
            TextView site = list.getChildAt(row).findViewById(R.id.tv_url);
            if (site != null) {
                shown.add(site.getText().toString());
            }
        }
        assertEquals(List.of("games.example.com", "school.example.com"), shown);
    }

    /**
     * Devices: the devices tab's add button lists the router's devices in no profile; the one tapped is saved to the
     * profile. Shortcut: the router's device list is put on the model (the stand-in serves no connected-device list).
     */
    @Test
    public void aDeviceTappedOnTheDevicesScreenIsAddedToTheProfile() throws Exception {
        AttachedDevice tablet = new AttachedDevice();
        tablet.setName("Sam's tablet");
        tablet.setMacAddress("AA:BB:CC:DD:EE:07");
        profileScreen.routerStatusModel.setAttachedDevices(new ArrayList<>(List.of(tablet)));
        ((ViewPager) profileScreen.findViewById(R.id.pager)).setCurrentItem(CircleProfileViewPagerAdapter.DEVICE_LIST_FRAGMENT);
        ShadowLooper.idleMainLooper();
        profileScreen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CircleCDFragment).findFirst().get()
                .getView().findViewById(R.id.tv_add_device).performClick();
        CircleDeviceActivity screen = Robolectric.buildActivity(CircleDeviceActivity.class, nextScreen()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_always_on_device_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        for (int row = 0; row < list.getChildCount(); row++) {
            TextView name = list.getChildAt(row).findViewById(R.id.device_name_circle);
            if (name != null && "Sam's tablet".contentEquals(name.getText())) {
                list.getChildAt(row).performClick();
            }
        }
        screen.findViewById(R.id.btn_save).performClick();
        AccountSessionTest.until(screen::isFinishing);

        assertEquals(List.of("AA:BB:CC:DD:EE:07"), CloudStandIn.profileDevices(reopen().getId()));
    }

    /** Onboarding: "later" on the wizard's welcome ends the wizard on the parental-control dashboard, the profile list. */
    @Test
    public void laterOnTheOnboardingWelcomeOpensTheProfileList() throws Exception {
        app.forTestCircleWizardController().initializeOnboarding(new CircleWizardController.OnboardingComplete() {
            public void complete() { }
            public void skipped() { }
        });
        AccountSessionTest.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CircleCreateProfileIntroActivity welcome = Robolectric.buildActivity(CircleCreateProfileIntroActivity.class, nextScreen()).setup().get();

        welcome.findViewById(R.id.secondary_btn_wo_border).performClick();

        assertEquals(CircleProfileListActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Devices tab: the pause behind a device's row pauses the device in the cloud, and the row then offers to resume it. */
    @Test
    public void thePauseBehindADeviceRowPausesTheDevice() throws Exception {
        String id = reopen().getId();
        RecyclerView list = devicesTab(tablet(id));

        deviceRow(list).findViewById(R.id.behind_views).performClick();
        AccountSessionTest.until(() -> Boolean.TRUE.equals(CloudStandIn.paused(id, "AA:BB:CC:DD:EE:07")));
        ShadowLooper.idleMainLooper();
        list.layout(0, 0, 1000, 1000);

        assertEquals(R.drawable.internet_unpaused, shadowOf(((ImageView) deviceRow(list).findViewById(R.id.iv_paused)).getDrawable()).getCreatedFromResId());
    }

    /** Sam's tablet, in the given profile. */
    private static AttachedDevice tablet(String profileId) {
        AttachedDevice tablet = new AttachedDevice();
        tablet.setName("Sam's tablet");
        tablet.setMacAddress("AA:BB:CC:DD:EE:07");
        tablet.setProfileId(profileId);
        return tablet;
    }

    /** The profile screen's devices tab, the router listing only this device; its list laid out. */
    private RecyclerView devicesTab(AttachedDevice device) {
        profileScreen.routerStatusModel.setAttachedDevices(new ArrayList<>(List.of(device)));
        ((ViewPager) profileScreen.findViewById(R.id.pager)).setCurrentItem(CircleProfileViewPagerAdapter.DEVICE_LIST_FRAGMENT);
        ShadowLooper.idleMainLooper();
        RecyclerView list = profileScreen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CircleCDFragment).findFirst().get()
                .getView().findViewById(R.id.attach_device_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    /** Devices tab: a kid's tablet in the profile, its kid app not set up, offers the kid setup, which opens the kid app's education for the tablet (KidDeviceScanTest goes on from there). */
    @Test
    public void theKidSetupOnADeviceRowOpensTheKidAppEducation() throws Exception {
        AttachedDevice tablet = tablet(reopen().getId());
        tablet.setDeviceType("Tablet");
        profileScreen.routerStatusModel.setKidDevicesList(new ArrayList<>());
        RecyclerView list = devicesTab(tablet);

        deviceRow(list).findViewById(R.id.tv_kids_setup).performClick();

        Intent education = nextScreen();
        assertEquals(CircleKidsEducationActivity.class.getName(), education.getComponent().getClassName());
        assertEquals("AA:BB:CC:DD:EE:07", education.getStringExtra("connected_device_mac"));
    }

    /**
     * Kid app offer: the tablet's detail screen (its row on the devices tab) shows the kid app's badge once the cloud lists
     * no kid app for it; the offer it opens leads to the education, whose last step after the scan closes the offer too.
     * Camera granted as the user would.
     */
    @Test
    public void theKidAppsLastStepClosesTheOfferOpenedFromTheDevicesBadge() throws Exception {
        AttachedDevice tablet = tablet(reopen().getId());
        tablet.setDeviceType("Tablet");
        deviceRow(devicesTab(tablet)).findViewById(R.id.container).performClick();
        CircleCDDetailActivity detail = Robolectric.buildActivity(CircleCDDetailActivity.class, nextScreen()).setup().get();
        View badge = detail.findViewById(R.id.iv_kids_app);
        AccountSessionTest.until(() -> badge.getVisibility() == View.VISIBLE && badge.isClickable());
        badge.performClick();
        CircleMyTimePromoActivity offer = Robolectric.buildActivity(CircleMyTimePromoActivity.class, nextScreen()).setup().get();
        offer.findViewById(R.id.btn_primary).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CircleKidsEducationActivity education = Robolectric.buildActivity(CircleKidsEducationActivity.class, nextScreen()).setup().get();
        education.findViewById(R.id.primary_btn).performClick();
        education.findViewById(R.id.primary_btn).performClick();
        ShadowActivity.IntentForResult toScanner = shadowOf(education).getNextStartedActivityForResult();
        CircleKidDeviceScanActivity scanner = Robolectric.buildActivity(CircleKidDeviceScanActivity.class, toScanner.intent).setup().get();
        scanner.handleDecode(new Result("{\"d\":\"02:00:00:00:00:01\",\"a\":\"kid-app-1\",\"dn\":\"Sam's tablet\"}", null, null, BarcodeFormat.QR_CODE), null);
        AccountSessionTest.until(scanner::isFinishing);
        shadowOf(education).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        education.findViewById(R.id.primary_btn).performClick();

        assertEquals(List.of(true, true), List.of(education.isFinishing(), offer.isFinishing()));
    }

    private static View deviceRow(RecyclerView list) {
        for (int row = 0; row < list.getChildCount(); row++) {
            if (list.getChildAt(row).findViewById(R.id.connected_devices_name) != null) {
                return list.getChildAt(row);
            }
        }
        throw new AssertionError("no device row");
    }

    /** Pause: the pause button on the profile's row of the profile list (as the dashboard's tile opens it) pauses the profile. */
    @Test
    public void thePauseButtonOnTheProfileListPausesTheProfile() throws Exception {
        profileScreen.navController.showCircleProfileListActivity("spctile");
        CircleProfileListActivity screen = Robolectric.buildActivity(CircleProfileListActivity.class, nextScreen()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_profile_list);
        AccountSessionTest.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2); // Sam, then the home profile
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        assertEquals("Sam", ((TextView) list.getChildAt(0).findViewById(R.id.tv_profile_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.ll_pause).performClick();
        AccountSessionTest.until(() -> Boolean.TRUE.equals(screen.routerStatusModel.getPcProfileList().get(0).isPaused()));

        assertEquals(Boolean.TRUE, reopen().isPaused());
    }

    /** Pause for the whole home: the profile list's pause button, confirmed, pauses the home's internet in the cloud. */
    @Test
    public void theProfileListsPauseButtonPausesTheHomesInternet() throws Exception {
        profileScreen.navController.showCircleProfileListActivity("spctile");
        CircleProfileListActivity screen = Robolectric.buildActivity(CircleProfileListActivity.class, nextScreen()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_profile_list);
        AccountSessionTest.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2); // Sam, then the home profile

        screen.findViewById(R.id.circle_header).findViewById(R.id.cross_btn).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();

        AccountSessionTest.until(this::homePausedInTheCloud);
    }

    /** The same pause with the cloud out of reach: the alert tells the user it failed. */
    @Test
    public void theHomesPauseTellsTheUserWhenTheCloudFails() throws Exception {
        profileScreen.navController.showCircleProfileListActivity("spctile");
        CircleProfileListActivity screen = Robolectric.buildActivity(CircleProfileListActivity.class, nextScreen()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_profile_list);
        AccountSessionTest.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2); // Sam, then the home profile

        CloudStandIn.stop();
        screen.findViewById(R.id.circle_header).findViewById(R.id.cross_btn).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AccountSessionTest.until(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });

        Intent alert = nextScreen();
        assertEquals(com.torvilor.netgearup.core.view.AlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals(screen.getString(R.string.generic_error_desc), alert.getStringExtra("message"));
    }

    /**
     * A push about Sam's usage: its button in the notifications screen opens the profile list, which, loaded, goes on to
     * Sam's profile; once that has loaded, back on the list, no "please wait" blocks the list. The router's devices are
     * put on the model, as above.
     */
    @Test
    public void backOnTheProfileListFromAProfileItsNotificationOpenedNoPleaseWaitShows() throws Exception {
        String id = reopen().getId();
        CloudStandIn.category("gaming", "Gaming");
        profileScreen.routerStatusModel.setAttachedDevices(new ArrayList<>(List.of(tablet(id))));
        Application phone = RuntimeEnvironment.getApplication();
        phone.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(phone.getPackageName())
                .putExtra("title", "Sam's usage").putExtra("text", "See what Sam used today")
                .putExtra("deepLink", "app://open?goto=profileUsage&id=" + id).putExtra("timestamp", "1700000000"));
        ShadowLooper.idleMainLooper();
        profileScreen.navController.openNotificationActivity(); // the dashboard's bell
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class, nextScreen()).setup().get();
        RecyclerView pushes = inbox.findViewById(R.id.list_notification_new);
        pushes.measure(0, 0);
        pushes.layout(0, 0, 1000, 1000);
        pushes.getChildAt(0).findViewById(R.id.message_view).performClick();
        NotificationDetailViewActivity detail = Robolectric.buildActivity(NotificationDetailViewActivity.class, nextScreen()).setup().get();

        detail.findViewById(R.id.launch_ng_central_btn).performClick();
        ActivityController<CircleProfileListActivity> list = Robolectric.buildActivity(CircleProfileListActivity.class, nextScreen()).setup();
        AccountSessionTest.until(() -> shadowOf(phone).peekNextStartedActivity() != null); // the list loaded opens Sam's profile
        Intent toSam = nextScreen();
        assertEquals(CircleProfileActivity.class.getName(), toSam.getComponent().getClassName());
        list.pause();
        CircleProfileActivity sam = Robolectric.buildActivity(CircleProfileActivity.class, toSam).setup().get();
        list.stop();
        AccountSessionTest.until(() -> !pleaseWaitShown(sam)); // Sam's usage loaded
        sam.onBackPressed();
        list.restart().resume();

        assertEquals(false, pleaseWaitShown(list.get()));
    }

    private static boolean pleaseWaitShown(BaseActivity screen) {
        ProgressDialog pleaseWait = screen.navController.getProgressDialog();
        return pleaseWait != null && pleaseWait.isShowing();
    }

    /** The home's internet status as the cloud answers the app. */
    private boolean homePausedInTheCloud() {
        List<Boolean> paused = new ArrayList<>();
        circleHelper.getPCInternetStatus(new CircleHelper.CircleGetPCInternetStatusCallback() {
            public void success(@NonNull PCInternetStatusResponse response) { paused.add(response.getInternetStatus().isPaused()); }
            public void failure() { paused.add(false); }
        });
        try {
            AccountSessionTest.until(() -> !paused.isEmpty());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return paused.get(0);
    }

    private void tapSettingsRow(int row) {
        profileScreen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CircleSettingsFragment).findFirst().get()
                .getView().findViewById(row).performClick();
    }

    private static Intent nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The rewards the cloud keeps for the profile, as the profile list gives them. */
    private List<TimeLimitReward> keptRewards() {
        try {
            Profile profile = reopen();
            return profile.getTimeLimitRewards() == null ? List.of() : profile.getTimeLimitRewards();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The profile as the profile list gives it when a screen opens again. */
    private Profile reopen() throws Exception {
        List<Profile> listed = new ArrayList<>();
        circleHelper.getProfileList(new CircleHelper.CircleProfileListCallback() {
            public void success(@Nullable List<Profile> profiles) { listed.addAll(profiles); }
            public void failure() { listed.add(null); }
        });
        AccountSessionTest.until(() -> !listed.isEmpty());
        return listed.get(0);
    }
}
