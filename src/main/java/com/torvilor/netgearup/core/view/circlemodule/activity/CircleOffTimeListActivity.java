/*
 * Lists the managed profile's custom off-time schedules and lets each one be opened or toggled on
 * and off. Bedtime entries are filtered out. onResume rebuilds the list from
 * circleWizardController every time the screen returns, creating the adapter the first time the
 * list is non-empty and swapping in a fresh list afterward. Toggling a row copies the schedule and
 * marks it enabled or disabled with a leading "N" on its days. Enabling first checks for
 * conflicts, and the copy is then saved through the controller under a progress dialog.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityCircleOffTimeListBinding;

import java.util.ArrayList;
import java.util.List;

public class CircleOffTimeListActivity extends BaseActivity {

    ActivityCircleOffTimeListBinding activityCircleOffTimeListBinding;
    /**
     * Stays null until onResume first finds a non-empty list; until then the illustration is shown
     * instead of rows.
     */
    OffTimeListAdapter offTimeListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load app theme
        if (ProductTypeUtils.isOrbi())
            setTheme(R.style.OrbiAppTheme_NoTitle);
        else
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        activityCircleOffTimeListBinding = DataBindingUtil.setContentView(this, R.layout.activity_circle_off_time_list);
        CircleUIHelper.updateHeaderBGColorWithText(this, activityCircleOffTimeListBinding.circleHeader, getString(R.string.off_time));
        initViews();
    }

    private void initViews() {
        if (ProductTypeUtils.isOrbi())
            setTheme(R.style.OrbiAppTheme_NoTitle);

        activityCircleOffTimeListBinding.tvAddProfile.setOnClickListener(v -> {
            NtgrLogger.ntgrLog(getLocalClassName(), "Add new Schedule selected");
            // An empty id opens the off-time screen for a new schedule; the row click passes an
            // existing id instead.
            navController.openCircleOffTimeScreen("");
        });
        activityCircleOffTimeListBinding.circleHeader.backBtn.setOnClickListener(v-> onBackPressed());


        activityCircleOffTimeListBinding.offTimeSelect.setText(getString(R.string.off_time_description_example,circleWizardController.getProfileName()));
        activityCircleOffTimeListBinding.offTimeProfileName.setText(getString(R.string.off_time_description_headline,circleWizardController.getProfileName()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        navController.registerCircleOffTimeListActivity(this);

        // Polling and the device update task are stopped while this screen is in front.
        UtilityMethods.setNeedToStartPooling(false);
        deviceAPIController.stopUpdateTask();

        if (offTimeListAdapter != null) {
            NtgrLogger.ntgrLog("CircleOffTimeListActivity", "onResume-->offTimeListAdapter!=null");
            // Only the adapter's own field is replaced here. getCount reads that field, so the row
            // count follows the new list.
            offTimeListAdapter.flexOffTimes = getOffTimeList();
            offTimeListAdapter.notifyDataSetChanged();
        } else {
            NtgrLogger.ntgrLog("CircleOffTimeListActivity", "onResume-->offTimeListAdapter is null");
            if (!getOffTimeList().isEmpty()) {
                offTimeListAdapter = new OffTimeListAdapter(CircleOffTimeListActivity.this, 0, getOffTimeList());
                activityCircleOffTimeListBinding.offTimeList.setAdapter(offTimeListAdapter);
            }
        }

        // A non-empty list shows the spacer and hides the illustration. An empty one hides the
        // spacer without collapsing it and shows the off-time illustration.
        if (!getOffTimeList().isEmpty()) {
            activityCircleOffTimeListBinding.spacer.setVisibility(View.VISIBLE);
            activityCircleOffTimeListBinding.illustrationImage.setVisibility(View.GONE);
        } else {
            activityCircleOffTimeListBinding.spacer.setVisibility(View.INVISIBLE);
            activityCircleOffTimeListBinding.illustrationImage.setVisibility(View.VISIBLE);
            activityCircleOffTimeListBinding.illustrationImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.il_image_offtime));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterCircleOffTimeListActivity();
    }


    /**
     * Returns a new list on every call, holding the profile's off-times except those of type
     * "bedtime_weekday" and "bedtime_weekend". onResume calls it up to four times.
     */
    private List<FlexOffTime> getOffTimeList() {
        NtgrLogger.ntgrLog("CircleOffTimeListActivity", "getOffTimeList");
        List<FlexOffTime> offTimes = new ArrayList<>();
        for (FlexOffTime offTime : circleWizardController.getProfileFlexOffTime()) {
            //skipping weekday and weekend bedtimes here...
            if (offTime.getType().equals("bedtime_weekday") || offTime.getType().equals("bedtime_weekend")) continue;
            offTimes.add(offTime);
        }
        NtgrLogger.ntgrLog("CircleOffTimeListActivity", "getOffTimeList returning -> " + offTimes + "::size :" + offTimes.size());
        return offTimes;
    }

    public class OffTimeListAdapter extends ArrayAdapter<FlexOffTime> {

        /**
         * Source for getCount and every row. It can differ from the list handed to the
         * ArrayAdapter superclass once onResume replaces it.
         */
        List<FlexOffTime> flexOffTimes;

        public OffTimeListAdapter(@NonNull Context context, int resource, @NonNull List<FlexOffTime> flexOffTimes) {
            super(context, resource, flexOffTimes);
            this.flexOffTimes = flexOffTimes;

        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView offTimeName, timeRange;

            CheckBox enableOffTime;

            // Both branches look up the same three views; a recycled row just skips inflation.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_off_time, null);
                offTimeName = convertView.findViewById(R.id.off_time_name_circle);
                timeRange = convertView.findViewById(R.id.time_range_circle);
                enableOffTime = convertView.findViewById(R.id.enable_week_days_bed_time);
            } else {
                offTimeName = convertView.findViewById(R.id.off_time_name_circle);
                timeRange = convertView.findViewById(R.id.time_range_circle);
                enableOffTime = convertView.findViewById(R.id.enable_week_days_bed_time);
            }

            // The checked state is set while no listener is attached, so the initial value
            // does not trigger a save.
            enableOffTime.setOnCheckedChangeListener(null);
            enableOffTime.setChecked(flexOffTimes.get(position).isEnabled());

            // The bounds check guards against the list shrinking after this row was bound, since
            // position is captured when the listener is set.
            convertView.setOnClickListener(v -> {
                if (flexOffTimes != null && (position < flexOffTimes.size())) {
                    NtgrLogger.ntgrLog(getLocalClassName(), "Schedule selected: " + flexOffTimes.get(position).toString());
                    navController.openCircleOffTimeScreen(flexOffTimes.get(position).getId());
                } else {
                    NtgrLogger.ntgrLog(getLocalClassName(), "Empty flexOffTimes list");
                }
            });

            // The listener is attached only after setChecked so the bound value does not trigger a
            // save.
            enableOffTime.setOnCheckedChangeListener((compoundButton, isOn) -> handleOffTimeToggleClick(position, enableOffTime, isOn));


            offTimeName.setText(flexOffTimes.get(position).getName());

            String timeRangeText = getString(R.string.circle_time_range);

            // The start and end times are formatted with the same pattern and placed into the
            // circle_time_range template.
            timeRange.setText(String.format(timeRangeText, DateUtils.getFormattedTimeAccordingToLocal(CircleOffTimeListActivity.this, getResources().getString(R.string.circle_bed_time_time_format), flexOffTimes.get(position).getStart()), DateUtils.getFormattedTimeAccordingToLocal(CircleOffTimeListActivity.this, getResources().getString(R.string.circle_bed_time_time_format), flexOffTimes.get(position).getEnd())));

            return convertView;
        }


        /**
         * Handles off time toggle click event.
         */
        private void handleOffTimeToggleClick(int position, CheckBox enableOffTime, boolean isEnabled) {
            // The schedule is copied so the list entry is left unchanged until the save completes.
            FlexOffTime givenOffTime = new FlexOffTime(flexOffTimes.get(position));

            // A leading "N" on days marks the schedule disabled. Enabling "Nxyz" gives "xyz",
            // disabling "xyz" gives "Nxyz", and a value already in the requested state is kept as
            // is.
            String newOffTimeDays;
            if (isEnabled && givenOffTime.getDays().startsWith("N")) {
                newOffTimeDays = givenOffTime.getDays().replaceFirst("N", "");
            } else if (isEnabled && !givenOffTime.getDays().startsWith("N")) {
                newOffTimeDays = givenOffTime.getDays();
            } else if (!isEnabled && !givenOffTime.getDays().startsWith("N")) {
                newOffTimeDays = "N" + givenOffTime.getDays();
            } else if (!isEnabled && givenOffTime.getDays().startsWith("N")) {
                newOffTimeDays = givenOffTime.getDays();
            } else {
                newOffTimeDays = givenOffTime.getDays();
            }
            givenOffTime.setDays(newOffTimeDays);

            // Validate offtime for conflicts
            if (isEnabled) {
                // Only enabling is checked for conflicts against the profile's other off-times;
                // disabling always goes straight to the save.
                String givenOffTimeName = givenOffTime.getName();
                FlexOffTime conflictingOffTime = circleHelper.getConflictingOffTime(circleWizardController, givenOffTime);
                String errMsg = CircleUIHelper.getConflictedOffTimeMessage(CircleOffTimeListActivity.this, conflictingOffTime, givenOffTimeName);

                // A non-empty message means a conflict, which is shown as a toast and stops this
                // save.
                if (!TextUtils.isEmpty(errMsg)) {
                    Toast.makeText(CircleOffTimeListActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    // The toggle listener is still attached, so unchecking here re-enters this
                    // method with isEnabled false, which saves the schedule with its disabled
                    // days.
                    enableOffTime.setChecked(false);

                    return;
                }
            }

            navController.showProgressDialog(CircleOffTimeListActivity.this, getString(R.string.please_wait));
            // A copy of the managed profile is passed along with the changed schedule.
            circleWizardController.saveCustomOffTime(givenOffTime, false, new Profile(circleWizardController.getManagedProfile()));
        }

        @Override
        public int getCount() {
            // The count comes from the adapter's own list field, not the superclass list, so it
            // follows replacements made in onResume.
            return flexOffTimes.size();
        }

    }
}
