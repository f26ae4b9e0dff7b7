/*
 * Screen that turns a device data-collection setting on or off and shows an analytics privacy
 * page. onCreate sets the theme and UI, hides the bottom sheet, asks the device controller for the
 * current status and wires the click listeners. Each device request shows a progress dialog and
 * registers this activity as callback handler under one fixed tag. The getEnableStatus and
 * setEnableStatus callbacks drop that registration and close the dialog, then update the cached
 * status, the stored opt-in value and the toggle image. A toggle click always requests the
 * opposite of the cached status. The bottom sheet holds a web view, and back closes it before
 * leaving the screen.
 */
package com.torvilor.netgearup.core.view.eudata;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.TermsConditionsHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityEuDataCollectionBinding;
import com.torvilor.netgearup.databinding.DialogSingleBtnWithInsetBinding;

public class EuDataCollectionActivity extends BaseActivity implements View.OnClickListener, DeviceAPIController.EuDataCallBackHandler {
    private ActivityEuDataCollectionBinding activityEuDataCollectionBinding;
    /**
     * Hidden in setUI, expanded by showBottomSheet, and hidden again by onBackPressed.
     */
    @Nullable protected BottomSheetBehavior<LinearLayout> behavior;
    private static final String TAG = "EuDataCollectionActivity";
    /**
     * Used for both register and unregister, so each callback removes the registration that its
     * request made.
     */
    private static final String CALLBACK_TAG = "com.torvilor.netgearup.core.view.euData.EuDataCollectionActivity";
    /**
     * Last status from the device: -1 until the first response, 1 for enabled, anything else
     * treated as disabled. For example, with -1 a toggle click sends 1.
     */
    private int enableStatus = -1;
    /** True once the dragging callback has been attached to the bottom sheet. */
    private boolean bottomSheetCallbackAdded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eu_data_collection);
        setTheme();
        activityEuDataCollectionBinding = DataBindingUtil.setContentView(this, R.layout.activity_eu_data_collection);
        setUI();
        // The toggle image stays unchanged until getEnableStatus delivers the answer.
        hitGetEnableApi();
        initializeListerners();
    }

    private void setTheme() {
        // Picks one of two no-title themes by product type.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
    }

    private void setUI() {
        CircleUIHelper.updateHeaderBGColorWithText(this ,activityEuDataCollectionBinding.rootHeaderLayout , getString(R.string.edu_data_collection));
        // setup back button visibility
        activityEuDataCollectionBinding.rootHeaderLayout.backBtn.setVisibility(View.VISIBLE);
        // setup cross button visibility
        activityEuDataCollectionBinding.rootHeaderLayout.crossBtn.setVisibility(View.INVISIBLE);
        behavior = BottomSheetBehavior.from(activityEuDataCollectionBinding.bottomSheet.bottomSheetAttachment);
        // Starts hidden so the sheet appears only after the analytics link is clicked.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        activityEuDataCollectionBinding.bottomSheet.bottomSheetAttachment.setBackgroundColor(getResources().getColor(R.color.transparent_black_50));
        // Set cross close icon
        activityEuDataCollectionBinding.bottomSheet.tvTermsConditionsClose.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
    }

    /**
     * initialize view Listeners
     */
    private void initializeListerners() {
        activityEuDataCollectionBinding.euDataAnalytics.setOnClickListener(this);
        activityEuDataCollectionBinding.imgAllowToggle.setOnClickListener(this);
        activityEuDataCollectionBinding.rootHeaderLayout.backBtn.setOnClickListener(this);
        activityEuDataCollectionBinding.bottomSheet.tvTermsConditionsClose.setOnClickListener(this);
    }

    /**
     * Shows new privacy Bottom sheet with title, url
     */
    private void showBottomSheet(@NonNull String title, @NonNull String url) {
        NtgrLogger.ntgrLog(TAG, "showBottomSheet : title = " + title + " url = " + url);
        // Appends the helper's in-app parameter and the value "true" to the page address.
        url = url + TermsConditionsHelper.IN_APP_PARAM.second + "true";
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // An empty title keeps whatever title text the sheet already shows.
        if(!TextUtils.isEmpty(title)) {
            activityEuDataCollectionBinding.bottomSheet.tvTermsConditionsTitle.setText(title);
        }
        // The helper loads the address into the sheet's web view and receives the connectivity
        // flag and the selection state.
        termsConditionsHelper.webViewLoadAndSettings(EuDataCollectionActivity.this, activityEuDataCollectionBinding.bottomSheet.wvTermsConditionsBody, routerStatusModel.internetAvailable, url, TermsConditionsHelper.TermsConditionSelectionState.ANALYTICS_PRIVACY_NOTICE, "other");
        // check when user try to move bottom sheet to half expanded
        if (!bottomSheetCallbackAdded) {
            bottomSheetCallbackAdded = true;
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Any drag snaps back to expanded, so the sheet can't be dragged half open or
                    // shut. Closing goes through the close button or back.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        final int id = v.getId();
        // Each listener set in initializeListerners lands here, and the branch is chosen by view
        // id.
        if(id == R.id.eu_data_analytics) {
            NtgrLogger.ntgrLog(TAG, "Click on eu_data_analytics");
            showBottomSheet(getString(R.string.splash_analytics_privacy_part2), "https://www.vendor.example/about/analyticsdatapolicy/analyticsdatapolicy.html");
        } else if (id == R.id.img_allow_toggle) {
            NtgrLogger.ntgrLog(TAG, "Click on enable/disable API");
            hitEnableDisableApi();
        } else if (id == R.id.back_btn) {
            NtgrLogger.ntgrLog(TAG, "Click on back button");
            onBackPressed();
       } else if (id == R.id.tv_terms_Conditions_close) { // close button
            NtgrLogger.ntgrLog(TAG, "Click on tv_terms_Conditions_close");
            onBackPressed();
        } else {
            // default click
            NtgrLogger.ntgrLog(TAG, "default click");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while visible; onPause removes the registration.
        navController.registerEuDataCollectionActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        navController.unRegisterEuDataCollectionActivity(this);
    }

    @Override
    public void onBackPressed() {
        // With the sheet expanded, back hides it and loads a blank page so the privacy page does
        // not stay loaded. Otherwise back finishes the activity.
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            activityEuDataCollectionBinding.bottomSheet.wvTermsConditionsBody.loadUrl("about:blank");
        } else {
            finish();
        }
    }

    private void hitEnableDisableApi() {
        NtgrLogger.ntgrLog(TAG, "hitEnableDisableApi() enableStatus " + enableStatus);
        navController.showProgressDialog(this, getString(R.string.please_wait));
        // Registered before the request so the setEnableStatus callback reaches this activity.
        deviceAPIController.registerEuDataCallBackHandler(this, CALLBACK_TAG);
        // Sends the opposite of the cached status: 1 gives 0, while 0 or the initial -1 gives 1.
        if(enableStatus == 1) {
            deviceAPIController.setRaEnableStatus(0);
        } else { // not enabled, so enable
            deviceAPIController.setRaEnableStatus(1);
        }
    }

    private void hitGetEnableApi() {
        NtgrLogger.ntgrLog(TAG, "hitGetEnableApi() ");
        navController.showProgressDialog(this, getString(R.string.please_wait));
        deviceAPIController.registerEuDataCallBackHandler(this, CALLBACK_TAG);
        deviceAPIController.getRaEnableStatus();
    }

    @Override
    public void getEnableStatus(boolean success, @NonNull String responseCode, int enableRa) {
        NtgrLogger.ntgrLog(TAG, "getEnableStatus() responseCode " + responseCode + " success " + success + " enableRa " + enableRa);
        // The registration is dropped once the answer is in; the next request registers again.
        deviceAPIController.unRegisterEuDataCallBackHandler(CALLBACK_TAG);
        navController.cancelProgressDialog();
        // The reported value is stored and cached, so the next toggle click sends its opposite.
        EuDataHandler.setRaOptInOut(enableRa, getApplicationContext(), localStorageModel);
        enableStatus = enableRa;
        // Only 1 shows the switch on; any other value shows it off.
        if(enableRa == 1) {
            activityEuDataCollectionBinding.imgAllowToggle.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_on, getTheme()));
        } else {
            activityEuDataCollectionBinding.imgAllowToggle.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_off, getTheme()));
        }
    }

    @Override
    public void setEnableStatus(boolean success, @NonNull String responseCode) {
        NtgrLogger.ntgrLog(TAG, "setEnableStatus() responseCode " + responseCode + " success " + success + " old enableStatus " + enableStatus);
        deviceAPIController.unRegisterEuDataCallBackHandler(CALLBACK_TAG);
        navController.cancelProgressDialog();
        // On success the cache flips from its value before the request, matching what
        // hitEnableDisableApi sent: 1 becomes 0 and off, anything else becomes 1 and on.
        if(success) {
            showDataCollectionEnableDisableResponsePopup(getString(R.string.success), getString(R.string.data_collection_status_update), getString(R.string.ok_btn));
            // old enableStatus is not enabled then enable needed
            if(enableStatus != 1) {
                enableStatus = 1; // update as for enable
                EuDataHandler.setRaOptInOut(1, getApplicationContext(), localStorageModel);
                activityEuDataCollectionBinding.imgAllowToggle.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_on, getTheme()));
            } else { // old enableStatus is enabled then disable needed
                enableStatus = 0; // update as for disable
                EuDataHandler.setRaOptInOut(0, getApplicationContext(), localStorageModel);
                activityEuDataCollectionBinding.imgAllowToggle.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_off, getTheme()));

            }
        } else {
            // On failure the cache, the stored value and the toggle all stay as they were, and
            // only a toast is shown.
            Toast.makeText(EuDataCollectionActivity.this , "Enable/Disable Failed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Show the enable/disable result popup
     */
    public void showDataCollectionEnableDisableResponsePopup(@NonNull String title, @NonNull String msg , @NonNull String btnText){
        NtgrLogger.ntgrLog(TAG, "showDataCollectionEnableDisableResponsePopup");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(EuDataCollectionActivity.this);
        // Inflated with no parent because the dialog window hosts the view.
        DialogSingleBtnWithInsetBinding dialogSingleBtnWithInsetBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_single_btn_with_inset, null , false);
        dialogBuilder.setTitle("");
        dialogBuilder.setView(dialogSingleBtnWithInsetBinding.getRoot());
        dialogSingleBtnWithInsetBinding.title.setText(title);
        dialogSingleBtnWithInsetBinding.description.setText(msg);
        dialogSingleBtnWithInsetBinding.btnOk.setText(btnText);
        final AlertDialog alertDialog = dialogBuilder.create();
        // A transparent window background lets the layout's own shape show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSingleBtnWithInsetBinding.btnOk.setOnClickListener(view -> alertDialog.dismiss());

        // The dialog is shown only if the activity is not finishing, since showing a dialog on a
        // closing activity can fail.
        if (!alertDialog.isShowing() && !isFinishing()) {
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Neither back nor an outside touch closes the dialog; only the OK button dismisses
            // it.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }
}
