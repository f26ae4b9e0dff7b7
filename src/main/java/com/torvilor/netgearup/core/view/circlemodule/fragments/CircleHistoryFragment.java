/*
 * Shows the history tab of a managed profile. A basic profile gets an info panel with a billing
 * button. Any other profile gets a two-page pager of history lists, linked to tabs, plus an extra
 * panel when the content filter is none. The fragmentMethods set tracks resume, visibility and
 * pause, so the analytics event is sent only once the fragment has both resumed and become
 * visible. While the none panel is shown, a flag makes resume or visibility re-run initView after
 * the filter has been changed elsewhere, which rebuilds the pager.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.BasicLayoutInfoDataClass;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleHistoryPagerAdapter;
import com.torvilor.netgearup.databinding.FragmentCircleHistoryBinding;

import java.util.EnumSet;

public class CircleHistoryFragment extends Fragment {
    @Nullable
    private CircleProfileActivity parentActivity;
    private FragmentCircleHistoryBinding layoutBinding;
    @Nullable
    private CircleHistoryPagerAdapter circleHistoryAdapter;
    /**
     * Set while the filter-none panel is shown. It forces initView to rebuild the pager, and it
     * lets checkIfContentFilterIsUpdatedFromNONE notice a later filter change.
     */
    private boolean isFromNoNFilterChange;
    @Nullable
    private ViewPager.OnPageChangeListener historyPageChangeListener;

    /**
     * Gate for the analytics event. It starts with RESUME_CALLED and SET_USER_VISIBILITY, each is
     * removed when its callback runs, and onPause adds NONE; sendAppseeEvent fires only while the
     * set is empty.
     */
    @NonNull
    protected EnumSet<CircleProfileActivity.FragmentMethods> fragmentMethods =
            EnumSet.of(CircleProfileActivity.FragmentMethods.RESUME_CALLED,
                    CircleProfileActivity.FragmentMethods.SET_USER_VISIBILITY);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentActivity = (CircleProfileActivity) getActivity();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflater is cloned with a theme chosen by product type, so themed attributes in the
        // layout resolve to the Orbi or the NH style.
        LayoutInflater localInflater = inflater.cloneInContext(ProductTypeUtils.isOrbi()
                ? new ContextThemeWrapper(parentActivity, R.style.CircleProfileOrbiTheme) :
                new ContextThemeWrapper(parentActivity, R.style.CircleProfileNHTheme));
        // Inflate the layout for this fragment
        layoutBinding = DataBindingUtil.inflate(localInflater, R.layout.fragment_circle_history, container, false);
        // initView reads layoutBinding, so it must run after inflation.
        initView();
        return layoutBinding.getRoot();
    }

    /**
     * Description : Method to perform all initial views and operations.
     */
    public void initView() {
        if(null != parentActivity){
            // check profile is basic
            if (parentActivity.circleHelper.isBasicProfile()) {
                // Basic profiles get an info panel filled from these strings and views instead of
                // the history pager.
                CircleUIHelper.setBasicLayoutInfo(new BasicLayoutInfoDataClass(
                        layoutBinding.iclBasicInfo.tvTabName,
                        layoutBinding.iclBasicInfo.tvSubscription,
                        layoutBinding.iclBasicInfo.tvNameBelowImage,
                        layoutBinding.iclBasicInfo.tvInfoMessage,
                        layoutBinding.iclBasicInfo.tvBottomButton,
                        layoutBinding.iclBasicInfo.illustrationImage,
                        getString(R.string.speed_test_history_tab),
                        getString(R.string.subscription_required),
                        getString(R.string.ed_screen_history_header),
                        getString(R.string.circle_basic_profile_history_message, parentActivity.circleWizardController.getProfileName()),
                        getString(R.string.active_smart_parental_controle),
                        false,
                        R.drawable.il_image_history,
                        parentActivity,
                        layoutBinding.llPremium,
                        layoutBinding.llBasicInfo,
                        layoutBinding.iclBasicInfo.llBasicHeaderStripe));

                // The click opens billing, tagged "profile_historytab".
                layoutBinding.iclBasicInfo.tvBottomButton.setOnClickListener(view -> {
                    if (null != parentActivity) {
                        parentActivity.handleCommonBilling("profile_historytab");
                    }
                });
                // Early return: basic profiles never get a pager adapter, so circleHistoryAdapter
                // stays null and sendAppseeEvent never fires for them.
                return;
            }

            if(ProductTypeUtils.isOrbi()){
                // On Orbi the tab text uses gray for normal tabs and white for the selected tab.
                layoutBinding.inclTabLayout.tabLayout.setTabTextColors(getResources().getColor(R.color.gray4), getResources().getColor(R.color.white));
            }

            if (parentActivity != null && CircleUIHelper.isContentFilterTypeIsNone(parentActivity.circleWizardController.getManagedProfile())) {
                int filterType = 2;
                layoutBinding.inclContentFilterNoneLayout.inclContentFilterNoneLayout.setVisibility(View.VISIBLE);
                CircleUIHelper.setContentFilterNoneContent(parentActivity, filterType, layoutBinding.inclContentFilterNoneLayout.tvHeading, layoutBinding.inclContentFilterNoneLayout.tvDesc);
                // Marks that the none panel is shown, so the next initView rebuilds the adapter
                // and a later filter change can be detected.
                isFromNoNFilterChange = true;
                layoutBinding.inclContentFilterNoneLayout.tvChangeFilter.setOnClickListener(view -> parentActivity.openCircleFilterScreen());
            } else {
                layoutBinding.inclContentFilterNoneLayout.inclContentFilterNoneLayout.setVisibility(View.GONE);
            }

            // some/most of the fragments in the pager adapter may not have been created yet so check for the current position
            if (circleHistoryAdapter == null || isFromNoNFilterChange || layoutBinding.historyPager.getAdapter() != circleHistoryAdapter) {
                circleHistoryAdapter = new CircleHistoryPagerAdapter(getChildFragmentManager(),
                        parentActivity);
                layoutBinding.historyPager.setAdapter(circleHistoryAdapter);

                // Tabs are linked to the pager in a posted runnable
                layoutBinding.historyPager.post(() -> layoutBinding.inclTabLayout.tabLayout.setupWithViewPager(layoutBinding.historyPager));
                if (parentActivity != null) {
                    parentActivity.disableSwipeOfViewPager(layoutBinding.historyPager);
                }

                // Dropping the old listener keeps repeated rebuilds from stacking listeners that
                // would send duplicate events.
                if (historyPageChangeListener != null) {
                    layoutBinding.historyPager.removeOnPageChangeListener(historyPageChangeListener);
                }
                layoutBinding.historyPager.addOnPageChangeListener(historyPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Selecting a page clears NONE, so after a pause a tab switch can fire the
                        // event again for the new position.
                        fragmentMethods.remove(CircleProfileActivity.FragmentMethods.NONE);
                        sendAppseeEvent();
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            } else {
                // if content had filter none earlier and from other screen its updated to some other category then we have to update internal fragment also
                int currentPosition = layoutBinding.historyPager.getCurrentItem();
                Fragment fragment = circleHistoryAdapter.getCurrentVisibleFragment(currentPosition);
                if(null != fragment){
                    if (fragment instanceof CircleVisitedHistoryFragment) {
                        ((CircleVisitedHistoryFragment) fragment).updateList();
                        NtgrLogger.ntgrLog("CircleHistoryFragment", "initView VisitedHistory list updated");
                    } else if (fragment instanceof CircleRestrictedHistoryFragment) {
                        ((CircleRestrictedHistoryFragment) fragment).updateList();
                        NtgrLogger.ntgrLog("CircleHistoryFragment", "initView RestrictedHistoryF list updated");
                    } else {
                        NtgrLogger.ntgrLog("CircleHistoryFragment", "initView update fragment default is called");
                    }
                }else {
                    NtgrLogger.ntgrLog("CircleHistoryFragment", "initView update fragment is null");
                }
            }
        }else {
            NtgrLogger.ntgrLog("CircleHistoryFragment", "Parent Activity null");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        NtgrLogger.ntgrLog("CircleHistoryFragment",  " setUserVisibleHint called" + isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible clears its own flag and NONE. The event fires here only if resume
            // has already removed RESUME_CALLED.
            fragmentMethods.remove(CircleProfileActivity.FragmentMethods.SET_USER_VISIBILITY);
            fragmentMethods.remove(CircleProfileActivity.FragmentMethods.NONE);
            if (fragmentMethods.isEmpty()) {
                sendAppseeEvent();
            }
        }
        if (isVisibleToUser) {
            // Each time the tab becomes visible, it checks whether the filter has left the none
            // state.
            checkIfContentFilterIsUpdatedFromNONE();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
		NtgrLogger.ntgrLog("CircleHistoryFragment",  " setUserVisibleHint called");
        // After a pause NONE stays in the set, so resuming alone does not fire the event; a later
        // visibility change or page selection has to clear NONE first.
        fragmentMethods.remove(CircleProfileActivity.FragmentMethods.RESUME_CALLED);
        if (fragmentMethods.isEmpty()) {
            sendAppseeEvent();
        }
        // Runs on every resume, so a filter change made on another screen is picked up when the
        // user returns.
        checkIfContentFilterIsUpdatedFromNONE();
    }

    @Override
    public void onPause() {
        super.onPause();
        // NONE keeps the set non-empty while paused, which blocks the event until visibility or a
        // page selection clears it.
        fragmentMethods.add(CircleProfileActivity.FragmentMethods.NONE);
    }

    /**
     * Description : Method to send the Appsee event for the current tab position.
     */
    protected void sendAppseeEvent() {
        // Needs the pager adapter and an empty gate; otherwise only a log line is written.
        if (parentActivity != null && circleHistoryAdapter != null && fragmentMethods.isEmpty()) {
            int currentPosition = layoutBinding.historyPager.getCurrentItem();
            NtgrLogger.ntgrLog("CircleHistoryFragment", "send Appsee Event for position " + currentPosition + " " + fragmentMethods.size());
            if (fragmentMethods.isEmpty()) {
                // Position 0 sends history_visited and position 1 sends history_restricted; any
                // other index is only logged.
                if (currentPosition == 0) {
                    parentActivity.sendSpcApseeEvents("history_visited", "SpcProfileNav");
                } else if (currentPosition == 1) {
                    parentActivity.sendSpcApseeEvents("history_restricted", "SpcProfileNav");
                } else {
                    NtgrLogger.ntgrLog("CircleHistoryFragment", "sendAppseeEvent else executed");
                }
            }
        } else {
            NtgrLogger.ntgrLog("CircleHistoryFragment", "sendAppseeEvent not executed");
        }
    }

    /**
     * Description : Method to re-initialise the view.
     */
    public void update() {
        // Re-runs the full setup, which either rebuilds the pager or refreshes the visible child
        // list.
        initView();
    }

    /**
     * Description : Method to check if content filter is NONE earlier and updated from other page
     */
    private void checkIfContentFilterIsUpdatedFromNONE() {
        if (isFromNoNFilterChange && parentActivity != null && !CircleUIHelper.isContentFilterTypeIsNone(parentActivity.circleWizardController.getManagedProfile())) {
            // initView runs while the flag is still true, so the pager adapter is rebuilt.
            // Clearing the flag afterwards turns later calls into no-ops until the none panel is
            // shown again.
            initView();
            isFromNoNFilterChange = false;
        }
    }
}
