/*
 * Shows the rewards tab for the managed profile and lets the user grant or clear time-limit
 * rewards for today. onCreate captures the hosting CircleProfileActivity, and onCreateView uses it
 * to theme the inflater and build the reward bottom sheet. If the category list is still missing,
 * onCreateView shows a loader and waits for getCategoryListReceived; otherwise it calls initView,
 * which picks one of three states: a basic up-sell, a content-filter-none notice, or the reward
 * list. That list is built by prepareRewardsListData and shown through wrapped expandable and
 * swipeable adapters. Grants go through addRewardList and clears through rewardUpdatedInterFace;
 * both success callbacks update the shared profile model and then refresh the list or call
 * initView again.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.BasicLayoutInfoDataClass;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimitReward;
import com.torvilor.netgearup.core.utils.BottomSheetDialogHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleRewardTimeLimitAdapter;
import com.torvilor.netgearup.core.view.circlemodule.adapter.TimeLimitAdapter;
import com.torvilor.netgearup.databinding.FragmentCircleRewardBinding;
import com.torvilor.netgearup.databinding.LayoutRewardsBtmsheetBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The fields below are shared by the view setup, the bottom sheet and the server callbacks, so
 * later callbacks see any reassignment made by earlier steps.
 */
public class CircleRewardFragment extends CircleBaseFragment<FragmentCircleRewardBinding> {
    private static final String TAG = "CircleRewardFragment";
    /**
     * Created in onCreateView from the saved state; setRewardListAdapter builds nothing while this
     * is null.
     */
    @Nullable
    protected RecyclerViewExpandableItemManager recyclerViewExpandableItemManager;

    /**
     * Created once, on the first non-empty list; after that, refreshes only call updateData on it.
     */
    @Nullable
    protected CircleRewardTimeLimitAdapter circleRewardTimeLimitAdapter;
    /**
     * Stays null until initView reaches the premium branch, and getCategoryListReceived uses that
     * null to tell whether the list still needs to be built.
     */
    @Nullable
    protected ArrayList<TimeLimitReward> timeLimitRewardsList;
    /**
     * Read from the controller when the view is created, and read again when the content filter
     * changes away from none.
     */
    @Nullable
    protected Profile rewardProfile;
    /**
     * Cleared each time the sheet opens, passed to TimeLimitAdapter by reference, and sent to the
     * server by the header button.
     */
    @NonNull
    protected ArrayList<TimeLimitReward> selectedRewardList = new ArrayList<>();
    /**
     * cancelLoader dismisses the progress dialog only while this is true, so every path that
     * expects a dismissal sets it first.
     */
    protected boolean isLoaderShown;
    @Nullable
    protected CircleProfileActivity parentActivity;
    /**
     * Today's limits from the profile; when it is empty, initView shows the no-time-limits message
     * instead of the list.
     */
    @NonNull
    private List<TimeLimit> todayTimeLimit = new ArrayList<>();
    /**
     * Built once per view in setRewardsBSDialog and reused every time the sheet opens.
     */
    private BottomSheetDialog rewardsBSDialog;
    private BottomSheetBehavior<FrameLayout> rewardsBSBehavior;
    private LayoutRewardsBtmsheetBinding layoutRewardsBtmsheetBinding;
    /**
     * Recomputed in initView and in openRewardBtmSheet; when it is empty, the sheet refuses to
     * open the extend list.
     */
    @NonNull
    private List<TimeLimit> todayApplicableTimeLimits = new ArrayList<>();

    /**
     * Set while the content-filter-none notice is shown, so that onResume rebuilds the tab once
     * the user picks a filter.
     */
    private boolean isFromNoNFilterChange;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater is cloned with a product-specific theme so the layout takes that theme;
        // this depends on parentActivity, which onCreate has already set.
        if (ProductTypeUtils.isOrbi()) {
            Context contextThemeWrapper = new ContextThemeWrapper(parentActivity, R.style.CircleProfileOrbiTheme);
            inflater = inflater.cloneInContext(contextThemeWrapper);
        } else {
            Context contextThemeWrapper = new ContextThemeWrapper(parentActivity, R.style.CircleProfileNHTheme);
            inflater = inflater.cloneInContext(contextThemeWrapper);
        }
        // The themed inflater is passed on so the base class builds the binding with it.
        super.onCreateView(inflater, container, savedInstanceState);
        // Groups default to expanded, but setRewardListAdapter calls collapseAll right after
        // attaching the list.
        recyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(savedInstanceState);
        recyclerViewExpandableItemManager.setDefaultGroupsExpandedState(true);
        //noinspection ConstantConditions
        rewardProfile = circleWizardController.getManagedProfile();
        getBinding().tvGiveReward.setOnClickListener(v -> openRewardBtmSheet());
        // Must run before the next lines, because it creates layoutRewardsBtmsheetBinding, which
        // they use.
        setRewardsBSDialog();
        layoutRewardsBtmsheetBinding.backArrowSelRewardHeader.setOnClickListener(view -> cancelRewardBSDialog());

        layoutRewardsBtmsheetBinding.llRewardsTimeLimits.setOnClickListener(v -> handleRewardTimeLimitsClick());
        layoutRewardsBtmsheetBinding.txtBtnSelRewardHeader.setOnClickListener(v -> handleSelRewardHeaderClick());

        // A non-basic profile needs the category list, so with no list yet the tab shows a loader
        // and waits for getCategoryListReceived; the loader flag lets initView's cancelLoader
        // dismiss it later. Basic profiles skip the wait because the up-sell needs no categories.
        if (parentActivity != null && !circleHelper.isBasicProfile() && (routerStatusModel.getPcCategoryList() == null || routerStatusModel.getPcCategoryList().isEmpty())) {
            showLoader();
            isLoaderShown = true;
        } else {
            initView();
        }
        return getBinding().getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentActivity = (CircleProfileActivity) getActivity();
    }

    @NonNull
    protected ArrayList<TimeLimitReward> prepareRewardsListData(@Nullable final List<TimeLimitReward> todayRewardList) {
        ArrayList<TimeLimitReward> timeLimitRewards = new ArrayList<>();
        if (parentActivity != null && todayRewardList != null) {
            for (TimeLimitReward timeLimitReward : todayRewardList) {
                timeLimitRewards.add(new TimeLimitReward(timeLimitReward));
            }
            TimeLimitReward globalTimeLimit = getGlobalTimeLimit(timeLimitRewards);

            // Display names come from the activity by category and are set inside the comparator,
            // so only elements the sort actually compares get a name here.
            Collections.sort(timeLimitRewards, (reward1, reward2) -> {
                reward1.setName(parentActivity.getTimeRewardName(reward1.getCategory()));
                reward2.setName(parentActivity.getTimeRewardName(reward2.getCategory()));

                // A null name on the left makes the pair equal; a null name on the right is
                // compared as an empty string.
                return (reward1.getName() != null) ? reward1.getName().compareTo((reward2.getName() != null) ? reward2.getName() : "") : 0;
            });
            // A one-element list is never passed to the comparator, so its name is set here
            // instead.
            if (timeLimitRewards.size() == 1) {
                NtgrLogger.ntgrLog(TAG, "prepareRewardsListData one reward");
                timeLimitRewards.get(0).setName(parentActivity.getTimeRewardName(timeLimitRewards.get(0).getCategory()));
            }
            // The global entry is added back at index 0 after sorting, so it always heads the
            // list.
            if (globalTimeLimit != null) {
                NtgrLogger.ntgrLog(TAG, "prepareRewardsListData global reward added");
                timeLimitRewards.add(0, globalTimeLimit);
            }
        }
        return timeLimitRewards;
    }

    /**
     * Closes the sheet, appends copies of the tab's current rewards to the selections made in the
     * sheet, normalizes the merged list, and sends it with the success popup turned on.
     */
    private void handleSelRewardHeaderClick() {
        cancelRewardBSDialog();
        isLoaderShown = true;

        if (timeLimitRewardsList != null && !timeLimitRewardsList.isEmpty()) {
            for (TimeLimitReward timeLimitReward : timeLimitRewardsList) {
                selectedRewardList.add(new TimeLimitReward(timeLimitReward));
            }
        }

        // Reassigns the field to a new list, so objects that kept the old instance no longer see
        // this one.
        selectedRewardList = prepareRewardsListData(selectedRewardList);

        addRewardList(selectedRewardList, true);
    }

    private void handleRewardTimeLimitsClick() {
        // Extending limits makes sense only when the profile has a content filter; a none filter
        // or a null profile just logs.
        if (rewardProfile != null && !CircleUIHelper.isContentFilterTypeIsNone(rewardProfile)) {
            // The enabled flag must be exactly TRUE (null counts as off), and at least one limit
            // must still be open to extension.
            if (Boolean.TRUE.equals(rewardProfile.isTimeLimitsEnabled()) && !todayApplicableTimeLimits.isEmpty()) {
                // The header button starts grey and unclickable each time the extend list opens.
                layoutRewardsBtmsheetBinding.txtBtnSelRewardHeader.setTextColor(getResources().getColor(R.color.gray4));
                layoutRewardsBtmsheetBinding.txtBtnSelRewardHeader.setClickable(false);
                layoutRewardsBtmsheetBinding.llRewardsHeader.setVisibility(View.GONE);
                layoutRewardsBtmsheetBinding.llSelReward.setVisibility(View.VISIBLE);
                layoutRewardsBtmsheetBinding.txtSelRewardHeader.setText(getString(R.string.extend_time_limits_today));
                LinearLayoutManager llmRecyclerView = new LinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL, false);
                layoutRewardsBtmsheetBinding.selRewardRecyclerView.setLayoutManager(llmRecyclerView);
                if (parentActivity != null) {
                    // The adapter receives the extendable limits, all of today's limits, and the
                    // shared selection list, which the header button later sends.
                    TimeLimitAdapter adapterTimeLimits = new TimeLimitAdapter(parentActivity, todayApplicableTimeLimits, CircleUIHelper.getTodayTimeLimits(rewardProfile), rewardProfile, selectedRewardList, layoutRewardsBtmsheetBinding);
                    layoutRewardsBtmsheetBinding.selRewardRecyclerView.setAdapter(adapterTimeLimits);
                }
            } else {
                // The message is chosen in order: limits disabled, then no limits defined today,
                // then every limit already rewarded, and otherwise the generic not-applicable
                // text. For example, with limits enabled and two limits today but none open to
                // extension, the all-rewarded message is shown.
                cancelRewardBSDialog();
                String message = getString(R.string.timelimit_rewards_not_applicable);
                if (!Boolean.TRUE.equals(rewardProfile.isTimeLimitsEnabled())) {
                    message = getString(R.string.global_timelimit_disabled_msg);
                } else if (CircleUIHelper.getTodayTimeLimits(rewardProfile).isEmpty()) {
                    message = getString(R.string.no_defined_timelimit_found_msg);
                } else if (todayApplicableTimeLimits.isEmpty()) {
                    message = getString(R.string.all_timelimit_rewards_provided_msg);
                } else {
                    NtgrLogger.ntgrLog(TAG, "No action required");
                }
                if (parentActivity != null) {
                    navController.showAlertDialog(parentActivity, message);
                }
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "handleRewardTimeLimitsClick -> rewardProfile might be null");
        }
    }

    /**
     * Chooses the tab state: an up-sell for basic profiles, a notice for a none content filter, or
     * the reward list built from the profile's applicable rewards for today. It is called at
     * creation, after the categories arrive, on resume after a filter change, and after a
     * failed-to-find adapter or a clear.
     */
    public void initView() {
        if (parentActivity != null) {
            if (circleHelper.isBasicProfile()) {
                BasicLayoutInfoDataClass basicLayoutInfoDataClass = new BasicLayoutInfoDataClass(
                        getBinding().iclBasicInfo.tvTabName,
                        getBinding().iclBasicInfo.tvSubscription,
                        getBinding().iclBasicInfo.tvNameBelowImage,
                        getBinding().iclBasicInfo.tvInfoMessage,
                        getBinding().iclBasicInfo.tvBottomButton,
                        getBinding().iclBasicInfo.illustrationImage,
                        getString(R.string.circle_profile_reward_tab),
                        getString(R.string.subscription_required),
                        getString(R.string.ed_screen_reward_header),
                        getString(R.string.ed_screen_reward_desc, circleWizardController.getProfileName()),
                        getString(R.string.active_smart_parental_controle),
                        false,
                        R.drawable.il_image_rewards,
                        parentActivity,
                        getBinding().llPremium,
                        getBinding().llBasicInfo,
                        getBinding().iclBasicInfo.llBasicHeaderStripe);
                CircleUIHelper.setBasicLayoutInfo(basicLayoutInfoDataClass);
                NtgrLogger.ntgrLog(TAG, "initView basic up-sell shown");
                // The bottom button starts billing with the rewards-tab source tag.
                getBinding().iclBasicInfo.tvBottomButton.setOnClickListener(v -> {
                    if (parentActivity != null) {
                        parentActivity.handleCommonBilling("profile_rewardstab");
                    }
                });
            } else {
                // Dismisses the loader only when isLoaderShown is set, as onCreateView does while
                // waiting for categories.
                cancelLoader();
                if (parentActivity != null && CircleUIHelper.isContentFilterTypeIsNone(rewardProfile)) {
                    getBinding().inclContentFilterNoneLayout.inclContentFilterNoneLayout.setVisibility(View.VISIBLE);
                    CircleUIHelper.setContentFilterNoneContent(parentActivity, 3, getBinding().inclContentFilterNoneLayout.tvHeading, getBinding().inclContentFilterNoneLayout.tvDesc);
                    // Remembered so that onResume can rebuild the tab after the user returns from
                    // the filter screen.
                    isFromNoNFilterChange = true;
                    getBinding().tvGiveReward.setVisibility(View.GONE);
                    showRewardData(View.GONE);
                    NtgrLogger.ntgrLog(TAG, " initView Content filter none executed");
                    getBinding().inclContentFilterNoneLayout.tvChangeFilter.setOnClickListener(v -> parentActivity.openCircleFilterScreen());
                } else {
                    if (isFromNoNFilterChange && !CircleUIHelper.isContentFilterTypeIsNone(rewardProfile)) {
                        isFromNoNFilterChange = false;
                    }
                    NtgrLogger.ntgrLog(TAG, "getCategoryList list called");
                    // Needs a non-empty app map on the activity and a managed profile; otherwise
                    // the tab is left unchanged.
                    if (parentActivity != null && parentActivity.getApiAppsMap().size() > 0 && circleWizardController.getManagedProfile() != null) {

                        //noinspection ConstantConditions
                        todayApplicableTimeLimits = CircleUIHelper.getTodayApplicableTimeLimits(circleWizardController.getManagedProfile(), routerStatusModel);
                        todayTimeLimit = CircleUIHelper.getTodayTimeLimits(rewardProfile);

                        getBinding().tvGiveReward.setVisibility(View.VISIBLE);
                        timeLimitRewardsList = prepareRewardsListData(CircleUIHelper.getTodayApplicableTimeLimitRewards(rewardProfile));

                        NtgrLogger.ntgrLog(TAG, "initView Content filter premium executed " + timeLimitRewardsList.size());
                        getBinding().inclContentFilterNoneLayout.inclContentFilterNoneLayout.setVisibility(View.GONE);
                        // With no limits today the no-time-limits text wins; with limits but no
                        // rewards, a message naming the profile is shown; only otherwise does the
                        // list appear.
                        if (todayTimeLimit.isEmpty()) {
                            showRewardData(View.GONE);
                            getBinding().tvNoDataMessage.setText(getString(R.string.spc_reward_tab_no_time_limits));
                            NtgrLogger.ntgrLog(TAG, "initView time limit list is empty");
                        } else if (timeLimitRewardsList.isEmpty()) {
                            showRewardData(View.GONE);
                            getBinding().tvNoDataMessage.setText(getString(R.string.circle_reward_tab_no_data_message, circleWizardController.getManagedProfile().getName()));
                            NtgrLogger.ntgrLog(TAG, "initView reward list is empty");
                        } else {
                            showRewardData(View.VISIBLE);
                            setRewardListAdapter();
                            NtgrLogger.ntgrLog(TAG, "initView reward list is not empty");
                        }
                    } else {
                        NtgrLogger.ntgrLog(TAG, "initView -> circleWizardController.getManagedProfile() might be null");
                    }
                }
            }

        } else {
            NtgrLogger.ntgrLog(TAG, "Parent Activity null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The filter may have been changed on another screen while this one was paused.
        checkIfContentFilterIsUpdatedFromNoNe();
    }

    private void checkIfContentFilterIsUpdatedFromNoNe() {
        // Reloads rewardProfile from the controller, because the old reference still holds the
        // none filter.
        if (isFromNoNFilterChange && parentActivity != null && !CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile())) {
            rewardProfile = circleWizardController.getManagedProfile();
            initView();
        }
    }

    /**
     * Called when the category list arrives; it builds the tab only once, because
     * timeLimitRewardsList is non-null after the first successful initView.
     */
    public void getCategoryListReceived() {
        if (timeLimitRewardsList == null) {
            initView();
        }
    }

    /**
     * The first call wires the adapter chain; later calls only pass the new list to the existing
     * adapter.
     */
    private void setRewardListAdapter() {
        if (timeLimitRewardsList != null && !timeLimitRewardsList.isEmpty()) {
            if (circleRewardTimeLimitAdapter == null) {
                NtgrLogger.ntgrLog(TAG, "setSwipeableExpandableRecyclerViewData");

                if (!timeLimitRewardsList.isEmpty() && parentActivity != null && rewardProfile != null && recyclerViewExpandableItemManager != null) {
                    final RecyclerViewSwipeManager recyclerViewSwipeManager = new RecyclerViewSwipeManager();

                    getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    circleRewardTimeLimitAdapter = new CircleRewardTimeLimitAdapter(parentActivity, timeLimitRewardsList, todayTimeLimit, parentActivity.getApiCategoryMap(), rewardProfile, rewardUpdatedInterFace, recyclerViewExpandableItemManager);

                    // The expandable wrapper goes on first and the swipe wrapper on top of it;
                    // both managers attach only after setAdapter.
                    RecyclerView.Adapter adapter = recyclerViewExpandableItemManager.createWrappedAdapter(circleRewardTimeLimitAdapter);
                    adapter = recyclerViewSwipeManager.createWrappedAdapter(adapter);
                    getBinding().recyclerView.setAdapter(adapter);
                    recyclerViewExpandableItemManager.attachRecyclerView(getBinding().recyclerView);
                    recyclerViewExpandableItemManager.collapseAll();
                    recyclerViewSwipeManager.attachRecyclerView(getBinding().recyclerView);
                }
            } else {
                //noinspection ConstantConditions
                circleRewardTimeLimitAdapter.updateData(timeLimitRewardsList);
            }
        }
    }

    @Nullable
    private TimeLimitReward getGlobalTimeLimit(@NonNull ArrayList<TimeLimitReward> timeLimitRewards) {
        Iterator<TimeLimitReward> itr = timeLimitRewards.iterator();
        while (itr.hasNext()) {
            TimeLimitReward timeLimitReward = itr.next();
            if (timeLimitReward != null) {
                if ("T".equals(timeLimitReward.getCategory())) {
                    itr.remove();
                    timeLimitReward.setName(getString(R.string.spc_reward_tab_daily_time_limits));
                    return timeLimitReward;
                }
            }
        }
        return null;
    }

    private void openRewardBtmSheet() {
        NtgrLogger.ntgrLog(TAG, "openRewardBtmSheet called");
        if (circleWizardController.getManagedProfile() != null) {
            // Selections from a previous opening are dropped so that only this session's picks are
            // sent.
            if (!selectedRewardList.isEmpty()) {
                selectedRewardList.clear();
            }
            //noinspection ConstantConditions
            todayApplicableTimeLimits = CircleUIHelper.getTodayApplicableTimeLimits(circleWizardController.getManagedProfile(), routerStatusModel);

            layoutRewardsBtmsheetBinding.llRewardsHeader.setVisibility(View.VISIBLE);
            layoutRewardsBtmsheetBinding.llSelReward.setVisibility(View.GONE);

            //noinspection ConstantConditions
            if (CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile())) {
                layoutRewardsBtmsheetBinding.txtTimeLimit.setText(getResources().getString(R.string.spc_setting_bed_time_limit_sub_title));
                layoutRewardsBtmsheetBinding.arrowTimeLimit.setVisibility(View.GONE);
            } else {
                layoutRewardsBtmsheetBinding.txtTimeLimit.setText(getResources().getString(R.string.extend_time_limits_today));
                layoutRewardsBtmsheetBinding.arrowTimeLimit.setVisibility(View.VISIBLE);
            }

            // Any sheet still showing is cancelled before it is shown again.
            cancelRewardBSDialog();
            BottomSheetDialogHelper.showBottomSheetDialog(parentActivity, rewardsBSDialog, rewardsBSBehavior);
        } else {
            NtgrLogger.ntgrLog(TAG, "openRewardBtmSheet -> circleWizardController.getManagedProfile() is null");
        }
    }

    private void setRewardsBSDialog() {
        NtgrLogger.ntgrLog(TAG, "setAssignedProfileRecyclerView");

        if (parentActivity != null) {
            // Inflated with no parent because the root is placed inside the dialog, not this
            // fragment's view.
            layoutRewardsBtmsheetBinding = DataBindingUtil.inflate(LayoutInflater.from(parentActivity), R.layout.layout_rewards_btmsheet, null, false);
            rewardsBSDialog = BottomSheetDialogHelper.createBottomSheetDialog(parentActivity, layoutRewardsBtmsheetBinding);
            rewardsBSBehavior = rewardsBSDialog.getBehavior();
        }
    }

    private void cancelRewardBSDialog() {
        BottomSheetDialogHelper.cancelBottomSheetDialog(parentActivity, rewardsBSDialog);
    }

    protected void cancelLoader() {
        if (parentActivity != null && isLoaderShown) {
            navController.cancelProgressDialog();
            NtgrLogger.ntgrLog(TAG, "cancelLoader called");
        }
    }


    protected void showLoader() {
        if (parentActivity != null) {
            navController.showProgressDialog(parentActivity, getString(R.string.please_wait));
        }
    }

    /**
     * The parameter shadows the field. On success it updates the shared model, refreshes the
     * adapter or rebuilds the view, refreshes usage, optionally shows the popup, and finally
     * clears the list it was given.
     */
    protected void addRewardList(@NonNull final List<TimeLimitReward> selectedRewardList, final boolean showRewardsSuccessDialog) {
        showLoader();

        NtgrLogger.ntgrLog(TAG, "addTimeLimitReward  size " + selectedRewardList.size());

        // When the profile is null, an empty id is sent.
        circleHelper.addTimeLimitReward(selectedRewardList, (rewardProfile == null) ? "" : rewardProfile.getId(), new CircleHelper.CircleAddTimeLimitRewardCallback() {

            @Override
            public void success() {
                //noinspection ConstantConditions
                CircleUIHelper.updateProfileRewardList(rewardProfile, routerStatusModel, selectedRewardList);
                cancelLoader();
                NtgrLogger.ntgrLog(TAG, "addTimeLimitReward Success");
                if (circleRewardTimeLimitAdapter != null) {
                    circleRewardTimeLimitAdapter.updateData(selectedRewardList);
                    if (recyclerViewExpandableItemManager != null) {
                        recyclerViewExpandableItemManager.collapseAll();
                    }
                    // Rebuilds the field from the profile's updated rewards, so a later
                    // setRewardListAdapter or header click works from current data.
                    timeLimitRewardsList = prepareRewardsListData(CircleUIHelper.getTodayApplicableTimeLimitRewards(rewardProfile));
                    showRewardData(View.VISIBLE);
                } else {
                    // No adapter means the list was never built (for example, the profile had no
                    // rewards before), so initView builds it now.
                    initView();
                }
                if (parentActivity != null && isAdded() && rewardProfile != null) {
                    parentActivity.updateUsageData();
                    if (showRewardsSuccessDialog)
                        navController.showRewardsSuccessPopUp(parentActivity, rewardProfile.getName());
                } else {
                    NtgrLogger.ntgrLog(TAG, "addRewardList -> rewardProfile might be null");
                }

                selectedRewardList.clear();
            }

            @Override
            public void failure(final String msg, final int errorCode) {
                // The loader is dismissed and an alert is chosen from the error code; the view is
                // left unchanged.
                cancelLoader();
                NtgrLogger.ntgrLog(TAG, "addTimeLimitReward failed");
                if (parentActivity != null) {
                    navController.showAlertForUpCloud(parentActivity, errorCode);
                }
            }
        });
    }

    @NonNull
    private RewardUpdatedInterFace rewardUpdatedInterFace = new RewardUpdatedInterFace() {
        @Override
        public void updateReward(@NonNull List<TimeLimitReward> selectedRewardList) {
            // The flag is set first so that cancelLoader in the callback actually dismisses the
            // dialog.
            isLoaderShown = true;
            addRewardList(selectedRewardList, false);
        }

        @Override
        public void clearReward() {
            isLoaderShown = true;
            hitClearRewardAPI();
        }

        @Override
        public void noChangeDone() {
            //No action required
        }

        // Asks the server to remove every reward for the profile; on success it empties the local
        // copies and rebuilds the tab.
        private void hitClearRewardAPI() {
            if (rewardProfile != null) {
                showLoader();

                NtgrLogger.ntgrLog(TAG, "clearReward called");

                circleHelper.clearTimeLimitReward(rewardProfile.getId(), new CircleHelper.CircleClearTimeLimitRewardCallback() {

                    @Override
                    public void success() {
                        NtgrLogger.ntgrLog(TAG, "clearReward successfully");
                        cancelLoader();
                        // After a clear, an empty copy of this field list becomes the profile's
                        // reward list and is applied to the shared model.
                        selectedRewardList.clear();
                        if (rewardProfile != null) {
                            CircleUIHelper.updateProfileRewardList(rewardProfile, routerStatusModel, new ArrayList<>(selectedRewardList));
                            rewardProfile.setTimeLimitRewards(new ArrayList<>(selectedRewardList));
                        } else {
                            NtgrLogger.ntgrLog(TAG, "hitClearRewardAPI -> rewardProfile is null");
                        }

                        // With the profile's rewards now empty, initView shows the no-rewards
                        // message, unless today has no limits, in which case the no-time-limits
                        // text appears.
                        initView();

                        if (parentActivity != null) {
                            parentActivity.updateUsageData();
                        }
                    }

                    @Override
                    public void failure(String msg, final int errorCode) {
                        NtgrLogger.ntgrLog(TAG, "clearReward list API failed");
                        cancelLoader();
                        // Unlike the other callbacks, this alert is shown without checking
                        // parentActivity for null.
                        navController.showAlertForUpCloud(parentActivity, errorCode);
                    }
                });
            } else {
                NtgrLogger.ntgrLog(TAG, "hitClearRewardAPI -> rewardProfile is null");
            }
        }
    };

    /**
     * VISIBLE shows the list and the extend row and hides the no-data text; any other value does
     * the reverse.
     */
    protected void showRewardData(final int visibility) {
        if (visibility == View.VISIBLE) {
            getBinding().tvNoDataMessage.setVisibility(View.GONE);
            getBinding().llRewardLayout.setVisibility(View.VISIBLE);
            getBinding().llExtendTodayTimeLimit.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvNoDataMessage.setVisibility(View.VISIBLE);
            getBinding().llRewardLayout.setVisibility(View.GONE);
            getBinding().llExtendTodayTimeLimit.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_reward;
    }

    /**
     * Callbacks from the reward list adapter: updateReward sends an edited list without a popup,
     * clearReward removes all rewards, and noChangeDone does nothing.
     */
    public interface RewardUpdatedInterFace {
        void updateReward(@NonNull List<TimeLimitReward> selectedRewardList);

        void clearReward();

        void noChangeDone();
    }
}
