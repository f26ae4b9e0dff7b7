/*
 * Hosts a developer menu of rows that open debug and test screens. onCreate themes and inflates
 * the layout and registers upController with applicationLifecycleHandler, registering it again on
 * every resume. initialiseViewsAnd_setVal routes taps on each row to this activity's onClick,
 * hides rows whose feature or build type is off, and fills the serial, source and account id
 * labels. onClick maps each view id to a navController call or a local helper. Opening the armor
 * screen sets routerStatusModel's debug-armor flag, which onDestroy clears.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.armormodule.fragment.ExpiredUserConversionBottomSheet;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.ActionEvent;
import com.torvilor.nhora.screenrouting.model.ScreenRoutingScreenName;

public class DebugActivity extends BaseActivity implements View.OnClickListener {

	RelativeLayout debugArmor;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(ProductTypeUtils.isOrbi()) {
			// The theme is chosen after super.onCreate but before setContentView, so the inflated
			// views pick up the Orbi or Nighthawk styling.
			setTheme(R.style.OrbiAppTheme_NoTitle);
		}else{
			setTheme(R.style.NighthawkAppTheme_NoTitle);
		}

		setContentView(R.layout.activity_debug);
		applicationLifecycleHandler.registerWizardController(upController);
		
		initialiseViewsAnd_setVal();
	}

       /**
        * Runs once from onCreate; it binds listeners and sets labels, while the xid label may only
        * be filled later from the profile request's callback.
        */
       private void initialiseViewsAnd_setVal() {

            TextView xId = findViewById(R.id.debug_xId);
            TextView sourceParam = findViewById(R.id.debug_source_param);
            TextView deviceSerial = findViewById(R.id.debug_device_serial);

            TextView closeTV = findViewById(R.id.close_tv);
            RelativeLayout rltv_sever_EndPoint = findViewById(R.id.rltv_server_EndPoints);
            RelativeLayout lwa = findViewById(R.id.rltv_lwa);
            RelativeLayout config_override = findViewById(R.id.rltv_config_override);
            RelativeLayout rtlv_NetScan = findViewById(R.id.rltv_networkScan);

            RelativeLayout rtlv_bst =  findViewById(R.id.rl_bst);

            RelativeLayout debugCirclle = findViewById(R.id.debug_circle);
            RelativeLayout debugServices = findViewById(R.id.debug_services);
            RelativeLayout debugExpiredUserConversion = findViewById(R.id.debug_expired_user_conversion);
            RelativeLayout debugCostcoCreditCardFlow = findViewById(R.id.debug_costco_card_flow);

            RelativeLayout rtlv_vpn =  findViewById(R.id.rl_debug_vpn);
            RelativeLayout rtlv_wifi_6g =  findViewById(R.id.rl_debug_wifi_6g);
            RelativeLayout rtlv_reUse_module =  findViewById(R.id.rl_debug_reusable_module);
			RelativeLayout rtlv_debug_netgearPlus =  findViewById(R.id.rl_debug_netgearplus);
            RelativeLayout rtlv_debug_satDeferal =  findViewById(R.id.rl_sat_deferal);
			RelativeLayout rtlv_mockAPI =  findViewById(R.id.rl_mock_api);
			RelativeLayout rtlv_wifiDeadSpot = findViewById(R.id.rl_check_internet_status);
			RelativeLayout rtlv_advanceSetup = findViewById(R.id.rl_advance_setup);

            View viewBst = findViewById(R.id.view_bst);

            debugArmor = findViewById(R.id.debug_armor);
            debugArmor.setOnClickListener(this);

			RelativeLayout rtlv_LTE =  findViewById(R.id.rl_debug_lte);

            TextView securityScoreCalc = findViewById(R.id.security_score_calc);
            securityScoreCalc.setOnClickListener(this);
            // Every row passes this activity as its listener, so all taps funnel into onClick,
            // which tells them apart by view id.
            closeTV.setOnClickListener(this);
            rltv_sever_EndPoint.setOnClickListener(this);
            lwa.setOnClickListener(this);
            config_override.setOnClickListener(this);
            rtlv_NetScan.setOnClickListener(this);
            rtlv_bst.setOnClickListener(this);
            debugCirclle.setOnClickListener(this);
            debugServices.setOnClickListener(this);
            debugExpiredUserConversion.setOnClickListener(this);
            debugCostcoCreditCardFlow.setOnClickListener(this);
			rtlv_LTE.setOnClickListener(this);
			rtlv_vpn.setOnClickListener(this);
            rtlv_wifi_6g.setOnClickListener(this);
            rtlv_reUse_module.setOnClickListener(this);
            rtlv_debug_satDeferal.setOnClickListener(this);
			rtlv_mockAPI.setOnClickListener(this);
			rtlv_debug_netgearPlus.setOnClickListener(this);
			rtlv_advanceSetup.setOnClickListener(this);
			rtlv_wifiDeadSpot.setOnClickListener(this);

			// Rows whose feature is unsupported are hidden; hiding does not remove the click
			// listener attached above.
			if(!FeatureListHelper.isNetgearPlusSupported()){
			    rtlv_debug_netgearPlus.setVisibility(View.GONE);
            }

			// Both the BST row and the separate view_bst view are hidden when the router's feature
			// list reports BST as unsupported.
			if(!FeatureListHelper.isBSTSupported(routerStatusModel.getFeatureList().getBstSupported())){
				rtlv_bst.setVisibility(View.GONE);
				viewBst.setVisibility(View.GONE);
			}

			// Set Device serial number
			if ((routerStatusModel.getSerialNumber() != null) && !routerStatusModel.getSerialNumber().isEmpty()){
				// Only a non-empty serial is written; otherwise the label keeps its layout text.
				deviceSerial.setText(routerStatusModel.getSerialNumber());
			}

			// Set Source param
			if(routerStatusModel.deviceClass != null)
			{
				// Exact, case-sensitive match: deviceClass "Orbi" gives orbi-android, any other
				// non-null value gives up-android, and null leaves the label unchanged.
				if(routerStatusModel.deviceClass.equals("Orbi"))
					sourceParam.setText("orbi-android");
				else
					sourceParam.setText("up-android");
			}

			setxIdValue(xId);

            // The server endpoint row appears only in alpha or beta builds.
            if(ProductTypeUtils.isAlpha()||ProductTypeUtils.isBeta()) {
                rltv_sever_EndPoint.setVisibility(View.VISIBLE);
            } else{
                rltv_sever_EndPoint.setVisibility(View.GONE);
            }

            if (FeatureListHelper.isSatDefFeatureEnabled()){
                rtlv_debug_satDeferal.setVisibility(View.VISIBLE);
            }else{
                rtlv_debug_satDeferal.setVisibility(View.GONE);
            }

            // The LWA row is hidden in every case, whatever the build type or feature flags.
            lwa.setVisibility(View.GONE);
		}

		/**
         * Set Acc Id(xid) value API call
         * @param xIdTV setting value xidTV
         */
    private void setxIdValue(final TextView xIdTV){
			// Fetches the profile only when CommonAccountManager exists but holds no user info;
			// with user info already present the id is shown at once, and with no manager nothing
			// happens. An exception thrown while starting the request or reading the user info is
			// logged and the label stays unchanged.
			try {
				if (CommonAccountManager.getInstance() != null && CommonAccountManager.getInstance().getUserInfo() == null) {
					navController.showProgressDialog(this, getString(R.string.please_wait));
					// The progress dialog shown above is cancelled first in each of the three
					// callbacks.
					CommonAccountManager.getInstance().getUserProfileUsingOneCloud(CamWrapper.get().getAccessToken(), new RestController.MethodsCallback<OneCloudResponse>() {
						@Override
						public void failure(Throwable error) {
							// Failure and error both end in the same generic error dialog.
							navController.cancelProgressDialog();
							navController.showAlertDialog(DebugActivity.this,getString(R.string.error),450);
						}

						@Override
						public void success(OneCloudResponse oneCloudResponse) {
							navController.cancelProgressDialog();
							// On success the id is read from CommonAccountManager's user info, not
							// from the response, so it is shown only if that info is set by the
							// time this callback runs; otherwise a generic error dialog appears.
							if (oneCloudResponse != null && oneCloudResponse.getData() != null) {
								if (CommonAccountManager.getInstance() != null && CommonAccountManager.getInstance().getUserInfo() != null && CommonAccountManager.getInstance().getUserInfo().getId() != null) {
									xIdTV.setText(CommonAccountManager.getInstance().getUserInfo().getId());
								} else {
									navController.showAlertDialog(DebugActivity.this,getString(R.string.error),450);
								}
							} else {
								// When the response has no data, its meta message is shown if
								// present, else the generic error string.
								if (oneCloudResponse != null && oneCloudResponse.getMeta() != null) {
									navController.showAlertDialog(DebugActivity.this,oneCloudResponse.getMeta().getMessage(),450);
								} else {
									navController.showAlertDialog(DebugActivity.this,getString(R.string.error),450);
								}
							}
						}

						@Override
						public void error(String errorMsg) {
							navController.cancelProgressDialog();
							navController.showAlertDialog(DebugActivity.this,getString(R.string.error),450);
							}
					});

						} else if (CommonAccountManager.getInstance() != null && CommonAccountManager.getInstance().getUserInfo() != null && CommonAccountManager.getInstance().getUserInfo().getId() != null) {
						xIdTV.setText(CommonAccountManager.getInstance().getUserInfo().getId());
					}
				}catch(Exception e){
		    	 NtgrLogger.ntgrLog(DebugActivity.class.getName(), "Error when setting xid", e);
				}
		}
	
	@Override
	protected void onResume() {

		// Runs before super.onResume, so upController is registered again before BaseActivity's
		// resume logic each time the activity returns to the foreground.
		applicationLifecycleHandler.registerWizardController(upController);

		super.onResume();
	}

	@Override
	public void onClick(@NonNull View v) {
	    // An if-else chain compares the id against each row; an id that matches none is only
	    // logged.
	    int i = v.getId();
		if (i == R.id.close_tv) {
			onBackPressed();
		} else if (i == R.id.rltv_lwa) {
			navController.showVoiceOrbiLWAActivity();
		} else if (i == R.id.rltv_config_override) {
			navController.showOverrideActivity();
		} else if (i == R.id.rltv_server_EndPoints) {
			navController.showConfigActivity();
		} else if (i == R.id.rltv_networkScan) {
			navController.showNetworkScanActivity();
		} else if (i == R.id.security_score_calc) {
			navController.showNetGearCentralScreen("");
		} else if (i == R.id.rl_bst) {
			navController.showEnableBstScreen();
		} else if (i == R.id.debug_circle) {
			navController.showCircleDebugActivity();
		} else if (i == R.id.debug_services) {
			showSeALServiceDebug();
		} else if (i == R.id.debug_expired_user_conversion) {
			showExpiredUserConversionBottomSheet();
		} else if (i == R.id.debug_costco_card_flow) {
			showCostcoCreditCardDebug();
		} else if (i == R.id.debug_armor) {
			// This flag is set before LantaVia starts and is cleared in onDestroy, so it only
			// holds while this menu exists.
			routerStatusModel.setFromDebugArmor(true);
			navController.startLantaVia(this, lantaViaHandler, cifEngine, true);
			localStorageModel.saveLantaViaTapped(true);
		} else if (i == R.id.rl_debug_lte) {
			navController.showLteDebugActivity();
		} else if (i == R.id.rl_debug_vpn) {
			navController.showVPNDebugActivity();
		} else if (i == R.id.rl_debug_wifi_6g) {
			navController.showWiFi6gDebugActivity();
		} else if (i == R.id.rl_debug_reusable_module) {
			navController.showReUsableDesignActivity();
		} else if(i == R.id.rl_debug_netgearplus) {
			navController.showNetgearPlusDebugActivity();
		} else if (i == R.id.rl_sat_deferal) {
			navController.showSatDefferalDebugActivity();
		} else if (i == R.id.rl_advance_setup) {
			// Unlike the other rows, this one dispatches SHOW_ADVANCE_NETWORK_SETUP to the
			// dashboard screen through ScreenRouterService instead of calling navController.
			ScreenRouterService.dispatchAction(ScreenRoutingScreenName.DASHBOARD.getValue(), ActionEvent.SHOW_ADVANCE_NETWORK_SETUP);
		}else if(i == R.id.rl_mock_api) {
			navController.showMockAPIMenu();
		} else if(i == R.id.rl_check_internet_status){
			navController.showCheckInternetStatusScreen();
		} else {
			NtgrLogger.ntgrLog(DebugActivity.class.getSimpleName(),"onClick: default case called, no action available.");
		}
	}

	private void showSeALServiceDebug() {
		NtgrLogger.ntgrLog(DebugActivity.class.getSimpleName(), "showSeALServiceDebug");
		navController.showSeALServiceDebug();
	}

	private void showCostcoCreditCardDebug() {
		NtgrLogger.ntgrLog(DebugActivity.class.getSimpleName(), "showCostcoCreditCardDebug");
		navController.showCostcoCreditCardDebug();
	}

	/**
	 * Shows the bottom sheet only when the Optimizely flag is on and its ExpiredUserConversion
	 * JSON variable is non-empty; the JSON is fetched only when the flag is on. Flag off, or flag
	 * on with a null or empty JSON, shows the toast instead.
	 */
	private void showExpiredUserConversionBottomSheet() {
        boolean isExpiredUserConversionEnabled = false;
        String expJsonVal = "";
        isExpiredUserConversionEnabled = OptimizelyHelper.isArmorExpiredUserConversionEnabled();
		if (isExpiredUserConversionEnabled) {
			expJsonVal = OptimizelyHelper.getFeatureVarJSON("app_armor_expireduserconversion", "ExpiredUserConversion", OptimizelyHelper.getUserId());
		}
        NtgrLogger.ntgrLog(DebugActivity.class.getSimpleName(), "showExpiredUserConversionBottomSheet() isExpiredUserConversionEnabled: " + isExpiredUserConversionEnabled + " expJsonVal is empty " + TextUtils.isEmpty(expJsonVal));
        if (isExpiredUserConversionEnabled && !TextUtils.isEmpty(expJsonVal)) {
            ExpiredUserConversionBottomSheet.Companion.newInstance().show(getSupportFragmentManager(), "ExpiredUserConversionBottomSheet");
        } else {
            Toast.makeText(DebugActivity.this, "Feature is disable for You.", Toast.LENGTH_SHORT).show();
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		routerStatusModel.setFromDebugArmor(false);
	}

}
