/*
 * Lets the user create or edit one off-time schedule of the managed profile, made of a name, a
 * start and end time in HH:mm, and a set of weekdays. onCreate reads an id from the intent, and if
 * it matches an entry from circleWizardController.getProfileFlexOffTime() the screen switches to
 * edit mode, shows delete and backs up the loaded values. initView then fills the views from that
 * entry, or for a new schedule from a day string built from the digits 0 to 6 and the default
 * times. Day buttons, the two time pickers and the name field update the days list, startTime and
 * endTime, and in edit mode each change compares them with the backups to enable or disable save.
 * saveOffTime validates, checks for a conflicting off-time and passes the result to
 * circleWizardController.saveCustomOffTime, while delete passes through a confirmation dialog to
 * deleteCustomOffTime.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityCircleOffTimeBinding;
import com.torvilor.nhora.ui.util.ActivityExtKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CircleOffTimeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the id of the off-time to edit; a missing or empty value opens the
     * screen for a new schedule.
     */
    public static final String FLEX_OFF_TIME_ID = "FLEX_OFF_TIME_ID";
    /**
     * Assigned in onCreate by setContentView; every other method reads its views through it, so
     * none of them may run before that.
     */
    ActivityCircleOffTimeBinding activityCircleOffTimeBinding;

    /**
     * In edit mode the matched list entry; otherwise initView sets it to a new FlexOffTime holding
     * the default times. saveOffTime builds a new FlexOffTime from it before setting the edited
     * fields.
     */
    private FlexOffTime currentFlexOffTime;

    /**
     * Starts as "", but getStringExtra can put null here, which is why onCreate tests for both
     * null and empty.
     */
    private String offTimeId = "";
    /**
     * Backups of the loaded values, compared against the current input by
     * enableDisableSaveBtnIfNeeded. They stay "" for a new schedule.
     */
    private String editOfftimeStartTime = "";
    private String editOfftimeEndTime = "";
    private String editOfftimeDays = "";
    private String editOfftimeName = "";
    /**
     * True only when the intent id matched an existing entry; it decides whether the save button
     * is ever disabled.
     */
    private boolean editMode= false;
    /**
     * Filled in onCreate only when a managed profile exists; otherwise the delete dialog shows an
     * empty message.
     */
    private String deleteConfirmMessage="";


    /**
     * One flag per weekday, indexed 0 for Sunday up to 6 for Saturday, matching the indexes
     * onClick passes to manageButtonState. initView replaces it with the mapped selection.
     */
    private ArrayList<Boolean> days = new ArrayList<>(Collections.nCopies(7, false));

    /**
     * Kept as zero-padded HH:mm because showTimePicker reads the hour with substring(0, 2) and the
     * minute with substring(3, 5), and saveOffTime compares them with the "HH:mm" pattern.
     */
    private String startTime = "15:00", endTime = "17:00";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so that the inflated layout uses it.
        if(ProductTypeUtils.isOrbi())
            setTheme(R.style.OrbiAppTheme_NoTitle);
        else
            setTheme(R.style.NighthawkAppTheme_NoTitle);

        activityCircleOffTimeBinding = DataBindingUtil.setContentView(this, R.layout.activity_circle_off_time);

        // Without a managed profile there is no name for the delete message, so it stays "".
        if(circleWizardController.getManagedProfile()!=null) {
            deleteConfirmMessage = getString(R.string.circle_delete_off_time_confirmation_message, circleWizardController.getManagedProfile().getName());
        }

        if (getIntent() != null) {
            offTimeId = getIntent().getStringExtra(FLEX_OFF_TIME_ID);
        }

        // Both null and empty ids lead to new-schedule mode.
        if( offTimeId == null || offTimeId.isEmpty()) {
            NtgrLogger.ntgrLog("CircleOffTimeActivity", "Null OR Empty OFFTIME ID Returned");
            currentFlexOffTime = null;
        } else {
            NtgrLogger.ntgrLog("CircleOffTimeActivity", "Opening in  edit offtime mode offtime id is: " + offTimeId);
            //EDIT OFFTIME MODE
            // If no entry matches the id, currentFlexOffTime stays null and editMode stays false,
            // so initView sets the screen up as a new schedule.
            for(FlexOffTime offTime: circleWizardController.getProfileFlexOffTime()) {
                NtgrLogger.ntgrLog("CircleOffTimeActivity", "offtime id found is " + offTime.getId());
                if(offTimeId.equals(offTime.getId())) {
                    NtgrLogger.ntgrLog("CircleOffTimeActivity","offtime id matched is " + offTime.getId() + ": : " + offTimeId);
                    currentFlexOffTime  = offTime;
                    // Only a matched entry makes the delete button visible.
                    activityCircleOffTimeBinding.btnDelete.setVisibility(View.VISIBLE);
                    //BackUp Values
                    editMode = true;
                    // The backups are taken before initView, so they hold the stored values rather
                    // than anything the views later show.
                    editOfftimeStartTime = offTime.getStart();
                    editOfftimeEndTime = offTime.getEnd();
                    editOfftimeDays = offTime.getDays();
                    editOfftimeName = offTime.getName();
                    break;
                }
            }
        }

        CircleUIHelper.updateHeaderBGColorWithText(this, activityCircleOffTimeBinding.circleHeader, getString(R.string.off_time));
        // initView must run before save is disabled, because View.setOnClickListener, called
        // inside it, makes the button clickable again and would undo an earlier disableSaveBtn.
        initView();
        // In edit mode save starts disabled until something is changed.
        if(editMode)
            disableSaveBtn();
    }

    private void initView()
    {
        // The watcher acts only while the name field holds focus, so text put into it by code
        // while another view, or no view, has focus does not trigger validation.
        activityCircleOffTimeBinding.firstEdit.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(getCurrentFocus() == activityCircleOffTimeBinding.firstEdit) {
                    validateOfftimeName();
                    enableDisableSaveBtnIfNeeded();
                }
            }
        });

        // Default times are shown first; the edit branch below overwrites them with the loaded
        // ones.
        activityCircleOffTimeBinding.tvStartTime.setText(DateUtils.getFormattedTimeAccordingToLocal(this,
                getResources().getString(R.string.circle_bed_time_time_format), startTime));
        activityCircleOffTimeBinding.tvEndTime.setText(DateUtils.getFormattedTimeAccordingToLocal(this,
                getResources().getString(R.string.circle_bed_time_time_format), endTime));

        //Set the back btn in the header
        activityCircleOffTimeBinding.circleHeader.backBtn.setOnClickListener(view -> onBackPressed());

        //Set Click Listeners
        setOnclickListeners(activityCircleOffTimeBinding.btnMon,
                activityCircleOffTimeBinding.btnTues,
                activityCircleOffTimeBinding.btnWed,
                activityCircleOffTimeBinding.btnThurs,
                activityCircleOffTimeBinding.btnFri,
                activityCircleOffTimeBinding.btnSat,
                activityCircleOffTimeBinding.btnSun,
                activityCircleOffTimeBinding.btnSave,
                activityCircleOffTimeBinding.btnDelete,
                activityCircleOffTimeBinding.llStartTime,
                activityCircleOffTimeBinding.llEndTime);

        if (currentFlexOffTime != null) {
            NtgrLogger.ntgrLog("CircleOffTimeActivity","initView -> currentFlexOffTime: " + currentFlexOffTime);
            // days gets its own ArrayList copy of the mapped list, so toggling buttons later
            // changes days but not selection.
            List<Boolean> selection = CircleUIHelper.mapDaysToSelection(currentFlexOffTime.getDays());
            days = new ArrayList<>(selection);

            // Buttons are passed Sunday first, the same order as the indexes used in onClick.
            CircleUIHelper.selectDaysOfWeek(selection,
                    activityCircleOffTimeBinding.btnSun,
                    activityCircleOffTimeBinding.btnMon,
                    activityCircleOffTimeBinding.btnTues,
                    activityCircleOffTimeBinding.btnWed,
                    activityCircleOffTimeBinding.btnThurs,
                    activityCircleOffTimeBinding.btnFri,
                    activityCircleOffTimeBinding.btnSat);

            activityCircleOffTimeBinding.firstEdit.setText(currentFlexOffTime.getName());
            Editable editText = activityCircleOffTimeBinding.firstEdit.getText();
            // Puts the cursor after the loaded name; the null check falls back to position 0.
            activityCircleOffTimeBinding.firstEdit.setSelection(editText != null ? editText.length() : 0);

            activityCircleOffTimeBinding.tvStartTime.setText(DateUtils.getFormattedTimeAccordingToLocal(this, getResources().getString(R.string.circle_bed_time_time_format), currentFlexOffTime.getStart()));
            activityCircleOffTimeBinding.tvEndTime.setText(DateUtils.getFormattedTimeAccordingToLocal(this,getResources().getString(R.string.circle_bed_time_time_format), currentFlexOffTime.getEnd()));
            // startTime and endTime take the loaded values so that the pickers open at them and
            // the edit-mode comparison starts out equal.
            startTime = currentFlexOffTime.getStart();
            endTime = currentFlexOffTime.getEnd();
        } else {
            //Initiate the day selection
            String[] sArray = {"0", "1", "2", "3", "4", "5", "6"};
            // Joining with an empty delimiter gives the string "0123456", which is then mapped to
            // a selection the same way a stored day string is.
            String result = TextUtils.join("", sArray);
            List<Boolean> selection = CircleUIHelper.mapDaysToSelection(result);
            days = new ArrayList<>(selection);
            CircleUIHelper.selectDaysOfWeek(selection,
                    activityCircleOffTimeBinding.btnSun,
                    activityCircleOffTimeBinding.btnMon,
                    activityCircleOffTimeBinding.btnTues,
                    activityCircleOffTimeBinding.btnWed,
                    activityCircleOffTimeBinding.btnThurs,
                    activityCircleOffTimeBinding.btnFri,
                    activityCircleOffTimeBinding.btnSat);

            NtgrLogger.ntgrLog("CircleOffTimeActivity","initView -> new sched created" );
            // A new schedule starts from the defaults, 15:00 to 17:00; the name, type and days are
            // filled in only in saveOffTime.
            currentFlexOffTime = new FlexOffTime();
            currentFlexOffTime.setStart(startTime);
            currentFlexOffTime.setEnd(endTime);
        }
    }



    @Override
    protected void onResume() {
        // Registered before super.onResume and unregistered in onDestroy, so navController holds
        // this activity for its whole visible life. Polling is switched off and the update task
        // stopped each time the screen returns to the front.
        navController.registerCircleOffTimeActivity(this);
        super.onResume();
        UtilityMethods.setNeedToStartPooling(false);
        deviceAPIController.stopUpdateTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterCircleOffTimeActivity();
    }


    /**
     * set onCLick Listener to all the views
     * @param views all view on which onCLick Listener has to set
     */
    private void setOnclickListeners(View...views){
        // Every view shares this activity as its listener, and onClick tells them apart by id.
        for (View view:views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(@Nullable View view) {

        // close the keypad when any clickable view other than save is clicked
        if(view!=null) {
            if(view.getId() != R.id.btn_save) {
                ActivityUtils.hideKeyboard(this);
            }

            int id = view.getId();
            if (id == R.id.btn_mon) {
                // Index 1 marks Monday in days; after each toggle the save button state is worked
                // out again against the backups.
                CircleUIHelper.manageButtonState(this, view, days, 1);
                enableDisableSaveBtnIfNeeded();
            } else if (id == R.id.btn_tues) {
                CircleUIHelper.manageButtonState(this, view, days, 2);
                enableDisableSaveBtnIfNeeded();
            } else if (id == R.id.btn_wed) {
                CircleUIHelper.manageButtonState(this, view, days, 3);
                enableDisableSaveBtnIfNeeded();
            } else if (id == R.id.btn_thurs) {
                CircleUIHelper.manageButtonState(this, view, days, 4);
                enableDisableSaveBtnIfNeeded();
            } else if (id == R.id.btn_fri) {
                CircleUIHelper.manageButtonState(this, view, days, 5);
                enableDisableSaveBtnIfNeeded();
            } else if (id == R.id.btn_sat) {
                CircleUIHelper.manageButtonState(this, view, days, 6);
                enableDisableSaveBtnIfNeeded();
            } else if (id == R.id.btn_sun) {
                // Sunday uses index 0, the first slot in days.
                CircleUIHelper.manageButtonState(this, view, days, 0);
                enableDisableSaveBtnIfNeeded();
            } else if (id == R.id.close_image) {
                onBackPressed();
            } else if (id == R.id.btn_save) {
                // The event is logged before any validation, so a save that is later rejected is
                // still recorded; a confirmed delete logs the same label.
                NtgrEventManager.setSpcNavigationOrCtaEvent("offtime_edit", routerStatusModel.getSerialNumber(),"SpcProfileCTA");
                saveOffTime();
            } else if (id == R.id.btn_delete) {
                showConfirmationDialog();
            } else if (id == R.id.ll_start_time || id == R.id.ll_end_time) {
                // Both time rows share one handler, which decides from the row's tag whether to
                // open or close its picker.
                showTimePicker((LinearLayout)view);
            } else {
                NtgrLogger.ntgrLog("Bed time Default executed");
            }
        }

    }

    /**
     * UserTimePicker Visible or not
     * @param timerLayout The linear layout under which the user time picker should be visible
     */
    private void showTimePicker(LinearLayout timerLayout) {
        // The tag works as the open state: null or "0" means collapsed, any other value means
        // expanded, so a click on an open row closes it.
        if(timerLayout.getTag()!=null && !timerLayout.getTag().equals("0")) {
            //Collapse the layout ll_holder
            int id = timerLayout.getId();
            if (id == R.id.ll_start_time) {
                activityCircleOffTimeBinding.llStartTimeHolder.setVisibility(View.GONE);
            } else if (id == R.id.ll_end_time) {
                activityCircleOffTimeBinding.llEndTimeHolder.setVisibility(View.GONE);
            } else {
                NtgrLogger.ntgrLog("CircleOffTimeActivity", "showTimePicker: else part, default case called, no action available.");
            }
            // Marks the row as collapsed so that its next click opens it again.
            timerLayout.setTag("0");

        } else {
            //Expand the layout
            int id = timerLayout.getId();
            if (id == R.id.ll_start_time) {
                activityCircleOffTimeBinding.llStartTimeHolder.setVisibility(View.VISIBLE);
                // Opening the start picker hides the end picker holder, so at most one holder
                // opened here is visible at a time.
                activityCircleOffTimeBinding.llEndTimeHolder.setVisibility(View.GONE);
                // With startTime "15:00", substring(0, 2) gives "15" for the hour and substring(3,
                // 5) gives "00" for the minute; a part that fails to parse falls back to 0.
                activityCircleOffTimeBinding.startSpinner.setCurrentHour(StringUtils.parseInt(startTime.substring(0, 2), 0));
                activityCircleOffTimeBinding.startSpinner.setCurrentMinute(StringUtils.parseInt(startTime.substring(3, 5), 0));
                setCorrectFormatToPicker(activityCircleOffTimeBinding.startSpinner);
                // Each time the picker opens a new listener is set, replacing the previous one, so
                // each change rewrites startTime and refreshes the label.
                activityCircleOffTimeBinding.startSpinner.setOnTimeChangedListener((timePicker, hourOfDay, minute) -> {
                    ActivityUtils.hideKeyboard(this);
                    // Zero-pads both parts, so hour 9 and minute 5 become "09:05", keeping the
                    // HH:mm shape that the substring reads and the save checks rely on.
                    startTime = String.format(Locale.getDefault(), "%02d", hourOfDay) + ":" + String.format(Locale.getDefault(), "%02d", minute);
                    activityCircleOffTimeBinding.tvStartTime.setText(DateUtils.getFormattedTimeAccordingToLocal(this,
                            getResources().getString(R.string.circle_bed_time_time_format), startTime));
                    enableDisableSaveBtnIfNeeded();
                });
            } else if (id == R.id.ll_end_time) {
                activityCircleOffTimeBinding.llEndTimeHolder.setVisibility(View.VISIBLE);
                activityCircleOffTimeBinding.llStartTimeHolder.setVisibility(View.GONE);
                // Same parsing as the start picker, applied to endTime, for example "17:00" giving
                // hour 17 and minute 0.
                activityCircleOffTimeBinding.endTimeSpinner.setCurrentHour(StringUtils.parseInt(endTime.substring(0, 2), 0));
                activityCircleOffTimeBinding.endTimeSpinner.setCurrentMinute(StringUtils.parseInt(endTime.substring(3, 5), 0));
                setCorrectFormatToPicker(activityCircleOffTimeBinding.endTimeSpinner);
                activityCircleOffTimeBinding.endTimeSpinner.setOnTimeChangedListener((timePicker, hourOfDay, minute) -> {
                    ActivityUtils.hideKeyboard(this);
                    // Builds endTime in the same zero-padded HH:mm form, so 18 and 30 give
                    // "18:30".
                    endTime = String.format(Locale.getDefault(), "%02d", hourOfDay) + ":" + String.format(Locale.getDefault(), "%02d", minute);
                    activityCircleOffTimeBinding.tvEndTime.setText(DateUtils.getFormattedTimeAccordingToLocal(this,
                            getResources().getString(R.string.circle_bed_time_time_format), endTime));
                    enableDisableSaveBtnIfNeeded();
                });
            } else {
                NtgrLogger.ntgrLog("CircleOffTimeActivity", "showTimePicker: if part, default case called, no action available.");
            }
            // Marks the row as expanded.
            timerLayout.setTag("1");
        }
    }

    /**
     * It will validate the offtime Name
     */
    protected boolean validateOfftimeName()
    {
        // Stays null when there is no managed profile, and in that case the method returns false
        // and leaves the error text unchanged.
        ValidatorResult validatorResult = null;
        Editable editable = activityCircleOffTimeBinding.firstEdit.getText();
        if(circleWizardController.getManagedProfile()!=null) {
            // The validator gets the trimmed name, offTimeId and the profile's existing off-times.
            validatorResult =
                    validator.
                            validateOfftimeName(
                                    editable != null ? editable.toString().trim() : null,
                                    offTimeId,circleWizardController.
                                            getManagedProfile().getFlexOffTimes());

        }
        if(validatorResult!=null) {
            if (!validatorResult.isValid()) {
                // A failed check shows the validator's message under the field; a passing check
                // clears it.
                activityCircleOffTimeBinding.validationError.setText(validatorResult.getError());
            } else {
                activityCircleOffTimeBinding.validationError.setText("");
            }
            return validatorResult.isValid();
        }else
            return false;
    }

    /**
     * Saves the off time
     */
    private void saveOffTime() {
        Editable editable = activityCircleOffTimeBinding.firstEdit.getText();
        // The name is trimmed here just as in validation, so leading or trailing spaces are never
        // stored.
        String offTimeName = editable != null ? editable.toString().trim() : null;

        // Save goes ahead only if the name is valid, start is not later than end, the two times
        // differ and at least one day is selected. Otherwise the chain below reports the first
        // failing check, in the order name, days, times.
        if(validateOfftimeName() && !DateUtils.isTimeGreater(startTime, endTime,"HH:mm") && !startTime.equals(endTime) && !CircleUIHelper.mapSelectionToDays(days).isEmpty()){

            // The changes are applied to a new FlexOffTime built from the current one, then that
            // object becomes currentFlexOffTime.
            currentFlexOffTime = new FlexOffTime(currentFlexOffTime);
            currentFlexOffTime.setName(offTimeName);
            currentFlexOffTime.setType("offtime");

            currentFlexOffTime.setStart(startTime);
            currentFlexOffTime.setEnd(endTime);
            // Days are stored as the string mapped back from the seven flags.
            currentFlexOffTime.setDays(CircleUIHelper.mapSelectionToDays(days));
            // Looks for an existing off-time that conflicts with the edited one; a null result
            // means none.
            FlexOffTime conflictingOffTime = circleHelper.getConflictingOffTime(circleWizardController, currentFlexOffTime);
            // A conflict stops the save only when needToValidateOfftime returns true, so a
            // conflict with the entry being edited is let through.
            if(needToValidateOfftime(conflictingOffTime)) {
                NtgrLogger.ntgrLog("CircleOffTimeActivity","saveOffTime -> offTime is duplicate showing error toast");
                navController.cancelProgressDialog();
                // The snackbar message is built from the conflicting entry and the name entered.
                ActivityExtKt.showSnackBar(this, CircleUIHelper.getConflictedOffTimeMessage(CircleOffTimeActivity.this, conflictingOffTime, offTimeName), "", 0, 5, null);
            } else {
                // The progress dialog is shown before the hand-off, and the schedule goes out
                // together with a new Profile built from the managed profile.
                navController.showProgressDialog(this,getString(R.string.please_wait));
                NtgrLogger.ntgrLog("CircleOffTimeActivity","***** saveOffTime -> Sched: " + currentFlexOffTime.toString());
                if(circleWizardController.getManagedProfile()!=null)
                    circleWizardController.saveCustomOffTime(currentFlexOffTime, new Profile(circleWizardController.getManagedProfile()));
            }
        //Check for name
        } else if(offTimeName == null || offTimeName.isEmpty()){
            NtgrLogger.ntgrLog("CircleOffTimeActivity","saveOffTime -> empty name showing error toast");
            navController.cancelProgressDialog();
            Toast.makeText(this, getString(R.string.name_empty), Toast.LENGTH_SHORT).show();

            //Check for DAY
        } else if(CircleUIHelper.mapSelectionToDays(days).isEmpty()) {
            NtgrLogger.ntgrLog("CircleOffTimeActivity","saveOffTime -> empty day string showing error toast");
            navController.cancelProgressDialog();
            Toast.makeText(this, getString(R.string.empty_days_error_offtime), Toast.LENGTH_SHORT).show();

            //Check for Start Before END
        } else if(DateUtils.isTimeGreater(startTime, endTime, "HH:mm")){
            NtgrLogger.ntgrLog("CircleOffTimeActivity","saveOffTime -> Start before end showing error toast");
            navController.cancelProgressDialog();
            Toast.makeText(this, getString(R.string.end_time), Toast.LENGTH_SHORT).show();

        } else if(startTime.equals(endTime))
        {
            NtgrLogger.ntgrLog("CircleOffTimeActivity","saveOffTime -> Start equals end showing error toast");
            navController.cancelProgressDialog();
            Toast.makeText(this, getString(R.string.end_time_equal), Toast.LENGTH_SHORT).show();
        }
        else{
            NtgrLogger.ntgrLog("CircleOffTimeActivity","No action required");
        }
    }

    /**
     * Deletes the offtime
     */
    private void deleteOffTime() {
        NtgrLogger.ntgrLog("CircleOffTimeActivity","deleteOffTime");
        navController.showProgressDialog(this,getString(R.string.please_wait));
        // Deletes currentFlexOffTime, which in edit mode is the entry matched in onCreate, and
        // only when a managed profile exists.
        if(circleWizardController.getManagedProfile()!=null)
            circleWizardController.deleteCustomOffTime(currentFlexOffTime, true, new Profile(circleWizardController.getManagedProfile()));
    }

    /**
     * This will check for conflicting offTime
     * @param conflictingOffTime offTime
     * @return true if conflictingOffTime has a name that differs from editOfftimeName
     */
    private boolean needToValidateOfftime(FlexOffTime conflictingOffTime)
    {
        // Returns true only when the conflict has a non-empty name that differs from
        // editOfftimeName. For example, editing "Dinner" and matching the stored "Dinner" gives
        // false and the save goes ahead, while for a new schedule editOfftimeName is "", so any
        // named conflict gives true.
        boolean result = false;
        NtgrLogger.ntgrLog("CircleOffTimeActivity","needToValidateOfftime");
        if(conflictingOffTime == null)
        {
            NtgrLogger.ntgrLog("CircleOffTimeActivity","needToValidateOfftime -> conflictingOffTime is null: ");
            return false;
        }
        NtgrLogger.ntgrLog("CircleOffTimeActivity","needToValidateOfftime -> conflictingOffTime name: " + conflictingOffTime.getName() + ": edit offtime name: " + editOfftimeName + "::");
        if(!TextUtils.isEmpty(conflictingOffTime.getName())&&!editOfftimeName.equals(conflictingOffTime.getName()))
            result = true;
        return result;
    }

    private void enableSaveBtn()
    {
        NtgrLogger.ntgrLog("CircleOffTimeActivity","enableSaveBtn");
        // Clickability and alpha change together, so a dimmed button at 0.5 never reacts to taps
        // and a fully opaque one at 1 does.
        activityCircleOffTimeBinding.btnSave.setClickable(true);
        activityCircleOffTimeBinding.btnSave.setAlpha(1f);
    }

    private void disableSaveBtn()
    {
        NtgrLogger.ntgrLog("CircleOffTimeActivity","disableSaveBtn");
        activityCircleOffTimeBinding.btnSave.setClickable(false);
        activityCircleOffTimeBinding.btnSave.setAlpha(0.5f);
    }

    /**
     * This will enable or disable the save button based on some condition
     * If any details are changed in edit mode that time only button will be enabled
     */
    protected void enableDisableSaveBtnIfNeeded()
    {
        NtgrLogger.ntgrLog("CircleOffTimeActivity","enableDisableSaveBtnIfNeeded edit mode is:" + editMode);
        // Outside edit mode this does nothing, so save keeps whatever state it already has.
        if(editMode) {
            Editable editable = activityCircleOffTimeBinding.firstEdit.getText();
            NtgrLogger.ntgrLog("CircleOffTimeActivity","enableDisableSaveBtnIfNeeded name:" + (editable != null?editable.toString().trim():null)+":start time: " + activityCircleOffTimeBinding.tvStartTime.getText().toString().trim() + " :end time: " +  activityCircleOffTimeBinding.tvEndTime.getText().toString().trim() + " : days: " + currentFlexOffTime.getDays());
            // The button is disabled only when name, start time, end time and day string all equal
            // the loaded values. Any single difference enables it.
            if(editOfftimeName.equals(activityCircleOffTimeBinding.firstEdit.getText().toString().trim()) && editOfftimeStartTime.equals(startTime) && editOfftimeEndTime.equals(endTime) && editOfftimeDays.equals(CircleUIHelper.mapSelectionToDays(days)))
                disableSaveBtn();
            else {
                // Any one difference enables save. For example, with 18:00 to 19:00 loaded, moving
                // the end to 19:30 enables it and moving it back to 19:00 disables it again.
                NtgrLogger.ntgrLog("CircleOffTimeActivity","enableDisableSaveBtnIfNeeded-->true");
                enableSaveBtn();
            }
        }
    }

    /**
     * This will show an alert dialog for delete confirmation
     */
    private void showConfirmationDialog() {

        NtgrLogger.ntgrLog("CircleOffTimeActivity","showConfirmationDialog");
        // The message comes from deleteConfirmMessage, which onCreate built from the managed
        // profile's name.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.are_you_sure);
        builder.setMessage(deleteConfirmMessage);

        // A confirmed delete dismisses the dialog, logs the CTA event and then deletes; all three
        // happen only if the dialog interface is not null.
        builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
            NtgrLogger.ntgrLog("CircleOffTimeActivity",     "Delete Confirmation Dialog -> deleted");
            if (dialogInterface != null ) {
                dialogInterface.dismiss();
                NtgrEventManager.setSpcNavigationOrCtaEvent("offtime_edit", routerStatusModel.getSerialNumber(),"SpcProfileCTA");
                deleteOffTime();
            }

        });

        // Cancel only dismisses the dialog and changes nothing.
        builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
            NtgrLogger.ntgrLog("CircleOffTimeActivity","Delete Confirmation Dialog -> cancel");
            if (dialogInterface != null )
                dialogInterface.dismiss();
        });
        builder.create().show();
    }

}
