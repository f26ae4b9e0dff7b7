/*
 * Shows a prompt that offers to switch one satellite to indoor mode and sends the request when the
 * user accepts. The satellite is found once in onCreate by the "mac" intent extra. Accepting shows
 * a progress dialog, registers the outdoor callback handler and sends the request through
 * deviceAPIController. The outcome comes back through updateSetSatelliteOutdoorModeResult. The
 * awaitingOutdoorModeResult flag is shared by the request, the result handler and onDestroy, so
 * cleanup runs when a request was left pending.
 */
package com.torvilor.netgearup.orbi.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;

public class EnableIndoorModeActivity extends BaseActivity {

    /**
     * Holds the satellite whose MAC equals the "mac" extra, or null if none matched, in which case
     * enableIndoorMode does nothing.
     */
    private Satellite outDoorSatellite;

    /**
     * Set when the callback handler is registered and cleared when a result is handled, so
     * onDestroy only cancels the dialog and unregisters the handler for a request still in flight.
     */
    private boolean awaitingOutdoorModeResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_outdoor_mode);

        TextView tvNoThanks = findViewById(R.id.tv_no_thanks);
        ImageButton ivClose = findViewById(R.id.iv_close);
        TextView tvEnableIndoorMode = findViewById(R.id.tv_enable_indoor_mode);

        Intent i = getIntent();
        String satelliteMac = i.getStringExtra("mac");
        // The lookup runs once here, so the satellite list is read as it stands when the screen
        // opens.
        getSatellite(satelliteMac);

        // Close and "no thanks" both go through onBackPressed, so each of them, like the system
        // back key, records the "skipped" event.
        ivClose.setOnClickListener(v -> onBackPressed());

        tvNoThanks.setOnClickListener(v -> onBackPressed());

        tvEnableIndoorMode.setOnClickListener(v -> enableIndoorMode());
    }

    /**
     * Scans routerStatusModel.currentSatellites in order and keeps the first match, skipping
     * satellites with a null MAC; a null argument matches nothing because equals(null) is false.
     */
    private void getSatellite(String mac) {
        for(Satellite satellite: routerStatusModel.currentSatellites){
            if(satellite.getMacAddress() != null && satellite.getMacAddress().equals(mac)){
                this.outDoorSatellite = satellite;
                break;
            }
        }
    }

    public void enableIndoorMode(){
        if(outDoorSatellite != null) {
            NtgrEventManager.indoorModeFromPopupEvent("enabled");
            showProgressDialog(getString(R.string.enabling_indoor_mode));
            // The callback handler is registered before the request goes out. It is unregistered
            // again in updateSetSatelliteOutdoorModeResult, on success and on failure, or in
            // onDestroy if no result arrived.
            outdoorSatelliteHandler.registerOutdoorOrbiCallBackHandler();
            awaitingOutdoorModeResult = true;
            if(outDoorSatellite.getMacAddress() != null) {
                // Sends the satellite's MAC with the mode argument "1".
                deviceAPIController.sendSetSatelliteOutdoorMode(outDoorSatellite.getMacAddress(), "1");
            }
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {

    }

    @Override
    protected void onResume(){
        super.onResume();
        // Registration here is paired with unregistration in onStop, so the activity is known to
        // navController from resume until stop.
        navController.registerEnableIndoorModeActivity(this);
    }

    @Override
    protected void onPause(){
        super.onPause();
        NtgrLogger.ntgrLog(EnableIndoorModeActivity.class.getSimpleName(), "onPause method called");
    }

    public void onBackPressed(){
        super.onBackPressed();
        NtgrEventManager.indoorModeFromPopupEvent("skipped");
    }

    @Override
    protected void onStop(){
        super.onStop();
        navController.unRegisterEnableIndoorModeActivity();
    }

    @Override
    protected void onDestroy(){
        // Only a request that is still pending needs its dialog cancelled and its handler
        // unregistered; clearing the flag first keeps this from running twice.
        if(awaitingOutdoorModeResult) {
            awaitingOutdoorModeResult = false;
            navController.cancelProgressDialog();
            outdoorSatelliteHandler.unRegisterOutdoorOrbiCallBackHandler();
        }
        super.onDestroy();
    }

    /**
     * On success a toast is shown and the activity finishes; on failure a fail event is logged and
     * navController shows an error while the activity stays open. Either way the dialog is
     * cancelled, the handler is unregistered and the flag is cleared, so onDestroy skips its
     * cleanup.
     */
    public void updateSetSatelliteOutdoorModeResult(boolean result) {
        if (result) {
            showToast(getResources().getString(R.string.indoor_mode_enabled));
            finish();
        } else {
            NtgrEventManager.indoorModeEnableFailEvent();
            navController.showOutdoorModeError(this);
        }
        navController.cancelProgressDialog();
        outdoorSatelliteHandler.unRegisterOutdoorOrbiCallBackHandler();
        awaitingOutdoorModeResult = false;
    }

    private void showProgressDialog(final String text) {
        // Posts to the UI thread, so the dialog can be requested from any thread.
        runOnUiThread(() -> navController.showProgressDialog(EnableIndoorModeActivity.this, text));
    }
}
