/*
 * Shows a horizontal strip of devices from the router model's most-blocked list and, below it, a
 * vertical list of shielded threats for one selected device. onCreate copies the model's shielded
 * threat details, passes them to DateUtils.dateWiseFilter, then uses NativeArmorSdkCalculation to
 * build a device-id map and a per-device threat map. Both adapters read these maps. The first
 * device's threats are shown at start, and tapping a device replaces the threat list with that
 * device's entry from the per-device map.
 */
package com.torvilor.netgearup.core.view.armormodule.tilesdetail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.armormodule.adapter.BlockedThreatAdapter;
import com.torvilor.netgearup.core.view.armormodule.adapter.ShieldedThreatAdapter;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSdkCalculation;
import com.torvilor.netgearup.databinding.ActivityMostBlockThreatDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MostBlockThreatDetailActivity extends BaseActivity {

    @Nullable protected BlockedThreatAdapter blockedThreatAdapter;
    /**
     * Starts as an empty list so the addAll in onCreate has a target; threatUrlRvSetUp later
     * replaces it with whatever list is on screen.
     */
    @Nullable protected List<ShieldedThreatDetail> shieldedThreatDetails = new ArrayList<>();
    @NonNull
    protected Map<String, DeviceList> filteredDeviceList = new HashMap<>();
    @NonNull
    protected Map<String, List<ShieldedThreatDetail>> shieldedThreatMap =  new LinkedHashMap<>();
    private ActivityMostBlockThreatDetailBinding activityMostBlockThreatDetailBinding;
    private List<DeviceList> mostBlockedThreatList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityMostBlockThreatDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_most_block_threat_detail);

        // Each getter on this object is read only after its matching fill call
        // (convertDeviceListToMap, shieldedThreatInKeyVal), so the maps reflect the lists passed
        // in.
        NativeArmorSdkCalculation nativeArmorSdkCalculation = new NativeArmorSdkCalculation();
        List<DeviceList> deviceList = routerStatusModel.getNativeArmorSdkDeviceList();

        if(shieldedThreatDetails != null)
            shieldedThreatDetails.addAll(routerStatusModel.getShieldedThreatDetails());

        // Runs before shieldedThreatInKeyVal, so the per-device map is built from the list as it
        // stands after this call.
        DateUtils.dateWiseFilter(shieldedThreatDetails);

        mostBlockedThreatList = routerStatusModel.getMostBlockedThreatList();
        // This count fills the title text set further down.
        int mostBlockedCount = routerStatusModel.getMostBlockedThreatList().size();
        nativeArmorSdkCalculation.convertDeviceListToMap(deviceList);
        filteredDeviceList = nativeArmorSdkCalculation.getDeviceIDMapped();
        if(shieldedThreatDetails != null)
            nativeArmorSdkCalculation.shieldedThreatInKeyVal(shieldedThreatDetails);
        shieldedThreatMap =  nativeArmorSdkCalculation.getShieldedThreatInLeyVal();

        // The strip is set up before any threat list, so the shieldedDeviceList view gets no
        // adapter until a device's threats are found.
        mostBlockRvSetUp();
        // Show the threats of the first (most blocked) device initially
        if(mostBlockedThreatList != null && !mostBlockedThreatList.isEmpty()){
            // For example, if the first device's id has no key in the map, data is null, no threat
            // adapter is set, and the lower list stays empty.
            List<ShieldedThreatDetail> data = shieldedThreatMap.get(mostBlockedThreatList.get(0).getDeviceId());
            if(data != null)
                threatUrlRvSetUp(data);
        }

        activityMostBlockThreatDetailBinding.netgearLogo.setText(getString(R.string.most_blocked_threat_count, mostBlockedCount));
        activityMostBlockThreatDetailBinding.nighthawkBack.setOnClickListener(view -> finish());
        setUpUi();
    }

    private void setUpUi(){
        // Only non-Orbi products get the router wizard background; Orbi keeps the layout's own
        // background.
        if(!ProductTypeUtils.isOrbi()){
            activityMostBlockThreatDetailBinding.mostBlockThreatParent.
            setBackground(ContextCompat.getDrawable(this, R.drawable.router_wizard_bg));
        }
    }

    private void mostBlockRvSetUp(){
        activityMostBlockThreatDetailBinding.blockedThreatRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        activityMostBlockThreatDetailBinding.blockedThreatRv.setHasFixedSize(true);

        blockedThreatAdapter = new BlockedThreatAdapter(ApiConstants.FromThreatAdapter.FROM_MOST_BLOCK_ACTIVITY, this,mostBlockedThreatList, true, routerStatusModel, false, localStorageModel) {
            @Override
            protected void imageOnClickCallBack(@NonNull Object object, int pos, @NonNull ApiConstants.FromThreatAdapter layoutType) {
                NtgrLogger.ntgrLog("MostBlockThreatDetailActivity", "NativeArmor : viewdevdetails");
                NtgrEventManager.armorLandingCTAEvent("viewdevdetails",MostBlockThreatDetailActivity.this.routerStatusModel.getSerialNumber());
                // Refreshes every row of the strip before the threat list below is swapped for the
                // tapped device.
                if(blockedThreatAdapter != null)
                    blockedThreatAdapter.notifyDataSetChanged();
                // After a tap, this field holds only the tapped device's threats, or an empty list. It no
                // longer holds the full filtered list.
                shieldedThreatDetails =  shieldedThreatMap.get(((DeviceList) object).getDeviceId());
                // A device with no entry in the map gets an empty list, which clears the lower
                // list and keeps the @NonNull contract of threatUrlRvSetUp.
                threatUrlRvSetUp(shieldedThreatDetails != null ? shieldedThreatDetails : new ArrayList<ShieldedThreatDetail>()) ;
            }
        };
        activityMostBlockThreatDetailBinding.blockedThreatRv.setAdapter(blockedThreatAdapter);
    }

    protected void threatUrlRvSetUp(@NonNull List<ShieldedThreatDetail> shieldedThreatList){
        // Keeps the field pointing at the list currently displayed, whether it came from onCreate
        // or a tap.
        shieldedThreatDetails = shieldedThreatList;
        // A new layout manager and adapter are made on each call, so each device selection
        // rebuilds the list from scratch.
        activityMostBlockThreatDetailBinding.shieldedDeviceList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        activityMostBlockThreatDetailBinding.shieldedDeviceList.setHasFixedSize(true);
        // filteredDeviceList is passed as built in onCreate; the two trailing arguments are empty
        // strings.
        ShieldedThreatAdapter shieldedThreatAdapter =  new ShieldedThreatAdapter(this, shieldedThreatList,filteredDeviceList, true, routerStatusModel, "", "") {
            @Override
            protected void clickedOnBlockedUnblocked(int pos) {
                NtgrLogger.ntgrLog("MostBlockThreatDetailActivity", "clickedOnBlockedUnblocked : called");
            }
        };
        activityMostBlockThreatDetailBinding.shieldedDeviceList.setAdapter(shieldedThreatAdapter);
    }
}
