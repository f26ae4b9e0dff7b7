/*
 * Shows the host activity's blocked threats in a swipeable list, lets the user ask to unblock one,
 * and loads more threats when the list is scrolled to its last row. All data comes from the
 * ShieldedThreatActivity this fragment is attached to, such as shieldedThreatDetailsList,
 * boxDeviceId and routerStatusModel, so onAttach must run before the list can be built. The
 * activity's data reaches the list through updateBlockedThreatsList or
 * updateBlockedURLsListAdapter, and the first of these also clears the loading state that
 * loadMoreThreats sets. An unblock tap stores the row position and opens a confirmation dialog
 * with this fragment as its listener. onThreatOkClicked then either sends the unblock rule through
 * the activity or puts the swiped row back.
 */
package com.torvilor.netgearup.core.view.armormodule.tilesdetail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.armormodule.adapter.ShieldedThreatAdapter;
import com.torvilor.netgearup.databinding.FragmentThreatsBlockedUnblockedBinding;

import org.apache.commons.lang3.StringUtils;

public class ThreatsBlockedFragment extends Fragment implements ThreatsBlockUnblockInterface {

    /**
     * Host activity, cast in onAttach, so hosting this fragment in any other activity type throws
     * ClassCastException; every list, id and model used here is read from it.
     */
    @Nullable
    protected ShieldedThreatActivity parentActivity;
    @Nullable
    protected FragmentThreatsBlockedUnblockedBinding threatsBlockedUnblockedBinding;
    @Nullable
    protected LinearLayoutManager linearLayoutManager;
    @Nullable
    protected ShieldedThreatAdapter shieldedThreatAdapter;

    /**
     * Row waiting for unblock confirmation, or -1 for none; set by the adapter's click callback
     * and reset by unblockURL only once the rule request is sent.
     */
    protected int threatClickedPosition = -1;
    /**
     * Keeps a second scroll-to-end from requesting another page while one is loading; set in
     * loadMoreThreats and cleared in updateBlockedThreatsList.
     */
    protected boolean isMoreThreatsLoading = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        parentActivity = (ShieldedThreatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        threatsBlockedUnblockedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_threats_blocked_unblocked, container, false);
        // This only sets the empty-list text; a list built for an earlier view is rebuilt here.
        initView();
        if (shieldedThreatAdapter != null) {
            initializeList();
        }
        if (threatsBlockedUnblockedBinding != null) {
            // One-shot listener: after the first layout pass, a pending deep-link threat is opened
            // if the deep link is active, its event id is non-empty and a position other than -1
            // is stored; the listener then removes itself whether or not anything was opened.
            threatsBlockedUnblockedBinding.shieldedDeviceList.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (parentActivity != null && parentActivity.deepLinkStatus.getDeepLinkStatus() && !StringUtils.isEmpty(parentActivity.deepLinkStatus.getEventId()) && parentActivity.getThreatPosition() != -1) {
                                selectThreatAtPosition(parentActivity.getThreatPosition());
                                // Clearing the stored position keeps a later layout or a recreated
                                // view from opening the same threat again.
                                parentActivity.setThreatPosition(-1);
                            }
                            threatsBlockedUnblockedBinding.shieldedDeviceList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        }
        return threatsBlockedUnblockedBinding.getRoot();
    }

    private void initView() {
        NtgrLogger.ntgrLog("ThreatsBlockedFragment", "initView called");
        updateEmptyListText();
    }

    /**
     * Builds the layout manager, the adapter and its swipe wrapper, and does nothing unless the
     * fragment is attached and has a binding; onCreateView calls it to rebuild for a new view, and
     * updateBlockedURLsListAdapter calls it while no adapter exists.
     */
    private void initializeList() {
        if (parentActivity != null) {
            linearLayoutManager = new LinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL, false);
            if (threatsBlockedUnblockedBinding != null) {
                threatsBlockedUnblockedBinding.shieldedDeviceList.setLayoutManager(linearLayoutManager);
                shieldedThreatAdapter = new ShieldedThreatAdapter(parentActivity, parentActivity.shieldedThreatDetailsList, parentActivity.mapWithKeyDeviceList, false, parentActivity.routerStatusModel, parentActivity.boxDeviceId, parentActivity.fromActivity) {
                    @Override
                    protected void clickedOnBlockedUnblocked(int position) {
                        NtgrLogger.ntgrLog("ThreatsBlockedFragment", "clickedOnBlockedUnblocked : AppId = " + parentActivity.shieldedThreatDetailsList.get(position).getAppId());
                        // Only threats whose app id ArmorUtils reports as blocked by the agent can
                        // be unblocked; for the others the swipe is reset so the row returns and
                        // an alert is shown instead.
                        if (ArmorUtils.isThreatBlockedByBDAgent(parentActivity.shieldedThreatDetailsList.get(position).getAppId())) {
                            threatClickedPosition = position;
                            // Flag on the adapter, set before the dialog opens; the position saved
                            // just above is what unblockURL later acts on.
                            isFromAddToUnBlocked = true;
                            parentActivity.navController.showThreatBlockedUnblockedDialog(parentActivity, getString(R.string.unblock), getString(R.string.unblock_url_msg), ThreatsBlockedFragment.this);
                        } else {
                            if(shieldedThreatAdapter != null){
                                shieldedThreatAdapter.updateBlockedThreatsSwipe();
                            }
                            ArmorUtils.showArmorThreatVulErrorPopup(parentActivity, getString(R.string.armor_threat_unblock_alert_title), getString(R.string.armor_threat_unblock_alert_msg), getString(R.string.ok_btn), true);
                        }
                    }
                };
                // The RecyclerView is given the swipe manager's wrapper around the adapter, not
                // the adapter itself, and attachRecyclerView connects the swipe gestures to that
                // list.
                RecyclerViewSwipeManager recyclerViewSwipeManager = new RecyclerViewSwipeManager();
                RecyclerView.Adapter recyclerViewWrappedAdapter = null;
                if (shieldedThreatAdapter != null) {
                    recyclerViewWrappedAdapter = recyclerViewSwipeManager.createWrappedAdapter(shieldedThreatAdapter);
                }
                threatsBlockedUnblockedBinding.shieldedDeviceList.setAdapter(recyclerViewWrappedAdapter);
                recyclerViewSwipeManager.attachRecyclerView(threatsBlockedUnblockedBinding.shieldedDeviceList);

                threatsBlockedUnblockedBinding.shieldedDeviceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Requests the next page only when ArmorUtils allows it for this device,
                        // loading state and scroll state, and the last fully visible row is the
                        // list's last item; for example, with 20 threats, row 19 being fully
                        // visible triggers loadMoreThreats.
                        if (ArmorUtils.isEligibleForThreatPagination(parentActivity.device, isMoreThreatsLoading, newState) && linearLayoutManager != null) {
                            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == parentActivity.shieldedThreatDetailsList.size() - 1) {
                                loadMoreThreats();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Marks a page as loading, shows the progress bar and asks the activity for more threats;
     * updateBlockedThreatsList is what clears the flag and hides the bar again.
     */
    protected void loadMoreThreats() {
        NtgrLogger.ntgrLog("ThreatsBlockedFragment", "loadMoreThreats");
        isMoreThreatsLoading = true;
        if(threatsBlockedUnblockedBinding != null){
            threatsBlockedUnblockedBinding.progressBarThreats.setVisibility(View.VISIBLE);
        }
        if (parentActivity != null) {
            parentActivity.loadMoreThreats();
        }
    }
    /**
     * Update blocked threats list and hide the loading progress
     */
    public void updateBlockedThreatsList() {
        NtgrLogger.ntgrLog("ThreatsBlockedFragment", "updateBlockedThreatsList");
        isMoreThreatsLoading = false;
        if(threatsBlockedUnblockedBinding != null){
            threatsBlockedUnblockedBinding.progressBarThreats.setVisibility(View.GONE);
        }
        updateBlockedURLsListAdapter();
    }

    /**
     * To update URL block list adapter
     */
    public void updateBlockedURLsListAdapter() {
        // An existing adapter is refreshed with the activity's current list; otherwise the list is
        // built, which has no effect until the fragment is attached and bound. The empty-list text
        // is re-evaluated in both cases.
        if (parentActivity != null && shieldedThreatAdapter != null) {
            shieldedThreatAdapter.updateList(parentActivity.shieldedThreatDetailsList);
        } else {
           initializeList();
        }
        updateEmptyListText();
    }
    private void updateEmptyListText() {
        // Hides the empty message when the activity's list has entries and shows it when the list
        // is empty or the fragment is not attached; it does nothing before the binding exists.
        if (threatsBlockedUnblockedBinding != null) {
            if (parentActivity != null && !parentActivity.shieldedThreatDetailsList.isEmpty()) {
                threatsBlockedUnblockedBinding.tvNoShieldedThreat.setVisibility(View.GONE);
            } else {
                threatsBlockedUnblockedBinding.tvNoShieldedThreat.setText(getString(R.string.no_shielded_threat_text));
                threatsBlockedUnblockedBinding.tvNoShieldedThreat.setVisibility(View.VISIBLE);
            }
        }
    }

    //******* ThreatsBlockUnblockInterface Override Methods ****************
    @Override
    public void onThreatOkClicked(boolean isOk) {
        NtgrLogger.ntgrLog("ThreatsBlockedFragment", "onThreatOkClicked : isOk " + isOk);
        // A confirmed dialog sends the unblock; a cancelled one only resets the swipe so the row
        // slides back.
        if (isOk) {
            unblockURL();
        } else {
            if(shieldedThreatAdapter != null){
                shieldedThreatAdapter.updateBlockedThreatsSwipe();
            }
        }
    }

    @Override
    public void onThreatBlockedUnblockedOkClicked() {
        NtgrLogger.ntgrLog("ThreatsBlockedFragment", "onThreatBlockedUnblockedOkClicked : called");
    }

    /**
     * set unblock URL rule
     */
    private void unblockURL() {
        // Runs only with a saved position. It logs an analytics event chosen by fromActivity
        // ("armor_security" or "connected_devices_security", none otherwise), then shows a
        // progress dialog and calls setRule with true when the box id, device id and threat id are
        // all non-null. The position is reset to -1 only on that path; otherwise it keeps its
        // value.
        if (parentActivity != null && threatClickedPosition >= 0) {
            if (!parentActivity.shieldedThreatDetailsList.isEmpty()) {
                if (parentActivity.fromActivity.equalsIgnoreCase("armor_security")) {
                    NtgrEventManager.armorLandingCTAEvent("urlunblocked", parentActivity.routerStatusModel.getSerialNumber());
                } else if (parentActivity.fromActivity.equalsIgnoreCase("connected_devices_security")) {
                    NtgrEventManager.setArmorDeviceSecurityCTA("urlunblocked", parentActivity.routerStatusModel.getSerialNumber());
                } else {
                    NtgrLogger.ntgrLog("ThreatsBlockedFragment", "No action required");
                }
                if (parentActivity.boxDeviceId != null) {
                    String deviceID = parentActivity.shieldedThreatDetailsList.get(threatClickedPosition).getDeviceId();
                    String threatID = parentActivity.shieldedThreatDetailsList.get(threatClickedPosition).getId();
                    if (deviceID != null && threatID != null) {
                        parentActivity.navController.showProgressDialog(parentActivity, getString(R.string.please_wait));
                        parentActivity.setRule(parentActivity, parentActivity.boxDeviceId, deviceID, threatID, true);
                        threatClickedPosition = -1;
                    }
                }
            } else {
                NtgrLogger.ntgrLog("ThreatsBlockedFragment", "unblockURL : shieldedThreatDetailsList is empty");
            }
        } else {
            NtgrLogger.ntgrLog("ThreatsBlockedFragment", "unblockURL : Threat details is null");
        }
    }
    protected void selectThreatAtPosition(int position) {
        NtgrLogger.ntgrLog("ThreatsBlockedFragment", "selectThreatAtPosition : position " + position);
        if (parentActivity != null) {
            if (position >= 0 && position < parentActivity.shieldedThreatDetailsList.size()) {
                // The details screen opens 100 ms later through a Handler on the current thread's
                // looper. Positions outside the list are only logged; for example, with 5 threats,
                // position 5 is rejected.
                new Handler().postDelayed(() ->
                        parentActivity.navController.showShieldedDevicesDetailsAct(parentActivity, parentActivity.shieldedThreatDetailsList.get(position), parentActivity.boxDeviceId, parentActivity.fromActivity, ArmorUtils.getThreatDeviceName(parentActivity.deviceLists, parentActivity.shieldedThreatDetailsList.get(position), parentActivity.routerStatusModel))
                        , 100);
            } else {
                NtgrLogger.ntgrLog("ThreatsBlockedFragment", "selectThreatAtPosition : invalid " + position + " threats are" + parentActivity.shieldedThreatDetailsList);
            }
        }
    }
}
