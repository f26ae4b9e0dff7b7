/*
 * Shows the host activity's unblocked-URL rules in a swipeable list and lets the user remove a
 * rule, which blocks that URL again. Like the blocked-threats fragment, it reads all data from the
 * attached ShieldedThreatActivity, but it has no pagination and no deep-link handling. The adapter
 * is not built on first view creation; updateUnblockedURLsListAdapter builds it, or refreshes it
 * once it exists. A row tap stores the position and opens a confirmation dialog, and
 * onThreatOkClicked either calls blockURL to remove the rule or resets the swipe.
 */
package com.torvilor.netgearup.core.view.armormodule.tilesdetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.armormodule.adapter.ShieldedThreatUnblockedAdapter;
import com.torvilor.netgearup.databinding.FragmentThreatsBlockedUnblockedBinding;

public class ThreatsUnBlockedFragment extends Fragment implements  ThreatsBlockUnblockInterface {

    @Nullable
    protected ShieldedThreatActivity parentActivity;
    /**
     * Set in onCreateView. updateEmptyListText and initializeList use it without a null check, so
     * they must only run after the view has been created.
     */
    private FragmentThreatsBlockedUnblockedBinding threatsBlockedUnblockedBinding;
    private ShieldedThreatUnblockedAdapter shieldedThreatUnblockedAdapter;
    /**
     * Row waiting for confirmation, or -1 for none; blockURL resets it only after the remove
     * request is sent.
     */
    protected int threatClickedPosition = -1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        parentActivity = (ShieldedThreatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        threatsBlockedUnblockedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_threats_blocked_unblocked, container, false);
        // The adapter is built later by updateUnblockedURLsListAdapter; here the empty-list text
        // is set, and a list built for an earlier view is rebuilt.
        initView();
        if (shieldedThreatUnblockedAdapter != null) {
            initializeList();
        }
        return threatsBlockedUnblockedBinding.getRoot();
    }

    private void initView() {
        NtgrLogger.ntgrLog("ThreatsUnBlockedFragment", "initView called");
        updateEmptyListText();
    }

    private void updateEmptyListText() {
        // Shows the no-unblocked-URL message when the rule list is empty or the fragment is not
        // attached, and hides it otherwise.
        if (parentActivity != null && !parentActivity.shieldedThreatListRuleDetailsList.isEmpty()) {
            threatsBlockedUnblockedBinding.tvNoShieldedThreat.setVisibility(View.GONE);
        } else {
            threatsBlockedUnblockedBinding.tvNoShieldedThreat.setText(getString(R.string.no_url_unblocked));
            threatsBlockedUnblockedBinding.tvNoShieldedThreat.setVisibility(View.VISIBLE);
        }
    }

    private void initializeList() {
        // The layout manager and fixed size are set before the adapter exists. The adapter is only
        // created when attached, and it is then shown through the swipe manager's wrapper.
        threatsBlockedUnblockedBinding.shieldedDeviceList.setLayoutManager(new LinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL, false));
        threatsBlockedUnblockedBinding.shieldedDeviceList.setHasFixedSize(true);
        if (parentActivity != null) {
            shieldedThreatUnblockedAdapter = new ShieldedThreatUnblockedAdapter(parentActivity, parentActivity.shieldedThreatListRuleDetailsList) {
                @Override
                protected void clickedOnBlockedUnblocked(int position) {
                    NtgrLogger.ntgrLog("ThreatsUnBlockedFragment", "clickedOnBlockedUnblocked : called position == " + position);
                    threatClickedPosition = position;
                    // Flag on the adapter, set before the confirmation dialog opens; blockURL
                    // later acts on the position saved just above.
                    isFromAddToBlocked = true;
                    parentActivity.navController.showThreatBlockedUnblockedDialog(parentActivity, getString(R.string.title_remove_from_unblock), getString(R.string.remove_unblock_url_message),ThreatsUnBlockedFragment.this);
                }
            };
        }
        RecyclerViewSwipeManager recyclerViewSwipeManager = new RecyclerViewSwipeManager();
        RecyclerView.Adapter recyclerViewWrappedAdapter = recyclerViewSwipeManager.createWrappedAdapter(shieldedThreatUnblockedAdapter);
        threatsBlockedUnblockedBinding.shieldedDeviceList.setAdapter(recyclerViewWrappedAdapter);
        recyclerViewSwipeManager.attachRecyclerView(threatsBlockedUnblockedBinding.shieldedDeviceList);
    }
    //******* ThreatsBlockUnblockInterface Override Methods ****************
    @Override
    public void onThreatOkClicked(boolean isOk) {
        NtgrLogger.ntgrLog("ThreatsUnBlockedFragment", "onThreatOkClicked : isOk " + isOk);
        // Confirming removes the rule; cancelling only resets the swipe so the row slides back.
        if (isOk) {
            blockURL();
        } else {
            shieldedThreatUnblockedAdapter.updateUnblockedThreatsSwipe();
        }
    }

    @Override
    public void onThreatBlockedUnblockedOkClicked() {
        NtgrLogger.ntgrLog("ThreatsUnBlockedFragment", "onThreatBlockedUnblockedOkClicked : called");
    }

    private void blockURL() {
        // Runs only with a saved position and a non-empty rule list, and logs an analytics event
        // chosen by fromActivity. When the row has an exception id, it shows a progress dialog and
        // asks the activity to remove the rule with that id; the position is reset only on that
        // path.
        if (parentActivity != null && threatClickedPosition >= 0) {
            if (!parentActivity.shieldedThreatListRuleDetailsList.isEmpty()) {
                if (parentActivity.fromActivity.equalsIgnoreCase("armor_security")) {
                    NtgrEventManager.armorLandingCTAEvent("urlblocked", parentActivity.routerStatusModel.getSerialNumber());
                } else if (parentActivity.fromActivity.equalsIgnoreCase("connected_devices_security")) {
                    NtgrEventManager.setArmorDeviceSecurityCTA("urlblocked", parentActivity.routerStatusModel.getSerialNumber());
                } else {
                    NtgrLogger.ntgrLog("ThreatsUnBlockedFragment", "No action required");
                }
                String exceptionId = parentActivity.shieldedThreatListRuleDetailsList.get(threatClickedPosition).getExceptionId();
                if (exceptionId != null) {
                    parentActivity.navController.showProgressDialog(parentActivity, getString(R.string.please_wait));
                    parentActivity.removeRule(parentActivity, exceptionId);
                    threatClickedPosition = -1;
                }
            } else {
                NtgrLogger.ntgrLog("ThreatsUnBlockedFragment", "blockURL : shieldedThreatListRuleDetailsList is empty");
            }
        } else {
            NtgrLogger.ntgrLog("ThreatsUnBlockedFragment", "blockURL : Threat details is null");
        }
    }

    public void updateUnblockedURLsListAdapter() {
        // An existing adapter is refreshed with the activity's current rule list; otherwise the
        // list is built. The empty-list text is updated afterwards in both cases.
        if (parentActivity != null && shieldedThreatUnblockedAdapter !=null) {
            shieldedThreatUnblockedAdapter.updateList(parentActivity.shieldedThreatListRuleDetailsList);
        } else{
            initializeList();
        }
        updateEmptyListText();
    }
}
