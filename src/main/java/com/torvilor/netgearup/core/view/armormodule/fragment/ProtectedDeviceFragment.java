/*
 * Builds a plain RecyclerView in code and fills it with the protected devices that
 * RouterStatusModel holds when the view is created. The devices are shown through
 * UnprotectedDeviceAdapter in its protected-devices mode. Hilt injects the router, storage and
 * navigation objects before onCreateView runs. An anonymous adapter subclass sends row taps to
 * device details and share taps to the share sheet. Nothing here refreshes the list afterwards, so
 * later changes in RouterStatusModel show only when the view is created again.
 */
package com.torvilor.netgearup.core.view.armormodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.armormodule.adapter.UnprotectedDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The "installed" page of the unprotected-devices screen: the devices that have the protection
 * app. A tap on a device opens its details; the share icon shares the app link.
 */
@AndroidEntryPoint(Fragment.class)
public class ProtectedDeviceFragment extends Hilt_ProtectedDeviceFragment {
    /**
     * Tag for this fragment's log lines.
     */
    private static final String TAG = "ProtectedDeviceFragment";

    /**
     * Hilt fills these injected fields when the fragment attaches, so they are set before
     * onCreateView reads them.
     */
    @Inject
    RouterStatusModel routerStatusModel;
    @Inject
    LocalStorageModel localStorageModel;
    @Inject
    NavController navController;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A null list becomes an empty one, so the adapter shows no rows instead of failing.
        List<DeviceList> devices = routerStatusModel.getProtectedDeviceListArmor() == null
                ? new ArrayList<>() : routerStatusModel.getProtectedDeviceListArmor();
        recyclerView.setAdapter(new UnprotectedDeviceAdapter(ApiConstants.DeviceType.FOR_PROTECTED_DEVICES.name(), devices,
                requireActivity(), routerStatusModel, localStorageModel) {
            // Only logs the position, because the adapter asks for this handler even though the
            // rows here cannot be swiped.
            @Override
            protected void clickOnDeleteIcon(int position, @NonNull UnprotectedDeviceViewHolder holder) {
                // The rows here are not swipeable, so the delete icon is never shown.
                NtgrLogger.ntgrLog(TAG, "clickOnDeleteIcon " + position);
            }

            @Override
            public void clickOnShareIcon(@NonNull DeviceList deviceList) {
                // Shares the link ArmorUtils gives for the protection app. The false flag is
                // passed to shareInformation as it stands.
                navController.shareInformation(requireActivity(), ArmorUtils.getBdAppUrl(), false);
            }

            @Override
            public void clickOnUnprotectedParentView(@NonNull DeviceList deviceList) {
                // The event is sent before the null check, so a tap is counted even when no
                // details screen opens.
                NtgrEventManager.armorLandingCTAEvent("viewdevdetails", routerStatusModel.getSerialNumber());
                // Details are opened by MAC address, so a device without an attached device record
                // does nothing on tap.
                if (deviceList.getAttachedDevice() != null) {
                    navController.navigateToDeviceDetail(requireActivity(), deviceList.getAttachedDevice().getMacAddress(), localStorageModel);
                }
            }
        });
        return recyclerView;
    }
}
