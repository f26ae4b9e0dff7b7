/*
 * Debug screen that sends VPN API calls through vpnHelper and shows each raw response as text.
 * Each clickable row shows a progress dialog and calls one vpnHelper method with an anonymous
 * callback. Every callback outcome, success or failure, passes its text to showVPNAPIResponse,
 * which closes the progress dialog and displays the text. The country-connect checkbox both
 * toggles the visibility of the country input row and decides, in vpnConnect, which connection
 * type is requested.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.vpn.VPNConnectionResponse;
import com.torvilor.netgearup.core.model.responses.vpn.VPNCountriesListResponse;
import com.torvilor.netgearup.core.model.responses.vpn.VPNStatusResponse;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.vpn.utils.VPNHelper;
import com.torvilor.netgearup.databinding.ActivityVpnDebugBinding;

/**
 * Activity to test the VPN API calls.
 */
public class VPNDebugActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onCreate and used by every handler, so initViews and all calls need it set
     * first.
     */
    private ActivityVpnDebugBinding activityVpnDebugBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityVpnDebugBinding = DataBindingUtil.setContentView(this, R.layout.activity_vpn_debug);
        // Must follow the binding assignment, because the listeners are attached through the
        // binding's views.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NtgrLogger.ntgrLog("VPNDebugActivity", "onResume method called");
    }

    private void initViews() {
        NtgrLogger.ntgrLog("VPNDebugActivity", "initViews called");
        activityVpnDebugBinding.ivBack.setOnClickListener(this);
        activityVpnDebugBinding.rlVpnGetStatus.setOnClickListener(this);
        activityVpnDebugBinding.rlVpnActivate.setOnClickListener(this);
        activityVpnDebugBinding.rlVpnConnect.setOnClickListener(this);
        activityVpnDebugBinding.rlVpnDisconnect.setOnClickListener(this);
        activityVpnDebugBinding.rlGetCountryList.setOnClickListener(this);
        // The checkbox drives the country input row's visibility through onCheckedChanged.
        activityVpnDebugBinding.cbCountryConnect.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        int viewId = view.getId();
        if(viewId == R.id.iv_back) {
            NtgrLogger.ntgrLog("VPNDebugActivity","onClick : iv_back");
            finish();
        } else if(viewId == R.id.rl_vpn_get_status) {
            NtgrLogger.ntgrLog("VPNDebugActivity","onClick : rl_vpn_get_status");
            vpnGetStatus();
        } else if(viewId == R.id.rl_vpn_activate) {
            NtgrLogger.ntgrLog("VPNDebugActivity","onClick : rl_vpn_activate");
            vpnActivate();
        } else if(viewId == R.id.rl_vpn_connect) {
            NtgrLogger.ntgrLog("VPNDebugActivity","onClick : rl_vpn_connect");
            vpnConnect();
        } else if(viewId == R.id.rl_vpn_disconnect) {
            NtgrLogger.ntgrLog("VPNDebugActivity","onClick : rl_vpn_disconnect");
            vpnDisconnect();
        } else if(viewId == R.id.rl_get_country_list) {
            NtgrLogger.ntgrLog("VPNDebugActivity","onClick : rl_get_country_list");
            vpnCountriesList();
        } else {
            NtgrLogger.ntgrLog("VPNDebugActivity", "onClick: default case called, no action available.");
        }
    }

    @Override
    public void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
        NtgrLogger.ntgrLog("VPNDebugActivity","onCheckedChanged : isChecked = "+isChecked);
        // Checked hides the country row and unchecked shows it, matching vpnConnect, which uses
        // country connect only when the box is unchecked.
        activityVpnDebugBinding.rlVpnCountryConnect.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }

    /**
     * Common sink for all callbacks; cancelling the progress dialog here closes the dialog each
     * API method opened, whatever the outcome.
     */
    protected void showVPNAPIResponse(@NonNull String response) {
        NtgrLogger.ntgrLog("VPNDebugActivity","showVPNAPIResponse called");
        navController.cancelProgressDialog();
        activityVpnDebugBinding.tvVpnResponse.setText(response);
    }

    /**
     * API call to get the status of VPN
     */
     public void vpnGetStatus() {
        NtgrLogger.ntgrLog("VPNDebugActivity","vpnGetStatus called");
        navController.showProgressDialog(this, getString(R.string.please_wait));
        // All five status outcomes are shown the same way, through the response's toString.
        vpnHelper.vpnGetStatus(new VPNHelper.VPNGetStatusCallback() {
            @Override
            public void activated(@NonNull VPNStatusResponse vpnStatusResponse) {
                showVPNAPIResponse(vpnStatusResponse.toString());
            }

            @Override
            public void renewed(@NonNull VPNStatusResponse vpnStatusResponse) {
                showVPNAPIResponse(vpnStatusResponse.toString());
            }

            @Override
            public void extended(@NonNull VPNStatusResponse vpnStatusResponse) {
                showVPNAPIResponse(vpnStatusResponse.toString());
            }

            @Override
            public void noSubscription(@NonNull VPNStatusResponse vpnStatusResponse) {
                showVPNAPIResponse(vpnStatusResponse.toString());
            }

            @Override
            public void expired(@NonNull VPNStatusResponse vpnStatusResponse) {
                showVPNAPIResponse(vpnStatusResponse.toString());
            }

            @Override
            public void failure(@NonNull String response, int statusCode) {
                // Failures display the status code and message joined by a colon, for example
                // "500: error text".
                showVPNAPIResponse(statusCode + ": " + response);
            }
        });
    }

    /**
     *  API call to activate VPN
     */
    public void vpnActivate() {
        NtgrLogger.ntgrLog("VPNDebugActivity","vpnActivate called");
        navController.showProgressDialog(this, getString(R.string.please_wait));
        // Success shows the base response model's text, and failure shows the code and message.
        vpnHelper.vpnActivate(new VPNHelper.VPNActivateCallback() {
            @Override
            public void success(@NonNull BaseResModel baseResModel) {
                showVPNAPIResponse(baseResModel.toString());
            }

            @Override
            public void failure(@NonNull String response, int statusCode) {
                showVPNAPIResponse(statusCode + ": " + response);
            }
        });
    }

    /**
     *  API call to connect VPN. This API are based on below conditions
     *  1) If Quick Connect is enabled then will call API with QUICK_CONNECT
     *  2) If Country Connect is enabled then will call API with COUNTRY_CONNECT
     */
    public void vpnConnect() {
        NtgrLogger.ntgrLog("VPNDebugActivity","vpnConnect called");
        navController.showProgressDialog(this, getString(R.string.please_wait));
        // Defaults to quick connect with an empty country name; both change only when the checkbox
        // is unchecked.
        String connectionType = "QUICK_CONNECT";
        String countryName = "";
        if(!activityVpnDebugBinding.cbCountryConnect.isChecked()) {
            NtgrLogger.ntgrLog("VPNDebugActivity","vpnConnect : will call country connect");
            connectionType = "COUNTRY_CONNECT";
            // The country name is sent exactly as typed, with no trimming or check for empty text.
            countryName = activityVpnDebugBinding.etCountryConnect.getText().toString();
        }
        vpnHelper.vpnConnect(connectionType, countryName, new VPNHelper.VPNConnectCallback() {
            @Override
            public void success(@NonNull VPNConnectionResponse response) {
                showVPNAPIResponse(response.toString());
            }

            @Override
            public void failure(@NonNull String response, int statusCode) {
                showVPNAPIResponse(statusCode + ": " + response);
            }
        });
    }

    /**
     *  API call to disconnect VPN
     */
    public void vpnDisconnect() {
        NtgrLogger.ntgrLog("VPNDebugActivity","vpnDisconnect called");
        navController.showProgressDialog(this, getString(R.string.please_wait));
        // Same display pattern as vpnActivate, for the disconnect request.
        vpnHelper.vpnDisconnect(new VPNHelper.VPNDisconnectCallback() {
            @Override
            public void success(@NonNull BaseResModel response) {
                showVPNAPIResponse(response.toString());
            }

            @Override
            public void failure(@NonNull String response, int statusCode) {
                showVPNAPIResponse(statusCode + ": " + response);
            }
        });
    }

    /**
     *  API call to get the list of VPN countries supported by server
     */
    public void vpnCountriesList() {
        NtgrLogger.ntgrLog("VPNDebugActivity","vpnCountriesList called");
        navController.showProgressDialog(this, getString(R.string.please_wait));
        // The country list response is shown only as text on this screen; nothing else is done
        // with it.
        vpnHelper.vpnCountriesList(new VPNHelper.VPNCountriesListCallback() {
            @Override
            public void success(@NonNull VPNCountriesListResponse response) {
                showVPNAPIResponse(response.toString());
            }

            @Override
            public void failure(@NonNull String response, int statusCode) {
                showVPNAPIResponse(statusCode + ": " + response);
            }
        });
    }
}
