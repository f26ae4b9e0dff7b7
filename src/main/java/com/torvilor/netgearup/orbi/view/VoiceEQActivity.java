/*
 * Shows a satellite's voice equalizer presets as six selectable rows and sends a chosen preset to
 * the device. onCreate finds the satellite by the "mac" intent extra, both through navController
 * and in routerStatusModel.allSatellites, then wires the row listeners. A preset click records the
 * requested value in changedPresetEQ, highlights that row at once, shows a progress dialog and
 * calls sendSetVoiceControlEQ. setVoiceControlEQResults takes the outcome, stores the preset in
 * both satellite copies on success, and redraws every row from mSatellite through setValues.
 * onResume registers this screen with navController and voiceOrbiHandler, and back press
 * unregisters both.
 */
package com.torvilor.netgearup.orbi.view;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;

public class VoiceEQActivity extends BaseActivity {

    /**
     * Two copies of the same satellite, one from navController and one from the shared satellite
     * list; either may be null, and on success both get the new preset so they stay in step.
     */
    private Satellite mSatellite,mSatelliteAll;
    private LinearLayout llDefault, llClassical, llJazz, llRock, llRAndB, llCustom;
    private TextView tvDefault, tvClassical, tvJazz, tvRock, tvRAndB, tvCustom;
    private ImageView ivDefault, ivClassical, ivJazz, ivRock, ivRAndB, ivCustom;
    /**
     * Preset requested by the last click, or -1 before any request. It is set before the request
     * goes out so the result handler knows which value to store.
     */
    private int changedPresetEQ = -1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_eq);
        // On recreation with saved state, if navController's progress dialog is still showing and
        // the activity is not finishing, the dialog is shown again for this new instance.
        if (savedInstanceState!=null && navController.getProgressDialog()!=null && navController.getProgressDialog().isShowing() && !isFinishing()){
            navController.showProgressDialog(this,"");
        }
        // With no "mac" extra, mac is null; getSatelliteFromAll then finds nothing, because
        // equals(null) is false.
        String mac = getIntent().getStringExtra("mac");
        mSatellite = navController.getSatellite(mac);
        getSatelliteFromAll(mac);
        llDefault = findViewById(R.id.ll_default);
        llClassical = findViewById(R.id.ll_classical);
        llJazz = findViewById(R.id.ll_jazz);
        llRAndB = findViewById(R.id.ll_rb);
        llRock = findViewById(R.id.ll_rock);
        llCustom = findViewById(R.id.ll_custom);
        tvDefault = findViewById(R.id.default_text);
        tvCustom = findViewById(R.id.custom_text);
        tvJazz = findViewById(R.id.jazz_text);
        tvClassical = findViewById(R.id.classical_text);
        tvRock = findViewById(R.id.rock_text);
        tvRAndB = findViewById(R.id.rb_text);
        ivDefault = findViewById(R.id.default_img);
        ivCustom = findViewById(R.id.custom_img);
        ivJazz = findViewById(R.id.jazz_img);
        ivClassical = findViewById(R.id.classical_img);
        ivRock = findViewById(R.id.rock_img);
        ivRAndB = findViewById(R.id.rb_img);
        ImageButton backBtn = findViewById(R.id.orbi_wizard_back);
        // Preset codes sent by this screen: 0 Default, 2 Classical, 3 Jazz, 4 R&B, 5 Rock. The
        // click is ignored when that code is already the stored current preset, or when the
        // satellite, its MAC or its voice control is missing.
        llDefault.setOnClickListener(view -> {
            if (mSatellite!=null && mSatellite.getMacAddress()!=null && mSatellite.getVoiceControl()!=null
                    && mSatellite.getVoiceControl().getCurrentPresetEQ()!=0){
                // The row is highlighted before the device answers; setValues in the result
                // handler redraws from the stored preset, so a failure returns the highlight to
                // the previous row.
                changedPresetEQ = 0;
                setAllLayoutDeselected();
                setLayoutSelected(true,llDefault,tvDefault,ivDefault);
                navController.showProgressDialog(this,"");
                deviceAPIController.sendSetVoiceControlEQ(mSatellite.getMacAddress(),0,null);
            }
        });
        llClassical.setOnClickListener(view -> {
            if (mSatellite!=null && mSatellite.getMacAddress()!=null && mSatellite.getVoiceControl()!=null
                    && mSatellite.getVoiceControl().getCurrentPresetEQ()!=2){
                changedPresetEQ = 2;
                setAllLayoutDeselected();
                setLayoutSelected(true,llClassical,tvClassical,ivClassical);
                navController.showProgressDialog(this,"");
                deviceAPIController.sendSetVoiceControlEQ(mSatellite.getMacAddress(),2,null);
            }
        });
        llJazz.setOnClickListener(view -> {
            if (mSatellite!=null && mSatellite.getMacAddress()!=null && mSatellite.getVoiceControl()!=null
                    && mSatellite.getVoiceControl().getCurrentPresetEQ()!=3){
                changedPresetEQ = 3;
                setAllLayoutDeselected();
                setLayoutSelected(true,llJazz,tvJazz,ivJazz);
                navController.showProgressDialog(this,"");
                deviceAPIController.sendSetVoiceControlEQ(mSatellite.getMacAddress(),3,null);
            }
        });
        llRAndB.setOnClickListener(view -> {
            if (mSatellite!=null && mSatellite.getMacAddress()!=null && mSatellite.getVoiceControl()!=null
                    && mSatellite.getVoiceControl().getCurrentPresetEQ()!=4){
                changedPresetEQ = 4;
                setAllLayoutDeselected();
                setLayoutSelected(true,llRAndB,tvRAndB,ivRAndB);
                navController.showProgressDialog(this,"");
                deviceAPIController.sendSetVoiceControlEQ(mSatellite.getMacAddress(),4,null);
            }
        });
        llRock.setOnClickListener(view -> {
            if (mSatellite!=null && mSatellite.getMacAddress()!=null && mSatellite.getVoiceControl()!=null
                    && mSatellite.getVoiceControl().getCurrentPresetEQ()!=5){
                changedPresetEQ = 5;
                setAllLayoutDeselected();
                setLayoutSelected(true,llRock,tvRock,ivRock);
                navController.showProgressDialog(this,"");
                deviceAPIController.sendSetVoiceControlEQ(mSatellite.getMacAddress(),5,null);
            }
        });
        // The Custom row sends no preset here; it opens the custom equalizer screen for this
        // satellite's MAC, which may be null.
        llCustom.setOnClickListener(view -> {
            if (mSatellite!=null){
                navController.showVoiceCustomEqActivity(VoiceEQActivity.this,mSatellite.getMacAddress());
            }
        });
        backBtn.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Takes the first satellite whose MAC matches exactly (case-sensitive). A null or empty list,
     * or no match, leaves mSatelliteAll as it was.
     */
    private void getSatelliteFromAll(String mac){
        if (routerStatusModel.allSatellites!=null && !routerStatusModel.allSatellites.isEmpty()){
            for (Satellite s:routerStatusModel.allSatellites){
                if (s.getMacAddress()!=null&&s.getMacAddress().equals(mac)){
                    mSatelliteAll = s;
                    break;
                }
            }
        }
    }

    /**
     * Redraws the selection from the stored current preset. Code 1 selects Custom; 0 or any code
     * not listed falls to Default. Example: a stored 4 clears all rows and highlights R&B. With no
     * satellite or voice control, the rows keep their current look.
     */
    private void setValues(){
        if (mSatellite!=null && mSatellite.getVoiceControl()!=null){
            setAllLayoutDeselected();
            int eq = mSatellite.getVoiceControl().getCurrentPresetEQ();
            switch (eq){
                case 1:
                    setLayoutSelected(true,llCustom,tvCustom,ivCustom);
                    break;
                case 2:
                    setLayoutSelected(true,llClassical,tvClassical,ivClassical);
                    break;
                case 3:
                    setLayoutSelected(true,llJazz,tvJazz,ivJazz);
                    break;
                case 5:
                    setLayoutSelected(true,llRock,tvRock,ivRock);
                    break;
                case 4:
                    setLayoutSelected(true,llRAndB,tvRAndB,ivRAndB);
                    break;
                default:
                    setLayoutSelected(true,llDefault,tvDefault,ivDefault);
                    break;
            }
        }
    }

    /**
     * Nighthawk products use a grey background and the insight colour; other products use a white
     * rounded background and colorAccent. In both cases the icon is set to ic_volume_up whatever
     * flag is.
     */
    private void setLayoutSelected(boolean flag, LinearLayout ll,
                                   TextView tvName, ImageView profileImage) {
        if (ProductTypeUtils.isNighthawk()) {
            if (flag) {
                ll.setBackgroundResource(R.drawable.round_rect_corner_white_bg);
                tvName.setTextColor(getResources().getColor(R.color.insight));
            } else {
                ll.setBackgroundResource(R.drawable.round_corner_edittext_grey);
                tvName.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            if (flag) {
                ll.setBackgroundResource(R.drawable.rounded_corner_white_edit_text);
                tvName.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                ll.setBackgroundResource(R.drawable.round_corner_edittext);
                tvName.setTextColor(getResources().getColor(R.color.white));
            }
        }
        profileImage.setImageResource(R.drawable.ic_volume_up);
    }

    /**
     * Resets the backgrounds and text colours of all six rows to the unselected style for the
     * product type. Callers run it before setLayoutSelected so that only one row looks selected.
     */
    private void setAllLayoutDeselected(){
        tvDefault.setTextColor(getResources().getColor(R.color.white));
        tvClassical.setTextColor(getResources().getColor(R.color.white));
        ivClassical.setImageResource(R.drawable.ic_volume_up);
        tvCustom.setTextColor(getResources().getColor(R.color.white));
        ivCustom.setImageResource(R.drawable.ic_volume_up);
        tvJazz.setTextColor(getResources().getColor(R.color.white));
        ivJazz.setImageResource(R.drawable.ic_volume_up);
        tvRAndB.setTextColor(getResources().getColor(R.color.white));
        ivRAndB.setImageResource(R.drawable.ic_volume_up);
        tvRock.setTextColor(getResources().getColor(R.color.white));
        ivRock.setImageResource(R.drawable.ic_volume_up);
        if (ProductTypeUtils.isNighthawk()){
            llDefault.setBackgroundResource(R.drawable.round_corner_edittext_grey);
            llClassical.setBackgroundResource(R.drawable.round_corner_edittext_grey);
            llCustom.setBackgroundResource(R.drawable.round_corner_edittext_grey);
            llJazz.setBackgroundResource(R.drawable.round_corner_edittext_grey);
            llRAndB.setBackgroundResource(R.drawable.round_corner_edittext_grey);
            llRock.setBackgroundResource(R.drawable.round_corner_edittext_grey);
        }else {
            llDefault.setBackgroundResource(R.drawable.round_corner_edittext);
            llClassical.setBackgroundResource(R.drawable.round_corner_edittext);
            llCustom.setBackgroundResource(R.drawable.round_corner_edittext);
            llJazz.setBackgroundResource(R.drawable.round_corner_edittext);
            llRAndB.setBackgroundResource(R.drawable.round_corner_edittext);
            llRock.setBackgroundResource(R.drawable.round_corner_edittext);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume, before setValues redraws from the data held at
        // that moment.
        navController.registerVoiceEqActivity(this);
        voiceOrbiHandler.registerVoiceOrbiCallBackHandler();
        setValues();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NtgrLogger.ntgrLog("VoiceEQActivity","onPause method called");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unregistering happens only on back press, after the superclass has handled it.
        navController.unRegisterVoiceEQActivity();
        voiceOrbiHandler.unRegisterVoiceOrbiCallBackHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NtgrLogger.ntgrLog("VoiceEQActivity","onDestroy method called");
    }

    /**
     * Only a success with a request pending (changedPresetEQ not -1) updates data; any other call,
     * including a success with no pending request, shows the generic error toast. Example: Rock
     * clicked sets 5; on success both copies store 5 and Rock stays highlighted; on failure the
     * toast appears and the old preset is highlighted again.
     */
    public void setVoiceControlEQResults(boolean success, @Nullable String errorCode){
        if (success && changedPresetEQ!=-1){
            if (mSatellite.getVoiceControl()!=null){
                mSatellite.getVoiceControl().setCurrentPresetEQ(changedPresetEQ);
            }
            if (mSatelliteAll!=null && mSatelliteAll.getVoiceControl()!=null){
                mSatelliteAll.getVoiceControl().setCurrentPresetEQ(changedPresetEQ);
            }
        }else {
            //failed
            Toast.makeText(this,getString(R.string.generic_error_desc),Toast.LENGTH_SHORT).show();
        }
        // Runs on both paths so the rows always match the stored preset.
        setValues();
    }
}
