/*
 * Shows the router's traffic meter: a checkbox that turns metering on or off, a settings icon, and
 * a two-tab pager (total and average) whose pages read download and upload figures through
 * getValue and getAverageValue. On creation it either draws cached statistics from
 * routerStatusModel, or pauses polling and asks the router whether metering is on; an "on" answer
 * leads to a statistics request, and each statistics reply rebuilds the model entry and refreshes
 * the pager. Ticking or unticking the box points the controller's callbacks at this activity and
 * sends the new state. When that reply arrives, polling resumes and the general handlers are
 * registered again. In the reply handlers the checkbox listener is detached while the code sets
 * the tick itself, so those updates send nothing to the router.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.TrafficMeterOptions;
import com.torvilor.netgearup.core.model.vo.TrafficMeterStatistics;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;

import java.util.ArrayList;
import java.util.List;

public class TrafficMeterActivity extends BaseActivity implements DeviceAPIController.TrafficMeterSetCallbackHandler, DeviceAPIController.TrafficMeterCallbackHandler {

    /**
     * The tick mirrors routerStatusModel.trafficMeterEnabled; the result callbacks swap its
     * listener out around their own changes to it.
     */
    private CheckBox enableTrafficMeter;
    private ImageView ivSettings;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Set in onCreate only when no cached statistics exist; the first statistics reply not coming
     * from the update task uses it to sync the checkbox once, then clears it.
     */
    private boolean isFirstTimeDataLoad;
    /**
     * Created once by setupViewPager; later refreshes only call notifyDataSetChanged on it.
     */
    private ViewPagerAdapter trafficMeterAdapter;
    /**
     * May be null, so changeVisibility checks it before use.
     */
    @Nullable protected View tabLayoutDivier;
    /**
     * Static, so it is shared by every instance of this activity; updateUI copies the model's
     * statistics here and both getValue methods read from it, replacing null with an empty
     * TrafficMeterStatistics.
     */
    private static TrafficMeterStatistics mTrafficMeterStatistics;

    @NonNull
    View.OnClickListener onClickListener = v -> {
        int id = v.getId();
        if (id == R.id.traffic_meter_settings) {
            // Settings are blocked in remote mode; in local mode the settings screen opens and
            // this activity's two traffic meter callbacks are removed from the controller, and
            // onResume registers them again.
            if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                navController.showTrafficMeterSettingsScreen();
                deviceAPIController.unRegisterTrafficMeterSetCallBackHandler(TrafficMeterActivity.class.getName());
                deviceAPIController.unRegisterTrafficMeterCallBackHandler(TrafficMeterActivity.class.getName());
            } else {
                navController.showRemoteFeatureNotAvailablePopup(TrafficMeterActivity.this);
            }
        } else if (id == R.id.traffic_meter_close) {
            onBackPressed();
        } else {
            NtgrLogger.ntgrLog(TrafficMeterActivity.class.getSimpleName(), "onClick: default case called, no action available.");
        }
    };

    @NonNull
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        // In remote mode the tick is put back to its previous state and a popup is shown. In local
        // mode polling stops and all handlers are cleared so that only this activity gets the
        // enable reply; enableTrafficMeterResults later resumes polling and registers the general
        // handlers again.
        if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            deviceAPIController.stopUpdateTask();
            deviceAPIController.unRegisterAllCallbackHandlers();
            deviceAPIController.registertrafficMeterSetCallBackHandler(TrafficMeterActivity.this, TrafficMeterActivity.class.getName());
            deviceAPIController.registertrafficMeterCallBackHandler(TrafficMeterActivity.this, TrafficMeterActivity.class.getName());
            // The state goes out as a string flag: ticked sends "1", unticked sends "0", the same
            // "1" that getTrafficMeterEnabledResults reads as enabled.
            String enableTrafficMeter = String.valueOf(0);
            if (isChecked) {
                enableTrafficMeter = String.valueOf(1);
            }
            deviceAPIController.sendEnableTrafficMeter(enableTrafficMeter);
            // enableTrafficMeterResults dismisses this dialog on both success and failure.
            navController.showProgressDialog(TrafficMeterActivity.this, getResources().getString(R.string.please_wait));
        } else {
            navController.showRemoteFeatureNotAvailablePopup(TrafficMeterActivity.this);
            buttonView.setChecked(!isChecked);
        }
    };
    /**
     * Page to restore after each updateUI: enableTrafficMeterResults resets it to 0, background
     * refreshes set it to the page being viewed.
     */
    private int viewPagerPosition = 0;

    //ViewPager Adapter class to manage fragments for each tab.
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * getCount reads the size of this list, so the pager has exactly two pages, total and
         * average.
         */
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentManager fragmentManager) {
            super(fragmentManager);
            mFragmentTitleList.add(getString(R.string.traffic_meter_statistics_total));
            mFragmentTitleList.add(getString(R.string.traffic_meter_statistics_average));
        }

        @Override
        @NonNull
        public Fragment getItem(int viewPagerPosition) {
            // Positions other than 0 and 1 get a plain empty Fragment, so the method still returns
            // a non-null page.
            Fragment fragment = new Fragment();

            switch (viewPagerPosition) {
                case 0:
                    fragment = TrafficMeterFragment.newInstance(0);
                    break;
                case 1:
                    fragment = TrafficMeterFragment.newInstance(1);
                    break;
                default:
                    NtgrLogger.ntgrLog(TrafficMeterActivity.class.getSimpleName(), "getItem: default case called, no action available.");
            }
            return (fragment);
        }

        @Override
        public int getCount() {
            return mFragmentTitleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Out-of-range positions get an empty title instead of an IndexOutOfBoundsException
            // from the list.
            if (position >= 0 && position < mFragmentTitleList.size()) {
                return mFragmentTitleList.get(position);
            } else {
                return "";
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so each statistics refresh rebuilds the fragments with current figures.
            return POSITION_NONE;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so the layout inflates with the product's
        // style.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_traffic_screen);

        applicationLifecycleHandler.registerWizardController(upController);

        enableTrafficMeter = findViewById(R.id.enable_traffic_meter);
        ivSettings = findViewById(R.id.traffic_meter_settings);
        TextView closeTrafficMeterIcon = findViewById(R.id.traffic_meter_close);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        tabLayoutDivier = findViewById(R.id.tab_layout_divider);
        closeTrafficMeterIcon.setOnClickListener(onClickListener);
        ivSettings.setOnClickListener(onClickListener);

        // With cached statistics the screen draws at once with no request. Otherwise a progress
        // dialog is shown and polling paused; getTrafficMeterEnabledResults later dismisses the
        // dialog and resumes polling.
        if (routerStatusModel.trafficMeterStatistics != null) {
            updateUI(false);
        } else {
            navController.showProgressDialog(this, getResources().getString(R.string.please_wait));
            isFirstTimeDataLoad = true;
            //Stop polling while the data is being refreshed
            deviceAPIController.stopUpdateTask();
            NtgrLogger.ntgrLog("TrafficMeterActivity -> onCreate : sendGetTrafficMeterEnabled called");
            deviceAPIController.sendGetTrafficMeterEnabled(false);
        }
        // The listener is attached only after the initial updateUI, so setting the tick from
        // cached state there sends no enable request.
        enableTrafficMeter.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * With backgroundPolling false the checkbox is synced from the model and the pager shown when
     * metering is on (this path never hides it); with true the checkbox is left alone and the
     * current page is kept.
     */
    public void updateUI (boolean backgroundPolling) {
        try {
            mTrafficMeterStatistics = routerStatusModel.trafficMeterStatistics;

            if (!backgroundPolling) {
                enableTrafficMeter.setChecked(routerStatusModel.trafficMeterEnabled);
                if (routerStatusModel.trafficMeterEnabled) {
                    changeVisibility(View.VISIBLE);
                }
            } else {
                // Example: the user is on the average tab (1) when a refresh arrives; 1 is saved,
                // the adapter recreates its pages, and setCurrentItem(1) keeps the user there.
                viewPagerPosition = viewPager.getCurrentItem();
            }
            setupViewPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(viewPagerPosition);
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TrafficMeterActivity.class.getSimpleName(), "--->Exception::" + e.getMessage(), e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removal happens after super.onBackPressed, so replies arriving after leaving no longer
        // reach this activity.
        deviceAPIController.unRegisterTrafficMeterSetCallBackHandler(TrafficMeterActivity.class.getName());
        deviceAPIController.unRegisterTrafficMeterCallBackHandler(TrafficMeterActivity.class.getName());

        finish();
    }

    private void setTrafficMeterOptionVisibility(int visibility) {
        // The settings icon changes visibility only when the firmware is at or above the minimum
        // version; on older firmware it keeps its layout visibility. Boolean.TRUE.equals treats a
        // null comparison result as false.
        if (Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.trafficMeterSettingIconMinVer))) {
            ivSettings.setVisibility(visibility);
        }
    }

    private void setupViewPager(@Nullable ViewPager viewPager) throws IllegalStateException {
        // The first call creates and attaches the adapter; later calls only notify it. With no
        // adapter and a null pager nothing happens.
        if (trafficMeterAdapter == null && viewPager != null) {
            trafficMeterAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(trafficMeterAdapter);
        } else if (trafficMeterAdapter != null) {
            trafficMeterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTrafficMeterOptionsResults(boolean success, @NonNull String responseString) {

    }

    @Override
    public void enableTrafficMeterResults(boolean success) {
        NtgrLogger.ntgrLog("TrafficMeterActivity -> enableTrafficMeterResults : success == " + success);
        navController.cancelProgressDialog();
        if(success) {
            // On success the model takes the tick state: enabling shows the pager and fetches
            // statistics, disabling hides pager, tabs and settings and marks the status false.
            routerStatusModel.trafficMeterEnabled = enableTrafficMeter.isChecked();
            if (enableTrafficMeter.isChecked()) {
                changeVisibility(View.VISIBLE);
                deviceAPIController.sendGetTrafficMeterStatistics(false);
            } else {
                changeVisibility(View.INVISIBLE);
                routerStatusModel.setTrafficMeterStatus(false);
            }
        } else {
            // On failure the tick is reverted with the listener detached so the revert sends no
            // second request; for example a failed enable leaves the box unticked.
            enableTrafficMeter.setOnCheckedChangeListener(null);
            enableTrafficMeter.setChecked(!enableTrafficMeter.isChecked());
            enableTrafficMeter.setOnCheckedChangeListener(onCheckedChangeListener);
            navController.showAlertDialog(TrafficMeterActivity.this, getString(R.string.failed_update_traffic_meter_enable_setting));
        }

        // Only a later updateUI(false) uses this, since updateUI(true) overwrites it with the
        // current page.
        viewPagerPosition = 0;
        NtgrEventManager.sendPollingDebug("SoapPollingResumed", "TrafficMeterActivity", UtilityMethods.getLineNum(),UtilityMethods.isNeedToStartPooling());
        // Runs after success and failure alike, undoing the stopUpdateTask and
        // unRegisterAllCallbackHandlers done by the checkbox listener.
        deviceAPIController.resumePolling();
        deviceAPIController.registerAllCallbackHandlers(wifiHandler, lanHandler, wanHandler, securityHandler);
    }

    @Override
    public void getTrafficMeterEnabledResults(boolean success, @NonNull String trafficMeterEnabledResponse, boolean isCalledFromUpdateTask) {
        NtgrLogger.ntgrLog("TrafficMeterActivity -> getTrafficMeterEnabledResults : success == " + success + " isFromUpdateTask == " + isCalledFromUpdateTask);

        if(success) {
            // Only the exact string "1" counts as enabled; any other reply, such as "0" or "",
            // marks it disabled. A failed call leaves the model unchanged.
            if (trafficMeterEnabledResponse.equals("1")) {
                routerStatusModel.trafficMeterEnabled = true;
                deviceAPIController.sendGetTrafficMeterStatistics(false);
            } else {
                routerStatusModel.trafficMeterEnabled = false;
            }
        }

        //Hide progress dialog only when API is not called from the update task.
        if (!(Boolean.TRUE.equals(isCalledFromUpdateTask))) {
            NtgrLogger.ntgrLog("TrafficMeterActivity -> getTrafficMeterEnabledResults : cancelProgressDialog called. It will be called only once");
            navController.cancelProgressDialog();
            NtgrEventManager.sendPollingDebug("SoapPollingResumed", "TrafficMeterActivity", UtilityMethods.getLineNum(),UtilityMethods.isNeedToStartPooling());
            // This resumes the polling that onCreate stopped before its first request.
            deviceAPIController.resumePolling();
        }
    }

    @Override
    public void getTrafficMeterStatisticsResults(boolean success, @NonNull String todayConTime, @NonNull String todayDownload, @NonNull String todayUpload,
                                                 @NonNull String yesterdayConTime, @NonNull String yesterdayDownload, @NonNull String yesterdayUpload,
                                                 @NonNull String weekConTime, @NonNull String weekDownload, @NonNull String weekUpload,
                                                 @NonNull String monthConTime, @NonNull String monthDownload, @NonNull String monthUpload,
                                                 @NonNull String lastMonthConTime, @NonNull String lastMonthDownload, @NonNull String lastMonthUpload, boolean isFromUpdateTask) {
        NtgrLogger.ntgrLog("TrafficMeterActivity -> getTrafficMeterStatisticsResults : success == " + success + " todayDownload == " + todayDownload
                + " todayUpload == " + todayUpload + " yesterdayDownload == " + yesterdayDownload + " yesterdayUpload == " + yesterdayUpload + " weekDownload == " + weekDownload
                + " weekUpload == " + weekUpload + " monthDownload " + monthDownload + " monthUpload == " + monthUpload + " lastMonthDownload == " + lastMonthDownload + " lastMonthUpload == " + lastMonthUpload);

        if(success) {
            // The fifteen strings come in order today, yesterday, week, month, last month, each as
            // connection time, download, upload. On failure the previous statistics stay in the
            // model and the UI is still refreshed from them.
            routerStatusModel.trafficMeterStatistics = new TrafficMeterStatistics(todayConTime, todayDownload, todayUpload, yesterdayConTime, yesterdayDownload, yesterdayUpload, weekConTime,
                    weekDownload, weekUpload, monthConTime, monthDownload, monthUpload, lastMonthConTime, lastMonthDownload, lastMonthUpload);
            routerStatusModel.setTrafficMeterStatus(true);
        }

        // The true flag keeps the current tab and leaves the checkbox and views alone, so
        // visibility is set from the model just below.
        updateUI(true);

        if (routerStatusModel.trafficMeterEnabled) {
            changeVisibility(View.VISIBLE);
        } else {
            changeVisibility(View.INVISIBLE);
        }

        // Runs once, on the first reply not from the update task: the tick is synced with the
        // listener detached, so no enable request goes out.
        if (!isFromUpdateTask && isFirstTimeDataLoad) {
            enableTrafficMeter.setOnCheckedChangeListener(null);
            enableTrafficMeter.setChecked(routerStatusModel.trafficMeterEnabled);
            enableTrafficMeter.setOnCheckedChangeListener(onCheckedChangeListener);
            isFirstTimeDataLoad = false;
        }
    }

    @Override
    public void getTrafficMeterOptionsResults(boolean success, @NonNull String controlOption, @NonNull String limit, @NonNull String restartHour,
                                              @NonNull String restartMinute, @NonNull String restartDay) {
        NtgrLogger.ntgrLog("TrafficMeterActivity -> getTrafficMeterOptionsResults : success == " + success);

        if(success) {
            // Options are replaced only on success; a failed reply keeps the previous ones.
            routerStatusModel.trafficMeterOptions = new TrafficMeterOptions(controlOption, limit, restartHour, restartMinute, restartDay);
        }
    }

    /**
     *
     * @param tabPosition Parameter used to identify which tab is selected.
     * @return float[] including both download and upload value
     */
    @NonNull
    public float[] getValue(int tabPosition) {
        // Unknown positions return this pair of zeros.
        float[] floatArray = new float[2];

        if (mTrafficMeterStatistics == null) {
            mTrafficMeterStatistics = new TrafficMeterStatistics();
        }

        // Positions 0 to 4 map to today, yesterday, week, month and last month; each result is
        // {download, upload}, taken from the part before "/".
        switch (tabPosition) {
            case 0:
                floatArray = new float[] { getValue(mTrafficMeterStatistics.getTodayDownload(), false),
                        getValue(mTrafficMeterStatistics.getTodayUpload(), false) };
                break;
            case 1:
                floatArray = new float[] { getValue(mTrafficMeterStatistics.getYesterdayDownload(), false),
                        getValue(mTrafficMeterStatistics.getYesterdayUpload(), false) };
                break;
            case 2:
                floatArray = new float[] { getValue(mTrafficMeterStatistics.getWeekDownload(), false),
                        getValue(mTrafficMeterStatistics.getWeekUpload(), false) };
                break;
            case 3:
                floatArray = new float[] { getValue(mTrafficMeterStatistics.getMonthDownload(), false),
                        getValue(mTrafficMeterStatistics.getMonthUpload(), false) };
                break;
            case 4:
                floatArray = new float[] { getValue(mTrafficMeterStatistics.getLastMonthDownload(), false),
                        getValue(mTrafficMeterStatistics.getLastMonthUpload(), false) };
                break;
            default:
                NtgrLogger.ntgrLog(TrafficMeterActivity.class.getSimpleName(), "getValue: default case called, no action available.");
        }
        return  floatArray;
    }

    /**
     * This function will take the string and separate the total or average value from it.
     * e.g.
     * argument value as below :
     *       Input 1 : 0.30 MByte(s)/0.02 MByte(s)
     *       Input 2 : 735.42 MByte(s)
     *
     * It will separate value as below:
     *       Output 1 (false as Boolean): part before "/"
     *       Output 1 (true as Boolean): part after "/"
     *
     * The separated part is then parsed as a float, with commas removed.
     * @param value statistics string
     * @param isAverage : boolean Parameter used to identify whether it should return average value of statistics
     * @return parsed value, or 0 if the string is empty
     */
    private static float getValue(@NonNull String value, boolean isAverage) {
        // Example: "1,234.56/12.3" with isAverage true keeps "12.3" and yields 12.3; with false it
        // keeps "1,234.56", drops the comma and parses "1234.56". With no "/" both modes parse the
        // whole string, so the average of "735.42" is 735.42. 0.0f is passed to
        // StringUtils.parseFloat as its fallback.
        if (TextUtils.isEmpty(value)) {
            return 0.0f;
        }

        if (value.contains("/")) {
            if (isAverage) {
                value = value.substring(value.indexOf("/") + 1);
            } else {
                value = value.substring(0, value.indexOf("/"));
            }
        }

        value = value.replace(",", "");
        // Covers strings that empty out after slicing or comma removal, such as "," or "/5" with
        // isAverage false; these return 0 without parsing.
        if (value.length() == 0) {
            return 0.0f;
        }
        return StringUtils.parseFloat(value, 0.0f);
    }

    /**
     *
     * @param tabPosition Parameter used to identify which tab is selected.
     * @return float[] including both download and upload value
     */
    @NonNull
    public float[] getAverageValue(int tabPosition) {
        float[] floatArray = new float[2];

        if (mTrafficMeterStatistics == null) {
            mTrafficMeterStatistics = new TrafficMeterStatistics();
        }

        // Only week, month and last month have averages; positions 0 and 1 fall to the default and
        // return {0, 0}.
        switch (tabPosition) {
            case 2:
                floatArray = new float[] { getValue(mTrafficMeterStatistics.getWeekDownload(), true), getValue(mTrafficMeterStatistics.getWeekUpload(), true) };
                break;
            case 3:
                floatArray = new float[] { getValue(mTrafficMeterStatistics.getMonthDownload(), true), getValue(mTrafficMeterStatistics.getMonthUpload(), true) };
                break;
            case 4:
                floatArray = new float[] { getValue(mTrafficMeterStatistics.getLastMonthDownload(), true), getValue(mTrafficMeterStatistics.getLastMonthUpload(), true) };
                break;
            default:
                NtgrLogger.ntgrLog(TrafficMeterActivity.class.getSimpleName(), "getAverageValue: default case called, no action available.");
        }
        return  floatArray;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on every resume, because opening settings removed this activity's
        // traffic meter callbacks.
        applicationLifecycleHandler.registerWizardController(upController);

        // While this screen is in front only its two traffic meter handlers are registered; the
        // wifi, LAN, WAN and security handlers come back through enableTrafficMeterResults.
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.registertrafficMeterSetCallBackHandler(TrafficMeterActivity.this, TrafficMeterActivity.class.getName());
        deviceAPIController.registertrafficMeterCallBackHandler(TrafficMeterActivity.this, TrafficMeterActivity.class.getName());
    }

    /**
     * One visibility value drives tabs, pager, settings icon (gated by firmware version) and the
     * optional divider.
     */
    private void changeVisibility(int visibility) {
        tabLayout.setVisibility(visibility);
        viewPager.setVisibility(visibility);
        setTrafficMeterOptionVisibility(visibility);
        if (tabLayoutDivier != null) {
            tabLayoutDivier.setVisibility(visibility);
        }
    }

    @NonNull
    private Handler mHandler = new Handler();      // Handler for in-screen polling.
    @NonNull
    private Runnable mStatusChecker = () -> {
        if (routerStatusModel.trafficMeterStatistics != null) {
            updateUI(false);
            stopStatusCheckingTask();
        }
    };

    private void stopStatusCheckingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }
}
