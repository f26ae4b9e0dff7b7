/*
 * Shows two checkboxes that turn the voice-control start and end request sounds on or off for one
 * satellite, or for the extender itself when no satellite is found. A toggle sends the new value
 * through deviceAPIController. The result comes back through the public set...Results callbacks,
 * which navController can reach only while this activity is registered from onResume. On success
 * the value held in startRequest or endRequest is written into the cached voice-control model. On
 * failure the checkbox is put back to the model's value without sending a new request.
 */
package com.torvilor.netgearup.orbi.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;

/**
 * Activity controls request sound for devices.
 */
public class AmazonRequestSoundActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CheckBox cbStartRequest, cbEndRequest;
    /**
     * Last value sent for each sound, 1 for on and 0 for off; the success handlers copy it into
     * the model, so it must be set before the request goes out.
     */
    private int startRequest, endRequest;
    private Activity activity;
    /**
     * mSatellite is looked up by the intent's mac and may be null; every branch then falls back to
     * routerStatusModel, but only when ProductTypeUtils.isExtender says the device is an extender.
     */
    private Satellite mSatellite, mSatelliteAll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the layout is inflated with the product's
        // theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_amazon_request_sound);

        activity = this;
        navController.unRegisterSatelliteInfoActivity(); //Clearing fetch satellite activity reference

        // On a first launch there is no bundle, so both pending values keep their default of 0.
        if (savedInstanceState != null) {
            startRequest = savedInstanceState.getInt("startRequest");
            endRequest = savedInstanceState.getInt("endRequest");
        }
        String mac = getIntent().getStringExtra("mac");
        mSatellite = navController.getSatellite(mac);

        getSatelliteFromAll(mac);

        cbStartRequest = (CheckBox) findViewById(R.id.tb_start_req);
        cbEndRequest = (CheckBox) findViewById(R.id.tb_end_req);
        ImageButton topLeftBtn = (ImageButton) findViewById(R.id.orbi_wizard_back);

        //update checkbox states
        if (mSatellite != null && mSatellite.getVoiceControl() != null) {
            // A box is checked only when the stored value is exactly 1. These calls run before the
            // listeners are attached below, so setting the initial state sends no request.
            cbStartRequest.setChecked(mSatellite.getVoiceControl().getNewRequestSoundStart() == 1);
            cbEndRequest.setChecked(mSatellite.getVoiceControl().getNewRequestSoundEnd() == 1);
        } else {
            // No satellite voice control was found, so an extender shows its own router-level
            // settings; in every other case both boxes stay unchecked.
            if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl() != null) {
                cbStartRequest.setChecked(routerStatusModel.getVoiceControl().getNewRequestSoundStart() == 1);
                cbEndRequest.setChecked(routerStatusModel.getVoiceControl().getNewRequestSoundEnd() == 1);
            } else {
                NtgrLogger.ntgrLog("AmazonRequestSoundActivity", "No action required");
            }
        }
        //Set up checked change listener for checkboxes
        cbStartRequest.setOnCheckedChangeListener(this);
        cbEndRequest.setOnCheckedChangeListener(this);

        topLeftBtn.setOnClickListener(view -> onBackPressed()); // do a custom back

    }

    /**
     * Picks the target device in a fixed order: first the satellite's MAC, then the extender's 2.4
     * GHz WLAN MAC. It sends 1 when the box became checked and 0 when it became unchecked, and
     * shows a progress dialog first. If neither target exists nothing is sent, and the box keeps
     * its new state with no revert.
     */
    @Override
    public void onCheckedChanged(@NonNull CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == cbStartRequest) {

            if (isChecked) {
                if (mSatellite != null && mSatellite.getMacAddress()!=null) {
                    // Stored before the send because the success callback reads this field instead
                    // of receiving the value back.
                    startRequest = 1;
                    navController.showProgressDialog(activity, getString(R.string.please_wait));
                    deviceAPIController.sendSetVoiceControlRequestSoundStart(mSatellite.getMacAddress(), startRequest);
                } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getBand2GStatus()!=null && routerStatusModel.getBand2GStatus().getWlanMACAddress()!=null) {
                    startRequest = 1;
                    navController.showProgressDialog(activity, getString(R.string.please_wait));
                    deviceAPIController.sendSetVoiceControlRequestSoundStart(routerStatusModel.getBand2GStatus().getWlanMACAddress(), startRequest);
                } else {
                    NtgrLogger.ntgrLog("AmazonRequestSoundActivity", "No action required");
                }
            } else {
                if (mSatellite != null && mSatellite.getMacAddress()!=null) {
                    startRequest = 0;
                    navController.showProgressDialog(activity, getString(R.string.please_wait));
                    deviceAPIController.sendSetVoiceControlRequestSoundStart(mSatellite.getMacAddress(), startRequest);
                } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getBand2GStatus()!=null && routerStatusModel.getBand2GStatus().getWlanMACAddress()!=null){
                    startRequest = 0;
                    navController.showProgressDialog(activity, getString(R.string.please_wait));
                    deviceAPIController.sendSetVoiceControlRequestSoundStart(routerStatusModel.getBand2GStatus().getWlanMACAddress(), startRequest);
                } else {
                    NtgrLogger.ntgrLog("AmazonRequestSoundActivity", "No action required");
                }
            }
        } else if (compoundButton == cbEndRequest) {

            // Same pattern as the start sound, but it writes endRequest and calls the end-sound
            // request.
            if (isChecked) {
                if (mSatellite != null && mSatellite.getMacAddress()!=null) {
                    endRequest = 1;
                    navController.showProgressDialog(activity, getString(R.string.please_wait));
                    deviceAPIController.sendSetVoiceControlRequestSoundEnd(mSatellite.getMacAddress(), endRequest);
                } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getBand2GStatus()!=null && routerStatusModel.getBand2GStatus().getWlanMACAddress()!=null) {
                    endRequest = 1;
                    navController.showProgressDialog(activity, getString(R.string.please_wait));
                    deviceAPIController.sendSetVoiceControlRequestSoundEnd(routerStatusModel.getBand2GStatus().getWlanMACAddress(), endRequest);
                } else {
                    NtgrLogger.ntgrLog("AmazonRequestSoundActivity", "No action required");
                }
            } else {
                if (mSatellite != null && mSatellite.getMacAddress()!=null) {
                    endRequest = 0;
                    navController.showProgressDialog(activity, getString(R.string.please_wait));
                    deviceAPIController.sendSetVoiceControlRequestSoundEnd(mSatellite.getMacAddress(), endRequest);
                } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getBand2GStatus()!=null && routerStatusModel.getBand2GStatus().getWlanMACAddress()!=null){
                    endRequest = 0;
                    navController.showProgressDialog(activity, getString(R.string.please_wait));
                    deviceAPIController.sendSetVoiceControlRequestSoundEnd(routerStatusModel.getBand2GStatus().getWlanMACAddress(), endRequest);
                } else {
                    NtgrLogger.ntgrLog("AmazonRequestSoundActivity", "No action required");
                }
            }
        } else {
            // Reached only if a view other than the two checkboxes ever calls this listener.
            NtgrLogger.ntgrLog("AmazonRequestSoundActivity", "No action required");
        }
    }

    /**
     * Linear search of routerStatusModel.allSatellites for the first entry whose MAC equals mac
     * exactly, with a case-sensitive comparison. A null or empty list, or no match, leaves
     * mSatelliteAll as it was, which is null on a fresh activity.
     */
    private void getSatelliteFromAll(String mac) {
        if(routerStatusModel.allSatellites != null && !routerStatusModel.allSatellites.isEmpty())
        for (Satellite satellite : routerStatusModel.allSatellites) {
            if (satellite.getMacAddress()!=null && satellite.getMacAddress().equals(mac)) {
                mSatelliteAll = satellite;
                break;
            }
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered on every resume so request results are delivered to this activity.
        // Unregistration happens in onBackPressed; onDestroy drops the controller's reference.
        navController.registerAmazonRequestSoundActivity(this);
        // The voice handler is registered together with navController on each resume, so both are
        // active while the screen is visible.
        voiceOrbiHandler.registerVoiceOrbiCallBackHandler();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both registrations are dropped when leaving by back, including back through the top-left
        // button, which calls onBackPressed.
        navController.unregisterAmazonRequestSoundActivity();
        voiceOrbiHandler.unRegisterVoiceOrbiCallBackHandler();
    }

    @Override
    protected void onDestroy() {
        // Drops only the navController registration, before super.onDestroy; the voice handler is
        // unregistered only in onBackPressed.
        navController.unregisterAmazonRequestSoundActivity();
        super.onDestroy();
    }

    /**
     * Result of a start-sound request. On success the pending startRequest is committed to the
     * model. On failure startRequest and the checkbox are reset to the model's last confirmed
     * value and a generic error toast is shown.
     */
    public void setVoiceControlRequestSoundStartResults(boolean result, @Nullable String error) {
        if (result) {
            handleVoiceControlRequestSoundStartSuccess();
        } else {
            if (mSatellite != null && mSatellite.getVoiceControl()!=null) {
                startRequest = mSatellite.getVoiceControl().getNewRequestSoundStart();

                // The listener is detached while the box is reset so that setChecked does not call
                // onCheckedChanged and send another request; it is attached again right after.
                cbStartRequest.setOnCheckedChangeListener(null);
                if (mSatellite.getVoiceControl().getNewRequestSoundStart() == 1) {
                    cbStartRequest.setChecked(true);
                } else {
                    cbStartRequest.setChecked(false);
                }
                cbStartRequest.setOnCheckedChangeListener(this);
            } else if (ProductTypeUtils.isExtender(routerStatusModel)  && routerStatusModel.getVoiceControl()!=null) {
                startRequest = routerStatusModel.getVoiceControl().getNewRequestSoundStart();
                cbStartRequest.setOnCheckedChangeListener(null);
                if (routerStatusModel.getVoiceControl().getNewRequestSoundStart() == 1) {
                    cbStartRequest.setChecked(true);
                } else {
                    cbStartRequest.setChecked(false);
                }
                cbStartRequest.setOnCheckedChangeListener(this);
            } else {
                NtgrLogger.ntgrLog("AmazonRequestSoundActivity", "No action required");
            }
            NtgrLogger.ntgrLog("AmazonRequestSoundActivity","SetVoiceControlRequestSoundStart: " + getString(R.string.generic_error_desc));
            Toast.makeText(this, getString(R.string.generic_error_desc), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: the user checks the box, startRequest becomes 1, and the request succeeds, so
     * getNewRequestSoundStart now returns 1; a later failed uncheck then reverts the box to
     * checked. The two updates are independent, so both apply if a satellite is present and the
     * device is an extender.
     */
    private void handleVoiceControlRequestSoundStartSuccess() {
        if (mSatellite != null && mSatellite.getVoiceControl()!=null) {
            mSatellite.getVoiceControl().setNewRequestSoundStart(startRequest);
        }
        if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl()!=null) {
            routerStatusModel.getVoiceControl().setNewRequestSoundStart(startRequest);
        }
    }

    /**
     * Result of an end-sound request, handled like the start-sound result but with endRequest and
     * cbEndRequest.
     */
    public void setVoiceControlRequestSoundEndResults(boolean result, @Nullable String error) {
        if (result) {
            handleVoiceControlRequestSoundEndSuccess();
        } else {
            if (mSatellite != null && mSatellite.getVoiceControl()!=null) {
                endRequest = mSatellite.getVoiceControl().getNewRequestSoundEnd();
                // The listener is detached so that the revert below does not trigger a new
                // end-sound request.
                cbEndRequest.setOnCheckedChangeListener(null);
                if (mSatellite.getVoiceControl().getNewRequestSoundEnd() == 1) {
                    cbEndRequest.setChecked(true);
                } else {
                    cbEndRequest.setChecked(false);
                }
                cbEndRequest.setOnCheckedChangeListener(this);
            } else if (ProductTypeUtils.isExtender(routerStatusModel)  && routerStatusModel.getVoiceControl()!=null) {
                endRequest = routerStatusModel.getVoiceControl().getNewRequestSoundEnd();
                cbEndRequest.setOnCheckedChangeListener(null);
                if (routerStatusModel.getVoiceControl().getNewRequestSoundEnd() == 1) {
                    cbEndRequest.setChecked(true);
                } else {
                    cbEndRequest.setChecked(false);
                }
                cbEndRequest.setOnCheckedChangeListener(this);
            } else {
                NtgrLogger.ntgrLog("AmazonRequestSoundActivity", "No action required");
            }
            NtgrLogger.ntgrLog("AmazonRequestSoundActivity","SetVoiceControlRequestSoundEnd: " + getString(R.string.generic_error_desc));
            Toast.makeText(this, getString(R.string.generic_error_desc), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Commits endRequest to every cached model that exists, so the next failure reverts the box to
     * this value.
     */
    private void handleVoiceControlRequestSoundEndSuccess() {
        if (mSatellite != null && mSatellite.getVoiceControl()!=null) {
            mSatellite.getVoiceControl().setNewRequestSoundEnd(endRequest);
        }

        if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl()!=null) {
            routerStatusModel.getVoiceControl().setNewRequestSoundEnd(endRequest);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keeps the pending values across recreation so that a success result arriving later still
        // commits the value that was sent; the checkboxes themselves are refilled from the model
        // in onCreate.
        outState.putInt("startRequest", startRequest);
        outState.putInt("endRequest", endRequest);
        super.onSaveInstanceState(outState);
    }
}
