/*
 * Lets the user choose a daily minute limit for a single app, for either weekdays or weekends, and
 * saves it through the parent activity. onCreate reads the day type from the arguments, and
 * onCreateView inflates the data-bound layout and calls initView. initView loads the stored limit,
 * the app id and both global limits and labels the screen, then fills the number picker, builds
 * updatedTimeLimit and sets the save button's opacity; each picker change repeats the last two
 * steps. Save does nothing unless the minutes differ from the stored limit, and if the global
 * limit for that day type is disabled, a confirmation dialog comes before the save.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleAddTmeLimitToAppsActivity;
import com.torvilor.netgearup.databinding.FragmentAddAppToUsageAppBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class CircleAddTimeLimitToAppUsageFragment extends Fragment
{

    @Nullable
    private CircleAddTmeLimitToAppsActivity parentActivity;

    /**
     * Chooses between "weekdays" and "weekend" for every lookup and save in this fragment.
     */
    private boolean isWeekday;

    private TimeLimit weekDayTimeLimit;
    private TimeLimit weekendTimeLimit;


    /**
     * Minute values that line up with the picker entries; the picker index is turned into minutes
     * through this list.
     */
    private ArrayList<Integer> timeLimitsMinutes;

    private String appId = StringUtils.EMPTY;

    /**
     * The limit already stored for this app and day type, or null when there is none.
     */
    @Nullable
    private TimeLimit timeLimit;

    /**
     * Created lazily by updateTimeLimit and reused afterwards; each update overwrites its id,
     * days, category and minutes.
     */
    private TimeLimit updatedTimeLimit;
    private FragmentAddAppToUsageAppBinding binding;

    @NonNull
    public static CircleAddTimeLimitToAppUsageFragment newInstance(boolean isWeekday) {
        CircleAddTimeLimitToAppUsageFragment fragment = new CircleAddTimeLimitToAppUsageFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_WEEKDAY", isWeekday);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The host must be a CircleAddTmeLimitToAppsActivity, otherwise this cast throws
        // ClassCastException.
        parentActivity = (CircleAddTmeLimitToAppsActivity) getActivity();
        // Missing arguments default to weekday mode.
        isWeekday = getArguments() == null || getArguments().getBoolean("IS_WEEKDAY");
        NtgrLogger.ntgrLog("CircleTimeLimitCategoryFragment", "onCreate -> isWeekday "+ isWeekday);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_app_to_usage_app, container, false);
        if(parentActivity!=null && isAdded())
        {
            initView();
        }

        return binding.getRoot();
    }


    private void initView() {
        if (parentActivity != null && isAdded())
        {
            timeLimit = parentActivity.getUsedAppTimeLimit(isWeekday);
            if(parentActivity.getAppId()!=null)
            {
                appId = parentActivity.getAppId();
            }
            // Both global limits are loaded whatever the mode, and handleSaveBtnClick reads the
            // one matching isWeekday.
            weekDayTimeLimit = parentActivity.circleWizardController.getGlobalTimeLimit("weekdays");
            weekendTimeLimit = parentActivity.circleWizardController.getGlobalTimeLimit("weekend");

            String categoryOrAppNameById = CircleUIHelper.getCategoryOrAppNameById(parentActivity, appId, parentActivity.routerStatusModel.getLocalizeAppsMap(), parentActivity.routerStatusModel.getApiAppsMap(), true);

            binding.tvAppName.setText(getString(R.string.add_tl_to_usage_app_profile_name, categoryOrAppNameById));

            CircleUIHelper.setPlatformIcon(parentActivity, appId, binding.defaultImg);

            NtgrLogger.ntgrLog("CircleTimeLimitCategoryFragment", "initView -> isWeekday "+ isWeekday+ " "+ appId);

            binding.btnSave.setOnClickListener(view -> handleSaveBtnClick());
            showTimeSelection();
            updateTimeLimit();
            enableSaveButton();

        }
    }

    private void handleSaveBtnClick()
    {
        // The button is only dimmed when nothing has changed and still receives clicks, so this
        // check is what stops a save of unchanged minutes.
        if(parentActivity ==null || !isTimeLimitChanged() || !isAdded())
        {
            return;

        }

        NtgrLogger.ntgrLog("CircleTimeLimitCategoryFragment", "initView -> showEnableTimeLimitAlertDialog shown "+isWeekday+" "+appId);

        if (updatedTimeLimit != null) {
            // When the global limit for the selected day type is disabled, the user must confirm
            // first, and OK in that dialog saves the same updatedTimeLimit.
            if ((isWeekday && !weekDayTimeLimit.isEnabled()) || (!isWeekday && !weekendTimeLimit.isEnabled()))

            {
                showEnableTimeLimitAlertDialog();
            } else {
                parentActivity.saveTimeLimit(isWeekday, updatedTimeLimit);
            }
        }
    }


    private void showTimeSelection()
    {
        // Without an app id or a managed profile the picker is left unconfigured.
        if(parentActivity==null || binding == null || StringUtils.isEmpty(appId) || parentActivity.circleWizardController.getManagedProfile()==null)
            return;

        String category_key = parentActivity.getDays(isWeekday);
        List<TimeLimit> timeLimits = parentActivity.getTimeLimits(isWeekday);



        NtgrLogger.ntgrLog("CircleTimeLimitCategoryFragment", "showSpinnerBottomSheet "+category_key +" "+ isWeekday +" "+ timeLimits.size());

        List<String> timeSpinnerList = CircleUIHelper.generateTimeList(parentActivity, appId, category_key, parentActivity.routerStatusModel.getPcCategoryList(), timeLimits, parentActivity.routerStatusModel, true);
        // Picker entry i shows label i from the helper's list, and
        // CircleUIHelper.getRewardMinuteSelected turns the index into minutes using this list.
        timeLimitsMinutes = new ArrayList<>(CircleUIHelper.getTimeLimitsWithLowerBound());

        int minutes = 0;
        if(timeLimit !=null && timeLimit.getMinutes()!=null)
        {
            minutes = timeLimit.getMinutes();
        }

        // The picker opens on the stored minutes; for example, if 30 is at position 3 the picker
        // starts at 3, while a missing limit or a value not in the list falls back to index 0.
        final int initialIndex = timeLimitsMinutes.contains(minutes) ? timeLimitsMinutes.indexOf(minutes) : 0;

        final String[] timeSpinnerArray = timeSpinnerList.toArray(new String[]{});

        binding.timeSpinner.setMinValue(0);
        // A maximum of length minus 1 makes every label reachable, and wrapping lets the wheel
        // cycle from the last entry to the first.
        binding.timeSpinner.setMaxValue(timeSpinnerArray.length - 1);
        binding.timeSpinner.setDisplayedValues(timeSpinnerArray);
        binding.timeSpinner.setWrapSelectorWheel(true);
        binding.timeSpinner.setValue(initialIndex);
        binding.timeSpinner.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal != oldVal) {
                updateTimeLimit();
                enableSaveButton();
            }
    });



    }



    private void updateTimeLimit()
    {
        // Without a day key nothing is built, so updatedTimeLimit keeps its previous state.
        if(parentActivity==null || StringUtils.isEmpty(parentActivity.getDays(isWeekday)))
        {
            return;
        }

        if(updatedTimeLimit == null)
        {
            updatedTimeLimit = new TimeLimit();
        }

        // Reusing the stored id makes the save update the existing limit; an empty id marks a new
        // one.
        if(timeLimit !=null && !StringUtils.isEmpty(timeLimit.getId()))
        {
            updatedTimeLimit.setId(timeLimit.getId());
        }
        else
        {
            updatedTimeLimit.setId(StringUtils.EMPTY);
        }

        if (isWeekday) {
            updatedTimeLimit.setDays("weekdays");
        } else {
            updatedTimeLimit.setDays("weekend");
        }

        updatedTimeLimit.setCategory(parentActivity.getAppId());

        int select = CircleUIHelper.getRewardMinuteSelected(binding.timeSpinner.getValue(), timeLimitsMinutes);

        NtgrLogger.ntgrLog("CircleTimeLimitCategoryFragment", "updateTimeLimit "+select);
        updatedTimeLimit.setMinutes(select);

    }

    private void enableSaveButton()
    {
        if(isTimeLimitChanged())
        {
            binding.btnSave.setAlpha(1.0f);
        }
        else
        {
            binding.btnSave.setAlpha(0.5f);
        }
    }

    private boolean isTimeLimitChanged()
    {
        if(timeLimit !=null)
        {
            return updatedTimeLimit == null || !Objects.equals(updatedTimeLimit.getMinutes(), timeLimit.getMinutes());
        }
        else
        {
            return updatedTimeLimit != null && updatedTimeLimit.getMinutes()!=null && updatedTimeLimit.getMinutes()!=0;
        }
    }

    public void showEnableTimeLimitAlertDialog()
    {
        // The dialog message needs the managed profile's name, so a missing profile ends the
        // method here.
        if(parentActivity ==null || TextUtils.isEmpty(appId) || !isAdded() || parentActivity.circleWizardController.getManagedProfile()==null)
        {
            NtgrLogger.ntgrLog("CircleTimeLimitCategoryFragment", "showEnableTimeLimitAlertDialog -> circleWizardController.getManagedProfile() might be null");
            return;
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(parentActivity);
        alertBuilder.setMessage(getResources().getString(R.string.add_tl_enable_global_time_limit_mesage, parentActivity.circleWizardController.getManagedProfile().getName()));
        alertBuilder.setTitle(getResources().getString(R.string.are_you_sure));
        // The dialog is not cancelable, so only OK or Cancel closes it.
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton(getResources().getString(R.string.ok), (dialogInterface, i) -> {
            dialogInterface.dismiss();

            // Checked again because the fragment may have been detached while the dialog was open.
            if(parentActivity !=null && isAdded())
            {
                NtgrLogger.ntgrLog("CircleTimeLimitCategoryFragment", "showEnableTimeLimitAlertDialog saved "+isWeekday+" "+updatedTimeLimit.getMinutes());
                parentActivity.saveTimeLimit(isWeekday, updatedTimeLimit);
            }
        });

        alertBuilder.setNegativeButton(getResources().getString(R.string.cancel),
                (dialog, which) ->
                {
                    dialog.dismiss();
                });

        Dialog alertDialog = alertBuilder.create();

        // The dialog is not shown while the host activity is finishing.
        if (!alertDialog.isShowing() && !parentActivity.isFinishing())
        {
            alertDialog.show();
        }
    }


}
