/*
 * Runs the parental-control dashboard screen, which lists profiles and lets the user pause or
 * resume the network, pause or resume one profile, open a profile's update wizard, or extend
 * today's time limits through a rewards bottom sheet. onCreate starts several async helper calls:
 * internet status, profile list, connected devices and the expiry contract check. Each success
 * redraws the part of the screen it affects from the shared router status model. The profile list
 * is copied into filteredPCProfileList, which is the same list instance the adapter renders, so
 * every rebuild must be followed by an adapter notify. The isOnCreate flag keeps trial-screen and
 * create-profile deep-link actions to the first load. CircleTrack reports the screen transition as
 * ended once both the resume and the first-load spinner have finished.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleExpiryBannerCTADataClass;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleMonthlyUsageHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.circle.util.CircleUsageDataHelper;
import com.torvilor.netgearup.core.circle.util.PauseUnpauseNetworkStateDataClass;
import com.torvilor.netgearup.core.circle.util.ShowNetworkPauseDialogDataClass;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.responses.PCInternetStatusResponse;
import com.torvilor.netgearup.core.model.vo.circle.Category;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageCategoryResponse;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimitReward;
import com.torvilor.netgearup.core.utils.BottomSheetDialogHelper;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.TimeLimitAdapter;
import com.torvilor.netgearup.databinding.ActivityCircleProfileListBinding;
import com.torvilor.netgearup.databinding.LayoutRewardsBtmsheetBinding;
import com.torvilor.netgearup.databinding.RowAlwaysOnSpcDashboardBinding;
import com.torvilor.netgearup.databinding.RowProfileListBinding;
import com.torvilor.nhora.core.TransitionTracker;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity behind the profile list screen. routerStatusModel, navController, circleHelper,
 * circleWizardController, deepLinkStatus, localStorageModel, deviceAPIController and
 * billingSdkHandler are not declared here and are reached through BaseActivity.
 */
public class CircleProfileListActivity extends BaseActivity{

    private static final String TAG = "CircleProfileListActivity";

    /**
     * Binding of the rewards bottom sheet. It stays null until setRewardsBSDialog inflates it,
     * which is why its listeners are attached only after that call in onCreate.
     */
    @Nullable
    protected LayoutRewardsBtmsheetBinding layoutRewardsBtmsheetBinding;
    @Nullable
    protected ActivityCircleProfileListBinding activityCircleProfileListBinding;
    /**
     * Created the first time setProfileListUI finds a non-empty filtered list. After that it is
     * only notified, never replaced.
     */
    @Nullable
    protected ProfileListAdapter profileListAdapter;
    /**
     * Obtained from rewardsBSDialog in setRewardsBSDialog, so the dialog and its behaviour are
     * always created together.
     */
    @Nullable
    protected BottomSheetBehavior<FrameLayout> rewardsBSBehavior;
    @Nullable
    protected BottomSheetDialog rewardsBSDialog;
    /**
     * Starts with the RESUME bit pending; see CircleTrack for how the transition end is reached.
     */
    @Nullable
    protected CircleTrack tracker = new CircleTrack();
    /**
     * Profile whose reward button was tapped last. The sheet's start and OK handlers read it after
     * handleRewardClick in the row holder has set it.
     */
    @Nullable
    protected Profile rewardProfile;
    /**
     * Limits that can still be extended today for rewardProfile. openRewardBtmSheet replaces it
     * each time the sheet opens and falls back to an empty list, so it is never null.
     */
    @NonNull
    protected List<TimeLimit> todayApplicableTimeLimits=new ArrayList<>();
    /**
     * Rewards picked in the sheet. Each row reward tap clears it, the TimeLimitAdapter receives
     * this exact instance, and the OK handler replaces it with the updated array before sending.
     */
    @NonNull
    protected List<TimeLimitReward> selectedRewardList = new ArrayList<>();

    /**
     * Handed to ProfileListAdapter as its backing list. Clearing and refilling it in
     * setProfileListUI therefore changes what the adapter shows in place.
     */
    @NonNull
    protected List<Profile> filteredPCProfileList = new ArrayList<>();

    /**
     * True from onCreate until a setProfileListUI run finishes while no progress dialog is
     * showing. While true, the trial confirmation screen and the create-profile deep link may
     * fire.
     */
    private boolean isOnCreate=false;
    private String source="spctile";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is picked by product type after super.onCreate but before setContentView, so
        // the layout is inflated with it.
        if (ProductTypeUtils.isOrbi()){
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else{
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        // Inflates the layout, sets it as the content view and returns its binding in one call.
        activityCircleProfileListBinding =
                DataBindingUtil.setContentView(CircleProfileListActivity.this
                        , R.layout.activity_circle_profile_list);

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            source = extras.getString("spc_dashboard_source");
        }
        if(activityCircleProfileListBinding!=null){
            CircleUIHelper.updateHeaderBGColorWithText(CircleProfileListActivity.this
                    , activityCircleProfileListBinding.circleHeader, getString(R.string.parental_control));
            activityCircleProfileListBinding.circleHeader.crossBtn.setVisibility(View.VISIBLE);
            // Colours the all-profiles label of the network-pause banner red.
            activityCircleProfileListBinding.includeNetworkPauseBanner.ivAllProfiles.setTextColor(getResources().getColor(R.color.pro_gaming_red));
        }

        // Draws the pause button and banner from whatever status is already cached.
        // getPCInternetStatus then refreshes it and redraws on success.
        setInternetStatusUI();
        getPCInternetStatus();
        activityCircleProfileListBinding.circleHeader.crossBtn.setOnClickListener(view -> handleCrossBtnClick());
        // Set before getProfileList and before onResume runs, so the first setProfileListUI calls
        // are treated as the first load.
        isOnCreate=true;
        // When no profiles are cached, this shows a blocking spinner and marks the SPINNER task,
        // so isOnCreate survives onResume until the list arrives.
        getProfileList();
        setRewardsBSDialog();

        // Looks up the billing contracts only when an expiry check is required and shows the
        // expiry banner for premium profiles.
        hitAPIForCircleExpiryBanner();
        getConnectedDevices();

        // Add-profile starts the wizard in add-profile intro mode, the same path the
        // create-profile deep link takes in setProfileListUI.
        activityCircleProfileListBinding.tvAddProfile.setOnClickListener(view -> {
            circleWizardController.setIntroScreenMode(CircleWizardController.INTROSCREENMODE.ADDPROFILE);
            circleWizardController.initializeAddProfile(true);
        });

        //region BS Dialog Click listeners
        activityCircleProfileListBinding.circleHeader.backBtn.setOnClickListener(v -> onBackPressed());

        // Wires the sheet's controls. The start-reward row leads to handleRewardClick, and the
        // header button is the OK of the extend-time-limits pane.
        if (layoutRewardsBtmsheetBinding != null) {
            layoutRewardsBtmsheetBinding.backArrowSelRewardHeader.setOnClickListener(view ->
                    cancelRewardBSDialog());
            layoutRewardsBtmsheetBinding.llRewardsTimeLimits.setOnClickListener(view ->
                handleRewardClick());

            layoutRewardsBtmsheetBinding.arrowOffTime.setOnClickListener(view -> {
            });
            layoutRewardsBtmsheetBinding.arrowBedTime.setOnClickListener(view -> {
            });
            layoutRewardsBtmsheetBinding.txtBtnSelRewardHeader.setOnClickListener(view ->
                    handleSelRewardHeaderClick());
        }
        //endregion

        activityCircleProfileListBinding.includeNetworkPauseBanner.rlAllProfilePaused.
                setOnClickListener(view -> navController.openCircleUnmanagedDevicesScreen());
        // Basic users go to onboarding tagged with the unlock source, so the outcome callbacks in
        // startOnboardingFlow redraw the screen.
        activityCircleProfileListBinding.tvUnlockPremium.setOnClickListener(view ->
                startOnboardingFlow("spctile_unlock"));
        // A pull-to-refresh reloads the list. Because the layout is refreshing, getProfileList
        // shows no progress dialog and does not start the SPINNER task.
        activityCircleProfileListBinding.profilelistSwipeRefreshLayout.setOnRefreshListener(this::getProfileList);
    }

    /**
     * This method will be invoked on OK button click for "Extend Time limits for today?"
     */
    private void handleSelRewardHeaderClick() {
        // The sheet is dismissed before the progress dialog is shown, so the two never overlap.
        cancelRewardBSDialog();
        navController.showProgressDialog(this, getString(R.string.please_wait));
        // Rebuilds the selection from the picked rewards and the profile's existing rewards,
        // passing null when no profile is set, before the request is sent.
        selectedRewardList= CircleUIHelper.getUpdatedRewardsArray(selectedRewardList
                , rewardProfile != null ? rewardProfile.getTimeLimitRewards():null);
        // Sends the rebuilt list for the profile. On success the cached profile's rewards are
        // updated, every row is refreshed and a success popup names the profile. On failure the
        // progress dialog closes and an alert is shown for the error code.
        circleHelper.addTimeLimitReward(selectedRewardList, rewardProfile.getId()
                , new CircleHelper.CircleAddTimeLimitRewardCallback() {
            @Override
            public void success() {

                CircleUIHelper.updateRewardList(rewardProfile, routerStatusModel
                        , selectedRewardList);
                navController.cancelProgressDialog();
                NtgrLogger.ntgrLog(TAG, "addTimeLimitReward Succed");
                if(profileListAdapter!=null){
                    profileListAdapter.notifyDataSetChanged();
                }

                navController.showRewardsSuccessPopUp(CircleProfileListActivity.this, rewardProfile.getName());
            }

            @Override
            public void failure(String errorMessage, int errorCode) {
                navController.cancelProgressDialog();
                NtgrLogger.ntgrLog(TAG, "addTimeLimitReward failed");
                navController.showAlertForUpCloud(CircleProfileListActivity.this, errorCode);
            }
        });
    }

    /**
     * This method will be invoked on start reward button click
     */
    private void handleRewardClick() {
        // Nothing happens when the profile's content filter type is none. openRewardBtmSheet hides
        // the arrow of this row in that case.
        if(!CircleUIHelper.isContentFilterTypeIsNone(rewardProfile)) {
            // The selection pane opens only when time limits are enabled and at least one of
            // today's limits can still be extended.
            if (Boolean.TRUE.equals(rewardProfile.isTimeLimitsEnabled())
                    && !todayApplicableTimeLimits.isEmpty()) {

                if (layoutRewardsBtmsheetBinding != null) {
                    // The OK button starts grey and unclickable when the pane opens. The
                    // TimeLimitAdapter is given the sheet binding, so it can reach that button.
                    layoutRewardsBtmsheetBinding.txtBtnSelRewardHeader.setTextColor(getResources()
                            .getColor(R.color.gray4));
                }
                if (layoutRewardsBtmsheetBinding != null) {
                    layoutRewardsBtmsheetBinding.txtBtnSelRewardHeader.setClickable(false);
                }
                if (layoutRewardsBtmsheetBinding != null) {
                    layoutRewardsBtmsheetBinding.llRewardsHeader.setVisibility(View.GONE);
                }
                if (layoutRewardsBtmsheetBinding != null) {
                    layoutRewardsBtmsheetBinding.llSelReward.setVisibility(View.VISIBLE);
                }
                if(layoutRewardsBtmsheetBinding != null) {
                    layoutRewardsBtmsheetBinding.txtSelRewardHeader.setText(getString(R.string.extend_time_limits_today));
                }
                // Each opening installs a new layout manager and a new adapter, so the list
                // reflects the current rewardProfile and selection.
                LinearLayoutManager linearLayoutManager=  new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                if (layoutRewardsBtmsheetBinding != null) {
                    layoutRewardsBtmsheetBinding.selRewardRecyclerView.setLayoutManager(linearLayoutManager);
                }

                // Gets the applicable limits, all of today's limits, the profile and the shared
                // selectedRewardList. Choices made in the rows land in the same list the OK
                // handler sends.
                TimeLimitAdapter timeLimitAdapter = new TimeLimitAdapter(CircleProfileListActivity.this, todayApplicableTimeLimits, CircleUIHelper.getTodayTimeLimits(rewardProfile), rewardProfile, selectedRewardList, layoutRewardsBtmsheetBinding);
                if (layoutRewardsBtmsheetBinding != null) {
                    layoutRewardsBtmsheetBinding.selRewardRecyclerView.setAdapter(timeLimitAdapter);
                }
            }else {
                // Closes the sheet and explains why no reward applies. Messages are checked in
                // order: limits disabled, then no limit defined for today, then all limits already
                // rewarded. For example, limits enabled with two limits today but an empty
                // applicable list gives the third message.
                cancelRewardBSDialog();
                String message = getString(R.string.timelimit_rewards_not_applicable);
                if(!Boolean.TRUE.equals(rewardProfile.isTimeLimitsEnabled())) {
                    message = getString(R.string.global_timelimit_disabled_msg);
                } else if(CircleUIHelper.getTodayTimeLimits(rewardProfile).isEmpty()) {
                    message = getString(R.string.no_defined_timelimit_found_msg);
                } else if (todayApplicableTimeLimits.isEmpty()) {
                    message = getString(R.string.all_timelimit_rewards_provided_msg);
                } else
                    NtgrLogger.ntgrLog(TAG,"No action required");

                navController.showAlertDialog(CircleProfileListActivity.this, message);

            }
        }

    }

    private void handleCrossBtnClick() {
        // A non-zero PC internet status logs a pause-network event. A status of zero logs an
        // unpause event. Both events are logged before any dialog is shown.
        if (routerStatusModel.getPcInternetStatus()!=0) {
            NtgrEventManager.setSpcDashBoardCtaEvent("pause_network", routerStatusModel.getSerialNumber(), "SpcDashboardCTA");
        }else {
            NtgrEventManager.setSpcDashBoardCtaEvent("unpause_network", routerStatusModel.getSerialNumber(), "SpcDashboardCTA");
        }

        // When a confirmation dialog is required it is shown first. Otherwise the network state is
        // toggled directly. Both paths get the banner and the cross button so they can redraw
        // them.
        if(CircleUIHelper.isNetworkPauseDialogNeededToBeShown(routerStatusModel,circleHelper)){
            if(activityCircleProfileListBinding!=null){
                CircleUIHelper.showNetworkPauseDialog(new ShowNetworkPauseDialogDataClass(
                        CircleProfileListActivity.this, localStorageModel
                        , routerStatusModel, circleHelper
                        ,navController, circleWizardController
                        ,activityCircleProfileListBinding.includeNetworkPauseBanner,
                        activityCircleProfileListBinding.circleHeader.crossBtn
                        ,"spctile_netpause"));
            }

        }else {
            if(activityCircleProfileListBinding!=null){
                CircleUIHelper.pauseUnpauseNetworkState(new PauseUnpauseNetworkStateDataClass(
                        CircleProfileListActivity.this,routerStatusModel, circleHelper, navController,circleWizardController, activityCircleProfileListBinding.includeNetworkPauseBanner,
                        activityCircleProfileListBinding.circleHeader.crossBtn, "spctile_netpause"));

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NtgrLogger.ntgrLog(TAG,"onBackPressed method called" );
    }


    private void getProfileList(){
        NtgrLogger.ntgrLog(TAG,
                " getProfileList");
        // The blocking spinner appears only when the layout is not being pulled to refresh and no
        // profiles are cached. In every other case the screen keeps showing the cached list while
        // loading.
        if(activityCircleProfileListBinding != null && !activityCircleProfileListBinding.profilelistSwipeRefreshLayout.isRefreshing() && (routerStatusModel.getPcProfileList()==null || routerStatusModel.getPcProfileList().isEmpty())){
            tracker.taskStarted(CircleTrack.SPINNER);
            navController.showProgressDialog(CircleProfileListActivity.this, getString(R.string.please_wait));
        }
        circleHelper.getProfileList(new CircleHelper.CircleProfileListCallback() {
            @Override
            public void success(List<Profile> response) {
                // The error view is hidden and the spinners are stopped before the deep link is
                // handled and the list is rebuilt. That way a wizard opened by the deep link is
                // not covered by the dialog.
                showSPCProfileListErrorView(false);
                navController.cancelProgressDialog();
                activityCircleProfileListBinding.profilelistSwipeRefreshLayout.setRefreshing(false);
                handleCirleProfileDeeplinks();

                NtgrLogger.ntgrLog(TAG
                        , " getProfileList success");
                setProfileListUI();
                setInternetStatusUI();
                //starts thread to fetch montly usage data.
                startMonthlyUsageThread(routerStatusModel.getPcProfileList());
                // Clears the SPINNER bit. When RESUME has already cleared, this ends the screen
                // transition.
                tracker.taskCompleted(CircleTrack.SPINNER);
            }

            @Override
            public void failure() {
                NtgrLogger.ntgrLog(TAG
                        , " getProfileList failure");
                // The error view appears only when there is no cached list to fall back on. With
                // cached profiles, a failed refresh leaves them on screen.
                showSPCProfileListErrorView(routerStatusModel.getPcProfileList() == null || routerStatusModel.getPcProfileList().isEmpty());
                navController.cancelProgressDialog();
                activityCircleProfileListBinding.profilelistSwipeRefreshLayout.setRefreshing(false);
                tracker.taskCompleted(CircleTrack.SPINNER);
            }
        });
    }

    /**
     * This method shows the error view for the Manage Profiles screen
     * @param shouldShow : true if error view should be shown, false otherwise
     */
    protected void showSPCProfileListErrorView(boolean shouldShow) {
        // On error, add-profile becomes invisible but keeps its space, and unlock-premium is
        // removed. Otherwise add-profile comes back and unlock-premium is shown only for a basic
        // profile; it is not hidden here for premium.
        if (shouldShow && activityCircleProfileListBinding != null) {
            activityCircleProfileListBinding.llPcProfileListError.setVisibility(View.VISIBLE);
            activityCircleProfileListBinding.tvAddProfile.setVisibility(View.INVISIBLE);
            activityCircleProfileListBinding.tvUnlockPremium.setVisibility(View.GONE);
        } else if (activityCircleProfileListBinding != null) {
            activityCircleProfileListBinding.llPcProfileListError.setVisibility(View.INVISIBLE);
            activityCircleProfileListBinding.tvAddProfile.setVisibility(View.VISIBLE);
            if (circleHelper.isBasicProfile()) {
                activityCircleProfileListBinding.tvUnlockPremium.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getPCInternetStatus(){
        NtgrLogger.ntgrLog(TAG
                , " getPCInternetStatus");
        circleHelper.getPCInternetStatus(new CircleHelper.CircleGetPCInternetStatusCallback() {
            @Override
            public void success(@NonNull PCInternetStatusResponse response) {
                NtgrLogger.ntgrLog(TAG
                        , " getPCInternetStatus success");
                setInternetStatusUI();
            }

            @Override
            public void failure() {
                NtgrLogger.ntgrLog(TAG
                        , " getPCInternetStatus failure");
            }
        });
    }

    protected void setInternetStatusUI(){
        NtgrLogger.ntgrLog(TAG
                , " setInternetStatusUI");
        if(activityCircleProfileListBinding!=null){
            // Redraws the cross button and the network-pause banner from routerStatusModel. Every
            // success callback that can change that state calls this again.
            CircleUIHelper.updatePCInternetStatus(
                    activityCircleProfileListBinding.circleHeader.crossBtn
                    , routerStatusModel, this,
                    activityCircleProfileListBinding.includeNetworkPauseBanner);
        }

    }
    protected void setProfileListUI(){
        NtgrLogger.ntgrLog(TAG
                , " setProfileListUI");
        // Label passed to the trial confirmation screen. It changes to local_push when the
        // trial-reminder deep link started the screen.
        String whichscreen="trial_spc_tile";
        // Cleared in place, so the adapter's list is empty until it is refilled below.
        filteredPCProfileList.clear();
        routerStatusModel.setPcProfileList(routerStatusModel.getPcProfileList(),this);
        if (routerStatusModel.getPcProfileList() != null && !routerStatusModel.getPcProfileList().isEmpty()) {
            showSPCProfileListErrorView(false);
        }
        // Premium shows every profile and hides unlock-premium. Basic shows the list without
        // unmanaged profiles and shows unlock-premium.
        if (!circleHelper.isBasicProfile() && activityCircleProfileListBinding != null) {
            if (routerStatusModel.getPcProfileList() != null) {
                filteredPCProfileList.addAll(routerStatusModel.getPcProfileList());
            }
            activityCircleProfileListBinding.tvUnlockPremium.setVisibility(View.GONE);
        } else if (activityCircleProfileListBinding != null) {
            filteredPCProfileList.addAll(CDManagmentHelper.getProfileLisWOUnmanaged(routerStatusModel));
            activityCircleProfileListBinding.tvUnlockPremium.setVisibility(View.VISIBLE);
        }
        NtgrLogger.ntgrLog(TAG
                , " setProfileListUI filter list size:"+filteredPCProfileList.size());


        // The trial-reminder deep link is consumed here, so later runs fall back to the default
        // label.
        if (deepLinkStatus.getDeepLinkStatus() && "spcTrialReminder".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
            resetDeepLinkStatus();
            NtgrLogger.ntgrLog(TAG,"setProfileListUI local push deeplink called");
            whichscreen="local_push";
        }
        CircleUIHelper.hideTrialPromoPopupBasedOnSPCSurvey(CircleProfileListActivity.this, localStorageModel, routerStatusModel);
        //Show spc trial screen along with confirmation popup

        if (!deepLinkStatus.getDeepLinkStatus() && (localStorageModel.getCircleV2PromptV2OpenStatus(routerStatusModel.getSerialNumber()).isEmpty() || localStorageModel.getCircleV2PromptV2OpenStatus(routerStatusModel.getSerialNumber()).equals("createprofile")) && !routerStatusModel.isSPCTrialConfPopupShownOnSPCTileTap() && isOnCreate && source!=null && !source.equals("spc_dashboard_post_act") && CircleUIHelper.isNoCustomProfileAndPlanBasic(routerStatusModel) && routerStatusModel.isSpcTrialAvailable()!=null && Boolean.TRUE.equals(routerStatusModel.isSpcTrialAvailable())) {
            navController.openSpcTrialConfirmationActivity(whichscreen);
        } else if(!filteredPCProfileList.isEmpty()) {
            showPremiumProfileInformation(View.VISIBLE);
            if (profileListAdapter != null) {
                NtgrLogger.ntgrLog(TAG
                        , " setProfileListUI profileListAdapter!=null");
                profileListAdapter.notifyDataSetChanged();
            } else {
                NtgrLogger.ntgrLog(TAG
                        , " setProfileListUI else of profileListAdapter!=null");
                // First non-empty load. The adapter is built around the shared filtered list,
                // which later runs refill, so they only need to notify.
                activityCircleProfileListBinding.rvProfileList.setLayoutManager(new LinearLayoutManager(CircleProfileListActivity.this));
                profileListAdapter = new ProfileListAdapter(filteredPCProfileList);
                activityCircleProfileListBinding.rvProfileList.setAdapter(profileListAdapter);
            }
        }
        // Handles the create-profile deep link on the first load once profiles exist. The reminder
        // variant fires only when there are no custom profiles. The link is reset afterwards, so
        // the wizard opens once.
        if (routerStatusModel.getPcProfileList() != null &&
                !routerStatusModel.getPcProfileList().isEmpty() &&
                deepLinkStatus.getDeepLinkStatus() &&
                deepLinkStatus.getDeepLinkCurrentScreen()!=null &&
                (deepLinkStatus.getDeepLinkCurrentScreen().equals("spcCreateProfile") ||
                        (deepLinkStatus.getDeepLinkCurrentScreen().equals("spcCreateProfileReminder") && circleHelper.getCustomProfileList(routerStatusModel.getPcProfileList()).isEmpty()))&&isOnCreate) {
            NtgrLogger.ntgrLog(TAG,"setProfileListUI, spcCreateProfile deeplink");
            circleWizardController.setIntroScreenMode(CircleWizardController.INTROSCREENMODE.ADDPROFILE);
            circleWizardController.initializeAddProfile(true);
            resetDeepLinkStatus();
        }
        // The first-load flag is kept while a progress dialog is up. For example: onCreate shows a
        // spinner for an empty cache, onResume's run keeps the flag, and the success callback
        // cancels the dialog and then clears it here.
        if(navController.getProgressDialog()==null||!navController.getProgressDialog().isShowing()) {
            isOnCreate=false;
        }
    }

    protected void showErrorToast() {
        showErrorToast(getString(R.string.something_went_wrong));
    }

    /**
     * Uses the application context, so the toast does not hold on to this activity.
     */
    private void showErrorToast(String errorMsg){
        Toast.makeText(getApplicationContext()
                , errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and unregistered in onPause, so the navigation controller
        // only refers to this screen while it is in the foreground.
        navController.registerCircleProfileListActivity(this);
        // Stops the general device polling and update task while this screen is showing.
        UtilityMethods.setNeedToStartPooling(false);
        deviceAPIController.stopUpdateTask();
        // The progress dialog is closed when the wizard is in profile-create mode.
        if (circleWizardController.isProfileCreateMode()) {
            navController.cancelProgressDialog();
        }
        // On the first load, any deep link except the two create-profile ones shows a spinner
        // until the profile list arrives. The success callback cancels it and handles the link.
        // While the spinner is showing, the first-load flag is also kept.
        if(isOnCreate && deepLinkStatus.getDeepLinkStatus() && deepLinkStatus.getDeepLinkCurrentScreen()!=null && !deepLinkStatus.getDeepLinkCurrentScreen().equals("spcCreateProfile") &&
                !deepLinkStatus.getDeepLinkCurrentScreen().equals("spcCreateProfileReminder")) {
            navController.showProgressDialog(CircleProfileListActivity.this, getString(R.string.please_wait));
        }
        // Redraws from cached state on every resume, including the return from the wizard. The
        // RESUME bit is cleared afterwards.
        setInternetStatusUI();
        setProfileListUI();
        showCircleExpiryBanner();
        tracker.taskCompleted(CircleTrack.RESUME);
   }

   @Override
    protected void onPause() {
        // Clears the SPINNER bit even if the list is still loading, so leaving the screen can end
        // the transition.
        super.onPause();
        navController.unregisterCircleProfileListActivity(this);
       tracker.taskCompleted(CircleTrack.SPINNER);
    }

    protected void handleCirleProfileDeeplinks() {
        // Handles every deep link except the two create-profile ones, which setProfileListUI
        // handles. The profile is looked up by the deep-link id in routerStatusModel.
        if (deepLinkStatus.getDeepLinkStatus() && deepLinkStatus.getDeepLinkCurrentScreen() != null && !deepLinkStatus.getDeepLinkCurrentScreen().equals("spcCreateProfile") &&
                !deepLinkStatus.getDeepLinkCurrentScreen().equals("spcCreateProfileReminder")) {
            NtgrLogger.ntgrLog(TAG, "handleCirleProfileDeeplinks deeplink is " + deepLinkStatus.getDeepLinkCurrentScreen() + "status" + deepLinkStatus.getDeepLinkStatus() );
            Profile profile = CircleUIHelper.getProfileUsingProfileId(routerStatusModel, deepLinkStatus.getDeepLinkCurrentId());
            if (profile != null) {
                // profileUsage opens the update wizard and leaves the deep-link status set.
                // profileDefault opens it and resets the status. Any other screen is ignored.
                if (deepLinkStatus.getDeepLinkStatus() && "profileUsage".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
                    circleWizardController.initializeUpdateWizardFlow(profile, CircleWizardController.MODE.UPDATE);
                } else if (deepLinkStatus.getDeepLinkStatus() && "profileDefault".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
                    circleWizardController.initializeUpdateWizardFlow(profile, CircleWizardController.MODE.UPDATE);
                    resetDeepLinkStatus();
                } else {
                    NtgrLogger.ntgrLog(TAG,"No action required");
                }
            } else {
                // An id that matches no profile resets the deep link and shows an invalid-profile
                // toast.
                resetDeepLinkStatus();
                showErrorToast(getString(R.string.invalid_profile));
                NtgrLogger.ntgrLog(TAG,"Invalid profile in deeplink");
            }
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // The rewards sheet is dismissed whenever the activity stops being visible.
        cancelRewardBSDialog();
    }

    private void showPremiumProfileInformation(int isVisisble){
        // VISIBLE shows the premium block and hides the basic one. Any other value does the
        // reverse. Its only caller passes VISIBLE.
        if(isVisisble==View.VISIBLE){
            if(activityCircleProfileListBinding!=null){
                activityCircleProfileListBinding.llBasicInfo.setVisibility(View.GONE);
                activityCircleProfileListBinding.llPremium.setVisibility(View.VISIBLE);
            }
        }else {
            if(activityCircleProfileListBinding!=null){
                activityCircleProfileListBinding.llBasicInfo.setVisibility(View.VISIBLE);
                activityCircleProfileListBinding.llPremium.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Renders the profile rows. Type 1 is used for unmanaged and home profiles, which offer only
     * pause; type 2 is used for other profiles, which show usage, a pause action and rewards.
     */
    private class ProfileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * The same instance as filteredPCProfileList, so positions here match positions in that
         * list.
         */
        protected List<Profile> pcProfileList;
        private LayoutInflater layoutInflater;

        public ProfileListAdapter(List<Profile> profileArrayList) {
            this.pcProfileList = profileArrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Created from the first parent's context and reused for every later row.
            if (this.layoutInflater == null) {
                this.layoutInflater = LayoutInflater.from(parent.getContext());
            }
            // Type 1 inflates the always-on row. Any other value, including -1, inflates the
            // profile row.
            if (viewType == 1) {
                RowAlwaysOnSpcDashboardBinding rowAlwaysOnSpcDashboardBinding =
                        DataBindingUtil.inflate(layoutInflater, R.layout.row_always_on_spc_dashboard, parent, false);
                return new HomeAlwaysOnViewHolder(rowAlwaysOnSpcDashboardBinding);
            } else {
                RowProfileListBinding rowProfileListBinding = DataBindingUtil.inflate(layoutInflater
                        , R.layout.row_profile_list
                        , parent, false);
                return new ProfileViewHolder(rowProfileListBinding);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Returns -1 only for an empty list, where getItemCount is 0 and no row is requested.
            if (pcProfileList != null && !pcProfileList.isEmpty()) {
                Profile profile = pcProfileList.get(position);
                if (CDManagmentHelper.isUnmanagedProfile(profile) || CDManagmentHelper.isHomeProfile(profile)) {
                    return 1;
                } else {
                    return 2;
                }
            }
            return -1;
        }

        @android.annotation.SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final int position) {

            Profile profile = pcProfileList.get(position);

            if (holder instanceof HomeAlwaysOnViewHolder) {
                RowAlwaysOnSpcDashboardBinding binding = ((HomeAlwaysOnViewHolder) holder).binding;
                if (binding != null) {

                    binding.tvProfileName.setText(profile.getName());

                    CircleUIHelper.setProfilePic(CircleProfileListActivity.this, profile, binding.tvProfilePic);
                    // Unmanaged profiles hide pause, the divider and the ring and use the regular
                    // font. Home profiles show them with the medium font and the pause colours.
                    if (CDManagmentHelper.isUnmanagedProfile(profile)) {
                        binding.llPause.setVisibility(View.GONE);
                        binding.viewDivider.setVisibility(View.GONE);
                        binding.profileProgressbar.setVisibility(View.GONE);
                        Typeface boldFont = Typeface.create(getResources().getString(R.string.fontfamily_sans_serif), Typeface.NORMAL);
                        binding.tvProfileName.setTypeface(boldFont);
                    } else {
                        binding.llPause.setVisibility(View.VISIBLE);
                        binding.viewDivider.setVisibility(View.VISIBLE);
                        binding.profileProgressbar.setVisibility(View.VISIBLE);
                        Typeface sameFont = Typeface.create(getResources().getString(R.string.fontfamily_sans_serif_medium), Typeface.NORMAL);
                        binding.tvProfileName.setTypeface(sameFont);
                        setPauseIconLabelColor(profile,binding.tvPauseIcon,binding.tvPauseLabel,binding.profileProgressbar);
                    }

                }
            } else if (holder instanceof ProfileViewHolder) {
                RowProfileListBinding binding = ((ProfileViewHolder) holder).binding;

                // Clears name drawables, resets the picture views and hides the time limit and
                // ring, because recycled rows may still carry another profile's state.
                binding.proficDesc.tvProfileName.setText(profile.getName());
                binding.proficDesc.tvProfileName.setCompoundDrawables(null,null,null,null);
                binding.proficDesc.proficPic.tvProfilePic.setVisibility(View.VISIBLE);
                binding.proficDesc.proficPic.profileImage.setVisibility(View.GONE);

                // Gets both picture views so it can choose between the text picture and the image
                // for this profile.
                circleHelper.fetchAndShowProfilepic(getAppContext(),profile,CircleProfileListActivity.this, binding.proficDesc.proficPic.tvProfilePic, binding.proficDesc.proficPic.profileImage);

                binding.proficDesc.tvProfileTimeLimit.setVisibility(View.GONE);
                binding.proficDesc.rlProgressbar.setVisibility(View.GONE);

                // The reward icon and label take the primary or dark colour depending on product
                // type.
                int rewardIconColor;
                if (ProductTypeUtils.isOrbi()){
                    rewardIconColor = getResources().getColor(R.color.colorPrimary);
                }else{
                    rewardIconColor = getResources().getColor(R.color.colorDark);
                }
                binding.tvRewardIcon.setTextColor(rewardIconColor);
                binding.tvRewardLabel.setTextColor(rewardIconColor);

                setPauseIconLabelColor(profile,binding.tvPauseIcon
                        ,binding.tvPauseLabel
                        ,binding.proficDesc.proficPic.profileProgressbar
                );

                CircleUIHelper.setUsageWhisperText(CircleProfileListActivity.this,binding.proficDesc,profile);

                binding.tvRewardIcon.setText(Html.fromHtml(getString(R.string.rewards_icon)));
                binding.tvRewardLabel.setText(getString(R.string.reward));
                // Unmanaged profiles have no pause or reward actions, so that strip and its
                // divider are hidden.
                if (CDManagmentHelper.isUnmanagedProfile(profile)) {
                    binding.llPauseRewards.setVisibility(View.GONE);
                    binding.viewDivider.setVisibility(View.GONE);
                } else {
                    binding.llPauseRewards.setVisibility(View.VISIBLE);
                    binding.viewDivider.setVisibility(View.VISIBLE);
                }
                setUsageData( binding, profile);

                // May start a per-row usage request. Its callbacks rebind this row by id.
                hitCategoriesUsageAPI(binding, position, profile);

                binding.proficDesc.tvLockIcon.setVisibility(View.GONE);
            } else
                NtgrLogger.ntgrLog(TAG,"No action required");

        }

        private void setPauseIconLabelColor(Profile profile,TextView tvPauseIcon, TextView tvPauseLabel, ProgressBar profileProgressbar) {
            int pauseIconColor;
            if (ProductTypeUtils.isOrbi()){
                pauseIconColor = getResources().getColor(R.color.colorPrimary);
            }else{
                pauseIconColor = getResources().getColor(R.color.colorDark);
            }
            tvPauseIcon.setTextColor(pauseIconColor);
            tvPauseLabel.setTextColor(pauseIconColor);
            // The ring is filled. Under ProgressBar's default maximum of 100 it shows complete,
            // and only the drawable and colours change with the pause state.
            profileProgressbar.setProgress(100);
            // A paused profile shows the resume action in orange with an amber ring. An unpaused
            // or null state shows pause in the product colour with a green ring.
            if (Boolean.TRUE.equals(profile.isPaused())) {
                tvPauseIcon.setText(Html.fromHtml(getString(R.string.resume_icon)));
                tvPauseLabel.setText(getString(R.string.resume));
                tvPauseIcon.setTextColor(getResources().getColor(R.color.accent_orange));
                tvPauseLabel.setTextColor(getResources().getColor(R.color.accent_orange));
                profileProgressbar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_amber_ring, getTheme()));
            }else {
                tvPauseIcon.setText(Html.fromHtml(getString(R.string.pause_icon)));
                tvPauseLabel.setText(getString(R.string.pause));
                profileProgressbar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_green_ring, getTheme()));
            }
        }
        private void setUsageData(RowProfileListBinding binding, Profile profile) {
            // Usage is shown only for premium, managed profiles. A null time-limit list becomes
            // empty, and the global limit is chosen with the profile's weekend setting.
            if (!circleHelper.isBasicProfile() && !CDManagmentHelper.isUnmanagedProfile(profile)) {
                List<TimeLimit> timeLimits = profile.getTimeLimits() != null ? profile.getTimeLimits() : new ArrayList<>();

                TimeLimit globalTimeLimit = CircleUIHelper.getGlobalTimeLimit(timeLimits, profile.getWeekend());
                // A filter type of none shows the gray bar with true. Basic or unmanaged profiles
                // get it with false.
                if(!CircleUIHelper.isContentFilterTypeIsNone(profile)){
                    CircleUIHelper.updateUsageData(CircleProfileListActivity.this, binding.proficDesc, globalTimeLimit, profile);
                }else{
                    CircleUIHelper.hideUsageDataAndShowGrayBar(CircleProfileListActivity.this, binding.proficDesc, true, profile);
                }
            } else {
                CircleUIHelper.hideUsageDataAndShowGrayBar(CircleProfileListActivity.this, binding.proficDesc, false, profile);
            }
        }
        private void hitCategoriesUsageAPI(RowProfileListBinding binding, final int position, Profile profile) {
            // Runs only for premium, managed profiles. lprofile comes from the shared filtered
            // list, so it is the same object as the bound profile.
            if (!circleHelper.isBasicProfile() && !CDManagmentHelper.isUnmanagedProfile(profile)) {

                Profile lprofile = filteredPCProfileList.get(position);
                // A request is sent only when none is in flight for this profile and its
                // last-visited timestamp has expired against 1L. Otherwise the cached usage is
                // used.
                if ( lprofile != null && !lprofile.isCatUsageAPICalledOnSPCDash() && DateUtils.isTimeStampExpired(lprofile.getLastVisitedSPCDashboard(), 1L)) {
                    // Marked before the request, so rebinding this row while it is in flight does
                    // not fire a second one. Both callbacks clear the mark.
                    lprofile.setCatUsageAPICalledOnSPCDash(true);
                    NtgrLogger.ntgrLog(TAG, "hitCategoriesUsageAPI, row position: " + position + ", profile id: " + lprofile.getId());

                    // The loading indicator and ring are shown only when there is no cached usage,
                    // so a refresh over cached data stays silent.
                    if (lprofile.getCircleUsageCategoryResponse() == null && !CircleUIHelper.isContentFilterTypeIsNone(profile)) {
                        binding.proficDesc.pbUsageIndicator.setVisibility(View.VISIBLE);
                        binding.proficDesc.tvProfileTimeLimit.setVisibility(View.INVISIBLE);
                        binding.proficDesc.pbProfile.setVisibility(View.VISIBLE);
                        binding.proficDesc.rlProgressbar.setVisibility(View.VISIBLE);
                    }

                    if (!CircleUIHelper.isContentFilterTypeIsNone(profile)) {
                        // Requests the profile's category usage with both day arguments set to 0.
                        circleHelper.getCircleUsageCategory(filteredPCProfileList.get(position).getId(), "0", "0"
                                , TAG,
                                new CircleHelper.CircleUsageCategoryCallback() {
                                    @Override
                                    public void success(@NonNull CircleUsageCategoryResponse response, @NonNull String profileId, @NonNull String nday, @NonNull String nDay) {
                                        NtgrLogger.ntgrLog(TAG, "getCircleUsageCategory success, profile id: " + profileId +" "+ profile.getName());

                                        // Matches by id rather than position, because rows can
                                        // move while the request is in flight. The response and a
                                        // fresh timestamp are stored on the router model's
                                        // profile.
                                        for (Profile profile : routerStatusModel.getPcProfileList()) {
                                            if (profileId.equals(profile.getId())) {
                                                profile.setCircleUsageCategoryResponse(response);
                                                profile.setLastVisitedSPCDashboard(new Timestamp(System.currentTimeMillis()));
                                                break;
                                            }
                                        }

                                        // notify adater
                                        for (int i = 0; i < filteredPCProfileList.size(); i++) {
                                            if (profileId.equals(filteredPCProfileList.get(i).getId())) {

                                                filteredPCProfileList.get(i).setCircleUsageCategoryResponse(response);
                                                filteredPCProfileList.get(i).setLastVisitedSPCDashboard(new Timestamp(System.currentTimeMillis()));
                                                filteredPCProfileList.get(i).setCatUsageAPICalledOnSPCDash(false);
                                                notifyItemChanged(i);
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void failure(int errorCode, @NonNull String profileId, @NonNull String nday, @NonNull String nDay) {
                                        NtgrLogger.ntgrLog(TAG, "getCircleUsageCategory failure, profile id: " +  profile.getName());
                                        // On failure the timestamp is also refreshed and the mark
                                        // cleared before the rebind, so the rebind's call is gated
                                        // by that timestamp rather than firing at once.
                                        for (int i = 0; i < filteredPCProfileList.size(); i++) {
                                            if (profileId.equals(filteredPCProfileList.get(i).getId())) {
                                                filteredPCProfileList.get(i).setLastVisitedSPCDashboard(new Timestamp(System.currentTimeMillis()));
                                                filteredPCProfileList.get(i).setCatUsageAPICalledOnSPCDash(false);
                                                notifyItemChanged(i);
                                                break;
                                            }
                                        }
                                    }
                                });
                    } else {
                        // With no filter no request is sent, so the mark set above is released
                        // straight away.
                        lprofile.setCatUsageAPICalledOnSPCDash(false);
                        NtgrLogger.ntgrLog(TAG, "hitCategoriesUsageAPI filter is none or no time limit" + position+" " + lprofile.getName());
                    }
                } else {
                    NtgrLogger.ntgrLog(TAG, "hitCategoriesUsageAPI cache available " + position + " " + (lprofile != null ? lprofile.getName() : "profile is null"));
                }
            }
        }

        /**
         * This method will be invoked on pause bnt of profile list
         * @param pos : current position
         */
        protected void pauseProfile(int pos) {
            // The analytics event is logged only for a valid position. getAdapterPosition returns
            // -1 when the row is unbound.
            if (pos >= 0 && pos<pcProfileList.size()) {
                if(Boolean.TRUE.equals(pcProfileList.get(pos).isPaused())) {
                    NtgrEventManager.setSpcDashBoardCtaEvent("unpause_profile", routerStatusModel.getSerialNumber(), "SpcDashboardCTA");
                }else {
                    NtgrEventManager.setSpcDashBoardCtaEvent("pause_profile", routerStatusModel.getSerialNumber(), "SpcDashboardCTA");
                }
            }
            // The sheet and dialog steps run for any position. An invalid position still shows the
            // progress dialog and sends no request.
            cancelRewardBSDialog();
            navController.showProgressDialog(CircleProfileListActivity.this, getString(R.string.please_wait));
            if(pcProfileList != null && pos>=0 && pos<pcProfileList.size() ) {
                Profile profile = pcProfileList.get(pos);
                if(profile!=null){
                    Boolean isPaused = profile.isPaused();
                    // Requests a pause only when the profile is explicitly unpaused. An isPaused
                    // of true or null sends false. For example, a null state sends an unpause.
                    boolean shouldPause = isPaused != null && !isPaused;
                    circleHelper.pauseProfile(profile.getId(), shouldPause, new CircleHelper.CirclePauseProfileCallback() {
                        @Override
                        public void success() {
                            NtgrLogger.ntgrLog(TAG
                                    , " pauseProfile success");
                            navController.cancelProgressDialog();
                            // The position is checked again because the list may have changed. The
                            // local flag is flipped with the same rule, so null becomes false, and
                            // every row is redrawn.
                            if(pos >=0 && pos < pcProfileList.size() && pcProfileList.get(pos) != null) {
                                Boolean isPaused = pcProfileList.get(pos).isPaused();
                                pcProfileList.get(pos).setPaused(isPaused != null && !isPaused);
                                notifyDataSetChanged();
                            }else {
                                NtgrLogger.ntgrLog(TAG
                                        , " pauseProfile success, pos=-1 OR profile is null");
                            }
                        }

                        @Override
                        public void failure(String errorMessage, int errorCode) {
                            NtgrLogger.ntgrLog(TAG
                                    , " pauseProfile failure, errorCode: "+errorCode);
                            navController.cancelProgressDialog();
                            showErrorToast();
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // Size of the shared filtered list, which shrinks to 0 while setProfileListUI clears
            // and refills it.
            return pcProfileList.size();
        }

        public class ProfileViewHolder extends RecyclerView.ViewHolder {

            @NonNull
            protected RowProfileListBinding binding;

            public ProfileViewHolder(@NonNull RowProfileListBinding rowProfileListBinding) {
                super(rowProfileListBinding.getRoot());
                binding=rowProfileListBinding;
                rowProfileListBinding.getRoot().setClickable(true);
                // The position is read at click time, not at bind time, so a recycled holder acts
                // on the row it currently shows.
                binding.llPause.setOnClickListener(v -> pauseProfile(getAdapterPosition()));
                binding.llReward.setOnClickListener(v -> handleLlRewardClick());
                binding.proficDesc.tvInfo.setOnClickListener(v -> CircleUIHelper.showUsageInfoDialog(CircleProfileListActivity.this));
                rowProfileListBinding.getRoot().setOnClickListener(v -> {
                    NtgrLogger.ntgrLog(TAG
                            , " Profile selected starting UPDATE profile flow");

                    int position = getAdapterPosition();
                    if (position >= 0) {
                        // Tapping the row opens the update wizard for that profile. Clicks while
                        // the row is unbound (-1) are ignored.
                        circleWizardController.initializeUpdateWizardFlow(pcProfileList.get(getAdapterPosition()), CircleWizardController.MODE.UPDATE);
                    }
                });
            }

            private void handleLlRewardClick() {
                // Rewards need the category list. When it is cached the handler continues at once;
                // otherwise it fetches the list behind a spinner first.
                if (routerStatusModel.getPcCategoryList() != null && !routerStatusModel.getPcCategoryList().isEmpty()) {
                    int position = getAdapterPosition();
                    if (position >= 0) {

                        handleRewardClick(pcProfileList.get(getAdapterPosition()));
                    }
                } else {
                    navController.showProgressDialog(CircleProfileListActivity.this, getString(R.string.please_wait));
                    circleHelper.getCategories(new CircleHelper.CircleCategoriesListCallback() {
                        @Override
                        public void success(List<Category> categoryList) {
                            NtgrLogger.ntgrLog(TAG, "CircleCategory list fetched succesfully");
                            navController.cancelProgressDialog();
                            // The position is read again after the fetch, since the row may have
                            // moved or been unbound while waiting.
                            int position = getAdapterPosition();
                            if (position >= 0) {
                                handleRewardClick(pcProfileList.get(getAdapterPosition()));
                            }
                        }

                        @Override
                        public void failure() {
                            navController.cancelProgressDialog();
                            showErrorToast();
                            NtgrLogger.ntgrLog(TAG, "CircleCategory list API failed");
                        }
                    });
                }
            }

            protected void handleRewardClick(@NonNull Profile profile) {

                // Clears choices left from the previous sheet before rewardProfile changes to this
                // profile.
                if (selectedRewardList.size() > 0) {
                    selectedRewardList.clear();
                }
                rewardProfile = profile;
                NtgrLogger.ntgrLog(TAG,
                        " +handleRewardClick" + profile.getName() + ":::" + profile.getId() + "::is basic" + "" + circleHelper.isBasicProfile());
                    // Premium opens the rewards sheet. Basic starts onboarding tagged as coming
                    // from rewards.
                    if (!circleHelper.isBasicProfile()) {
                        openRewardBtmSheet();
                    } else {
                        startOnboardingFlow("spctile_rewards");
                    }
            }

            /**
             * This method opens the Rewards Option Bottom Sheet for the Profile
             */
            private void openRewardBtmSheet() {
                List<TimeLimit> availTimeLimits = new ArrayList<>();
                if(rewardProfile!=null) {
                    // Today's applicable limits are computed before the sheet opens.
                    // handleRewardClick at activity level decides from them whether the selection
                    // pane can open.
                    availTimeLimits = CircleUIHelper.getTodayApplicableTimeLimits(rewardProfile, routerStatusModel);
                }
                todayApplicableTimeLimits = availTimeLimits != null ? availTimeLimits : new ArrayList<>();

                if(activityCircleProfileListBinding!=null&&layoutRewardsBtmsheetBinding!=null) {
                    // Each opening resets the sheet to its first pane, since it may have been left
                    // on the selection pane.
                    layoutRewardsBtmsheetBinding.llRewardsHeader.setVisibility(View.VISIBLE);
                    layoutRewardsBtmsheetBinding.llSelReward.setVisibility(View.GONE);
                    // With no content filter the row shows the bed-time subtitle and no arrow, and
                    // tapping it does nothing.
                    if (CircleUIHelper.isContentFilterTypeIsNone(rewardProfile)) {
                        layoutRewardsBtmsheetBinding.txtTimeLimit.setText(getResources().getString(R.string.spc_setting_bed_time_limit_sub_title));
                        layoutRewardsBtmsheetBinding.arrowTimeLimit.setVisibility(View.GONE);
                    } else {
                        layoutRewardsBtmsheetBinding.txtTimeLimit.setText(getResources().getString(R.string.extend_time_limits_today));
                        layoutRewardsBtmsheetBinding.arrowTimeLimit.setVisibility(View.VISIBLE);
                    }
                }
                // Any open instance is cancelled first, so showing the dialog again does not stack
                // it.
                cancelRewardBSDialog();
                BottomSheetDialogHelper.showBottomSheetDialog(CircleProfileListActivity.this, rewardsBSDialog, rewardsBSBehavior);
            }

        }


        /**
         * Row for unmanaged and home profiles. Tapping the row opens the update wizard, and its
         * pause strip uses the same pauseProfile path as the other rows.
         */
        public class HomeAlwaysOnViewHolder extends RecyclerView.ViewHolder {

            @Nullable
            protected RowAlwaysOnSpcDashboardBinding binding;

            public HomeAlwaysOnViewHolder(@NonNull RowAlwaysOnSpcDashboardBinding rowAlwaysOnSpcDashboardBinding) {
                super(rowAlwaysOnSpcDashboardBinding.getRoot());
                binding = rowAlwaysOnSpcDashboardBinding;
                rowAlwaysOnSpcDashboardBinding.getRoot().setClickable(true);
                rowAlwaysOnSpcDashboardBinding.getRoot().setOnClickListener(v -> {
                    NtgrLogger.ntgrLog(TAG
                            , " Profile selected starting UPDATE profile flow");

                    int position = getAdapterPosition();
                    if (position >= 0) {
                        circleWizardController.initializeUpdateWizardFlow(pcProfileList.get(getAdapterPosition()), CircleWizardController.MODE.UPDATE);
                    }
                });

                rowAlwaysOnSpcDashboardBinding.llPause.setOnClickListener(v -> pauseProfile(getAdapterPosition()));

            }
        }
    }


    /**
     * This method initialize reward bottom sheet dialog
     */
    private void setRewardsBSDialog() {
        NtgrLogger.ntgrLog(TAG, "setAssignedProfileRecyclerView");
        // Inflated once with no parent. The dialog takes the binding's view, and the behaviour is
        // read from that dialog.
        layoutRewardsBtmsheetBinding = (LayoutRewardsBtmsheetBinding) DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.layout_rewards_btmsheet, null, false);

        rewardsBSDialog = BottomSheetDialogHelper.createBottomSheetDialog(this, layoutRewardsBtmsheetBinding);
        rewardsBSBehavior = rewardsBSDialog.getBehavior();
    }
    /**
     * This method cancels Reward bottom sheet
     */
    protected void cancelRewardBSDialog() {
        // Called before every spinner or new sheet and in onStop, so the sheet never stays over
        // other UI.
        BottomSheetDialogHelper.cancelBottomSheetDialog(this, rewardsBSDialog);
    }

    private void getConnectedDevices(){
        NtgrLogger.ntgrLog(TAG, "getConnectedDevices");
        // Passes this activity's fully qualified class name as a string. Success redraws the pause
        // state, because the connected devices can change it.
        circleHelper.getCircleConnectedDevices("com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileListActivity", new CircleHelper.GetCircleConnectedDeviceCallback() {
            @Override
            public void success() {
                NtgrLogger.ntgrLog(TAG, "getConnectedDevices success");
                setInternetStatusUI();
            }

            @Override
            public void failure(@NonNull String errorMessage, int errorCode) {
                NtgrLogger.ntgrLog(TAG, "getConnectedDevices failure error:"+errorCode);
            }
        });
    }

    /**
     * Starts fetching the monthly usage data for the given profiles, once per router status model
     * @param profileList : profiles to fetch the monthly usage data for
     */
    protected void startMonthlyUsageThread(@Nullable List<Profile> profileList) {
        NtgrLogger.ntgrLog(TAG, "startMonthlyUsageThread called for basic or " + routerStatusModel.isUsageMonthlyDataFetched);
        // Runs only for premium, with a non-empty list, and only once per router status model. The
        // flag is set before the helper starts, so later refreshes do not restart it even if that
        // fetch fails.
        if (!circleHelper.isBasicProfile() && !routerStatusModel.isUsageMonthlyDataFetched && profileList != null && !profileList.isEmpty()) {
            NtgrLogger.ntgrLog(TAG, "startMonthlyUsageThread called " + profileList.size());
            routerStatusModel.isUsageMonthlyDataFetched = true;
            // The usage helper is built from the model's category and app maps. The monthly helper
            // also gets this activity, circleHelper and both models.
            CircleUsageDataHelper circleUsageDataHelper = new CircleUsageDataHelper(routerStatusModel.getApiCategoryMap(), routerStatusModel.getApiAppsMap());
            new CircleMonthlyUsageHelper(getApplicationContext(), circleUsageDataHelper, this, circleHelper, localStorageModel, routerStatusModel).getUsageMonthlyData(profileList);
        }
    }

    /**
     * Shows Plan expiry banner to the user
     */
    private void hitAPIForCircleExpiryBanner(){
        NtgrLogger.ntgrLog(TAG, "inside hitAPIForCircleExpiryBanner...isBasicProfile: "+circleHelper.isBasicProfile());
        if(routerStatusModel.getPcSubscriptionStatus()!=null){
            NtgrLogger.ntgrLog(TAG, "inside hitAPIForCircleExpiryBanner...subscription plan: "+routerStatusModel.getPcSubscriptionStatus().getPlan());
        }
        // Contracts are fetched only when the helper says an expiry check is needed. The banner is
        // drawn only for premium when the result arrives.
        if(circleHelper.isExpiryCheckRequired(routerStatusModel)){
            billingSdkHandler.getCepContracts(getCepContractResponse -> {
                NtgrLogger.ntgrLog(TAG,"getCepContractResponse" );
                if (!circleHelper.isBasicProfile() && activityCircleProfileListBinding!=null) {
                    CircleUIHelper.showCircleExpiryBanner(CircleProfileListActivity.this, routerStatusModel, activityCircleProfileListBinding.includeExpiryBanner.rlExpiryBanner, activityCircleProfileListBinding.includeExpiryBanner.tvCircleExpiry, billingSdkHandler);
                }
            });
        }
    }

    /**
     * Shows Plan expiry banner to the user
     */
    protected void showCircleExpiryBanner() {
        NtgrLogger.ntgrLog(TAG,"inside showCircleExpiryBanner...");
        // Runs on every resume and after onboarding. It redraws the banner and rebuilds its click
        // handler with the current model, so the action is not stale.
        if (!circleHelper.isBasicProfile()) {
            if(activityCircleProfileListBinding!=null) {
                CircleUIHelper.showCircleExpiryBanner(CircleProfileListActivity.this, routerStatusModel, activityCircleProfileListBinding.includeExpiryBanner.rlExpiryBanner, activityCircleProfileListBinding.includeExpiryBanner.tvCircleExpiry, billingSdkHandler);
                CircleExpiryBannerCTADataClass circleExpiryBannerCTADataClass = new CircleExpiryBannerCTADataClass(CircleProfileListActivity.this, routerStatusModel, navController, billingSdkHandler
                        , activityCircleProfileListBinding.includeExpiryBanner.rlExpiryBanner
                        , activityCircleProfileListBinding.includeExpiryBanner.tvCircleExpiry, "spctile_expirybanner", circleHelper);
                activityCircleProfileListBinding.includeExpiryBanner.rlExpiryBanner.setOnClickListener(view -> {
                    CircleUIHelper.circleExpiryBannerCTA(circleExpiryBannerCTADataClass);
                });
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with no argument, unlike onPause.
        navController.unregisterCircleProfileListActivity();
    }

    /**
     * Bit set of unfinished work for the screen transition: RESUME is 1 and SPINNER is 2. For
     * example, an empty cache gives 1 or 2 = 3, onResume clears to 2, and the list callback clears
     * to 0 and ends the transition.
     */
    protected class CircleTrack {
        protected static final int RESUME = 1;
        protected static final int SPINNER = 2;

        /**
         * RESUME is pending from construction, so the transition cannot end before the first
         * onResume.
         */
        private int pendingTasks = RESUME;

        public void taskStarted(int taskType) {
            // A bitwise OR, so starting a task twice keeps one bit.
            pendingTasks |= taskType;
        }

        public void taskCompleted(int taskType) {
            // Once everything has finished, further completions are ignored, so the end is
            // reported only once until taskStarted sets a bit again.
            if (pendingTasks == 0) return;
            pendingTasks &= ~taskType;

            if (pendingTasks == 0) {
                TransitionTracker.get().end("Screen_SpcDashboard");
            }
        }

    }

    /**
     * This method will start Onboarding Flow
     * @param fromWhichScreen String :- Source screen name
     */
    protected void startOnboardingFlow(@NonNull String fromWhichScreen){
        // The spinner stays up until one of the callbacks below cancels it. In the create-profile
        // path it is cancelled only when the onboarding wizard completes or is skipped.
        navController.showProgressDialog(this, getString(R.string.please_wait));
        circleHelper.startOnboardingFlow(CircleProfileListActivity.this
                , true, fromWhichScreen,false,new CircleHelper.CircleCommonOnboardingFlow() {
                    @Override
                    public void success() {
                        NtgrLogger.ntgrLog(TAG, "handleRewardClick -> success of startOnboardingFlow ");
                        navController.cancelProgressDialog();
                        setInternetStatusUI();
                        // After onboarding succeeds the screen is redrawn for the possibly
                        // upgraded plan, including the profile list and expiry banner.
                        setProfileListUI();
                        showCircleExpiryBanner();
                    }

                    @Override
                    public void createProfileReq() {
                        NtgrLogger.ntgrLog(TAG, "handleRewardClick -> Create profile flow from Onboarding -> STARTED");
                        setInternetStatusUI();
                        circleWizardController.initializeOnboarding(new CircleWizardController.OnboardingComplete() {
                            @Override
                            public void complete() {
                                NtgrLogger.ntgrLog(TAG, "handleRewardClick -> Create profile flow from Onboarding -> COMPLETED");
                                navController.cancelProgressDialog();
                            }

                            @Override
                            public void skipped() {
                                NtgrLogger.ntgrLog(TAG, "handleRewardClick -> Create profile flow from Onboarding -> SKIPPED");
                                navController.cancelProgressDialog();
                            }
                        });
                    }

                    @Override
                    public void skipped(@NonNull String errorCode) {
                        NtgrLogger.ntgrLog(TAG, "handleRewardClick -> skipped on startonboarding");
                        navController.cancelProgressDialog();
                        circleHelper.showBillingSkippedError( errorCode,CircleProfileListActivity.this);
                    }

                    @Override
                    public void failure() {
                        NtgrLogger.ntgrLog(TAG, "handleRewardClick -> failure on startonboarding");
                        navController.cancelProgressDialog();
                        showErrorToast();
                    }
                });
    }
}
