/*
 * Product type picker shown during onboarding, with three tiles: Wi-Fi, cable and LTE. Each tile
 * records the chosen type with NtgrEventManager, the slider helper and
 * routerStatusModel.orbiSelected, clears earlier scanned device values, and calls
 * navController.SelectOrbiType(true). Going back sends a back event and resets orbiSelected to
 * NONE. When the screen was opened with isFromCOB, going back shows the onboarding expectation
 * screen and finishes instead of taking the normal back action.
 */
package com.torvilor.netgearup.orbi.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivitySelectOrbiProductTypeBinding;
import com.torvilor.nhora.core.TransitionTracker;

public class SelectOrbiProductTypeActivity extends BaseActivity {
    ActivitySelectOrbiProductTypeBinding binding;
    private boolean isFromCOB;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_orbi_product_type);
        // Keeps the screen on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_ProductSelection", "started");
        setupToolbar();
        // Read once here, it picks the path onBackPressed takes; it is false when the extra is
        // absent.
        isFromCOB = getIntent().getBooleanExtra("isFromCOB", false);

        binding.rlWifiOrbi.setOnClickListener(v -> {
            // Only this tile starts the transition timer; onResume ends it.
            TransitionTracker.get().begin("Screen_ProductSelection");
            NtgrEventManager.setDeviceTypeBeingOnboarded("orbi");
            SliderHelper.setSliderHelperProductSelected(SliderHelper.SliderHelperProductSelected.ORBI);
            clearAllScannedVariables();
            navController.SelectOrbiType(true);
            routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.WIFI_ORBI;
        });

        binding.rlCableOrbi.setOnClickListener(v -> {
            NtgrEventManager.setDeviceTypeBeingOnboarded("cable-orbi");
            SliderHelper.setSliderHelperProductSelected(SliderHelper.SliderHelperProductSelected.CABLE_ORBI);
            clearAllScannedVariables();
            routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.CABLE_ORBI;
            navController.SelectOrbiType(true);
        });

        binding.rlLteOrbi.setOnClickListener(v -> {
            NtgrEventManager.setDeviceTypeBeingOnboarded("lte");
            SliderHelper.setSliderHelperProductSelected(SliderHelper.SliderHelperProductSelected.LTE_ORBI);
            clearAllScannedVariables();
            navController.SelectOrbiType(true);
            routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.LTE_ORBI;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ends the transition begun by the Wi-Fi tile, and it runs on every resume, including the
        // first.
        TransitionTracker.get().end("Screen_ProductSelection");
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        //overriden to not show detection indicator
    }

    @Override
    public void onBackPressed() {
        if (isFromCOB) {
            navController.showOnboardingExpectation(true);
            finish();
        } else {
            super.onBackPressed();
        }
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_ProductSelection", "cta_back");
        // The reset runs after both back paths, so a later visit starts with no product selected.
        routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.NONE;
    }

    /**
     * Clears earlier scan results so they are not used for the newly chosen product.
     */
    private void clearAllScannedVariables() {
        routerStatusModel.scanSuccesful = false;
        routerStatusModel.scannedSsid = "";
        routerStatusModel.scannedPassphrase = "";
        routerStatusModel.scannedSerialNumber = "";
        routerStatusModel.scannedMacAddress = "";
        routerStatusModel.scannedSKU = "";
    }

    private void setupToolbar() {
        // The toolbar back button goes through onBackPressed, so the same event, reset and
        // isFromCOB handling apply.
        binding.rlTop.backBtn.setOnClickListener(v -> {
           onBackPressed();
        });
        // The toolbar shows its image title instead of the text title.
        binding.rlTop.title.setVisibility(View.GONE);
        binding.rlTop.imageTitle.setVisibility(View.VISIBLE);
    }
}
