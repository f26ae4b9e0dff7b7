/*
 * Lets the user set a time limit on one app in the managed circle profile, for weekdays and, when
 * the profile has a weekend, for the weekend as well. initView reads the app id from the intent,
 * loads the profile and its global weekday and weekend limits, and sets up a tabbed pager whose
 * adapter receives this activity. The pager's pages read data back through getTimeLimits, getDays,
 * getUsedAppTimeLimit and getAppId, and they save through saveTimeLimit. updateAddTimeLimitResult
 * closes the progress dialog and leaves the screen. The activity is registered with navController
 * in onResume and unregistered in onStop.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.AddTimeLimitToUsageAppsAdapter;
import com.torvilor.netgearup.databinding.ActivityAddTimeLimitToUsageAppBinding;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Screen for setting a time limit on a used app.
 */
public class CircleAddTmeLimitToAppsActivity extends BaseActivity {
    private static final String TAG = "CircleAddTmeLimitToAppsActivity";
    private ActivityAddTimeLimitToUsageAppBinding binding;
    private boolean isTabRequired;
    /**
     * day caches the last string built by getDays; appId is the app being limited, taken from the
     * intent.
     */
    private String weekend = "", day = "", appId = "";
    private Profile profile;
    private TimeLimit weekDayTimeLimit, weekendTimeLimit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NtgrLogger.ntgrLog(TAG,"onCreate");
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.CircleProfileOrbiTheme);
        } else {
            setTheme(R.style.CircleProfileNHTheme);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_time_limit_to_usage_app);
        binding.circleHeader.backBtn.setText(getResources().getString(R.string.cross_icon));
        binding.circleHeader.backBtn.setOnClickListener(view -> onBackPressed());
        initView();
    }

    private void initView() {
        if(getIntent() != null){
            // appId stays empty if the intent lacks "USAGE_APP_ID", and saveTimeLimit then returns
            // without saving.
            appId = getIntent().getStringExtra("USAGE_APP_ID");
        }
        CircleUIHelper.updateHeaderBGColorWithText(this, binding.circleHeader, getString(R.string.set_time_limit));
        profile = circleWizardController.getManagedProfile();

        if (profile != null) {
            weekDayTimeLimit = circleWizardController.getGlobalTimeLimit("weekdays");
            weekendTimeLimit = circleWizardController.getGlobalTimeLimit("weekend");
            weekend = profile.getWeekend();
            // A non-empty weekend value in the profile means separate weekday and weekend tabs; an
            // empty one means a single page with the tabs hidden.
            isTabRequired = !weekend.isEmpty();
            NtgrLogger.ntgrLog(TAG,"initView "+ isTabRequired + " "+day);
            showUpdatedTabs(isTabRequired);
            // Setup with ViewPager
            AddTimeLimitToUsageAppsAdapter adapter = new AddTimeLimitToUsageAppsAdapter(this, getSupportFragmentManager(), isTabRequired);
            binding.weekPager.setAdapter(adapter);
            binding.inclTabLayout.tabLayout.setupWithViewPager(binding.weekPager);
        }
        NtgrLogger.ntgrLog(TAG,"initView "+ appId + " "+day + " "+isTabRequired);
    }

    @Override
    protected void onResume() {

        super.onResume();
        navController.registerCircleAddTimeLimitToAppActivity(this);
    }

    @Override
    protected void onStop() {

        super.onStop();
        navController.unRegisterCircleAddTimeLimitToAppActivity();

    }

    private void showUpdatedTabs(boolean isTabRequired) {
        NtgrLogger.ntgrLog(TAG,"showUpdatedTabs "+ isTabRequired );
        // Only hides the views; nothing shows them again, so the default layout state is what
        // appears when tabs are required.
        if (!isTabRequired) {
            binding.inclTabLayout.tabContainer.setVisibility(View.GONE);
            binding.viewLineBelowPager.setVisibility(View.GONE);
        }
    }


    /**
     * This method is used to decide based on WeekDay/WeekEnd what are the available-time limits respectively.
     * @param isWeekDays -> Specifies whether to get available WeekDay's or WeekEnd's timeLimits.
     * @return -> Available Timelimits.
     */
    @NonNull
    public List<TimeLimit> getTimeLimits(boolean isWeekDays) {
        // Returns an empty list rather than null when there is no profile, to match the @NonNull
        // contract.
        List<TimeLimit> timeLimit = new ArrayList<>();
        if (profile != null) {
            if (isWeekDays) {
                NtgrLogger.ntgrLog(TAG, String.valueOf(isWeekDays));
                timeLimit = CircleUIHelper.getTimeLimitList(profile, isWeekDays, true);
            } else {
                timeLimit = CircleUIHelper.getTimeLimitList(profile, isWeekDays, true);
            }
        }
        return timeLimit;
    }

    /**
     * @param isWeekDays -> Specifies whether to get WeekDay's or WeekEnd's Days.
     * @return -> days -> List of days as String.
     */
    @NonNull
    public String getDays(boolean isWeekDays) {
        // Index 0 selects weekdays and 1 selects the weekend for CircleUIHelper.getDays, together
        // with both global limits and the profile's weekend value.
        day = CircleUIHelper.getDays(isWeekDays ? 0 : 1, weekDayTimeLimit, weekendTimeLimit, weekend);
        return day;
    }

    /**
     * This Method gets the app time limit for the selected app i.e. appId.
     * @param isWeek -> Specifies which values to be fetched WeekDay's or WeekEnd's value.
     * @return : app time limit for the respective.
     */

    @Nullable
    public TimeLimit getUsedAppTimeLimit(boolean isWeek) {
        String weekDayOrWeekEnd;
        List<TimeLimit> timeLimits = new ArrayList<>();
        if (profile != null) {
            if (isWeek) {
                weekDayOrWeekEnd = "weekdays";
                // The profile's limits are first narrowed to the chosen period, then searched for
                // the entry whose category is this app's id.
                timeLimits = CircleUIHelper.getTimeLimitListByDay(profile.getTimeLimits(), "weekdays");
            } else {
                weekDayOrWeekEnd = "weekend";
                timeLimits = CircleUIHelper.getTimeLimitListByDay(profile.getTimeLimits(), "weekend");
            }
        } else {
            // With no profile the list stays empty, so the method returns null.
            weekDayOrWeekEnd = "";}
        if (!timeLimits.isEmpty()) {
            for (TimeLimit timeLimit : timeLimits) {
                // Returns the first match only, so a later duplicate entry for the same app and
                // period is ignored.
                if (timeLimit != null && timeLimit.getDays().contains(weekDayOrWeekEnd) && timeLimit.getCategory().equals(appId))
                    return timeLimit;
            }
        }

        return null;
    }

    public void saveTimeLimit(boolean isWeekday, @Nullable TimeLimit timeLimit1) {
        NtgrLogger.ntgrLog(TAG, "saveTimeLimit " + isWeekday);
        // Nothing is saved and no dialog is shown without an app id or a limit.
        if (StringUtils.isEmpty(appId) || timeLimit1 == null) return;
        NtgrLogger.ntgrLog(TAG, "***** saveTimeLimit -> TimeLimit:" + appId);
        navController.showProgressDialog(this,getString(R.string.please_wait));
        // Passes a new Profile built from the managed profile, with both global limits, to the
        // wizard controller.
        circleWizardController.saveTimeLimitFromAppUsage(timeLimit1, weekDayTimeLimit, weekendTimeLimit,new Profile(profile));

    }
    /**
     * Dismisses the dialog that saveTimeLimit opened and then leaves the screen.
     */
    public void updateAddTimeLimitResult(){
        navController.cancelProgressDialog();
        onBackPressed();
    }
    @Nullable
    public String getAppId(){
        return appId;
    }
}
