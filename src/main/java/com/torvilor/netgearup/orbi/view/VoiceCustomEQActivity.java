/*
 * Edits the bass and treble of a device's custom equalizer and sends the result to the device. The
 * "mac" extra selects a satellite through navController, with a second copy looked up in
 * routerStatusModel.allSatellites; if that satellite lacks voice control and the product is an
 * extender, routerStatusModel itself is used. The seekbars take their bounds from the device's
 * custom EQ range and start at its current EQ, and moves are recorded in changedBass and
 * changedTreble, where 999 means untouched. Saving sends a CustomEQ through deviceAPIController,
 * and setVoiceControlEQResults then copies the values into each model and closes with result 101.
 */
package com.torvilor.netgearup.orbi.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.CustomEQ;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.VoiceControl;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.NegativeSeekBar;

public class VoiceCustomEQActivity extends BaseActivity {

    private NegativeSeekBar bassSeekbar, trebleSeekbar;
    private TextView bassLeft, bassRight, trebleLeft, trebleRight;
    /**
     * 999 marks a slider the user has not moved; handleSaveBtnClick replaces it with the current
     * value and setVoiceControlEQResults only accepts the save when neither is still 999.
     */
    protected int changedBass = 999, changedTreble = 999;
    /**
     * Copy returned by navController for the "mac" extra.
     */
    private Satellite mSatellite;
    /**
     * The matching entry in routerStatusModel.allSatellites, kept so a successful save updates
     * that list too.
     */
    private Satellite mSatelliteAll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_custom_eq);
        // On recreation, if navController's progress dialog is still showing, it is shown again
        // against this new instance so the pending request stays covered.
        if (savedInstanceState != null
                && navController.getProgressDialog() != null
                && navController.getProgressDialog().isShowing() && !isFinishing()) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
        }
        Intent intent = getIntent();
        String mac = intent.getStringExtra("mac");
        mSatellite = navController.getSatellite(mac);
        getSatelliteFromAll(mac);
        navController.unRegisterSatelliteInfoActivity();

        bassSeekbar = (NegativeSeekBar) findViewById(R.id.bass_seekbar);
        trebleSeekbar = (NegativeSeekBar) findViewById(R.id.treble_seekbar);
        bassLeft = (TextView) findViewById(R.id.progress_pos_bass);
        bassRight = (TextView) findViewById(R.id.progress_neg_bass);
        trebleLeft = (TextView) findViewById(R.id.progress_positive_treble);
        trebleRight = (TextView) findViewById(R.id.progress_neg_treble);
        Button btnSave = findViewById(R.id.btn_save);
        ImageButton backButton = findViewById(R.id.orbi_wizard_back);
        LinearLayout mainLayout = findViewById(R.id.ll_main);
        CardView trebleLayout = findViewById(R.id.treble_layout);
        CardView bassLayout = findViewById(R.id.bass_layout);
        if (ProductTypeUtils.isNighthawk()) {
            mainLayout.setBackgroundResource(R.drawable.router_wizard_bg);
            btnSave.setBackgroundResource(R.drawable.purple_button_bg);
            btnSave.setTextColor(getResources().getColor(R.color.white));
            bassLayout.setCardBackgroundColor(getResources().getColor(R.color.armor_nighthawk_theme));
            trebleLayout.setCardBackgroundColor(getResources().getColor(R.color.armor_nighthawk_theme));
        }

        // A satellite with voice control is preferred; the extender model is used only when that
        // fails.
        if (null != mSatellite && null != mSatellite.getVoiceControl()) {
            setCustomEQRange(mSatellite);
            setCurrentCustomEQ(mSatellite);
        } else if (ProductTypeUtils.isExtender(routerStatusModel) && null != routerStatusModel.getVoiceControl()) {
            setCustomEQRange(routerStatusModel);
            setCurrentCustomEQ(routerStatusModel);
        } else {
            NtgrLogger.ntgrLog("No action required");
        }

        backButton.setOnClickListener(view -> onBackPressed());

        // Listeners are attached after setCurrentCustomEQ set the initial positions, so those
        // calls cannot overwrite the 999 markers; later changes count whether or not the user made
        // them, since the fromUser flag is ignored.
        trebleSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                changedTreble = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        bassSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                changedBass = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btnSave.setOnClickListener(view -> {
            handleSaveBtnClick();
        });
    }

    /**
     * Builds the outgoing EQ from moved sliders and current values for untouched ones, e.g. treble
     * moved to 3 with bass untouched gives treble 3 and the device's current bass.
     */
    private void handleSaveBtnClick() {
        CustomEQ customEQ = new CustomEQ();
        if (changedTreble != 999) {
            customEQ.treble = changedTreble;
        } else {
            if (mSatellite != null && mSatellite.getVoiceControl() != null
                    && mSatellite.getVoiceControl().getCurrentCustomEQ() != null) {
                customEQ.treble = mSatellite.getVoiceControl().getCurrentCustomEQ().treble;
                // Writing the fallback back into changedTreble lets setVoiceControlEQResults see a
                // real value; with no current EQ anywhere it stays 999 and even a successful reply
                // ends in the error toast.
                changedTreble = mSatellite.getVoiceControl().getCurrentCustomEQ().treble;
            } else if (ProductTypeUtils.isExtender(routerStatusModel)
                    && routerStatusModel.getVoiceControl() != null
                    && routerStatusModel.getVoiceControl().getCurrentCustomEQ() != null) {
                customEQ.treble = routerStatusModel.getVoiceControl().getCurrentCustomEQ().treble;
                changedTreble = routerStatusModel.getVoiceControl().getCurrentCustomEQ().treble;
            } else {
                NtgrLogger.ntgrLog("No action required");
            }

        }

        if (changedBass != 999) {
            customEQ.bass = changedBass;
        } else {
            if (mSatellite != null && mSatellite.getVoiceControl() != null
                    && mSatellite.getVoiceControl().getCurrentCustomEQ() != null) {
                customEQ.bass = mSatellite.getVoiceControl().getCurrentCustomEQ().bass;
                changedBass = mSatellite.getVoiceControl().getCurrentCustomEQ().bass;
            } else if (ProductTypeUtils.isExtender(routerStatusModel)
                    && routerStatusModel.getVoiceControl() != null
                    && routerStatusModel.getVoiceControl().getCurrentCustomEQ() != null) {
                customEQ.bass = routerStatusModel.getVoiceControl().getCurrentCustomEQ().bass;
                changedBass = routerStatusModel.getVoiceControl().getCurrentCustomEQ().bass;
            } else {
                NtgrLogger.ntgrLog("No action required");
            }

        }

        // The request goes to the satellite's MAC, else to the extender's getBand2GStatus WLAN
        // MAC; with neither, nothing is sent and no progress dialog appears.
        if (mSatellite != null && mSatellite.getMacAddress() != null) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
            deviceAPIController.sendSetVoiceControlEQ(mSatellite.getMacAddress(), 1, customEQ);
        } else if (ProductTypeUtils.isExtender(routerStatusModel)
                && routerStatusModel.getBand2GStatus() != null
                && routerStatusModel.getBand2GStatus().getWlanMACAddress() != null) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
            deviceAPIController.sendSetVoiceControlEQ(routerStatusModel.getBand2GStatus().getWlanMACAddress(), 1, customEQ);
        } else {
            NtgrLogger.ntgrLog("No action required");
        }
    }

    /**
     * The argument only selects the branch; values come from the mSatellite or routerStatusModel
     * fields. A found range sets the labels and slider bounds, left labels showing minimums and
     * right labels maximums; a missing range hides all four labels and leaves the bounds as the
     * layout set them.
     */
    private void setCustomEQRange(Object object) {
        VoiceControl satVoiceControl = mSatellite != null ? mSatellite.getVoiceControl() : null;
        VoiceControl extVoiceControl = routerStatusModel.getVoiceControl();
        CustomEQ customEQ = null;
        if (object instanceof Satellite && null != satVoiceControl) {
            customEQ = satVoiceControl.getCustomEQRange();
        } else if (object instanceof RouterStatusModel && null != extVoiceControl) {
            customEQ = routerStatusModel.getVoiceControl().getCustomEQRange();
        } else {
            NtgrLogger.ntgrLog("No action required");
        }

        if (null != customEQ) {
            bassLeft.setText(String.valueOf(customEQ.bassMin));
            bassRight.setText(String.valueOf(customEQ.bassMax));
            trebleLeft.setText(String.valueOf(customEQ.trebleMin));
            trebleRight.setText(String.valueOf(customEQ.trebleMax));
            bassSeekbar.setMin(customEQ.bassMin);
            bassSeekbar.setMax(customEQ.bassMax);
            trebleSeekbar.setMin(customEQ.trebleMin);
            trebleSeekbar.setMax(customEQ.trebleMax);
        } else {
            bassLeft.setVisibility(View.GONE);
            bassRight.setVisibility(View.GONE);
            trebleLeft.setVisibility(View.GONE);
            trebleRight.setVisibility(View.GONE);
        }

    }

    /**
     * A null current EQ returns early and keeps the sliders where they are; an argument of neither
     * type applies a fresh CustomEQ's default values.
     */
    private void setCurrentCustomEQ(Object object) {
        VoiceControl satVoiceControl = object instanceof Satellite ? ((Satellite) object).getVoiceControl() : null;
        CustomEQ customEQ;
        if (object instanceof Satellite && null != satVoiceControl) {
            customEQ = satVoiceControl.getCurrentCustomEQ();
        } else if (object instanceof RouterStatusModel) {
            // The extender caller reaches here only after onCreate checked getVoiceControl for
            // null.
            customEQ = ((RouterStatusModel) object).getVoiceControl().getCurrentCustomEQ();
        } else
            customEQ = new CustomEQ();

        if (null == customEQ) {
            return;
        }
        bassSeekbar.setProgress(customEQ.bass);
        trebleSeekbar.setProgress(customEQ.treble);
    }

    /**
     * Takes the first satellite whose non-null MAC equals the extra; no match or an empty list
     * leaves mSatelliteAll null.
     */
    private void getSatelliteFromAll(String mac) {
        if (routerStatusModel.allSatellites != null && !routerStatusModel.allSatellites.isEmpty()) {
            for (Satellite satellite : routerStatusModel.allSatellites) {
                if (satellite.getMacAddress() != null && satellite.getMacAddress().equals(mac)) {
                    mSatelliteAll = satellite;
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts past onPause, which only logs; it is undone on back or after a
        // successful save.
        navController.registerVoiceCustomEqActivity(this);
        voiceOrbiHandler.registerVoiceOrbiCallBackHandler();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NtgrLogger.ntgrLog("VoiceCustomEQActivity", "onPause method called");
    }

    @Override
    public void onBackPressed() {
        // Back leaves without saving and undoes the registrations made in onResume.
        super.onBackPressed();
        navController.unRegisterVoiceCustomEQActivity();
        voiceOrbiHandler.unRegisterVoiceOrbiCallBackHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NtgrLogger.ntgrLog("VoiceCustomEQActivity", "onDestroy method called");
    }

    /**
     * Outcome handler for a set-EQ request. On success it stores the value 1, matching the 1
     * passed with the request, and the new EQ on every model copy present, then closes with result
     * code 101; a failure, or a marker still at 999, only shows a toast and keeps the screen open.
     */
    public void setVoiceControlEQResults(boolean successful, @Nullable String error) {
        if (successful && changedBass != 999 && changedTreble != 999) {
            CustomEQ customEQ = new CustomEQ();
            customEQ.setBass(changedBass);
            customEQ.setTreble(changedTreble);
            if (null != mSatellite && null != mSatellite.getVoiceControl()) {
                mSatellite.getVoiceControl().setCurrentPresetEQ(1);
                mSatellite.getVoiceControl().setCurrentCustomEQ(customEQ);
            }
            if (null != mSatelliteAll && null != mSatelliteAll.getVoiceControl()) {
                mSatelliteAll.getVoiceControl().setCurrentPresetEQ(1);
                mSatelliteAll.getVoiceControl().setCurrentCustomEQ(customEQ);
            }

            if (ProductTypeUtils.isExtender(routerStatusModel) && null != routerStatusModel.getVoiceControl()) {
                routerStatusModel.getVoiceControl().setCurrentPresetEQ(1);
                routerStatusModel.getVoiceControl().setCurrentCustomEQ(customEQ);
            }

            // The caller receives result code 101 with no data.
            setResult(101, null);
            navController.unRegisterVoiceCustomEQActivity();
            voiceOrbiHandler.unRegisterVoiceOrbiCallBackHandler();
            finish();
        } else {
            Toast.makeText(this, getString(R.string.generic_error_desc), Toast.LENGTH_SHORT).show();
        }
    }
}
