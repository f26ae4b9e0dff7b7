/*
 * Lets a user edit the daily minute limits of a managed profile, with one limit for weekdays, one
 * for weekends, and a per-day split of the seven days between those two groups. During setup the
 * screen builds baseline limits and editable limits from the controller's global weekday and
 * weekend limits. It paints the day buttons from the profile's weekend string and wires two
 * bottom-sheet number pickers. Day taps, the weekend checkbox and picker saves change the editable
 * limits and two seven-slot boolean lists, and each change re-checks them against the baselines to
 * dim or light the save button. Saving works out an ApiAction, sometimes after a confirmation
 * dialog, and then hands both limits to circleWizardController.saveTimeLimit.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityCircleMaxTimeBinding;
import com.torvilor.netgearup.databinding.SpinnerDialogLayoutBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The activity is itself the click and checked-change listener, so a single onClick dispatches by
 * view ID for the fourteen day buttons and the save button, and a single onCheckedChanged handles
 * the weekend checkbox.
 */
public class CircleTimeLimitActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "CircleTimeLimitActivity";

    /**
     * Minute values offered by the weekday picker. The picker's position is used as an index into
     * this list, so it must line up entry for entry with the labels the picker displays.
     */
    private List<Integer> weekdaysTimeLimitsList = new ArrayList<>();
    private List<Integer> weekendsTimeLimitsList = new ArrayList<>();
    /**
     * Picker positions for the weekday and weekend sheets. setupTimeLimitDays reads minutes at
     * these indexes only when they are inside their list's bounds.
     */
    private int weekdaysSelectionIndex;
    private int weekendSelectionIndex;

    /**
     * Seven slots per group, with index 0 for Sunday through 6 for Saturday, as the button IDs in
     * onClick show. Both lists are replaced with new lists in several places rather than changed
     * in place, so no other object should hold on to them.
     */
    private List<Boolean> weekDaysTimes = new ArrayList<>(Collections.nCopies(7, false));
    private List<Boolean> weekendsTimes = new ArrayList<>(Collections.nCopies(7, false));

    private ActivityCircleMaxTimeBinding activityCircleMaxTimeBinding;
    private int themeColor;
    private Profile profile;
    /**
     * Baselines built from the controller's global limits during initViews. isTimeLimitChanged
     * compares the editable limits against them to decide whether anything needs saving.
     */
    private TimeLimit globalWeekdays;
    private TimeLimit globalWeekends;
    /**
     * Editable limits that the pickers and the checkbox change and that saving sends.
     * setTimeLimitsFromProfile creates them, so they are null until setData runs.
     */
    private TimeLimit weekendTimeLimit;
    private TimeLimit weekdayTimeLimit;
    private BottomSheetDialog bottomDialogWeekday;
    private BottomSheetDialog bottomDialogWeekend;
    /**
     * Only the weekend sheet's binding is kept in a field, because onCheckedChanged configures the
     * weekend picker again when weekends are switched on.
     */
    private SpinnerDialogLayoutBinding dialogBindingWeekend;

    /**
     * Null until weekends are enabled while no global weekend limit is active, or until the
     * empty-weekend dialog arms the copy path. saveTimeLimit reads it to decide whether to offer
     * copying the weekday limit.
     */
    private WeekdaysWeekendsSelection currentSelection;
    /**
     * The action sent with every save. It starts as a plain day/time change and is switched by the
     * checkbox and by the confirmation dialogs.
     */
    private ApiAction currentApiAction = ApiAction.DAYS_TIME_CHANGED;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be applied before setContentView below so that the inflated views pick up
        // the style. themeColor is used later to tint the save text of each picker sheet.
        if (ProductTypeUtils.isOrbi()) {
            this.setTheme(R.style.CircleProfileOrbiTheme);
            themeColor = ContextCompat.getColor(this, R.color.colorPrimary);
        } else {
            this.setTheme(R.style.CircleProfileNHTheme);
            themeColor = ContextCompat.getColor(this, R.color.insight);
        }

        activityCircleMaxTimeBinding = DataBindingUtil.setContentView(this, R.layout.activity_circle_max_time);

        CircleUIHelper.updateHeaderBGColorWithText(this, activityCircleMaxTimeBinding.circleHeader, getString(R.string.time_limits));

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the foreground it registers with the nav controller,
        // clears the polling flag and stops the device API controller's update task.
        navController.registerCircleTimeLimitActivity(this);
        UtilityMethods.setNeedToStartPooling(false);
        deviceAPIController.stopUpdateTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterCircleTimeLimitActivity();
    }

    /**
     * Builds the screen's state in a fixed order: profile, baselines, listeners, sheets, data,
     * then pickers. The pickers must come after setData because bottomDialogHandler reads the
     * editable limits that setData creates.
     */
    public void initViews() {
        NtgrLogger.ntgrLog(TAG, "initViews");
        if (ProductTypeUtils.isOrbi()) {
            activityCircleMaxTimeBinding.btnSave.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_button_bg));
        }
        profile = circleWizardController.getManagedProfile();
        // Without a managed profile the method stops here, so no listeners are attached and both
        // the baseline and the editable limits stay null.
        if (null == profile) {
            return;
        }
        // The weekday and weekend keys select which global limit the controller returns, and
        // setTimeLimitsFromProfile uses the same two keys for the editable limits.
        globalWeekdays = new TimeLimit(circleWizardController.getGlobalTimeLimit("weekdays"));
        globalWeekends = new TimeLimit(circleWizardController.getGlobalTimeLimit("weekend"));

        //if user disabled weekend , in modal API weekend string is empty add Nweekend string so that initial case is handled well
        if (StringUtils.isEmpty(profile.getWeekend())) {
            globalWeekends.setDays("Nweekend");
        }
        // Listeners are attached before setData, so the programmatic setChecked inside setData
        // calls onCheckedChanged whenever it changes the checkbox's state.
        setClickListeners();
        // Only the alpha signals that saving is possible. The button stays clickable, and onClick
        // checks isTimeLimitChanged again before it saves.
        activityCircleMaxTimeBinding.btnSave.setAlpha(0.5f);

        // Setup spinner dialog.
        bottomDialogWeekday = new BottomSheetDialog(this);
        // Each binding is inflated with no parent. bottomDialogHandler detaches the root from any
        // earlier parent before attaching it to its sheet.
        SpinnerDialogLayoutBinding dialogBindingWeekdays = DataBindingUtil.inflate(LayoutInflater.from(getAppContext()), R.layout.spinner_dialog_layout, null, false);
        bottomDialogWeekend = new BottomSheetDialog(this);
        dialogBindingWeekend = DataBindingUtil.inflate(LayoutInflater.from(getAppContext()), R.layout.spinner_dialog_layout, null, false);

        // Must run before the two bottomDialogHandler calls, which read weekendTimeLimit and
        // weekdayTimeLimit.
        setData();

        /*
         * Initialize the weekend spinner.
         */
        bottomDialogHandler(bottomDialogWeekend, dialogBindingWeekend, activityCircleMaxTimeBinding.selectedTimeWeekend,
                weekendTimeLimit, activityCircleMaxTimeBinding.spinnerWeekend, dialogBindingWeekend.timeSpinner);

        /*
         * Initialize the weekday spinner.
         */
        bottomDialogHandler(bottomDialogWeekday, dialogBindingWeekdays, activityCircleMaxTimeBinding.selectedTimeWeekday,
                weekdayTimeLimit, activityCircleMaxTimeBinding.spinnerWeekday, dialogBindingWeekdays.timeSpinner);

        // Set after setClickListeners, this lambda replaces the activity as the back button's
        // click listener, so onClick never receives back-button taps.
        activityCircleMaxTimeBinding.circleHeader.backBtn.setOnClickListener(view -> onBackPressed());
    }

    private void setClickListeners() {
        // Registers the fourteen day buttons, save and back with onClick. The back registration is
        // overridden at the end of initViews.
        setOnclickListeners(activityCircleMaxTimeBinding.btnMon, activityCircleMaxTimeBinding.btnTues, activityCircleMaxTimeBinding.btnWed, activityCircleMaxTimeBinding.btnThurs,
                activityCircleMaxTimeBinding.btnFri, activityCircleMaxTimeBinding.btnSat, activityCircleMaxTimeBinding.btnSun, activityCircleMaxTimeBinding.btnMonWeekend,
                activityCircleMaxTimeBinding.btnTuesWeekend, activityCircleMaxTimeBinding.btnWedWeekend, activityCircleMaxTimeBinding.btnThursWeekend, activityCircleMaxTimeBinding.btnFriWeekend,
                activityCircleMaxTimeBinding.btnSatWeekend, activityCircleMaxTimeBinding.btnSunWeekend, activityCircleMaxTimeBinding.btnSave, activityCircleMaxTimeBinding.circleHeader.backBtn);

        setOnCheckChangedListeners(activityCircleMaxTimeBinding.enableWeekendsBedTime);
    }

    private void setOnclickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    private void setOnCheckChangedListeners(CheckBox... checkBoxes) {
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Each day button updates the weekday and the weekend entry at the same index through
     * CircleUIHelper.manageButtonState. After whichever branch runs, including save and unmatched
     * IDs, the save button's alpha is re-evaluated.
     */
    @Override
    public void onClick(@NonNull View view) {

        int viewId = view.getId();

        if (viewId == R.id.btn_sun) {
            // For a weekday tap, the weekend twin's call receives the checkbox state as its last
            // argument.
            CircleUIHelper.manageButtonState(this, view, weekDaysTimes, 0);
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_sun_weekend), weekendsTimes, 0, activityCircleMaxTimeBinding.enableWeekendsBedTime.isChecked());
        } else if (viewId == R.id.btn_mon) {
            CircleUIHelper.manageButtonState(this, view, weekDaysTimes, 1);
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_mon_weekend), weekendsTimes, 1, activityCircleMaxTimeBinding.enableWeekendsBedTime.isChecked());
        } else if (viewId == R.id.btn_tues) {
            CircleUIHelper.manageButtonState(this, view, weekDaysTimes, 2);
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_tues_weekend), weekendsTimes, 2, activityCircleMaxTimeBinding.enableWeekendsBedTime.isChecked());
        } else if (viewId == R.id.btn_wed) {
            CircleUIHelper.manageButtonState(this, view, weekDaysTimes, 3);
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_wed_weekend), weekendsTimes, 3, activityCircleMaxTimeBinding.enableWeekendsBedTime.isChecked());
        } else if (viewId == R.id.btn_thurs) {
            CircleUIHelper.manageButtonState(this, view, weekDaysTimes, 4);
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_thurs_weekend), weekendsTimes, 4, activityCircleMaxTimeBinding.enableWeekendsBedTime.isChecked());
        } else if (viewId == R.id.btn_fri) {
            CircleUIHelper.manageButtonState(this, view, weekDaysTimes, 5);
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_fri_weekend), weekendsTimes, 5, activityCircleMaxTimeBinding.enableWeekendsBedTime.isChecked());
        } else if (viewId == R.id.btn_sat) {
            CircleUIHelper.manageButtonState(this, view, weekDaysTimes, 6);
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_sat_weekend), weekendsTimes, 6, activityCircleMaxTimeBinding.enableWeekendsBedTime.isChecked());
        } else if (viewId == R.id.btn_sun_weekend) {
            // For a weekend tap, the weekday twin's call always receives true, whatever the
            // checkbox state is.
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_sun), weekDaysTimes, 0, true);
            CircleUIHelper.manageButtonState(this, view, weekendsTimes, 0);
        } else if (viewId == R.id.btn_mon_weekend) {
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_mon), weekDaysTimes, 1, true);
            CircleUIHelper.manageButtonState(this, view, weekendsTimes, 1);
        } else if (viewId == R.id.btn_tues_weekend) {
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_tues), weekDaysTimes, 2, true);
            CircleUIHelper.manageButtonState(this, view, weekendsTimes, 2);
        } else if (viewId == R.id.btn_wed_weekend) {
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_wed), weekDaysTimes, 3, true);
            CircleUIHelper.manageButtonState(this, view, weekendsTimes, 3);
        } else if (viewId == R.id.btn_thurs_weekend) {
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_thurs), weekDaysTimes, 4, true);
            CircleUIHelper.manageButtonState(this, view, weekendsTimes, 4);
        } else if (viewId == R.id.btn_fri_weekend) {
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_fri), weekDaysTimes, 5, true);
            CircleUIHelper.manageButtonState(this, view, weekendsTimes, 5);
        } else if (viewId == R.id.btn_sat_weekend) {
            CircleUIHelper.manageButtonState(this, findViewById(R.id.btn_sat), weekDaysTimes, 6, true);
            CircleUIHelper.manageButtonState(this, view, weekendsTimes, 6);
        } else if (viewId == R.id.close_image) {
            onBackPressed();
        } else if (viewId == R.id.btn_save) {
            // The analytics event is recorded on every save tap, including taps where nothing has
            // changed and nothing is saved.
            NtgrEventManager.setSpcNavigationOrCtaEvent("timelimit_edit", routerStatusModel.getSerialNumber(), "SpcProfileCTA");
            if (isTimeLimitChanged()) {
                saveTimeLimit();
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "Time Limit Default executed");
        }
        enableSaveButton();
    }

    /**
     * Handles only the weekend checkbox. It shows or hides the weekend rows, rewrites the weekend
     * limit's day string, and picks the API action from whether a global weekend limit is already
     * enabled.
     */
    @Override
    public void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
        NtgrLogger.ntgrLog(TAG, "onCheckedChanged " + isChecked);
        if (buttonView.getId() == R.id.enable_weekends_bed_time) {
            showDaysIfRequired(isChecked);
            // The day string carries the on/off state: "weekend" when enabled and "Nweekend" when
            // disabled. bottomDialogHandler filters its options by this string and skips raising
            // limits whose string starts with N.
            weekendTimeLimit.setDays(isChecked ? "weekend" : "Nweekend");
            if (isChecked) {
                // Turning weekends on while no global weekend limit is active arms the copy offer
                // for the next save. Otherwise the save is a plain time change.
                if (!Boolean.TRUE.equals(globalWeekends.isEnabled())) {
                    currentSelection = WeekdaysWeekendsSelection.DISTRIBUTED_DAYS_ON_ON_COPY;
                } else {
                    currentApiAction = ApiAction.DAYS_TIME_CHANGED;
                }
                // The weekend picker is rebuilt here because its option list and lower bound
                // depend on the day string that was just changed.
                bottomDialogHandler(bottomDialogWeekend, dialogBindingWeekend, activityCircleMaxTimeBinding.selectedTimeWeekend,
                        weekendTimeLimit, activityCircleMaxTimeBinding.spinnerWeekend, dialogBindingWeekend.timeSpinner);
            } else {
                // Turning off an existing enabled weekend limit makes the next save a deletion. If
                // no weekend limit was enabled, the save is an ordinary change.
                if (Boolean.TRUE.equals(globalWeekends.isEnabled())) {
                    currentApiAction = ApiAction.WEEKEND_DELETED;
                } else {
                    currentApiAction = ApiAction.DAYS_TIME_CHANGED;
                }
                // The weekend minutes are reset to 0 and read back, so the weekend label shows the
                // zero-minute label.
                weekendTimeLimit.setMinutes(0);
                Integer minutes = weekendTimeLimit.getMinutes();
                activityCircleMaxTimeBinding.selectedTimeWeekend.setText(CircleUIHelper.getTimeLimitLabel(this, minutes != null ? minutes : 0));

                // All seven days move to the weekday group, and the day buttons' tags and colours
                // are then set to match the new lists.
                weekendsTimes = new ArrayList<>(Collections.nCopies(7, false));
                weekDaysTimes = new ArrayList<>(Collections.nCopies(7, true));

                CircleUIHelper.setDayBtnTag(true, activityCircleMaxTimeBinding.btnSun, activityCircleMaxTimeBinding.btnMon, activityCircleMaxTimeBinding.btnTues,
                        activityCircleMaxTimeBinding.btnWed, activityCircleMaxTimeBinding.btnThurs, activityCircleMaxTimeBinding.btnFri, activityCircleMaxTimeBinding.btnSat);
                CircleUIHelper.setDayBtnBackgroundColor(this, true, activityCircleMaxTimeBinding.btnSun, activityCircleMaxTimeBinding.btnMon, activityCircleMaxTimeBinding.btnTues,
                        activityCircleMaxTimeBinding.btnWed, activityCircleMaxTimeBinding.btnThurs, activityCircleMaxTimeBinding.btnFri, activityCircleMaxTimeBinding.btnSat);

                CircleUIHelper.setDayBtnTag(false, activityCircleMaxTimeBinding.btnSunWeekend, activityCircleMaxTimeBinding.btnMonWeekend, activityCircleMaxTimeBinding.btnTuesWeekend,
                        activityCircleMaxTimeBinding.btnWedWeekend, activityCircleMaxTimeBinding.btnThursWeekend, activityCircleMaxTimeBinding.btnFriWeekend, activityCircleMaxTimeBinding.btnSatWeekend);
                CircleUIHelper.setDayBtnBackgroundColor(this, false, activityCircleMaxTimeBinding.btnSunWeekend, activityCircleMaxTimeBinding.btnMonWeekend, activityCircleMaxTimeBinding.btnTuesWeekend,
                        activityCircleMaxTimeBinding.btnWedWeekend, activityCircleMaxTimeBinding.btnThursWeekend, activityCircleMaxTimeBinding.btnFriWeekend, activityCircleMaxTimeBinding.btnSatWeekend);
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "onCheckedChanged: default case called, no action available.");
        }
        enableSaveButton();
    }

    /**
     * Reads the same controller global limits as the baselines in initViews, despite what the
     * method's name says, so the editable limits start from the same source the baselines do.
     */
    private void setTimeLimitsFromProfile() {
        weekdayTimeLimit = new TimeLimit(circleWizardController.getGlobalTimeLimit("weekdays"));
        weekendTimeLimit = new TimeLimit(circleWizardController.getGlobalTimeLimit("weekend"));
        NtgrLogger.ntgrLog(TAG, "setTimeLimitsFromProfile -> weekdayTimeLimit: " + weekdayTimeLimit);
        NtgrLogger.ntgrLog(TAG, "setTimeLimitsFromProfile -> weekendTimeLimit: " + weekendTimeLimit);
    }

    /**
     * The limits are loaded before setSelectedDays because that method branches on the IDs of both
     * limits.
     */
    private void setData() {
        NtgrLogger.ntgrLog(TAG, "setData");
        setTimeLimitsFromProfile();

        setSelectedDays();
        // The checkbox starts checked only when the weekend limit is enabled and the profile's
        // weekend string is not empty.
        activityCircleMaxTimeBinding.enableWeekendsBedTime.setChecked(weekendTimeLimit.isEnabled() && !StringUtils.isEmpty(profile.getWeekend()));
        Integer minutesWeekdays = weekdayTimeLimit.getMinutes();
        Integer minutesWeekends = weekendTimeLimit.getMinutes();
        // Null minutes are shown as the 0-minute label.
        activityCircleMaxTimeBinding.selectedTimeWeekday.setText(CircleUIHelper.getTimeLimitLabel(this, minutesWeekdays != null ? minutesWeekdays : 0));
        activityCircleMaxTimeBinding.selectedTimeWeekend.setText(CircleUIHelper.getTimeLimitLabel(this, minutesWeekends != null ? minutesWeekends : 0));
    }

    /**
     * Completes the editable limits and then routes the save according to the weekend day set. An
     * empty set blocks the save, all seven days asks to delete the weekend limit, and a split may
     * offer copying before saving.
     */
    private void saveTimeLimit() {
        NtgrLogger.ntgrLog(TAG, "saveTimeLimit");

        // Refreshes the profile and writes the picker choices and day strings into both limits
        // before the weekend day string is read.
        setupTimeLimitDays();
        String weekend = CircleUIHelper.mapSelectionToDays(weekendsTimes);
        if (weekendTimeLimit != null && weekendTimeLimit.isEnabled()) {
            // With weekends enabled but no weekend day chosen, nothing is saved. The dialog only
            // informs the user, and it may arm the copy path for the next attempt.
            if (weekend.isEmpty()) {
                NtgrLogger.ntgrLog(TAG, "***** saveTimeLimit -> error: Weekends cannot be empty");
                currentSelection = WeekdaysWeekendsSelection.ALL_DAYS_IN_WEEKDAYS_ON_ON;
                showConfirmationDialog();
            } else if (weekend.equals("0123456")) {
                currentSelection = WeekdaysWeekendsSelection.ALL_DAYS_IN_WEEKENDS_ON_ON;
                showConfirmationDialogWithTwoButtons(currentSelection, getString(R.string.time_limit_delete_are_you_sure),
                                                     getString(R.string.ok), getString(R.string.cancel));
            } else {
                // Days are distributed between weekends and weekdays: offer to copy the weekday limit to weekends
                if (currentSelection == WeekdaysWeekendsSelection.DISTRIBUTED_DAYS_ON_ON_COPY && !CircleUIHelper.getTodayTimeLimits(profile).isEmpty()) {
                    // The offer appears only when the copy path is armed and the profile has time
                    // limits for today. Both Yes and No end in a save, with different actions.
                    showConfirmationDialogWithTwoButtons(currentSelection, getString(R.string.copy_weekdays_time_limit_to_weekends),
                                                         getString(R.string.yes_btn), getString(R.string.no_btn));
                } else {
                    saveTimeLimit(weekend);
                }
            }
        } else {
            // A null or disabled weekend limit is saved directly with whatever action the checkbox
            // chose.
            saveTimeLimit(weekend);
        }
    }

    /**
     * Shows the progress dialog, then sends both limits, the weekend day string, the current
     * action and a Profile built from the profile field to the controller.
     */
    private void saveTimeLimit(String weekend) {
        NtgrLogger.ntgrLog(TAG, "***** saveTimeLimit -> Saving Time Limits " + currentApiAction + " " + weekend);
        navController.showProgressDialog(this, getString(R.string.please_wait));
        circleWizardController.saveTimeLimit(weekdayTimeLimit, weekendTimeLimit, weekend, new Profile(profile), currentApiAction);
    }

    private void saveDeletedWeekend() {
        NtgrLogger.ntgrLog(TAG, "saveDeletedWeekend");
        // A null weekend limit with an empty day string is what this deletion save sends. The
        // screen keeps its own weekend limit, which its taps read while it stays open.
        navController.showProgressDialog(this, getString(R.string.please_wait));
        // Reads the managed profile from the controller again instead of using the profile field.
        if (circleWizardController.getManagedProfile() != null) {
            circleWizardController.saveTimeLimit(weekdayTimeLimit, null, "", new Profile(circleWizardController.getManagedProfile()), currentApiAction);
        }
    }

    /**
     * Makes both limits non-null, marks them as category "T" and copies the picker selections in
     * as minutes. For example, weekdaysSelectionIndex 2 stores weekdaysTimeLimitsList.get(2) in
     * the weekday limit, while an out-of-range index leaves that limit's minutes unchanged.
     */
    private void setupTimeLimitDays() {
        // The profile field is refreshed here so that later reads in saveTimeLimit see the
        // controller's current profile.
        profile = circleWizardController.getManagedProfile();
        weekdayTimeLimit = null != weekdayTimeLimit ? weekdayTimeLimit : new TimeLimit();
        // A missing weekend limit is created here before use.
        weekendTimeLimit = null != weekendTimeLimit ? weekendTimeLimit : new TimeLimit();
        weekdayTimeLimit.setDays("weekdays");
        weekendTimeLimit.setDays("weekend");
        weekdayTimeLimit.setCategory("T");
        weekendTimeLimit.setCategory("T");

        if (weekdaysSelectionIndex >= 0 && weekdaysSelectionIndex < weekdaysTimeLimitsList.size()) {
            weekdayTimeLimit.setMinutes(weekdaysTimeLimitsList.get(weekdaysSelectionIndex));
        }
        if (weekendSelectionIndex >= 0 && weekendSelectionIndex < weekendsTimeLimitsList.size()) {
            weekendTimeLimit.setMinutes(weekendsTimeLimitsList.get(weekendSelectionIndex));
        }

        weekdayTimeLimit.setDays("weekdays");
        // This overwrites the "weekend" set a few lines earlier. An unchecked box gives "N" +
        // "weekend", which is "Nweekend", so the saved string follows the checkbox.
        weekendTimeLimit.setDays((activityCircleMaxTimeBinding.enableWeekendsBedTime.isChecked() ? "" : "N") + "weekend");

        NtgrLogger.ntgrLog(TAG, "setupTimeLimitDay() -> weekdayTimeLimit: " + weekdayTimeLimit.toString());
        NtgrLogger.ntgrLog(TAG, "setupTimeLimitDay() -> weekendTimeLimit: " + weekendTimeLimit.toString());
    }

    /**
     * Fills the two day lists from the profile's weekend string. The weekend list is mapped
     * directly and the weekday list inversely, except when only a weekday limit exists and the
     * profile has no weekend string, in which case every day becomes a weekday.
     */
    private void setSelectedDays() {

        if (circleWizardController.getManagedProfile() != null) {
            NtgrLogger.ntgrLog(TAG, "setSelectedDays -> Weekend Numeric Selection From Profile: " + circleWizardController.getManagedProfile().getWeekend());
        }

        // Mapping distributed days between weekdays and weekends
        if (!(weekdayTimeLimit.getId().isEmpty()) && !(weekendTimeLimit.getId().isEmpty())) {
            NtgrLogger.ntgrLog(TAG, "setSelectedDays -> Weekend and Weekday limit NOT null");
            weekDaysTimes = CircleUIHelper.mapDaysToSelectionInverse(profile.getWeekend());
            weekendsTimes = CircleUIHelper.mapDaysToSelection(profile.getWeekend());
        } else if (weekdayTimeLimit.getId().isEmpty() && weekendTimeLimit.getId().isEmpty()) { // If there are no parental controls set, the value for weekdays and weekend can be null

            NtgrLogger.ntgrLog(TAG, "setSelectedDays -> Weekend and Weekday limit BOTH null");
            weekDaysTimes = CircleUIHelper.mapDaysToSelectionInverse(profile.getWeekend());
            weekendsTimes = CircleUIHelper.mapDaysToSelection(profile.getWeekend());
        } else if (!(weekdayTimeLimit.getId().isEmpty()) && weekendTimeLimit.getId().isEmpty()) { // Only a weekday limit exists
            if (!StringUtils.isEmpty(profile.getWeekend())) {
                NtgrLogger.ntgrLog(TAG, "setSelectedDays -> Weekend limit and no tme limit for weekend");
                weekDaysTimes = CircleUIHelper.mapDaysToSelectionInverse(profile.getWeekend());
                weekendsTimes = CircleUIHelper.mapDaysToSelection(profile.getWeekend());
            } else {
                NtgrLogger.ntgrLog(TAG, "setSelectedDays -> Weekend limit ONLY null");
                // With no weekend string, all seven days are weekdays and none are weekend days.
                weekDaysTimes = new ArrayList<>(Collections.nCopies(7, true));
                weekendsTimes = new ArrayList<>(Collections.nCopies(7, false));
            }
        } else if (weekdayTimeLimit.getId().isEmpty() && !(weekendTimeLimit.getId().isEmpty())) { // Only a weekend limit exists
            NtgrLogger.ntgrLog(TAG, "setSelectedDays -> Weekdays limit ONLY null");
            weekDaysTimes = CircleUIHelper.mapDaysToSelectionInverse(profile.getWeekend());
            weekendsTimes = CircleUIHelper.mapDaysToSelection(profile.getWeekend());
        } else {
            NtgrLogger.ntgrLog(TAG, "setSelectedDays -> Unexpected case");
            weekDaysTimes = new ArrayList<>(Collections.nCopies(7, false));
            weekendsTimes = new ArrayList<>(Collections.nCopies(7, false));
        }

        /*
         * Set background to the weekdays/weekends based on the booleans extracted above.
         */
        CircleUIHelper.selectDaysOfWeek(getAppContext(), weekDaysTimes, activityCircleMaxTimeBinding.btnSun, activityCircleMaxTimeBinding.btnMon, activityCircleMaxTimeBinding.btnTues,
                activityCircleMaxTimeBinding.btnWed, activityCircleMaxTimeBinding.btnThurs, activityCircleMaxTimeBinding.btnFri, activityCircleMaxTimeBinding.btnSat);
        // An empty weekend string hides the weekend rows and relabels the weekday row, so the
        // weekend buttons are not painted.
        if (StringUtils.isEmpty(profile.getWeekend())) {
            showDaysIfRequired(false);
        } else {
            CircleUIHelper.selectDaysOfWeek(getAppContext(), weekendsTimes, activityCircleMaxTimeBinding.btnSunWeekend, activityCircleMaxTimeBinding.btnMonWeekend, activityCircleMaxTimeBinding.btnTuesWeekend,
                    activityCircleMaxTimeBinding.btnWedWeekend, activityCircleMaxTimeBinding.btnThursWeekend, activityCircleMaxTimeBinding.btnFriWeekend, activityCircleMaxTimeBinding.btnSatWeekend);
        }
        // Log days to check if setting and saving days is done correctly.
        NtgrLogger.ntgrLog(TAG, "setSelectedDays -> Weekend days: " + CircleUIHelper.mapSelectionToDays(weekendsTimes));
        NtgrLogger.ntgrLog(TAG, "setSelectedDays -> Weekday days: " + CircleUIHelper.mapSelectionToDays(weekDaysTimes));
    }


    /**
     * Toggles the schedule and weekend day rows together and switches the weekday row's label
     * between the weekday-setting text and the daily-usage text.
     */
    private void showDaysIfRequired(boolean isDaysRequired) {
        if (isDaysRequired) {
            activityCircleMaxTimeBinding.llSchDays.setVisibility(View.VISIBLE);
            activityCircleMaxTimeBinding.llWeekendsDaysLayout.setVisibility(View.VISIBLE);
            activityCircleMaxTimeBinding.tvWeekdays.setText(getString(R.string.circle_bed_time_weekdays_setting));
        } else {
            activityCircleMaxTimeBinding.llSchDays.setVisibility(View.GONE);
            activityCircleMaxTimeBinding.llWeekendsDaysLayout.setVisibility(View.GONE);
            activityCircleMaxTimeBinding.tvWeekdays.setText(getString(R.string.circle_usage_daily));
        }
    }


    /**
     * The positive button goes to addPositiveBtn. The negative button acts only for the copy
     * offer: it saves with WEEKEND_ENABLED, keeping the weekend limit as set, while cancelling a
     * delete prompt just closes the dialog.
     */
    private void showConfirmationDialogWithTwoButtons(WeekdaysWeekendsSelection current, String message, String positiveButton, String negativeButton) {
        NtgrLogger.ntgrLog(TAG, "showConfirmationDialog");
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(positiveButton, (di, i) -> addPositiveBtn(current, di))
                .setNegativeButton(negativeButton, (di, i) -> {
                    NtgrLogger.ntgrLog(TAG, "showConfirmationDialog -> no");
                    di.dismiss();
                    if (current == WeekdaysWeekendsSelection.DISTRIBUTED_DAYS_ON_ON_COPY) {
                        currentApiAction = ApiAction.WEEKEND_ENABLED;
                        saveTimeLimit(CircleUIHelper.mapSelectionToDays(weekendsTimes));
                    }
                }).create().show();
    }

    /**
     * Confirming the copy offer saves with WEEKDAYS_COPIED, and confirming the all-days prompt
     * sends the weekend deletion. Any other selection, or null, only closes the dialog.
     */
    private void addPositiveBtn(WeekdaysWeekendsSelection current, DialogInterface dialog) {
        NtgrLogger.ntgrLog(TAG, "showConfirmationDialog -> yes " + current);
        dialog.dismiss();
        if (null != current) {
            if (current == WeekdaysWeekendsSelection.DISTRIBUTED_DAYS_ON_ON_COPY) {
                currentApiAction = ApiAction.WEEKDAYS_COPIED;
                saveTimeLimit(CircleUIHelper.mapSelectionToDays(weekendsTimes));
            } else if (current == WeekdaysWeekendsSelection.ALL_DAYS_IN_WEEKENDS_ON_ON) {
                currentApiAction = ApiAction.WEEKEND_DELETED;
                saveDeletedWeekend();
            } else {
                NtgrLogger.ntgrLog(TAG, "No action required");
            }
        }
    }

    /**
     * Configures one picker sheet for either weekday or weekend. It rebuilds the minute list and
     * labels from the controller's limits for the limit's day string, picks the starting index,
     * and wires the open, close and save taps.
     */
    private void bottomDialogHandler(final BottomSheetDialog bottomSheetDialog, SpinnerDialogLayoutBinding dialogLayoutBinding,
                                     final TextView time, final TimeLimit timeLimit, View spinner, final NumberPicker timeSpinner) {

        NtgrLogger.ntgrLog(TAG, "bottomDialogHandler");
        // A View can have only one parent, so the root is detached first. Without this, a second
        // call such as the one in onCheckedChanged would fail inside setContentView.
        if (dialogLayoutBinding.getRoot().getParent() != null) {
            ((ViewGroup) dialogLayoutBinding.getRoot().getParent()).removeView(dialogLayoutBinding.getRoot());
        }
        // Set content view for bottom sheet dialog.
        bottomSheetDialog.setContentView(dialogLayoutBinding.getRoot());

        /*
         * Generate the time list for the bottom sheet dialog with a lower bound.
         */
        List<String> timeList = CircleUIHelper.generateTimeListWithLowerBound(this, circleWizardController.getTimeLimits(), timeLimit.getDays());

        // The largest non-global limit for this day string acts as a floor. For example, with a
        // floor of 120 and a current limit of 60, the limit is raised to 120 and the label
        // updated, while a current limit of 0 is never raised.
        int globalTimeLimit = CircleUIHelper.getMaxNonGlobalTimeLimit(CircleUIHelper.getTimeLimitListByDay(circleWizardController.getTimeLimits(), timeLimit.getDays()));

        // setDisplayedValues needs a String array, so the generic list is copied into one.
        String[] timeListArray = Arrays.copyOf(timeList.toArray(), timeList.toArray().length, String[].class);
        Integer minutes = timeLimit.getMinutes();
        int timeLimitMins = minutes != null ? minutes : 0;

        // The sheets are told apart by reference, so a sheet object other than the weekday one is
        // always treated as the weekend sheet.
        if (bottomSheetDialog == bottomDialogWeekday) {
            weekdaysTimeLimitsList.clear();
            weekdaysTimeLimitsList = new ArrayList<>(CircleUIHelper.getTimeLimitsWithLowerBound());

            if ((globalTimeLimit > timeLimitMins) && (timeLimitMins > 0)) {
                if (!timeLimit.getDays().startsWith("N")) {
                    // This changes the weekday field rather than the timeLimit parameter. In the
                    // initViews call both refer to the same object, and disabled day strings
                    // starting with N are left unraised.
                    weekdayTimeLimit.setMinutes(globalTimeLimit);
                }
                // The index falls back to 0 when the raised minute value is not one of the listed
                // options.
                weekdaysSelectionIndex = weekdaysTimeLimitsList.contains(weekdayTimeLimit.getMinutes()) ? weekdaysTimeLimitsList.indexOf(weekdayTimeLimit.getMinutes()) : 0;
                Integer weekdayMinutes = weekdayTimeLimit.getMinutes();
                activityCircleMaxTimeBinding.selectedTimeWeekday.setText(CircleUIHelper.getTimeLimitLabel(this, weekdayMinutes != null ? weekdayMinutes : 0));
            } else {
                // Without a raise, the index is the exact position of the current minutes, or 0
                // when there is no match.
                weekdaysSelectionIndex = mapTimeLimitMinutesToSelection(timeLimit, weekdaysTimeLimitsList);
            }

        } else {
            weekendsTimeLimitsList.clear();
            weekendsTimeLimitsList = new ArrayList<>(CircleUIHelper.getTimeLimitsWithLowerBound());
            if ((globalTimeLimit > timeLimitMins) && (timeLimitMins > 0)) {
                if (!timeLimit.getDays().startsWith("N")) {
                    weekendTimeLimit.setMinutes(globalTimeLimit);
                }
                weekendSelectionIndex = weekendsTimeLimitsList.contains(weekendTimeLimit.getMinutes()) ? weekendsTimeLimitsList.indexOf(weekendTimeLimit.getMinutes()) : 0;
                Integer weekendMinutes = weekendTimeLimit.getMinutes();
                activityCircleMaxTimeBinding.selectedTimeWeekend.setText(CircleUIHelper.getTimeLimitLabel(this, weekendMinutes != null ? weekendMinutes : 0));
            } else {
                weekendSelectionIndex = mapTimeLimitMinutesToSelection(timeLimit, weekendsTimeLimitsList);
            }
        }

        // Initialize the number picker/spinner with the options it should display.
        timeSpinner.setMinValue(0);
        timeSpinner.setDisplayedValues(timeListArray);
        timeSpinner.setMaxValue(timeListArray.length - 1);
        timeSpinner.setWrapSelectorWheel(true);
        timeSpinner.invalidate();

        dialogLayoutBinding.saveTv.setTextColor(themeColor);

        // Show bottom sheet/modal dialog when this view is tapped.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        // Each call replaces the previous listener, so the sheet opens with the timeLimit from the
        // latest configuration.
        spinner.setOnClickListener(view -> handleExpandBtnClick(bottomSheetDialog, dialogLayoutBinding, timeLimit));

        // Hide dialog when user taps cancel button.
        dialogLayoutBinding.close.setOnClickListener(view -> {
            NtgrLogger.ntgrLog(TAG, "bottomSheetDialog -> closed");
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        });

        // Save/update dialog's view label/title when save button is clicked.
        dialogLayoutBinding.saveTv.setOnClickListener(view -> handleSaveBtnClick(bottomSheetDialog, time, timeSpinner));
    }

    /**
     * The picker position becomes the stored index and, through getRewardMinuteSelected on the
     * matching minute list, the new minutes. The label is updated, the sheet closes, and the save
     * button's state is re-evaluated. Closing without saving changes nothing.
     */
    private void handleSaveBtnClick(BottomSheetDialog bottomSheetDialog, TextView time, NumberPicker timeSpinner) {
        NtgrLogger.ntgrLog(TAG, "bottomSheetDialog -> saving");
        if (bottomSheetDialog == bottomDialogWeekday) {
            weekdaysSelectionIndex = timeSpinner.getValue();
            weekdayTimeLimit.setMinutes(CircleUIHelper.getRewardMinuteSelected(weekdaysSelectionIndex, weekdaysTimeLimitsList));
            Integer minutes = weekdayTimeLimit.getMinutes();
            time.setText(CircleUIHelper.getTimeLimitLabel(this, minutes != null ? minutes : 0));
        } else {
            weekendSelectionIndex = timeSpinner.getValue();
            weekendTimeLimit.setMinutes(CircleUIHelper.getRewardMinuteSelected(weekendSelectionIndex, weekendsTimeLimitsList));
            Integer minutes = weekendTimeLimit.getMinutes();
            time.setText(CircleUIHelper.getTimeLimitLabel(this, minutes != null ? minutes : 0));
        }
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        enableSaveButton();

    }

    /**
     * Positions the picker before showing it. Null or negative minutes start at the position
     * mapMinToSelection gives for 0, and otherwise the stored index is used, so an index of 3
     * opens on the fourth label.
     */
    private void handleExpandBtnClick(BottomSheetDialog bottomSheetDialog, SpinnerDialogLayoutBinding dialogLayoutBinding, TimeLimit timeLimit) {
        NtgrLogger.ntgrLog(TAG, "bottomSheetDialog -> expanded");
        if (timeLimit == null || timeLimit.getMinutes() == null || timeLimit.getMinutes() < 0) {
            dialogLayoutBinding.timeSpinner.setValue(CircleUIHelper.mapMinToSelection(0));
        } else {
            if (bottomSheetDialog == bottomDialogWeekday) {
                dialogLayoutBinding.timeSpinner.setValue(weekdaysSelectionIndex);
            } else {
                dialogLayoutBinding.timeSpinner.setValue(weekendSelectionIndex);
            }
        }
        dialogLayoutBinding.timeSpinner.invalidate();
        if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Returns the list position of the limit's exact minute value, or 0 for a null list, a null
     * limit or a value that is not listed. For a list of 0, 30 and 60, 60 minutes gives 2 and 45
     * minutes gives 0.
     */
    private int mapTimeLimitMinutesToSelection(TimeLimit timeLimit, List<Integer> timeLimitsList) {
        int selection = 0;
        if (timeLimitsList != null && timeLimit != null && timeLimitsList.contains(timeLimit.getMinutes())) {
            selection = timeLimitsList.indexOf(timeLimit.getMinutes());
        }
        NtgrLogger.ntgrLog(TAG, "mapTimeLimitMinutesToSelection -> returning selection" + selection);
        return selection;
    }

    /**
     * Only the alpha changes, full when something differs from the baselines and half otherwise,
     * so the button never becomes disabled.
     */
    private void enableSaveButton() {
        if (isTimeLimitChanged()) {
            activityCircleMaxTimeBinding.btnSave.setAlpha(1.0f);
        } else {
            activityCircleMaxTimeBinding.btnSave.setAlpha(0.5f);
        }
    }

    /**
     * True when a managed profile exists and either editable limit differs from its baseline by
     * TimeLimit.equals, or when the weekend day list differs from the selection mapped from the
     * profile's weekend string.
     */
    private boolean isTimeLimitChanged() {
        return circleWizardController.getManagedProfile() != null &&
                (!weekdayTimeLimit.equals(globalWeekdays) || !weekendTimeLimit.equals(globalWeekends) ||
                        !weekendsTimes.equals(CircleUIHelper.mapDaysToSelection(circleWizardController.getManagedProfile().getWeekend())));
    }

    /**
     * Tells the user that at least one day is needed and saves nothing. If no global weekend limit
     * is enabled, OK arms the copy path, so the next save goes through the copy offer.
     */
    private void showConfirmationDialog() {
        NtgrLogger.ntgrLog(TAG, "showConfirmationDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.select_at_least_one_day_in_weekdays_or_disable);
        builder.setPositiveButton(R.string.ok, (di, i) -> {
            NtgrLogger.ntgrLog(TAG, "showConfirmationDialog -> yes");
            di.dismiss();
            if(!globalWeekends.isEnabled()) {
                currentApiAction = ApiAction.WEEKDAYS_COPIED;
                currentSelection = WeekdaysWeekendsSelection.DISTRIBUTED_DAYS_ON_ON_COPY;
            }
        }).create().show();
    }

    /**
     * Public because it is passed to circleWizardController.saveTimeLimit. WEEKDAYS_COPIED and
     * WEEKEND_ENABLED come from the copy dialog, and WEEKEND_DELETED comes from unchecking an
     * enabled weekend limit or confirming the all-days prompt.
     */
    public enum ApiAction {
        DAYS_TIME_CHANGED, WEEKDAYS_COPIED, WEEKEND_DELETED, WEEKEND_ENABLED
    }

    /**
     * Names the confirmation case that a save ran into, and the dialog callbacks branch on it.
     */
    private enum WeekdaysWeekendsSelection {
        ALL_DAYS_IN_WEEKDAYS_ON_ON, ALL_DAYS_IN_WEEKENDS_ON_ON, DISTRIBUTED_DAYS_ON_ON, DISTRIBUTED_DAYS_ON_ON_COPY
    }
}
