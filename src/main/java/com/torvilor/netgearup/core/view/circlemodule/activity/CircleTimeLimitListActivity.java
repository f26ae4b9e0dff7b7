/*
 * Shows and edits one profile's time limits: a global on/off toggle, weekday and weekend tabs of
 * per-category limits, and a bottom-sheet spinner for choosing one category's minutes. onCreate
 * applies the theme, binds the layout and wires the pager and the toggle, and initView loads the
 * profile and the global limits from circleWizardController to decide the toggle state. onResume
 * reloads the global limits, refreshes the label, and then creates or refreshes the pager adapter
 * through checkIfSegmentIsRequired. Edits go to circleWizardController through
 * saveCategoryTimeLimit or topTimeLimitChanged. When updateTimeLimitResponse is called, it uses
 * isGlobalTimeLimitChanged to choose between refreshing only the visible fragment and rebuilding
 * the whole screen.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleTimeLimitCategoryFragment;
import com.torvilor.netgearup.databinding.ActivityCircleTimeLimitListBinding;
import com.torvilor.netgearup.databinding.SpinnerDialogLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Registers itself with navController while resumed, and is the checked-change listener for the
 * global toggle.
 */
public class CircleTimeLimitListActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Nullable
    protected ActivityCircleTimeLimitListBinding binding;
    /**
     * Chosen in onCreate from the product type, and later used as the colour of the bottom sheet's
     * save text.
     */
    int themeColor;
    @Nullable
    protected Profile profile;
    /**
     * Index of the selected pager page, written by onPageSelected. onResume and
     * updateTimeLimitResponse read it to pick the label and the fragment to refresh.
     */
    protected int pagePosition = 0;
    /**
     * Cached copy of the controller's global limit under the key "weekdays". initView and onResume
     * reload it.
     */
    @Nullable
    protected TimeLimit globalWeekdays;
    /**
     * Cached copy of the controller's global limit under the key "weekend". It is reloaded
     * together with globalWeekdays.
     */
    @Nullable
    protected TimeLimit globalWeekends;
    private BottomSheetDialog bottomSheetDialog;
    @Nullable
    protected CircleTimeLimitListAdapter circleTimeLimitListAdapter;
    /**
     * Set true only when the toggle starts a request, and reset to false by initView. It selects
     * the branch taken in updateTimeLimitResponse.
     */
    private boolean isGlobalTimeLimitChanged;
    /**
     * Computed in initView and passed on to topTimeLimitChanged, so the toggle request knows the
     * limits were ambiguous.
     */
    private boolean isAmbiguousTimeLimitFound;
    private AlertDialog ambiguousDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "onCreate");
        // The theme is set before setContentView so that the inflated layout and the header pick
        // up the matching style.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.CircleProfileOrbiTheme);
            themeColor = ContextCompat.getColor(this, R.color.colorPrimary);
        } else {
            setTheme(R.style.CircleProfileNHTheme);
            themeColor = ContextCompat.getColor(this, R.color.insight);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_circle_time_limit_list);
        CircleUIHelper.updateHeaderBGColorWithText(this, binding.circleHeader, getString(R.string.time_limits));
        binding.tvTimeLimitTitle.setText(getString(R.string.max_time_description_headline, circleWizardController.getProfileName()));
        binding.timeLimitDesc.setText(getString(R.string.max_time_description_example, circleWizardController.getProfileName()));
        binding.profileName.setText(circleWizardController.getProfileName());
        circleHelper.fetchAndShowProfilepic(getAppContext(), circleWizardController.getManagedProfile(), this, binding.tvProfilePic, binding.profileImage);

        // Deferred with post, so the tab layout is linked to the pager on a later pass of the main
        // thread rather than inside onCreate.
        binding.categoriesPager.post(() -> {
            binding.inclTabLayout.tabLayout.setupWithViewPager(binding.categoriesPager);
        });
        binding.categoriesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before setTime, so that later refreshes in onResume and
                // updateTimeLimitResponse use the page the user is now on.
                pagePosition = position;
                setTime(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.circleHeader.backBtn.setOnClickListener(view -> {
            NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "onBackPressed");
            onBackPressed();
        });
        binding.timeLimitHolder.setOnClickListener(view -> {
            NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "timeLimitHolder pressed");
            navController.openCircleTimeLimitScreen();
        });

        // initView may call setChecked on the toggle. The listener is attached only afterwards, so
        // this initial state does not fire onCheckedChanged and send a request.
        initView();
        binding.globalTimeLimit.setOnCheckedChangeListener(this);
    }

    /**
     * Ensures a managed profile exists by storing an empty Profile if none is set. It then decides
     * the toggle layout: if the limits are ambiguous, it shows the dialog and turns the toggle
     * off; otherwise the toggle follows isProfileTimeLimitEnabled. Ends by clearing
     * isGlobalTimeLimitChanged.
     */
    public void initView() {
        if (circleWizardController.getManagedProfile() == null) {
            circleWizardController.setManagedProfile(new Profile());
        }
        this.profile = circleWizardController.getManagedProfile();
        globalWeekdays = circleWizardController.getGlobalTimeLimit("weekdays");
        globalWeekends = circleWizardController.getGlobalTimeLimit("weekend");
        if (profile != null) {
            boolean toggleValue = CircleUIHelper.isProfileTimeLimitEnabled(profile.getTimeLimits());
            isAmbiguousTimeLimitFound = CircleUIHelper.isTimeLimitAmbiguousConditionMet(globalWeekdays, globalWeekends, profile.getWeekend(), CircleUIHelper.getTodayTimeLimits(profile));
            // Cleared so that isAmbiguousDialogShowing reports false unless the branch below
            // creates a new dialog.
            ambiguousDialog = null;
            if (isAmbiguousTimeLimitFound) {
                showAmbiguousTimeLimitAlertDialog();
                showGlobalToggleOnOrOffLayout(false);

            } else {
                showGlobalToggleOnOrOffLayout(toggleValue);
            }
        }
        isGlobalTimeLimitChanged = false;
    }

    /**
     * With true, shows the detail layout and checks the toggle; with false, shows the disabled
     * layout and unchecks it. The description text is swapped to match. setChecked fires
     * onCheckedChanged whenever a listener is attached, so callers run this before attaching the
     * listener or after detaching it.
     */
    private void showGlobalToggleOnOrOffLayout(boolean globalToggleOnOrOff) {
        if (globalToggleOnOrOff && binding != null) {
            binding.llTimeLimitDetail.setVisibility(View.VISIBLE);
            binding.llDisableLayout.setVisibility(View.GONE);
            binding.globalTimeLimit.setChecked(true);
            binding.timeLimitDesc.setText(getString(R.string.max_time_description_example, circleWizardController.getProfileName()));
        } else if (binding != null) {
            binding.llTimeLimitDetail.setVisibility(View.GONE);
            binding.llDisableLayout.setVisibility(View.VISIBLE);
            binding.globalTimeLimit.setChecked(false);
            binding.timeLimitDesc.setText(getString(R.string.global_time_limit_toggle_off_desc, circleWizardController.getProfileName()));
        }
    }


    /**
     * Dismisses an open spinner sheet so it does not stay attached while the activity is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * The log line runs before the reload below, so it prints the values cached before this
     * resume. On the first resume the adapter is created; on later resumes only the tab titles are
     * refreshed.
     */
    @Override
    protected void onResume() {
        if (profile != null) {
            NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "onResume " + globalWeekdays + " " + globalWeekends + profile.getWeekend());
        } else {
            NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "onResume " + globalWeekdays + " " + globalWeekends);
        }
        super.onResume();
        globalWeekdays = circleWizardController.getGlobalTimeLimit("weekdays");
        globalWeekends = circleWizardController.getGlobalTimeLimit("weekend");
        setTime(pagePosition);
        navController.registerCircleTimeLimitListActivity(this);
        //Disabling background data refresh for this activity
        UtilityMethods.setNeedToStartPooling(false);
        deviceAPIController.stopUpdateTask();
        checkIfSegmentIsRequired();


    }

    /**
     * Unregisters from navController, undoing the registration made in onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterCircleTimeLimitListActivity();
    }

    /**
     * select the time
     *
     * @param pagePosition -> day page
     */
    protected void setTime(int pagePosition) {
        // Shows "no time limit" when getDays returns an empty type or both global limits are
        // disabled. Otherwise it shows the controller's minutes for that type, and null minutes
        // are labelled as 0. For example, page 1 maps to some type, and that type's minutes are
        // formatted by getTimeLimitLabel.
        if (profile != null) {
            String type = CircleUIHelper.getDays(pagePosition, globalWeekdays, globalWeekends, profile.getWeekend());
            NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "setTime -> page id " + pagePosition + " " + type + " " + globalWeekdays + " " + globalWeekends);
            // The disabled check reads fresh values from the controller rather than the cached
            // globalWeekdays and globalWeekends fields.
            if (binding != null && !StringUtils.isEmpty(type) && !CircleUIHelper.isWeekDaysAndWeekendsBothDisabled(circleWizardController.getGlobalTimeLimit("weekdays"), circleWizardController.getGlobalTimeLimit("weekend"))) {
                circleWizardController.getGlobalTimeLimit(type);
                Integer minutes = circleWizardController.getGlobalTimeLimit(type).getMinutes();
                binding.timeLimitLabel.setText(CircleUIHelper.getTimeLimitLabel(CircleTimeLimitListActivity.this, minutes != null ? minutes.intValue() : 0));

            } else if (binding != null) {
                binding.timeLimitLabel.setText(getString(R.string.no_time_limit));
            }
        } else {
            NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "setTime -> profile object is null");
        }

    }

    /**
     * this function will show the bottom sheet
     */
    public void showSpinnerBottomSheet(@NonNull final FilterState categoryItem, @NonNull final String timeLimitId, int reward, boolean editable) {

        // Builds a new sheet on every call and stores it in the field, so onPause and the close
        // button always act on the latest sheet. Does nothing beyond logging when profile is null.
        if (profile != null) {
            NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "showSpinnerBottomSheet -> Category: " + categoryItem.getName());
            bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            SpinnerDialogLayoutBinding dialogLayoutBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(getAppContext()), R.layout.spinner_dialog_layout, null, false);
            bottomSheetDialog.setContentView(dialogLayoutBinding.getRoot());
            if (binding != null) {
                // The day type comes from the pager's current item, not from pagePosition.
                String type = CircleUIHelper.getDays(binding.categoriesPager.getCurrentItem(), globalWeekdays, globalWeekends, profile.getWeekend());
                List<TimeLimit> globalTimeLimitList = CircleUIHelper.getTimeLimitList(circleWizardController.getManagedProfile(), type.equals("weekdays"), false);

                List<String> values = CircleUIHelper.generateTimeList(this, categoryItem.getId(), type, routerStatusModel.getPcCategoryList(), globalTimeLimitList, routerStatusModel, false);
                // The spinner opens at the index of reward in this list, or at 0 if reward is
                // absent. For example, if reward sits at index 3, the wheel starts on its fourth
                // entry.
                ArrayList<Integer> rewardTimeMinutes = new ArrayList<Integer>(CircleUIHelper.getTimeLimitsWithLowerBound());
                int position = 0;
                if (rewardTimeMinutes.contains(reward)) {
                    position = rewardTimeMinutes.indexOf(reward);
                }
                String[] displayedValues = values.toArray(new String[values.size()]);
                dialogLayoutBinding.timeSpinner.setMinValue(0);
                // The spinner range is 0 to length − 1, so every displayed string has exactly one
                // index.
                dialogLayoutBinding.timeSpinner.setMaxValue(displayedValues.length - 1);
                dialogLayoutBinding.timeSpinner.setDisplayedValues(displayedValues);
                dialogLayoutBinding.timeSpinner.setWrapSelectorWheel(true);
                dialogLayoutBinding.timeSpinner.setValue(position);
                dialogLayoutBinding.saveTv.setTextColor(themeColor);

                // Touching outside the sheet does not close it, but back still cancels it through
                // the cancel listener below.
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.setOnCancelListener(di -> {
                    NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "showSpinnerBottomSheet -> cancelled");
                    if (bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }

                });
                dialogLayoutBinding.close.setOnClickListener(view -> {
                    NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "showSpinnerBottomSheet -> closed");
                    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                });

                // The type and the minute list are fixed when the sheet opens. A later page change
                // does not alter what a save writes.
                dialogLayoutBinding.saveTv.setOnClickListener(view -> handleSaveBtnClick(categoryItem, timeLimitId, dialogLayoutBinding, type, rewardTimeMinutes));
                // The sheet is shown only while the activity is not finishing, so no window is
                // attached to an activity that is going away.
                if (!bottomSheetDialog.isShowing() && !isFinishing()) {
                    bottomSheetDialog.show();
                }
            }
        } else {
            NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "showSpinnerBottomSheet -> profile object is null");
        }
    }

    /**
     * Builds one TimeLimit from the page's day type, the category id and the given id. The spinner
     * index is mapped back to minutes through rewardTimeMinutes, so both lists must stay aligned.
     * It then dismisses the sheet, shows progress and sends the limit with a copy of the profile.
     * isGlobalTimeLimitChanged is not set here, so the response refreshes only the current
     * fragment.
     */
    private void handleSaveBtnClick(FilterState categoryItem, @NonNull String timeLimitId, SpinnerDialogLayoutBinding dialogLayoutBinding, String type, ArrayList<Integer> rewardTimeMinutes) {
        ArrayList<TimeLimit> timeLimit = new ArrayList<>();
        Profile tempProfile = new Profile(circleWizardController.getManagedProfile());
        TimeLimit limit = new TimeLimit();
        limit.setId(timeLimitId);
        limit.setDays(type);
        limit.setCategory(categoryItem.getId());
        int minute = CircleUIHelper.getRewardMinuteSelected(dialogLayoutBinding.timeSpinner.getValue(), rewardTimeMinutes);
        limit.setMinutes(minute);

        timeLimit.add(limit);

        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "***** saveTimeLimit -> TimeLimit:" + limit.toString());
        navController.showProgressDialog(this, getString(R.string.please_wait));
        circleWizardController.saveCategoryTimeLimit(timeLimit, new Profile(tempProfile));
    }

    /**
     * this will action while creating tab layout
     */
    @NonNull
    protected ArrayList<String> getTabList() {
        ArrayList<String> titles = new ArrayList<>();
        if (isTabRequired(circleWizardController.getGlobalTimeLimit("weekdays"), circleWizardController.getGlobalTimeLimit("weekend"), circleWizardController.getManagedProfile().getId())) {
            titles.add(0, getString(R.string.circle_bed_time_weekdays_setting));
            titles.add(1, getString(R.string.circle_bed_time_weekends_setting));
        } else {
            titles.add(0, getString(R.string.no_time_limit));
        }
        return titles;
    }

    /**
     * True only when both day strings are non-empty, neither contains "N", and the id is not
     * "None". For example, weekday days containing "N" give false, which produces one tab.
     */
    public boolean isTabRequired(@NonNull TimeLimit weekDays, @NonNull TimeLimit weekends, @Nullable String contentFilter) {
        return !weekDays.getDays().isEmpty() && !weekDays.getDays().contains("N") && !weekends.getDays().isEmpty() && !weekends.getDays().contains("N") && !"None".equals(contentFilter);
    }

    /**
     * Called without a toggle change, it asks the fragment on the current page to reload its
     * weekday or weekend data. After a toggle change, it refreshes the tabs and the label and
     * reruns initView.
     */
    public void updateTimeLimitResponse() {
        NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "updateTimeLimitResponse");
        if (!isGlobalTimeLimitChanged) {
            NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "updateTimeLimitResponse");
            if (circleTimeLimitListAdapter != null && profile != null) {
                NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "updateTimeLimitResponse->>circleTimeLimitListAdapter!=null");
                // Refreshes only when a CircleTimeLimitCategoryFragment was recorded for this page
                // index; if getItem never ran for that page, nothing is refreshed.
                if (circleTimeLimitListAdapter.fragmentSparseArray.get(pagePosition) != null && circleTimeLimitListAdapter.fragmentSparseArray.get(pagePosition) instanceof CircleTimeLimitCategoryFragment) {
                    String daysBasedOnPagePosition = CircleUIHelper.getDays(pagePosition, globalWeekdays, globalWeekends, profile.getWeekend());
                    boolean isWeekday = daysBasedOnPagePosition.equals("weekdays");
                    NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "updateTimeLimitResponse->>circleTimeLimitListAdapter " + isWeekday);

                    ((CircleTimeLimitCategoryFragment) circleTimeLimitListAdapter.fragmentSparseArray.get(pagePosition)).updateData(isWeekday);
                }
            }
        } else {
            checkIfSegmentIsRequired();
            setTime(pagePosition);
            if (binding != null) {
                // The listener is detached while initView sets the toggle, so that reflecting the
                // server result does not start another toggle request.
                binding.globalTimeLimit.setOnCheckedChangeListener(null);
            }
            initView();
            if (binding != null) {
                binding.globalTimeLimit.setOnCheckedChangeListener(this);
            }
        }


    }

    /**
     * The first call creates the adapter, whose constructor loads the tab titles. Later calls only
     * push a fresh tab list into the existing adapter.
     */
    private void checkIfSegmentIsRequired() {
        if (circleTimeLimitListAdapter == null && binding != null) {
            circleTimeLimitListAdapter = new CircleTimeLimitListAdapter(getSupportFragmentManager());
            binding.categoriesPager.setAdapter(circleTimeLimitListAdapter);

        } else if (circleTimeLimitListAdapter != null) {
            circleTimeLimitListAdapter.showUpdatedTabs(getTabList());
        }
    }


    /**
     * On chage listener for global chage listener
     */
    @Override
    public void onCheckedChanged(@NonNull CompoundButton view, boolean isChecked) {
        NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "onCheckedChanged");
        // Only the global time limit toggle is handled; any other view id is just logged.
        switch (view.getId()) {
            case R.id.global_time_limit:
                hitGlobalToggalTurnedOn(isChecked);
                break;
            default:
                NtgrLogger.ntgrLog("CircleTimeLimitListActivity", "onCheckedChanged: default case called, no action available.");
        }
    }

    /**
     * Sets the flag before sending, so that the eventual updateTimeLimitResponse takes the
     * full-refresh branch. The request goes out only when both global limits and the profile are
     * present, and it carries a copy of the profile.
     */
    private void hitGlobalToggalTurnedOn(boolean isChecked) {
        isGlobalTimeLimitChanged = true;
        navController.showProgressDialog(this, getString(R.string.please_wait));
        if (globalWeekdays != null && globalWeekends != null && profile != null) {
            circleWizardController.topTimeLimitChanged(isChecked, globalWeekdays, globalWeekends, new Profile(profile), isAmbiguousTimeLimitFound);
        }
    }

    /**
     * Not cancelable, so the user must press OK. OK turns the global limit on through the same
     * path as the toggle.
     */
    public void showAmbiguousTimeLimitAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_upgrade_message));
        builder.setTitle("");
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            hitGlobalToggalTurnedOn(true);
        });
        ambiguousDialog = builder.create();
        if (!ambiguousDialog.isShowing() && !isFinishing()) {
            ambiguousDialog.show();
        }
    }

    /**
     * False when the dialog was never created or was cleared by initView.
     */
    public boolean isAmbiguousDialogShowing() {
        return ambiguousDialog != null && ambiguousDialog.isShowing();
    }


    /**
     * Page count and titles come from titles. Each created fragment is recorded by page index for
     * updateTimeLimitResponse.
     */
    public class CircleTimeLimitListAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> titles = new ArrayList<>();
        @NonNull
        protected SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

        public CircleTimeLimitListAdapter(@NonNull FragmentManager fm) {
            super(fm);
            showUpdatedTabs(getTabList());
        }


        @NonNull
        @Override
        public Fragment getItem(int i) {
            // A null profile is passed as an empty weekend value to getDays.
            String type = CircleUIHelper.getDays(i, globalWeekdays, globalWeekends, profile != null ? profile.getWeekend() : "");
            // The fragment is in weekday mode when the type contains "weekdays"; otherwise it is
            // in weekend mode.
            Fragment fragment = CircleTimeLimitCategoryFragment.newInstance(type.contains("weekdays"));
            fragmentSparseArray.append(i, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles != null ? titles.size() : 0;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so a change in tab count rebuilds the fragments.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public CharSequence getPageTitle(int position) {
            // An out-of-range position or missing titles yields an empty title instead of an
            // exception.
            return (titles != null && position >= 0 && position < titles.size()) ? titles.get(position) : "";
        }

        /**
         * Called when the tab list is ready for tab layout
         */
        protected void showUpdatedTabs(@Nullable ArrayList<String> titles) {
            // Replaces the titles and shows the tab strip only for two or more of them. For
            // example, the single "no time limit" title hides it. Without binding, the call does
            // nothing.
            if (titles != null && binding != null) {
                this.titles.clear();
                binding.inclTabLayout.tabContainer.setVisibility(titles.size() >= 2 ? View.VISIBLE : View.GONE);
                this.titles.addAll(titles);
                notifyDataSetChanged();
            }
        }
    }
}
