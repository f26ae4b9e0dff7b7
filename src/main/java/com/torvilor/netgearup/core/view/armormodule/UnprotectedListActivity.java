/*
 * Shows devices split into unprotected and protected tabs in a ViewPager, styled for Orbi or
 * Nighthawk depending on ProductTypeUtils. onCreate chooses the theme, inflates the data-bound
 * layout, and initUi wires the header, pager, tab layout, tab colours and listeners in that order.
 * The device count label is hidden on the first tab and shows the protected-device count on the
 * second. The SDK result callbacks inherited through the base class are left empty, and
 * onSendLinkClick hands link sharing to ArmorUtils.
 */
package com.torvilor.netgearup.core.view.armormodule;

import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;

import com.torvilor.netgearup.core.view.BaseActivity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.google.android.material.tabs.TabLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.armormodule.viewpager.UnprotectedDevicesPagerAdapter;
import com.torvilor.netgearup.databinding.ActivityUnprotectedListBinding;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hilt entry point with NativeArmorSDK as its base, which is why the SDK callback methods below
 * are overrides.
 */
@AndroidEntryPoint(NativeArmorSDK.class)
public class UnprotectedListActivity extends Hilt_UnprotectedListActivity{

    /**
     * Set only in onCreate; each method that touches it checks for null first and otherwise does
     * nothing.
     */
    @Nullable
    protected ActivityUnprotectedListBinding activityUnprotectedListBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NtgrLogger.ntgrLog(UnprotectedListActivity.class.getSimpleName(),"onCreate");
        if (ProductTypeUtils.isOrbi()){
            // The theme is set before DataBindingUtil.setContentView so the layout inflates with
            // it.
            setTheme(R.style.ArmrorUnprotctedListOrbiTheme);
        }else{
            setTheme(R.style.ArmrorUnprotctedListNHTheme);
        }
        activityUnprotectedListBinding = DataBindingUtil.setContentView(UnprotectedListActivity.this, R.layout.activity_unprotected_list);
        initUi();
    }

    private void initUi() {
        if (activityUnprotectedListBinding != null) {
            CircleUIHelper.updateHeaderBGColorWithText( this, activityUnprotectedListBinding.securityHeader,getString(R.string.unprotected_list_header));
            // Hidden at the start because the first tab, the unprotected one, shows no count.
            activityUnprotectedListBinding.tvDeviceCount.setVisibility(View.GONE);

            //setup pager adapter and tablayout
            UnprotectedDevicesPagerAdapter adpter = new UnprotectedDevicesPagerAdapter(getSupportFragmentManager(),0,this);
            activityUnprotectedListBinding.viewPager.setAdapter(adpter);
            activityUnprotectedListBinding.includeTabLayout.tabLayout.setupWithViewPager(activityUnprotectedListBinding.viewPager);
            activityUnprotectedListBinding.includeTabLayout.tabParent.setBackground(ContextCompat.getDrawable(this,R.drawable.unprotected_list_tab_parent_bg));
            // The text is set even though the view is hidden; it becomes visible only on the
            // second tab, where the listener replaces it with the protected count.
            if (!routerStatusModel.getUnprotectedDeviceListArmor().isEmpty()){activityUnprotectedListBinding.tvDeviceCount.setText(getString(R.string.unprotected_devices_count, routerStatusModel.getUnprotectedDeviceListArmor().size()));}
        }
        setTabTextColors();
        setListeners();
    }

    private void setListeners(){
        if (activityUnprotectedListBinding != null) {
            //back button click event
            activityUnprotectedListBinding.securityHeader.backBtn.setOnClickListener(view -> onBackPressed());

            activityUnprotectedListBinding.includeTabLayout.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(@NonNull TabLayout.Tab tab) {
                    // Position 1 shows the protected-device count in the same format string as the
                    // unprotected count; position 0 hides the label, and any other position only
                    // logs.
                    if(tab.getPosition() == 1) {
                        //Protected device tab
                        activityUnprotectedListBinding.tvDeviceCount.setVisibility(View.VISIBLE);
                        activityUnprotectedListBinding.tvDeviceCount.setText(getString(R.string.unprotected_devices_count, routerStatusModel.getProtectedDeviceListArmor().size()));
                    }else if(tab.getPosition() == 0) {
                        //Unprotected device tab
                        activityUnprotectedListBinding.tvDeviceCount.setVisibility(View.GONE);
                    }else{
                        NtgrLogger.ntgrLog(UnprotectedListActivity.class.getSimpleName(),"No action required");
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The analytics event is tracked after super.onBackPressed, both for the header back
        // button and for the system back action.
        OptimizelyHelper.trackEvent("EVENT_ShareBDLink_Screen_NavigateBack");
    }

    private void setTabTextColors(){
        if (activityUnprotectedListBinding != null) {
            // On Orbi the selected tab text uses orbi_bg_color against white; on Nighthawk both
            // states are white.
            if (ProductTypeUtils.isOrbi()){
                //set tab text color
                activityUnprotectedListBinding.includeTabLayout.tabLayout.setTabTextColors(
                        ContextCompat.getColor(this,R.color.white), //UnSelected Tab color of Text
                        ContextCompat.getColor(this,R.color.orbi_bg_color) // SelectedTab color of Text
                );
            }else{
                //for NH
                //set tab text color
                activityUnprotectedListBinding.includeTabLayout.tabLayout.setTabTextColors(
                        ContextCompat.getColor(this,R.color.white), //UnSelected Tab color of Text
                        ContextCompat.getColor(this,R.color.white)// SelectedTab color of Text
                );
            }
        }

    }

    /**
     * This screen ignores the SDK result callbacks, so the bodies from here through
     * getScanReportSummary are empty.
     */
    @Override
    protected void deviceListI(@NonNull Object object) {

    }

    @Override
    protected void activeDevicesI(@NonNull Object object) {

    }

    @Override
    protected void onErrorI(@NonNull Object object, @NonNull String error) {

    }

    @Override
    protected void onErrorI(@NonNull Object object, @NonNull String macAddress, @NonNull TasksRequests.TASKS task, @NonNull DeviceList deviceList) {

    }

    @Override
    protected void onScanReportError(@NonNull DataError error, @NonNull TasksRequests.TASKS task, boolean startScanReport) {

    }

    @Override
    protected void getThreatsInfoI(@NonNull Object object) {

    }

    @Override
    protected void listRuleI(@NonNull Object object) {

    }

    @Override
    protected void setRuleI(@NonNull Object object, boolean switchState) {

    }

    @Override
    protected void removeRuleI(@NonNull Object object) {

    }

    @Override
    protected void startScanReportResult(@NonNull Object object, @NonNull TasksRequests.TASKS task) {

    }

    @Override
    protected void getThreatGroupInfoI(@NonNull Object object) {

    }

    @Override
    protected void loginResponseI(@NonNull Object object) {

    }

    @Override
    protected void getThreatI(@NonNull Object object) {

    }

    @Override
    protected void getTaskSummaryI(@NonNull Object object, @NonNull TasksRequests.TASKS task, @NonNull DeviceList deviceList) {

    }

    @Override
    protected void getScanReportSummary(@NonNull Object object, @NonNull TasksRequests.TASKS task) {

    }

    // called on click of button, sent link from fragment by button click
    public void onSendLinkClick(){
        // Passes false with this activity as both context arguments and the inherited
        // navController; ArmorUtils builds and shares the link.
        ArmorUtils.getLinkToShareForUnprotectedDevices(false,this,this, navController);
    }

}
