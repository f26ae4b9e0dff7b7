/*
 * Lets the user edit a profile's two bedtime schedules. There is one weekday group and one weekend
 * group, and each has an on/off checkbox, a start time, an end time and seven day buttons. On
 * creation, setViews loads any stored "bedtime_weekday" and "bedtime_weekend" entries from
 * circleWizardController into two working FlexOffTime objects, the two day lists and the views.
 * Day taps flip slots in two seven-slot lists, time rows open inline pickers that rewrite "HH:mm"
 * strings, and the checkboxes enable or grey out each group. Save copies the strings and day lists
 * into both FlexOffTime objects and runs checks that stop at the first failure with an alert; only
 * if all pass are both objects passed to circleWizardController.saveBedTime behind a progress
 * dialog.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityCircleBedTimeSettingsBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the one click listener for every day button, time row and the save button, and as the
 * check-change listener for both group checkboxes; it dispatches on view id.
 */
public class CircleBedTimeSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ActivityCircleBedTimeSettingsBinding binding;
    /**
     * Day selection per group, indexed Sunday 0 through Saturday 6 to match the day buttons in
     * onClick. These list instances are never replaced: setWeekBedTimeSchedule copies into them
     * and the getters hand out the same lists.
     */
    @NonNull
    private final List<Boolean> weekDaysBedTimes = new ArrayList<>(Collections.nCopies(7, false));
    @NonNull
    private final List<Boolean>  weekendsBedTimes = new ArrayList<>(Collections.nCopies(7, false));
    /**
     * Times are kept as zero-padded "HH:mm" because showTimePicker reads the hour from characters
     * 0-1 and the minute from characters 3-4. These defaults stay in effect when the profile has
     * no stored schedule for a group.
     */
    private String weekDaysStartTime = "20:00";
    private String weekDaysEndTime = "07:00";
    private String weekendStartTime = "20:00";
    private String weekendEndTime = "07:00";
    /**
     * Working schedule for the weekday group, set up in setViews and overwritten field by field in
     * saveBedTime.
     */
    private FlexOffTime weekDayBedTime;
    /**
     * Working schedule for the weekend group: it is loaded from the "bedtime_weekend" entry and
     * saved with that type.
     */
    private FlexOffTime weekDayEndTime;
    /**
     * Once set, handleToggle stops applying the default day selection for the matching group.
     * setWeekBedTimeSchedule sets both flags whenever any stored schedule is loaded.
     */
    private boolean isFromCreateWeekEnd;
    private boolean isFromCreateWeekDay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reaches every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_circle_bed_time_settings);
        initView();
    }

    @Override
    protected void onResume() {
        // Registration happens on every resume but unregistration only in onDestroy, so the
        // navigation controller keeps this screen registered while it is paused.
        navController.registerCircleBedTimeSettingActivityy(this);
        super.onResume();
        // stop polling while this screen is shown
        UtilityMethods.setNeedToStartPooling(false);
        deviceAPIController.stopUpdateTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onResume.
        navController.unregisterCircleBedTimeSettingActivity();
    }

    /**
     * Labels are first filled from the default times, and setViews overwrites them when stored
     * schedules exist. Listeners are attached before setViews, so the setChecked calls inside
     * setWeekBedTimeSchedule reach onCheckedChanged and restyle each group.
     */
    private void initView() {
        if (ProductTypeUtils.isOrbi())
            binding.btnSave.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_button_bg));
        CircleUIHelper.updateHeaderBGColorWithText(this, binding.circleHeader, getString(R.string.circle_bed_time));
        binding.tvStartBedTime.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), weekDaysStartTime));
        binding.tvEndBedTime.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), weekDaysEndTime));
        binding.tvEndBedTimeWeekend.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), weekendEndTime));
        binding.tvStartBedTimeWeekend.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), weekendStartTime));

        binding.circleHeader.backBtn.setOnClickListener(v -> onBackPressed());
        setOnclickListeners(binding.btnMon, binding.btnTues, binding.btnWed,
                binding.btnThurs, binding.btnFri, binding.btnSat,
                binding.btnSun, binding.btnMonWeekend, binding.btnTuesWeekend,
                binding.btnWedWeekend, binding.btnThursWeekend, binding.btnFriWeekend,
                binding.btnSatWeekend, binding.btnSunWeekend, binding.llStartBedTime,
                binding.llEndBedTime, binding.llStartBedTimeWeekend, binding.llEndBedTimeWeekend, binding.btnSave);
        setOnCheckChengedListeners(binding.enableWeekDaysBedTime, binding.enableWeekendsBedTime);
        setViews();
    }

    private void setViews() {
        binding.bedTimeProfileName.setText(getString(R.string.circle_bed_time_set_name_for, circleWizardController.getProfileName()));
        binding.bedTimeSelect.setText(getString(R.string.circle_bed_time_select_label, circleWizardController.getProfileName()));

        // Both lookups run before either group is applied, and either may return null when the
        // profile has no entry of that type.
        FlexOffTime weekDayFlexTime = getBedTime("bedtime_weekday");
        FlexOffTime weekEndFlexTime = getBedTime("bedtime_weekend");
        if (weekDayFlexTime != null) {
            // The working object is built from the stored entry through FlexOffTime's copy
            // constructor; saveBedTime later edits and sends this object.
            weekDayBedTime = new FlexOffTime(weekDayFlexTime);
        }

        if (weekEndFlexTime != null) {
            weekDayEndTime = new FlexOffTime(weekEndFlexTime);
        }


        // With a stored weekday schedule, its times replace the defaults and
        // setWeekBedTimeSchedule restores days, checkbox and labels. Without one, an empty
        // FlexOffTime is created so saveBedTime always has an object to fill.
        if (weekDayBedTime != null) {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "setViews -> weekDayBedTime: " + weekDayBedTime);
            // Stored start and end must be in "HH:mm" form, since showTimePicker slices these
            // strings at fixed positions to seed its pickers.
            weekDaysStartTime = weekDayBedTime.getStart();
            weekDaysEndTime = weekDayBedTime.getEnd();
            setWeekBedTimeSchedule(weekDayBedTime);
        } else {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "Creating new weekDayBedTime");
            weekDayBedTime = new FlexOffTime();
        }
        // Same handling for the weekend group, using the weekend strings and views.
        if (weekDayEndTime != null) {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "setViews -> weekDayEndTime: " + weekDayEndTime);
            weekendStartTime = weekDayEndTime.getStart();
            weekendEndTime = weekDayEndTime.getEnd();
            setWeekBedTimeSchedule(weekDayEndTime);
        } else {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "Creating new weekDayEndTime");
            weekDayEndTime = new FlexOffTime();
        }
        // Time rows are clickable only for enabled groups; toggleTimePicker keeps this in step on
        // later checkbox changes.
        binding.llStartBedTime.setClickable(binding.enableWeekDaysBedTime.isChecked());
        binding.llEndBedTime.setClickable(binding.enableWeekDaysBedTime.isChecked());
        binding.llStartBedTimeWeekend.setClickable(binding.enableWeekendsBedTime.isChecked());
        binding.llEndBedTimeWeekend.setClickable(binding.enableWeekendsBedTime.isChecked());

        // Passing 0 as the view id matches neither checkbox id, so this initial styling never
        // triggers the default day selection in handleToggle.
        handleToggle(binding.enableWeekDaysBedTime.isChecked(), 0, binding.tvStartBedTime, binding.tvEndBedTime, binding.btnMon, binding.btnTues, binding.btnWed, binding.btnThurs, binding.btnFri, binding.btnSat, binding.btnSun);
        handleToggle(binding.enableWeekendsBedTime.isChecked(), 0, binding.tvStartBedTimeWeekend, binding.tvEndBedTimeWeekend, binding.btnMonWeekend, binding.btnTuesWeekend, binding.btnWedWeekend, binding.btnThursWeekend, binding.btnFriWeekend, binding.btnSatWeekend, binding.btnSunWeekend);
    }

    /**
     * Linear scan over the profile's flex-off times that returns the first entry whose type equals
     * the given string, or null when none match.
     */
    private FlexOffTime getBedTime(String type) {
        for (FlexOffTime bedTime: circleWizardController.getProfileFlexOffTime()) {
            if (bedTime.getType().equals(type)) {
                return bedTime;
            }
        }
        return null;
    }

    /**
     * Registers this activity as the shared click handler, so every view listed in initView lands
     * in onClick.
     */
    private void setOnclickListeners(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    private void setOnCheckChengedListeners(CheckBox... views) {
        for (CheckBox v : views) {
            v.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        // Each day button toggles its own slot through manageButtonState, which also updates the
        // button's tag, so the tag read afterwards holds the new state. If the tapped day is now
        // "on" and the same day in the other group is also "on", the same helper is applied to
        // that other button, so a day is not left selected in both groups. Example: with weekend
        // Saturday on, tapping weekday Saturday sets weekDaysBedTimes index 6 and clears
        // weekendsBedTimes index 6.
        switch (v.getId()) {
            case R.id.btn_sun:
                CircleUIHelper.manageButtonState(this, v, weekDaysBedTimes, 0);
                if (v.getTag().equals("on") && binding.btnSunWeekend.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnSunWeekend, weekendsBedTimes, 0);
                break;
            case R.id.btn_mon:
                CircleUIHelper.manageButtonState(this, v, weekDaysBedTimes, 1);
                if (v.getTag().equals("on") && binding.btnMonWeekend.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnMonWeekend, weekendsBedTimes, 1);
                break;
            case R.id.btn_tues:
                CircleUIHelper.manageButtonState(this, v, weekDaysBedTimes, 2);
                if (v.getTag().equals("on") && binding.btnTuesWeekend.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnTuesWeekend, weekendsBedTimes, 2);
                break;
            case R.id.btn_wed:
                CircleUIHelper.manageButtonState(this, v, weekDaysBedTimes, 3);
                if (v.getTag().equals("on") && binding.btnWedWeekend.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnWedWeekend, weekendsBedTimes, 3);
                break;
            case R.id.btn_thurs:
                CircleUIHelper.manageButtonState(this, v, weekDaysBedTimes, 4);
                if (v.getTag().equals("on") && binding.btnThursWeekend.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnThursWeekend, weekendsBedTimes, 4);
                break;
            case R.id.btn_fri:
                CircleUIHelper.manageButtonState(this, v, weekDaysBedTimes, 5);
                if (v.getTag().equals("on") && binding.btnFriWeekend.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnFriWeekend, weekendsBedTimes, 5);
                break;
            case R.id.btn_sat:
                CircleUIHelper.manageButtonState(this, v, weekDaysBedTimes, 6);
                if (v.getTag().equals("on") && binding.btnSatWeekend.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnSatWeekend, weekendsBedTimes, 6);
                break;
            case R.id.btn_sun_weekend:
                CircleUIHelper.manageButtonState(this, v, weekendsBedTimes, 0);
                if (v.getTag().equals("on") && binding.btnSun.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnSun, weekDaysBedTimes, 0);
                break;
            case R.id.btn_mon_weekend:
                CircleUIHelper.manageButtonState(this, v, weekendsBedTimes, 1);
                if (v.getTag().equals("on") && binding.btnMon.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnMon, weekDaysBedTimes, 1);
                break;
            case R.id.btn_tues_weekend:
                CircleUIHelper.manageButtonState(this, v, weekendsBedTimes, 2);
                if (v.getTag().equals("on") && binding.btnTues.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnTues, weekDaysBedTimes, 2);
                break;
            case R.id.btn_wed_weekend:
                CircleUIHelper.manageButtonState(this, v, weekendsBedTimes, 3);
                if (v.getTag().equals("on") && binding.btnWed.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnWed, weekDaysBedTimes, 3);
                break;
            case R.id.btn_thurs_weekend:
                CircleUIHelper.manageButtonState(this, v, weekendsBedTimes, 4);
                if (v.getTag().equals("on") && binding.btnThurs.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnThurs, weekDaysBedTimes, 4);
                break;
            case R.id.btn_fri_weekend:
                CircleUIHelper.manageButtonState(this, v, weekendsBedTimes, 5);
                if (v.getTag().equals("on") && binding.btnFri.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnFri, weekDaysBedTimes, 5);
                break;
            case R.id.btn_sat_weekend:
                CircleUIHelper.manageButtonState(this, v, weekendsBedTimes, 6);
                if (v.getTag().equals("on") && binding.btnSat.getTag().equals("on"))
                    CircleUIHelper.manageButtonState(this, binding.btnSat, weekDaysBedTimes, 6);
                break;
            // All four time rows share showTimePicker, which uses the row's own tag as its
            // open/closed flag; the cast holds because only these LinearLayout rows are registered
            // under these ids.
            case R.id.ll_start_bed_time_weekend:
            case R.id.ll_end_bed_time_weekend:
            case R.id.ll_start_bed_time:
            case R.id.ll_end_bed_time:
                showTimePicker((LinearLayout) v);
                break;
            case R.id.btn_save:
                // The event is logged on every save tap before validation, so it is recorded even
                // when saveBedTime stops at an alert.
                NtgrEventManager.setSpcNavigationOrCtaEvent("bedtime_edit", routerStatusModel.getSerialNumber(), "SpcProfileCTA");
                saveBedTime();
                break;
            default:
                // Any other registered view reaches this branch and only logs.
                NtgrLogger.ntgrLog("Bed time Default executed");
        }
    }

    /**
     * Toggles the inline picker under a time row. Opening shows the picker only when that group's
     * checkbox is checked, but the tag becomes "1" either way, so the next tap on that row runs
     * the hide branch. Opening one picker of a group hides the group's other picker.
     */
    private void showTimePicker(@NonNull LinearLayout timerLayout) {
        // Tag "1" means the picker of this layout is open, "0" or no tag means it is closed
        if (timerLayout.getTag() == null || timerLayout.getTag().equals("0")) {
            switch (timerLayout.getId()) {
                case R.id.ll_start_bed_time:
                    if (binding.enableWeekDaysBedTime.isChecked()) {
                        binding.llWeekDaysStartTime.setVisibility(View.VISIBLE);
                        binding.llWeekDaysEndTime.setVisibility(View.GONE);
                        // The picker is seeded from the current string, with 0 given to parseInt
                        // as its fallback. Example: "20:00" yields hour 20 and minute 0.
                        binding.weekDaysStartSpinner.setCurrentHour(StringUtils.parseInt(weekDaysStartTime.substring(0, 2), 0));
                        binding.weekDaysStartSpinner.setCurrentMinute(StringUtils.parseInt(weekDaysStartTime.substring(3, 5), 0));
                        setCorrectFormatToPicker(binding.weekDaysStartSpinner);
                        // Every picker change is written back at once as zero-padded "HH:mm" and
                        // the label is reformatted, so save needs no separate confirm step.
                        // Example: hour 7, minute 5 becomes "07:05". Each opening installs a new
                        // listener in place of the previous one.
                        binding.weekDaysStartSpinner.setOnTimeChangedListener((timePicker, hours, minutes) -> {
                            weekDaysStartTime = String.format(Locale.getDefault(), "%02d", hours) + ":" + String.format(Locale.getDefault(), "%02d", minutes);
                            binding.tvStartBedTime.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), weekDaysStartTime));
                        });
                    }
                    break;
                case R.id.ll_end_bed_time:
                    if (binding.enableWeekDaysBedTime.isChecked()) {
                        binding.llWeekDaysEndTime.setVisibility(View.VISIBLE);
                        binding.llWeekDaysStartTime.setVisibility(View.GONE);
                        binding.weekDaysEndTime.setCurrentHour(StringUtils.parseInt(weekDaysEndTime.substring(0, 2), 0));
                        binding.weekDaysEndTime.setCurrentMinute(StringUtils.parseInt(weekDaysEndTime.substring(3, 5), 0));
                        setCorrectFormatToPicker(binding.weekDaysEndTime);
                        binding.weekDaysEndTime.setOnTimeChangedListener((timePicker, hours, minutes) -> {
                            weekDaysEndTime = String.format(Locale.getDefault(), "%02d", hours) + ":" + String.format(Locale.getDefault(), "%02d", minutes);
                            binding.tvEndBedTime.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), weekDaysEndTime));
                        });
                    }
                    break;
                case R.id.ll_start_bed_time_weekend:
                    if (binding.enableWeekendsBedTime.isChecked()) {
                        binding.llWeekendStartTime.setVisibility(View.VISIBLE);
                        binding.llWeekendEndTime.setVisibility(View.GONE);
                        binding.weekendStartSpinner.setCurrentHour(StringUtils.parseInt(weekendStartTime.substring(0, 2), 0));
                        binding.weekendStartSpinner.setCurrentMinute(StringUtils.parseInt(weekendStartTime.substring(3, 5), 0));
                        setCorrectFormatToPicker(binding.weekendStartSpinner);
                        binding.weekendStartSpinner.setOnTimeChangedListener((timePicker, hours, minutes) -> {
                            weekendStartTime = String.format(Locale.getDefault(), "%02d", hours) + ":" + String.format(Locale.getDefault(), "%02d", minutes);
                            binding.tvStartBedTimeWeekend.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), weekendStartTime));
                        });
                    }
                    break;
                case R.id.ll_end_bed_time_weekend:
                    if (binding.enableWeekendsBedTime.isChecked()) {
                        binding.llWeekendEndTime.setVisibility(View.VISIBLE);
                        binding.llWeekendStartTime.setVisibility(View.GONE);
                        binding.weekendEndTime.setCurrentHour(StringUtils.parseInt(weekendEndTime.substring(0, 2), 0));
                        binding.weekendEndTime.setCurrentMinute(StringUtils.parseInt(weekendEndTime.substring(3, 5), 0));
                        setCorrectFormatToPicker(binding.weekendEndTime);
                        binding.weekendEndTime.setOnTimeChangedListener((timePicker, hours, minutes) -> {
                            weekendEndTime = String.format(Locale.getDefault(), "%02d", hours) + ":" + String.format(Locale.getDefault(), "%02d", minutes);
                            binding.tvEndBedTimeWeekend.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), weekendEndTime));
                        });
                    }
                    break;
                default:
                    NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(),  "showTimePicker: if part, default case called, no action available.");
            }
            // The row is marked open after the switch, including when the group was disabled and
            // nothing was shown.
            timerLayout.setTag("1");
        } else {
            // Closing only hides the picker; the time string already holds whatever the picker
            // last reported.
            switch (timerLayout.getId()) {
                case R.id.ll_start_bed_time:
                    binding.llWeekDaysStartTime.setVisibility(View.GONE);
                    break;
                case R.id.ll_end_bed_time:
                    binding.llWeekDaysEndTime.setVisibility(View.GONE);
                    break;
                case R.id.ll_start_bed_time_weekend:
                    binding.llWeekendStartTime.setVisibility(View.GONE);
                    break;
                case R.id.ll_end_bed_time_weekend:
                    binding.llWeekendEndTime.setVisibility(View.GONE);
                    break;
                default:
                    NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(),  "showTimePicker: else part, default case called, no action available.");
            }
            timerLayout.setTag("0");
        }
    }


    @Override
    public void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {

        // The real checkbox id is passed so handleToggle can apply the first-time default days.
        // toggleTimePicker then sets the rows' clickability and, when switching off, hides both
        // pickers of the group without resetting the row tags.
        switch (buttonView.getId()) {
            case R.id.enable_week_days_bed_time:
                handleToggle(isChecked, buttonView.getId(), binding.tvStartBedTime, binding.tvEndBedTime, binding.btnMon, binding.btnTues, binding.btnWed,
                        binding.btnThurs, binding.btnFri, binding.btnSat, binding.btnSun);
                toggleTimePicker(isChecked, binding.llStartBedTime, binding.llEndBedTime, binding.llWeekDaysStartTime, binding.llWeekDaysEndTime);
                break;
            case R.id.enable_weekends_bed_time:
                handleToggle(isChecked, buttonView.getId(), binding.tvStartBedTimeWeekend, binding.tvEndBedTimeWeekend, binding.btnMonWeekend, binding.btnTuesWeekend, binding.btnWedWeekend,
                        binding.btnThursWeekend, binding.btnFriWeekend, binding.btnSatWeekend, binding.btnSunWeekend);
                toggleTimePicker(isChecked, binding.llStartBedTimeWeekend, binding.llEndBedTimeWeekend, binding.llWeekendStartTime, binding.llWeekendEndTime);
                break;
            default:
                NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(),  "onCheckedChanged: default case called, no action available.");
        }
    }

    /**
     * Styles one group: day buttons and time labels turn black and clickable when enabled, and
     * gray4 and unclickable when disabled. While a group's flag is unset, its first checkbox
     * change passes Saturday and Sunday (weekend) or Monday to Friday (weekday) to selectDayBtn
     * with the new checked state. The flag then blocks this for the rest of the screen's life.
     */
    private void handleToggle(boolean isChecked, int viewID, TextView start, TextView end, @NonNull Button... btns) {

        int color = isChecked ? R.color.black : R.color.gray4;
        CircleUIHelper.setClickableButtons(isChecked, btns);
        CircleUIHelper.setButtonColor(this, color, btns);
        CircleUIHelper.setButtonColor(this, color, start, end);
        // Each default block is limited to its own checkbox id, so the 0 passed from setViews
        // skips both.
        if (!isFromCreateWeekEnd && viewID == R.id.enable_weekends_bed_time) {
            CircleUIHelper.selectDayBtn(this, isChecked, binding.btnSatWeekend, binding.btnSunWeekend);
            isFromCreateWeekEnd = true;
        }
        if (!isFromCreateWeekDay && viewID == R.id.enable_week_days_bed_time) {
            CircleUIHelper.selectDayBtn(this, isChecked, binding.btnMon, binding.btnTues, binding.btnWed, binding.btnThurs, binding.btnFri);
            isFromCreateWeekDay = true;
        }

        CircleUIHelper.setDayBtnBackgroundColor(this,isChecked,btns);

    }

    /**
     * Enabling only makes the rows clickable and leaves the pickers closed until a row is tapped;
     * disabling also hides both pickers.
     */
    private void toggleTimePicker(boolean isChecked, LinearLayout startTimeLayout, LinearLayout endTimeLayout, LinearLayout startTimePicker, LinearLayout endTimePicker) {
        startTimeLayout.setClickable(isChecked);
        endTimeLayout.setClickable(isChecked);
        if (!isChecked) {
            startTimePicker.setVisibility(View.GONE);
            endTimePicker.setVisibility(View.GONE);
        }

    }

    /**
     * These setters replace the strings that the pickers are seeded from and that saveBedTime
     * sends; they do not refresh the labels.
     */
    public void setWeekDaysStartTime(@NonNull String weekDaysStartTime) {
        this.weekDaysStartTime = weekDaysStartTime;
    }

    public void setWeekDaysEndtTime(@NonNull String weekDaysEndtTime) {
        this.weekDaysEndTime = weekDaysEndtTime;
    }

    /**
     * Returns the live list, so a caller's changes alter what saveBedTime sends.
     */
    @NonNull
    public List<Boolean> getWeekDaysBedTimes() {
        return weekDaysBedTimes;
    }

    @NonNull
    public List<Boolean> getWeekendsBedTimes() {
        return weekendsBedTimes;
    }

    public void setWeekendStartTime(@NonNull String weekendStartTime) {
        this.weekendStartTime = weekendStartTime;
    }

    public void setWeekendEndtTime(@NonNull String weekendEndtTime) {
        this.weekendEndTime = weekendEndtTime;
    }

    /**
     * Loads one stored schedule into a group chosen by its type: "bedtime_weekend" goes to the
     * weekend views and lists, and any other type goes to the weekday ones.
     */
    private void setWeekBedTimeSchedule(@NonNull FlexOffTime  bedTimeSchedule) {
            // Both flags are set before setChecked, so the onCheckedChanged it may trigger does
            // not overwrite the restored days with the default selection.
            isFromCreateWeekDay = true;
            isFromCreateWeekEnd = true;
        if ("bedtime_weekend".equals(bedTimeSchedule.getType())) {
            List<Boolean> weekendList = CircleUIHelper.mapDaysToSelection(bedTimeSchedule.getDays());
            // Collections.copy writes into the existing seven-slot list, keeping the instance the
            // getters return; it throws IndexOutOfBoundsException if the mapped list has more than
            // seven entries.
            Collections.copy(weekendsBedTimes, weekendList);
            // Buttons are passed Sunday first, to line up with indexes 0 to 6.
            CircleUIHelper.selectDaysOfWeek(weekendList, binding.btnSunWeekend, binding.btnMonWeekend, binding.btnTuesWeekend, binding.btnWedWeekend, binding.btnThursWeekend, binding.btnFriWeekend, binding.btnSatWeekend);

            // setChecked fires onCheckedChanged only when the state actually changes, which then
            // restyles the group. When the box already has that state, the styling comes from the
            // handleToggle calls at the end of setViews.
            binding.enableWeekendsBedTime.setChecked(bedTimeSchedule.isEnabled());
            binding.tvStartBedTimeWeekend.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), bedTimeSchedule.getStart()));
            binding.tvEndBedTimeWeekend.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), bedTimeSchedule.getEnd()));


        } else {
            List<Boolean> weekdayList = CircleUIHelper.mapDaysToSelection(bedTimeSchedule.getDays());
            Collections.copy(weekDaysBedTimes, weekdayList);
            CircleUIHelper.selectDaysOfWeek(weekdayList, binding.btnSun, binding.btnMon, binding.btnTues, binding.btnWed, binding.btnThurs, binding.btnFri, binding.btnSat);
            binding.enableWeekDaysBedTime.setChecked(bedTimeSchedule.isEnabled());
            binding.tvStartBedTime.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), bedTimeSchedule.getStart()));
            binding.tvEndBedTime.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), bedTimeSchedule.getEnd()));

        }

    }


    /**
     * Builds both schedules from the current strings and lists, then validates in a fixed order.
     * The first failing check shows an alert and nothing is sent, so a later tap rebuilds the same
     * two objects and validates again.
     */
    private void saveBedTime() {
        weekDayBedTime.setName("weekdays");
        weekDayBedTime.setStart(weekDaysStartTime);
        weekDayBedTime.setEnd(weekDaysEndTime);
        // A disabled group keeps its days but gets an "N" prefix. Because of that prefix its days
        // string is never empty, so the empty-days check below can only fire for an enabled group
        // with no day selected.
        weekDayBedTime.setDays((binding.enableWeekDaysBedTime.isChecked() ? "" : "N") + CircleUIHelper.mapSelectionToDays(weekDaysBedTimes));
        weekDayBedTime.setType("bedtime_weekday");

        weekDayEndTime.setName("weekend");
        weekDayEndTime.setStart(weekendStartTime);
        weekDayEndTime.setEnd(weekendEndTime);
        weekDayEndTime.setDays((binding.enableWeekendsBedTime.isChecked() ? "" : "N") + CircleUIHelper.mapSelectionToDays(weekendsBedTimes));
        weekDayEndTime.setType("bedtime_weekend");

        // When both groups are empty, the message names the weekday group, because that case is
        // tested first.
        if (weekDayBedTime.getDays().isEmpty() || weekDayEndTime.getDays().isEmpty()) {
            String errorDays = weekDayBedTime.getDays().isEmpty() ? getString(R.string.circle_bed_time_weekdays_setting) : getString(R.string.circle_bed_time_weekends_setting);
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "***** saveBedTime -> error: " + "Days cannot be empty " + errorDays);
            navController.showAlertDialog(this, getString(R.string.empty_days_error_message_for_bedtime, errorDays));
        } else if (binding.enableWeekDaysBedTime.isChecked() && weekDayBedTime.getStart().equals(weekDayBedTime.getEnd())) {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "***** saveBedTime -> error: " + "Start/End Time cannot be equal for weekdays");
            navController.showAlertDialog(this, getString(R.string.equal_time_error_bedtime, getString(R.string.circle_bed_time_weekdays_setting)));
        } else if (binding.enableWeekendsBedTime.isChecked() && weekDayEndTime.getStart().equals(weekDayEndTime.getEnd())) {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "***** saveBedTime -> error: " + "Start/End Time cannot be equal for weekends");
            navController.showAlertDialog(this, getString(R.string.equal_time_error_bedtime, getString(R.string.circle_bed_time_weekends_setting)));
        } else if (binding.enableWeekDaysBedTime.isChecked() && isBedtimeHasLaterStartTime(weekDayBedTime.getStart(),weekDayBedTime.getEnd())) {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "***** saveBedTime -> error: " + "isBedtimeHasLaterStartTime weekdays");
            navController.showAlertDialog(this, getString(R.string.equal_time_error_bedtime, getString(R.string.circle_bed_time_weekdays_setting)));
        } else if (binding.enableWeekendsBedTime.isChecked() && isBedtimeHasLaterStartTime(weekDayEndTime.getStart(),weekDayEndTime.getEnd())) {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "***** saveBedTime -> error: " + "isBedtimeHasLaterStartTime weekend");
            navController.showAlertDialog(this, getString(R.string.equal_time_error_bedtime, getString(R.string.circle_bed_time_weekends_setting)));
        } else if (binding.enableWeekDaysBedTime.isChecked() && isBedTimeForNotOverNight(weekDayBedTime.getStart(),weekDayBedTime.getEnd())) {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "***** saveBedTime -> error: " + "isBedTimeForNotOverNight weekdays");
            navController.showAlertDialog(this, getString(R.string.overnight_error_bedtime, getString(R.string.circle_bed_time_weekdays_setting)));
        } else if (binding.enableWeekendsBedTime.isChecked() && isBedTimeForNotOverNight(weekDayEndTime.getStart(),weekDayEndTime.getEnd())) {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "***** saveBedTime -> error: " + "isBedTimeForNotOverNight weekend");
            navController.showAlertDialog(this, getString(R.string.overnight_error_bedtime, getString(R.string.circle_bed_time_weekends_setting)));
        } else {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "***** saveBedTime -> Weekday: " + weekDayBedTime.toString());
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "***** saveBedTime -> Weekend: " + weekDayEndTime.toString());
            navController.showProgressDialog(this,getString(R.string.please_wait));
            // Only this branch sends anything; every earlier branch returns to the user with an
            // alert.
            circleWizardController.saveBedTime(weekDayBedTime, weekDayEndTime);
        }
    }

    /**
     * Returns true only when both times fall in the range 00:00 inclusive to 12:00 exclusive and
     * the start is later than the end. Example: 02:00 to 01:00 gives true, while 23:00 to 07:00
     * gives false because the start lies outside the range. Null input or a parse exception gives
     * false, which lets saveBedTime move on to the next check.
     */
    public boolean isBedtimeHasLaterStartTime(@Nullable String fromHrs, @Nullable String toHrs) {
        NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "isBedtimeHasLaterStartTime");
        if (fromHrs == null || toHrs == null) return false;

        boolean isLaterStartTime = false;

        try {
            // Parsing uses Locale.US whatever the device locale. The bounds 00:00 and 12:00 are
            // parsed with the same pattern, so all four values are compared on the same basis.
            SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.circle_bed_time_time_format), Locale.US);
            Date date1 = dateFormat.parse(fromHrs);
            Date date2 = dateFormat.parse(toHrs);
            Date date3 = new SimpleDateFormat(getString(R.string.circle_bed_time_time_format), Locale.US).parse("00:00");
            Date date4 = new SimpleDateFormat(getString(R.string.circle_bed_time_time_format), Locale.US).parse("12:00");

            if (date1 != null && date2 != null) {
                if ((date1.equals(date3) || date1.after(date3)) && date1.before(date4) &&
                        (date2.equals(date3) || date2.after(date3)) && date2.before(date4)) {
                    // "after" is strict, so equal times return false here; saveBedTime catches
                    // those in its earlier equality check.
                    isLaterStartTime = date1.after(date2);
                }
            }

            if (isLaterStartTime) {
                NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "isBedtimeHasLaterStartTime : true");
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "isBedtimeHasLaterStartTime exception", e);
            return false;
        }

        return isLaterStartTime;
    }

    /**
     * Flags a schedule that lies wholly inside daytime. Example: 09:00 to 14:00 gives true and
     * saveBedTime shows the overnight error, while 06:00 to 14:00 gives false because the bounds
     * are exclusive. Null input or a parse exception gives false.
     */
    public boolean isBedTimeForNotOverNight(@Nullable String fromHrs, @Nullable String toHrs) {
        NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "isBedTimeForOverNight");
        if (fromHrs == null || toHrs == null) return false;

        boolean isNotOverNight = false;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.circle_bed_time_time_format), Locale.US);
            Date startTime1 = dateFormat.parse(fromHrs);
            Date endTime1 = dateFormat.parse(toHrs);
            Date startTime2 = dateFormat.parse("06:00");
            Date endTime2 = dateFormat.parse("15:00");

            // both times fall strictly between 06:00 and 15:00
            if (startTime1 != null && endTime1 != null) {
                isNotOverNight = startTime1.after(startTime2) && startTime1.before(endTime2) &&
                        endTime1.after(startTime2) && endTime1.before(endTime2);
            }

            if (isNotOverNight) {
                NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "isBedTimeForOverNight : true");
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog(CircleBedTimeSettingActivity.class.getSimpleName(), "isBedTimeForOverNight exception", e);
            return false;
        }

        return isNotOverNight;
    }

}
