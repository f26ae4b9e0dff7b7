/*
 * Shows a list of mobile network options. Tapping a row shows a progress dialog, asks the LTE
 * handler for that setting and then opens the matching screen or shows an error alert. Results are
 * read from the inherited routerStatusModel, and screens are opened through navController. The APN
 * row keeps retrying while automatic APN setup is still running, every 5 seconds, until 30 seconds
 * have passed since the tap. The SIM security row first checks that a SIM is inserted and then
 * reads the PIN mode.
 */
package com.torvilor.netgearup.lte.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.lte.handler.LteHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This class used for mobile network setting screen,it shows the list of mobile network option
 */
public class MobileNetworkSettingActivity extends BaseActivity {

    /**
     * Intent extra key; when its value is true, a fifth row for SIM security is added to the list.
     */
    public static final String SIM_SECURITY_SUPPORT = "simSecuritySupport";
    /**
     * Row labels, in the order they were added; handleNetworkSettingClick relies on this order to
     * map a row position to an action.
     */
    ArrayList<String> list;
    /**
     * Set only when the APN row is tapped; timeDifference reads it, so it must be set before any
     * APN retry check.
     */
    private Date startTime;
    /**
     * Initialised when the activity is created and reset on each autoAPNInProgress callback, so
     * that it can be compared with startTime.
     */
    @NonNull
    protected Date currentTime = Calendar.getInstance().getTime();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout inflates with the
        // product-specific style.
        if (ProductTypeUtils.isOrbi())
            setTheme(R.style.OrbiAppTheme_NoTitle);
        else
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        setContentView(R.layout.activity_mobile_network_setting);
        // Defaults to false when the extra is absent, which leaves four rows.
        boolean simSecuritySupport = getIntent().getBooleanExtra(SIM_SECURITY_SUPPORT,false);

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v-> onBackPressed());

        ListView listMobileNetworkSetting = findViewById(R.id.list_mobile_network_setting);
        list = new ArrayList<>();
        list.add(getResources().getString(R.string.network_selection));
        list.add(getString(R.string.apn_setup));
        list.add(getString(R.string.internet_type));
        list.add(getString(R.string.band_Setting));
        if (simSecuritySupport)
            list.add(getString(R.string.sim_security));

        // The adapter holds the same list instance that getView reads labels from.
        listMobileNetworkSetting.setAdapter(new MobileNetworkSettingListAdapter(getApplicationContext(), R.layout.list_item_wifi_settings,list));
        listMobileNetworkSetting.setOnItemClickListener((parent, view, position, id) -> this.handleNetworkSettingClick(position));
    }

    private void handleNetworkSettingClick(int position) {
        // Positions follow the add order in onCreate: network selection, APN setup, internet type,
        // band setting and SIM security; case 4 exists only when the SIM security row was added.
        switch (position) {
            case 0:
                showLoader(true);
                getNetworkMode();
                break;
            case 1:
                // Records when the tap happened; APN retries do not reset it, so the 30 second
                // limit counts from the first request.
                startTime = Calendar.getInstance().getTime();
                showLoader(true);
                getApnSetting();
                break;
            case 2:
                showLoader(true);
                getConnectionType();
                break;
            case 3:
                // onBandSettingClick shows its own loader, so this case does not call showLoader.
                onBandSettingClick();
                break;
            case 4:
                showLoader(true);
                hitGetWirelessBroadbandInfo();
                break;
            default:
                NtgrLogger.ntgrLog("MobileNetworkSettingActivity", "onItemClick: default case called, no action available.");
                break;
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        // Do nothing
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open progress dialog so that it does not outlive the activity.
        showLoader(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a loader that may still be showing after returning from a screen opened by a
        // callback, and registers the LTE callbacks again.
        showLoader(false);
        lteHandler.registerLteHandlerCallbacks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NtgrLogger.ntgrLog("MobileNetworkSettingActivity", "onPause method called");

    }

    @Override
    protected void onStop() {
        super.onStop();
        NtgrLogger.ntgrLog("MobileNetworkSettingActivity", "onStop method called");
    }

    private void getNetworkMode() {
        NtgrLogger.ntgrLog("MobileNetworkSettingActivity", "GET NETWORK MODE");

        // Callbacks are registered before the request is made; getApnSetting and getConnectionType
        // do not do this step.
        lteHandler.registerLteHandlerCallbacks();
        lteHandler.getNetworkMode(new LteHandler.GetNetworkModeCallback() {
            @Override
            public void success() {
                showLoader(false);
                navController.showNetworkSelectionScreen();
            }

            @Override
            public void failure() {
                showLoader(false);
                navController.showAlertDialog(MobileNetworkSettingActivity.this, getString(R.string.unknown_error));
            }
        });
    }

    protected void getApnSetting() {
        NtgrLogger.ntgrLog("MobileNetworkSettingActivity", "GET APN SETTING");

        lteHandler.getApnSetting(new LteHandler.GetApnSettingCallback() {
            @Override
            public void success() {
                showLoader(false);
                // A stored APN with a non-empty name opens the edit screen; a null setting or an
                // empty name opens the add screen.
                if (routerStatusModel.getApnSetting() != null && !routerStatusModel.getApnSetting().getApnName().isEmpty())
                    navController.showApnSetupScreen();
                else
                    navController.showAddApnScreen();
            }

            @Override
            public void autoAPNInProgress() {
                // Refreshes the current time so that timeDifference measures the seconds elapsed
                // since the APN row was tapped.
                currentTime = Calendar.getInstance().getTime();
                // Example: at 25 s after the tap, 25 < 30, so another request is scheduled 5 s
                // later; at 31 s the loader is hidden and an error is shown. The loader stays
                // visible throughout the retries.
                if (timeDifference() < 30) {
                    // The no-argument Handler posts to the calling thread's looper; each retry
                    // calls getApnSetting again with a new callback.
                    new Handler().postDelayed(() -> {
                        getApnSetting();
                    }, 5000);
                } else {
                    showLoader(false);
                    navController.showAlertDialog(MobileNetworkSettingActivity.this, getString(R.string.unknown_error));
                }
            }

            @Override
            public void autoAPNFails() {
                showLoader(false);
                navController.showAddApnScreen();
            }

            @Override
            public void failure() {
                showLoader(false);
                navController.showAlertDialog(MobileNetworkSettingActivity.this, getString(R.string.unknown_error));
            }

        });
    }

    private void getConnectionType() {
        NtgrLogger.ntgrLog("MobileNetworkSettingActivity", "GET CONNECTION TYPE");

        lteHandler.getConnectionType(new LteHandler.GetConnectionTypeCallback() {
            @Override
            public void success() {
                showLoader(false);
                navController.showInternetSelectionScreen();
            }

            @Override
            public void failure() {
                showLoader(false);
                navController.showAlertDialog(MobileNetworkSettingActivity.this, getString(R.string.unknown_error));
            }
        });
    }

    /**
     * This is the single place that shows or hides the progress dialog; every request path calls
     * it with false when it finishes.
     */
    protected void showLoader(boolean isNeedToShow) {
        NtgrLogger.ntgrLog("MobileNetworkSettingActivity", "SHOW LOADER");
        if (isNeedToShow) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
        } else {
            navController.cancelProgressDialog();
        }
    }

    public class MobileNetworkSettingListAdapter extends ArrayAdapter<String> {
        MobileNetworkSettingListAdapter(Context context, int resource, List<String> settingsItem) {
            super(context, resource, settingsItem);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A recycled row view is reused when one is available, and a new one is inflated only
            // when it is null.
            View customView = convertView;

            if (customView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                customView = inflater.inflate(R.layout.list_item_wifi_settings, null);
            }
            TextView txtTitle = customView.findViewById(R.id.wifi_settings_title);
            // The title comes from the outer list, which is the same data this adapter was given.
            txtTitle.setText(list.get(position));
            return customView;
        }
    }
    /*This method hits API for wireless information.*/
    private void hitGetWirelessBroadbandInfo() {
        NtgrLogger.ntgrLog("MobileNetworkSettingActivity", "WIRELESS BROADBAND INFO");

        lteHandler.getWirelessBroadbandInfo(new LteHandler.GetWirelessBroadbandInfoCallback() {
            @Override
            public void success() {
                // The modem status is read from the broadband info that this request has just
                // refreshed.
                String currentModemStatus = routerStatusModel.getBroadbandInfo().getNewModemCurrentStatus();
                // A status of UNINSERT means no SIM is present, so the flow stops here; otherwise
                // the loader stays visible while the PIN mode request runs.
                if(currentModemStatus.equals("UNINSERT")){
                    showLoader(false);
                    navController.showAlertDialog(MobileNetworkSettingActivity.this, getString(R.string.sim_not_present));
                }else {
                    hitGetPinModeApi();
                }
            }

            @Override
            public void failure() {
                showLoader(false);
                navController.showAlertDialog(MobileNetworkSettingActivity.this, getString(R.string.something_went_wrong));
            }
        });
    }

    protected void hitGetPinModeApi() {
        NtgrLogger.ntgrLog("MobileNetworkSettingActivity", "GET PIN MODE");

        lteHandler.getSimPinMode(new LteHandler.GetSimPinModeCallback() {
            @Override
            public void success(@NonNull String pinMode) {
                showLoader(false);
                String currentStatus = routerStatusModel.getBroadbandInfo().getNewModemCurrentStatus();
                // A status of SIM PIN opens PIN entry, SIM PUK opens PUK entry, and any other
                // status opens the PIN on/off toggle screen.
                if(currentStatus.equals("SIM PIN")) {
                    navController.showPinSecurityScreen("pin", "", "Setting");
                }else if(routerStatusModel.getBroadbandInfo().getNewModemCurrentStatus().equals("SIM PUK")){
                    navController.showPinSecurityScreen("puk", "", "Setting");
                }else {
                    navController.showPinToggleScreen();
                }
            }

            @Override
            public void failure() {
                showLoader(false);
                navController.showAlertDialog(MobileNetworkSettingActivity.this, getString(R.string.something_went_wrong));
            }
        });
    }
    private void onBandSettingClick(){
        NtgrLogger.ntgrLog("MobileNetworkSettingActivity", "BAND SETTING CLICKED");

        // Registers callbacks and shows the loader before requesting the band region, in the same
        // way getNetworkMode does.
        lteHandler.registerLteHandlerCallbacks();
        showLoader(true);
        lteHandler.getBandRegion(new LteHandler.GetBandRegionCallback() {
            @Override
            public void success() {
                showLoader(false);
                navController.showBandSetting();
            }

            @Override
            public void failure() {
                showLoader(false);
                navController.showAlertDialog(MobileNetworkSettingActivity.this, getString(R.string.unknown_error));
            }
        });
    }
    /**
     * This method is used to find the difference between current time and start time, in seconds.
     */
    protected long timeDifference() {
        // The millisecond difference is truncated to whole seconds, so 29,999 ms becomes 29 and
        // still passes the under-30 check.
        long different= currentTime.getTime() - startTime.getTime();
        return TimeUnit.MILLISECONDS.toSeconds(different);
    }
}
