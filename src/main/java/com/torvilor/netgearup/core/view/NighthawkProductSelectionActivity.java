/*
 * Shows a product-type chooser and starts onboarding for the tile the user taps. Each tap starts a
 * transition timer, records the device type for events and mostly for SliderHelper, unregisters
 * the UP callback handler, and then hands off to a wizard controller or to navController. The
 * router, cable, LTE, mesh and hotspot tiles also cancel any pending remote HTTP call, reset the
 * satellite count and save that a product was selected. The activity registers with navController
 * only between onResume and onPause, and the back button's result depends on the isFromCOB intent
 * extra.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.remote.RemoteHttp;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.databinding.ActivityProductSelectionBinding;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.mhs.MhsFeatureExp;

/**
 * This class is for showing Nighthawk products
 *
 */
public class NighthawkProductSelectionActivity extends BaseActivity {

    /**
     * Data-binding object for the layout, assigned in onCreate; every tile label, image and
     * listener below is reached through it.
     */
    ActivityProductSelectionBinding binding;

    /**
     * Copied from the intent extra "isFromCOB" (false when absent); onBackPressed uses it to pick
     * its back action.
     */
    private boolean isFromCOB;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any use of binding, since every statement below dereferences it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_selection);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        NtgrEventManager.sendOnBoardingScreenEvent("Screen_ProductSelection", "started");

        // Detaches any wizard controller held by applicationLifecycleHandler before a tile tap can
        // initialize or open a new flow.
        applicationLifecycleHandler.unRegisterWizardController();
        setupToolbar();
        // The binding names do not match their content: llProduct gets the router label and image,
        // while llProductRouter gets the range-extender ones. The click handlers below keep the
        // same mapping.
        binding.llProduct.setItemLabel(getResources().getString(R.string.text_prod_sel_wifi_router));
        binding.llProductRouter.setItemLabel(getResources().getString(R.string.text_prod_sel_range_extender));

        binding.llProduct.setItemImage(ContextCompat.getDrawable(this, R.drawable.non_ntr_router));
        binding.llProductRouter.setItemImage(ContextCompat.getDrawable(this, R.drawable.extender_default));
        // The LTE tile is always shown, while the cable tile is shown only when
        // isCableGatewayEnabled returns true.
        binding.llProductLte.llItem.setVisibility(View.VISIBLE);
        boolean isEnable = ProductTypeUtils.isCableGatewayEnabled();

        binding.llProductCable.llItem.setVisibility( isEnable ? View.VISIBLE : View.GONE);
        isFromCOB = getIntent().getBooleanExtra("isFromCOB", false);

        // Extender tile: unlike the QR-prompt tiles, it does not cancel the remote call, reset
        // satellites or save the product flag, and it starts extenderWizardController directly.
        binding.llProductRouter.llItem.setOnClickListener(v -> {

            // Starts timing under the same key that onResume ends, so the timer spans from a tap
            // to this screen's next resume.
            TransitionTracker.get().begin("Screen_ProductSelection");

            NtgrEventManager.setDeviceTypeBeingOnboarded("extender");
            SliderHelper.setSliderHelperProductSelected(SliderHelper.SliderHelperProductSelected.EXTENDER);

            // The handler is unregistered by its class-name string; each tile handler does this
            // before navigating away.
            deviceAPIController.unRegisterUPCallBackHandler("com.torvilor.netgearup.core.control.UpController");
            extenderWizardController.initialize(true, true);
        });

        binding.llProduct.llItem.setOnClickListener(v -> {

            TransitionTracker.get().begin("Screen_ProductSelection");

            // Only the router tile clears the LTE flag and only the LTE tile sets it; the other
            // tiles leave its previous value in place.
            routerStatusModel.setLteRouter(false);

            NtgrEventManager.setDeviceTypeBeingOnboarded("router");
            SliderHelper.setSliderHelperProductSelected(SliderHelper.SliderHelperProductSelected.ROUTER);

            RemoteHttp.cancelRemoteHttpCall();
            routerStatusModel.resetNumSatellites();
            localStorageModel.saveIsProductSelected(true);

            deviceAPIController.unRegisterUPCallBackHandler("com.torvilor.netgearup.core.control.UpController");
            // The router, cable, LTE and mesh tiles make this same call and differ only in the
            // product string passed.
            navController.openScanQRPromptActivity(false, localStorageModel, "Router", cableRouterWizardController, routerWizardController);
        });

        binding.llProductCable.llItem.setOnClickListener(v -> {

            TransitionTracker.get().begin("Screen_ProductSelection");

            NtgrEventManager.setDeviceTypeBeingOnboarded("cable-router");
            SliderHelper.setSliderHelperProductSelected(SliderHelper.SliderHelperProductSelected.CABLE_ROUTER);

            RemoteHttp.cancelRemoteHttpCall();
            routerStatusModel.resetNumSatellites();
            localStorageModel.saveIsProductSelected(true);

            deviceAPIController.unRegisterUPCallBackHandler("com.torvilor.netgearup.core.control.UpController");
            navController.openScanQRPromptActivity(false, localStorageModel, "CableRouter", cableRouterWizardController, routerWizardController);
        });

        binding.llProductLte.llItem.setOnClickListener(v -> {

            TransitionTracker.get().begin("Screen_ProductSelection");
            routerStatusModel.setLteRouter(true);

            NtgrEventManager.setDeviceTypeBeingOnboarded("lte");
            SliderHelper.setSliderHelperProductSelected(SliderHelper.SliderHelperProductSelected.LTE_ROUTER);

            RemoteHttp.cancelRemoteHttpCall();
            routerStatusModel.resetNumSatellites();
            localStorageModel.saveIsProductSelected(true);

            deviceAPIController.unRegisterUPCallBackHandler("com.torvilor.netgearup.core.control.UpController");
            navController.openScanQRPromptActivity(false, localStorageModel, "LTERouter", cableRouterWizardController, routerWizardController);
        });

        binding.llProductMesh.llItem.setOnClickListener(v -> {

            TransitionTracker.get().begin("Screen_ProductSelection");

            NtgrEventManager.setDeviceTypeBeingOnboarded("mesh");
            SliderHelper.setSliderHelperProductSelected(SliderHelper.SliderHelperProductSelected.MESH);

            RemoteHttp.cancelRemoteHttpCall();
            routerStatusModel.resetNumSatellites();
            localStorageModel.saveIsProductSelected(true);

            deviceAPIController.unRegisterUPCallBackHandler("com.torvilor.netgearup.core.control.UpController");
            navController.openScanQRPromptActivity(false, localStorageModel, "Orbi", cableRouterWizardController, routerWizardController);
        });

        MhsFeatureExp mhsFeatureExp = new MhsFeatureExp();
        // When the feature check fails, the hotspot tile is hidden, so its listener below cannot
        // be reached.
        if (!mhsFeatureExp.isFeatureEnabled()) {
            binding.llProductMobileHotspot.llItem.setVisibility(View.GONE);
        }
        // Hotspot tile: it sets no SliderHelper product and opens the setup tutorial instead of
        // the QR prompt.
        binding.llProductMobileHotspot.llItem.setOnClickListener(v -> {

            TransitionTracker.get().begin("Screen_ProductSelection");

            NtgrEventManager.setDeviceTypeBeingOnboarded("mobile-hotspot");

            RemoteHttp.cancelRemoteHttpCall();
            routerStatusModel.resetNumSatellites();
            localStorageModel.saveIsProductSelected(true);

            deviceAPIController.unRegisterUPCallBackHandler("com.torvilor.netgearup.core.control.UpController");
            navController.showMhsSetupTutorial();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so navController holds this activity only while
        // it is in the foreground.
        navController.registerNighthawkProductSelectionActivity(this);
        TransitionTracker.get().end("Screen_ProductSelection");
    }

    /**
     * The empty body replaces the base behaviour, so no detection indicator appears when this
     * screen resumes.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
        // Do not show detection indicator
    }

    @Override
    protected void onPause() {
        super.onPause();
        navController.unRegisterNighthawkProductSelectionActivity(this);
    }

    @Override
    public void onBackPressed() {
        // When opened with isFromCOB, back shows the onboarding expectation screen and closes this
        // one instead of using the default back behaviour.
        if(isFromCOB){
            navController.showOnboardingExpectation(true);
            finish();
        }else {
            super.onBackPressed();
        }
    }

    private void setupToolbar() {
        // The toolbar back button goes through onBackPressed so the isFromCOB rule applies to it
        // too; the image title replaces the text title.
        binding.rlHeader.backBtn.setOnClickListener(view -> onBackPressed());
        binding.rlHeader.title.setVisibility(View.GONE);
        binding.rlHeader.imageTitle.setVisibility(View.VISIBLE);
    }
}
