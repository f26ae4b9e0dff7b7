/*
 * Shows and edits the voice-control settings of one device: the speaker volume on a seek bar and
 * an equalizer preset picked from six tiles, or a prompt to link a voice account when the device
 * reports no voice-control data. The fragment reads its models from the hosting
 * SatelliteInfoActivity and sends every request through that activity's deviceAPIController. Each
 * request targets the satellite's MAC address or, for an extender with no satellite, the 2G band
 * WLAN MAC from routerStatusModel. Replies arrive through the public getVoiceControlStatusResult,
 * setVoiceControlVolumeResults and setVoiceControlEQResults, which write the new values into the
 * shared models and redraw. Each set request stops the activity's status polling first, and each
 * set result restarts it.
 */
package com.torvilor.netgearup.orbi.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.VoiceControl;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

@SuppressLint("ValidFragment")
public class VoiceControlFragment extends Fragment {

    /**
     * Volume last chosen on the seek bar, or -1 before any. hitVolumeAPI sends it, and a
     * successful reply applies it to the models. It also changes when this class calls
     * setProgress, because the listener does not check fromUser.
     */
    protected int lastVolumeChanged = -1;
    /**
     * Preset code of the last tile tapped, or -1 if none yet. It is saved across recreation
     * together with lastVolumeChanged.
     */
    private int changedPresetEQ = -1;
    /**
     * Second satellite model taken from the activity; the result handlers keep its volume, mute
     * flag and preset in step with mSatellite.
     */
    private Satellite mSatelliteCurrent;
    @Nullable
    protected Satellite mSatellite;
    private SeekBar volumeSeekbar;
    private TextView seekbarLeftText;
    /**
     * Label to the right of the seek bar that shows the numeric volume; every use checks it for
     * null.
     */
    @Nullable
    protected TextView seekbarRightText;
    private LinearLayout llClassical;
    private LinearLayout llRock;
    private LinearLayout llRAndB;
    private LinearLayout llJazz;
    private LinearLayout llCustom;
    private LinearLayout llDefault;
    private LinearLayout llVoiceControl;
    private ConstraintLayout rlConnectAmazon;
    private ImageView ivJazz;
    private ImageView ivRock;
    private ImageView ivRAndB;
    private ImageView ivCustom;
    private ImageView ivClassical;
    private TextView tvJazz;
    private TextView tvCustom;
    private TextView tvClassical;
    private TextView tvRock;
    private TextView tvRAndB;
    private TextView tvDefault;
    private TextView volumeHead;
    private CardView volumeLayout;

    /**
     * Root of the inflated layout; initView looks up every child view from it.
     */
    private View view;

    /**
     * Set on the first onResume so that setUserVisibleHint redraws only once the views exist.
     */
    private boolean isOnResumeCalled = false;

    /**
     * Host activity, cast in onCreate. It owns the models, the API and navigation controllers and
     * the status polling.
     */
    @Nullable
    protected SatelliteInfoActivity activity;

    /**
     * No-argument constructor, the one the framework uses when it recreates the fragment.
     */
    public VoiceControlFragment() {
    }

    /**
     * A fragment built with this constructor loses its argument when the system recreates it
     * through the no-argument one, which the ValidFragment lint check flags. onCreate re-reads
     * mSatellite from the activity in either case.
     */
    @SuppressLint("ValidFragment")
    public VoiceControlFragment(@Nullable Satellite satellite) {
        mSatellite = satellite;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a SatelliteInfoActivity. getActivity() can return null,
        // hence the check that follows.
        activity = (SatelliteInfoActivity) getActivity();
        if (activity != null) {
            // Replaces any satellite passed to the constructor with the activity's current model
            // objects.
            mSatellite = activity.mSatellite;
            mSatelliteCurrent = activity.mSatelliteCurrent;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_voice_control, container, false);

        // Reads the models again so the view is built from the activity's current objects.
        if (activity != null) {
            mSatellite = activity.mSatellite;
            mSatelliteCurrent = activity.mSatelliteCurrent;
        }

        // Restores the pending preset and volume; without a saved state both stay at -1.
        if (savedInstanceState != null) {
            changedPresetEQ = savedInstanceState.getInt("changedPresetEQ");
            lastVolumeChanged = savedInstanceState.getInt("lastVolumeChanged");
        }

        // initView binds all views and draws the current model state before any status request
        // goes out.
        initView();
        activity.voiceOrbiHandler.registerVoiceOrbiCallBackHandler();

        // Picks the request target: the satellite's MAC address when known, otherwise, on an
        // extender, the 2G band WLAN MAC. If neither is available, no request is sent and the
        // screen keeps what updateControlUI drew.
        if (activity != null && mSatellite != null && mSatellite.getMacAddress() != null) {
            // The progress dialog appears only until the first status reply sets
            // isAPIFirstTimeCalled; view creations after that request the status silently.
            if (!activity.isAPIFirstTimeCalled)
                activity.navController.showProgressDialog(activity, getString(R.string.please_wait));
            activity.deviceAPIController.sendGetVoiceControlStatus(mSatellite.getMacAddress());
        } else {
            if (activity != null && ProductTypeUtils.isExtender(activity.routerStatusModel)) {
                if (activity.routerStatusModel.getBand2GStatus() != null && activity.routerStatusModel.getBand2GStatus().getWlanMACAddress() != null) {
                    if (!activity.isAPIFirstTimeCalled)
                        activity.navController.showProgressDialog(activity, getString(R.string.please_wait));
                    activity.deviceAPIController.sendGetVoiceControlStatus(activity.routerStatusModel.getBand2GStatus().getWlanMACAddress());
                }
            }
        }

        return view;
    }

    /**
     * Binds every view, draws the initial state from the models and wires the listeners. The tiles
     * send preset codes 0, 2, 3, 4 and 5, while the custom tile opens a separate screen instead of
     * sending a preset.
     */
    private void initView() {
        volumeSeekbar = view.findViewById(R.id.volume_seekbar);
        seekbarLeftText = view.findViewById(R.id.progress_text_left);
        seekbarRightText = view.findViewById(R.id.progress_text_right);
        TextView connectAmazonAlexa = view.findViewById(R.id.tv_connect_amazon_alexa);

        llVoiceControl = view.findViewById(R.id.ll_voice_control);
        rlConnectAmazon = view.findViewById(R.id.rl_connect_amazon);

        llDefault = view.findViewById(R.id.ll_default);
        llClassical = view.findViewById(R.id.ll_classical);
        llJazz = view.findViewById(R.id.ll_jazz);
        llRAndB = view.findViewById(R.id.ll_rb);
        llRock = view.findViewById(R.id.ll_rock);
        llCustom = view.findViewById(R.id.ll_custom);

        tvDefault = view.findViewById(R.id.default_text);
        tvCustom = view.findViewById(R.id.custom_text);
        tvJazz = view.findViewById(R.id.jazz_text);
        tvClassical = view.findViewById(R.id.classical_text);
        tvRock = view.findViewById(R.id.rock_text);
        tvRAndB = view.findViewById(R.id.rb_text);

        ivCustom = view.findViewById(R.id.custom_img);
        ivJazz = view.findViewById(R.id.jazz_img);
        ivClassical = view.findViewById(R.id.classical_img);
        ivRock = view.findViewById(R.id.rock_img);
        ivRAndB = view.findViewById(R.id.rb_img);

        volumeHead = view.findViewById(R.id.volume_head);
        volumeLayout = view.findViewById(R.id.volume_layout);

        // Draws from whatever model data already exists, so the last known state appears before
        // the status reply.
        updateControlUI();

        // Starts the login flow for the satellite, or for the router model on an extender with no
        // satellite. lwaFrom records the control tab as the source for the activity.
        connectAmazonAlexa.setOnClickListener(view1 -> {
            if (activity != null && mSatellite != null) {
                activity.lwaFrom = "control_tab";
                activity.navController.loginWithAmazonAlexa(activity, mSatellite);
            } else if (activity != null && ProductTypeUtils.isExtender(activity.routerStatusModel)) {
                activity.lwaFrom = "control_tab";
                activity.navController.loginWithAmazonAlexa(activity, activity.routerStatusModel);
            } else {
                NtgrLogger.ntgrLog("VoiceControlFragment", "No action required");
            }

        });

        // onProgressChanged fires both for user drags and for setProgress calls made by this
        // class, so the label and lastVolumeChanged follow the bar in both cases.
        volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekbarRightText != null) {
                    seekbarRightText.setVisibility(View.VISIBLE);
                    seekbarRightText.setText(String.valueOf(progress));
                }
                lastVolumeChanged = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The request goes out only when the drag ends, so one drag produces one call with the
            // final value instead of one call per step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mSatellite != null && mSatellite.getMacAddress() != null) {
                    hitVolumeAPI(mSatellite.getMacAddress());
                } else {
                    if (activity != null && ProductTypeUtils.isExtender(activity.routerStatusModel)
                            && activity.routerStatusModel.getBand2GStatus() != null && activity.routerStatusModel.getBand2GStatus().getWlanMACAddress() != null) {
                        hitVolumeAPI(activity.routerStatusModel.getBand2GStatus().getWlanMACAddress());
                    } else {
                        NtgrLogger.ntgrLog("VoiceControlFragment", "No action required");
                    }
                }
            }
        });

        // Each tile passes its preset code, and hitEQAPI ignores a tap on the preset that is
        // already active.
        llDefault.setOnClickListener(view12 -> hitEQAPI(0));

        llClassical.setOnClickListener(view1 -> hitEQAPI(2));

        llJazz.setOnClickListener(view13 -> hitEQAPI(3));

        llRAndB.setOnClickListener(view14 -> hitEQAPI(4));

        llRock.setOnClickListener(view15 -> hitEQAPI(5));

        // Custom settings are edited on their own screen, keyed by the device's MAC address; no
        // preset request is sent from this fragment for this tile.
        llCustom.setOnClickListener(view16 -> {
            if (activity != null && mSatellite != null) {
                activity.navController.showVoiceCustomEqActivity(activity, mSatellite.getMacAddress());
            } else if (activity != null && ProductTypeUtils.isExtender(activity.routerStatusModel)
                    && activity.routerStatusModel.getBand2GStatus() != null) {
                activity.navController.showVoiceCustomEqActivity(activity, activity.routerStatusModel.getBand2GStatus().getWlanMACAddress());
            } else {
                NtgrLogger.ntgrLog("VoiceControlFragment", "No action required");
            }
        });
    }

    /**
     * Sends the value held in lastVolumeChanged to the given device address; the parameter
     * receives a MAC address from the callers shown. Polling stops first, and
     * setVoiceControlVolumeResults restarts it and then applies or reverts the value. Nothing is
     * sent when there is no activity.
     */
    protected void hitVolumeAPI(@NonNull String serialNumber) {
        if (activity != null) {
            activity.stopPollingOfGetVoiceControlStatusAPI();
            activity.navController.showProgressDialog(activity, getString(R.string.please_wait));
            activity.deviceAPIController.sendSetVoiceControlVolume(serialNumber, lastVolumeChanged);
        }
    }

    /**
     * Sends a preset change only when it differs from the device's current preset. Example: the
     * satellite reports preset 3 and the user taps jazz (3). The satellite test fails and the
     * extender branch is tried; on a non-extender the address stays empty, so nothing happens.
     * Tapping rock (5) instead takes the satellite's MAC, highlights rock at once and sends 5.
     */
    private void hitEQAPI(int selectPresetEQ) {
        String serialNumber = "";
        if (mSatellite != null && mSatellite.getVoiceControl() != null && mSatellite.getVoiceControl().getCurrentPresetEQ() != selectPresetEQ) {
            serialNumber = mSatellite.getMacAddress();
        } else {
            if (activity != null && ProductTypeUtils.isExtender(activity.routerStatusModel) && activity.routerStatusModel.getVoiceControl() != null &&
                    activity.routerStatusModel.getVoiceControl().getCurrentPresetEQ() != selectPresetEQ
                    && activity.routerStatusModel.getBand2GStatus() != null) {
                serialNumber = activity.routerStatusModel.getBand2GStatus().getWlanMACAddress();
            } else {
                NtgrLogger.ntgrLog("VoiceControlFragment", "No action required");
            }
        }

        // An empty address means no eligible device, so the tap is ignored and the UI stays
        // unchanged.
        if (!TextUtils.isEmpty(serialNumber)) {
            if (activity != null) {
                activity.stopPollingOfGetVoiceControlStatusAPI();
            }
            // The tile is highlighted before the reply arrives. setVoiceControlEQResults later
            // calls setEQValues, which redraws from the model. On failure the model still holds
            // the old preset, so this redraw reverts the highlight.
            changedPresetEQ = selectPresetEQ;
            setAllLayoutDeselected();
            setLayoutBasedOnCurrentPresetEq(changedPresetEQ);

            if (activity != null && serialNumber != null) {
                activity.navController.showProgressDialog(activity, getString(R.string.please_wait));
                activity.deviceAPIController.sendSetVoiceControlEQ(serialNumber, changedPresetEQ, null);
            }
        }
    }

    /**
     * Resets every tile to the unselected look: white text, the stock icons, and the grey or plain
     * rounded background chosen by the ProductTypeUtils theme check. The default tile has no icon,
     * so only its text and background change.
     */
    private void setAllLayoutDeselected() {
        tvDefault.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

        tvClassical.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        ivClassical.setImageResource(R.drawable.eq_classic_icon);

        tvCustom.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        ivCustom.setImageResource(R.drawable.eq_custom_icon);

        tvJazz.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        ivJazz.setImageResource(R.drawable.eq_jazz_icon);

        tvRAndB.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        ivRAndB.setImageResource(R.drawable.eq_rb_icon);

        tvRock.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        ivRock.setImageResource(R.drawable.eq_rock_icon);

        if (ProductTypeUtils.isNighthawk()) {
            llDefault.setBackgroundResource(R.drawable.round_corner_edittext_grey);
            llClassical.setBackgroundResource(R.drawable.round_corner_edittext_grey);
            llCustom.setBackgroundResource(R.drawable.round_corner_edittext_grey);
            llJazz.setBackgroundResource(R.drawable.round_corner_edittext_grey);
            llRAndB.setBackgroundResource(R.drawable.round_corner_edittext_grey);
            llRock.setBackgroundResource(R.drawable.round_corner_edittext_grey);
        } else {
            llDefault.setBackgroundResource(R.drawable.round_corner_edittext);
            llClassical.setBackgroundResource(R.drawable.round_corner_edittext);
            llCustom.setBackgroundResource(R.drawable.round_corner_edittext);
            llJazz.setBackgroundResource(R.drawable.round_corner_edittext);
            llRAndB.setBackgroundResource(R.drawable.round_corner_edittext);
            llRock.setBackgroundResource(R.drawable.round_corner_edittext);
        }
    }

    /**
     * Removes the tint from each icon given; setLayoutSelected calls it so that no earlier tile
     * keeps its highlight tint.
     */
    private void clearColorFilter(ImageView... imageView) {
        for (ImageView v : imageView) {
            v.clearColorFilter();
        }
    }

    /**
     * Styles one tile as selected or unselected after clearing the tint from all five icons. The
     * theme check chooses the accent colour. iv_block is null for the default tile, which has no
     * icon.
     */
    private void setLayoutSelected(boolean isSelected, LinearLayout ll_block, TextView tv_block, ImageView iv_block) {

        clearColorFilter(ivCustom, ivJazz, ivClassical, ivRock, ivRAndB);

        if (ProductTypeUtils.isNighthawk()) {
            if (isSelected) {
                ll_block.setBackgroundResource(R.drawable.rounded_corner_white_edit_text);
                tv_block.setTextColor(getResources().getColor(R.color.insight));
                if (iv_block != null && getContext() != null)
                    iv_block.setColorFilter(ContextCompat.getColor(getContext(), R.color.insight));
            } else {
                ll_block.setBackgroundResource(R.drawable.round_corner_edittext_grey);
                tv_block.setTextColor(getResources().getColor(R.color.white));
                if (iv_block != null && getContext() != null)
                    iv_block.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            }
        } else {
            if (isSelected) {
                ll_block.setBackgroundResource(R.drawable.rounded_corner_white_edit_text);
                tv_block.setTextColor(getResources().getColor(R.color.colorAccent));
                if (iv_block != null && getContext() != null)
                    iv_block.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } else {
                ll_block.setBackgroundResource(R.drawable.round_corner_edittext);
                tv_block.setTextColor(getResources().getColor(R.color.white));
                if (iv_block != null && getContext() != null)
                    iv_block.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            }
        }
    }

    /**
     * Handles the status reply. On success, each available model is redrawn through
     * updateSatelliteforMSatellite: mSatellite, mSatelliteCurrent, and the router model on an
     * extender. On failure, an error dialog appears only before the first reply. Because
     * onCreateView shows the progress dialog only then, it is cancelled only then. Setting the
     * flag keeps all later replies silent.
     */
    public void getVoiceControlStatusResult(boolean isSuccess) {
        if (isSuccess) {
            if (mSatellite != null)
                updateSatelliteforMSatellite(mSatellite);
            if (mSatelliteCurrent != null) {
                updateSatelliteforMSatellite(mSatelliteCurrent);
            }
            if (activity != null && ProductTypeUtils.isExtender(activity.routerStatusModel)) {
                updateSatelliteforMSatellite(activity.routerStatusModel);
            }
        } else if (activity != null) {
            if (!activity.isAPIFirstTimeCalled){
                showAlertDialog(activity, activity.getString(R.string.generic_error_desc));
            }
        }
        if (activity != null && !activity.isAPIFirstTimeCalled) {
            activity.navController.cancelProgressDialog();
        }
        activity.isAPIFirstTimeCalled = true;
    }

    /**
     * Accepts a Satellite or a RouterStatusModel. Any other object, or a model with no
     * voice-control data, switches the screen to the link prompt. A mute flag of 1 writes volume 0
     * into the bar, lastVolumeChanged and the model, so a muted device shows 0 whatever volume it
     * has stored.
     */
    private void updateSatelliteforMSatellite(Object obj) {
        boolean isShowUI = false;
        if (obj instanceof Satellite) {
            Satellite sat = (Satellite) obj;
            if (sat.getVoiceControl() != null) {
                showVoiceControlUI();
                isShowUI = true;

                VoiceControl vc = sat.getVoiceControl();
                if (vc != null && vc.getMuteSpeaker() == 1) {
                    lastVolumeChanged = 0;
                    volumeSeekbar.setProgress(0);
                    // The model is read again here, and the catch logs the error if that second
                    // getVoiceControl call returns null.
                    try {
                        //noinspection ConstantConditions
                        sat.getVoiceControl().setCurrentVolume(lastVolumeChanged);
                    } catch (NullPointerException e) {
                        NtgrLogger.ntgrLog("VoiceControlFragment", "updateSatelliteforMSatellite -> null ", e);
                    }
                }
            }
        } else if (obj instanceof RouterStatusModel) {
            RouterStatusModel routerStatusModel = (RouterStatusModel) obj;
            if (routerStatusModel.getVoiceControl() != null) {
                showVoiceControlUI();
                isShowUI = true;
                if (routerStatusModel.getVoiceControl().getMuteSpeaker() == 1) {
                    lastVolumeChanged = 0;
                    volumeSeekbar.setProgress(0);
                    routerStatusModel.getVoiceControl().setCurrentVolume(lastVolumeChanged);
                }
            }
        }
        if (!isShowUI) {
            llVoiceControl.setVisibility(View.GONE);
            rlConnectAmazon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the controls instead of the link prompt. The volume card and its heading appear only
     * when ProductTypeUtils.isAlpha() holds. The bar is then filled from the first model present:
     * mSatellite, then mSatelliteCurrent, then the router model on an extender.
     */
    protected void showVoiceControlUI() {
        llVoiceControl.setVisibility(View.VISIBLE);
        rlConnectAmazon.setVisibility(View.GONE);

        if (ProductTypeUtils.isAlpha()) {
            if (ProductTypeUtils.isNighthawk()) {
                // The card colour follows the same theme check that the tiles use.
                volumeLayout.setCardBackgroundColor(getResources().getColor(R.color.armor_nighthawk_theme));
            }
            volumeLayout.setVisibility(View.VISIBLE);
            volumeHead.setVisibility(View.VISIBLE);
        } else {
            volumeLayout.setVisibility(View.GONE);
            volumeHead.setVisibility(View.GONE);
        }

        if (mSatellite != null)
            setVolumeSeekbar(mSatellite);
        else if (mSatelliteCurrent != null) {
            setVolumeSeekbar(mSatelliteCurrent);
        } else if (activity != null && ProductTypeUtils.isExtender(activity.routerStatusModel)) {
            setVolumeSeekbar(activity.routerStatusModel);
        } else {
            NtgrLogger.ntgrLog("VoiceControlFragment", "No action required");
        }
    }

    /**
     * Loads the volume and maximum from the model into the bar; a mute flag of 1 gives 0 and
     * writes 0 back into the model. It then shows the numeric label and redraws the presets.
     * Example: volume 6, maximum 10 and not muted puts the bar at 6 and the label at "6".
     */
    private void setVolumeSeekbar(Object obj) {
        if (obj instanceof Satellite && ((Satellite) obj).getVoiceControl() != null) {
            Satellite sat = (Satellite) obj;
            VoiceControl vc = sat.getVoiceControl();
            if (vc != null && vc.getMuteSpeaker() == 1) {
                volumeSeekbar.setProgress(0);
                try {
                    //noinspection ConstantConditions
                    sat.getVoiceControl().setCurrentVolume(0);
                } catch (NullPointerException e) {
                    NtgrLogger.ntgrLog("VoiceControlFragment", "updateSatelliteforMSatellite -> null ", e);
                }
            } else if (vc != null) {
                volumeSeekbar.setProgress(vc.getCurrentVolume());
            }

            if (vc != null) {
                volumeSeekbar.setMax(vc.getMaxVolume());
            }
        } else if (obj instanceof RouterStatusModel) {
            RouterStatusModel routerStatusModel = (RouterStatusModel) obj;
            if (routerStatusModel.getVoiceControl() != null) {
                if (routerStatusModel.getVoiceControl().getMuteSpeaker() == 1) {
                    volumeSeekbar.setProgress(0);
                    routerStatusModel.getVoiceControl().setCurrentVolume(0);
                } else {
                    volumeSeekbar.setProgress(routerStatusModel.getVoiceControl().getCurrentVolume());
                }
                volumeSeekbar.setMax(routerStatusModel.getVoiceControl().getMaxVolume());
            } else {
                NtgrLogger.ntgrLog("VoiceControlFragment", "No action required");
            }
        } else {
            NtgrLogger.ntgrLog("VoiceControlFragment", "No action required");
        }

        // The left label is always hidden, and only the right one shows the value.
        seekbarLeftText.setVisibility(View.GONE);
        if (seekbarRightText != null) {
            seekbarRightText.setVisibility(View.VISIBLE);
            seekbarRightText.setText(String.valueOf(volumeSeekbar.getProgress()));
        }

        // The preset tiles are redrawn on every volume redraw, so both reflect the same model.
        setEQValues();
    }

    /**
     * Takes the voice-control data of the satellite, or of the router model on an extender, clears
     * all tiles and highlights its preset. With neither, the tiles are left as they are.
     * mSatelliteCurrent is not consulted here.
     */
    private void setEQValues() {
        VoiceControl vc = null;
        if (mSatellite != null && mSatellite.getVoiceControl() != null) {
            setAllLayoutDeselected();
            vc = mSatellite.getVoiceControl();
        } else if (activity != null && ProductTypeUtils.isExtender(activity.routerStatusModel) && activity.routerStatusModel.getVoiceControl() != null) {
            setAllLayoutDeselected();
            vc = activity.routerStatusModel.getVoiceControl();
        } else {
            NtgrLogger.ntgrLog("VoiceControlFragment", "No action required");
        }

        if (vc != null) {
            setLayoutBasedOnCurrentPresetEq(vc.getCurrentPresetEQ());
        }
    }

    /**
     * Maps a preset code to its tile: 1 custom, 2 classical, 3 jazz, 4 R&B and 5 rock. Any other
     * value, including 0, selects the default tile.
     */
    private void setLayoutBasedOnCurrentPresetEq(int currentPresetEQ) {
        switch (currentPresetEQ) {
            case 1:
                setLayoutSelected(true, llCustom, tvCustom, ivCustom);
                break;
            case 2:
                setLayoutSelected(true, llClassical, tvClassical, ivClassical);
                break;
            case 3:
                setLayoutSelected(true, llJazz, tvJazz, ivJazz);
                break;
            case 4:
                setLayoutSelected(true, llRAndB, tvRAndB, ivRAndB);
                break;
            case 5:
                setLayoutSelected(true, llRock, tvRock, ivRock);
                break;
            default:
                setLayoutSelected(true, llDefault, tvDefault, null);
                break;
        }
    }

    /**
     * Handles the volume reply. On success, the bar takes lastVolumeChanged, and every available
     * model stores it as the current volume with a mute flag derived from it: 0 sets mute to 1,
     * any other value sets 0, so volume 7 unmutes. The activity's mute icon then shows if the
     * satellite or extender model reports mute. Polling restarts in every case.
     */
    public void setVoiceControlVolumeResults(boolean isSuccess) {
        if (isSuccess && lastVolumeChanged != -1) {
            volumeSeekbar.setProgress(lastVolumeChanged);

            if (mSatellite != null && mSatellite.getVoiceControl() != null) {
                mSatellite.getVoiceControl().setCurrentVolume(lastVolumeChanged);
                if (lastVolumeChanged == 0)
                    mSatellite.getVoiceControl().setMuteSpeaker(1);
                else
                    mSatellite.getVoiceControl().setMuteSpeaker(0);
            }

            if (mSatelliteCurrent != null && mSatelliteCurrent.getVoiceControl() != null) {
                mSatelliteCurrent.getVoiceControl().setCurrentVolume(lastVolumeChanged);
                if (lastVolumeChanged == 0)
                    mSatelliteCurrent.getVoiceControl().setMuteSpeaker(1);
                else
                    mSatelliteCurrent.getVoiceControl().setMuteSpeaker(0);
            }

            if (activity != null && ProductTypeUtils.isExtender(activity.routerStatusModel) && activity.routerStatusModel.getVoiceControl() != null) {
                activity.routerStatusModel.getVoiceControl().setCurrentVolume(lastVolumeChanged);
                if (lastVolumeChanged == 0)
                    activity.routerStatusModel.getVoiceControl().setMuteSpeaker(1);
                else
                    activity.routerStatusModel.getVoiceControl().setMuteSpeaker(0);
            }

            if (activity != null && activity.ivSpeakerMute != null) {
                if (mSatellite != null && mSatellite.getVoiceControl() != null && mSatellite.getVoiceControl().getMuteSpeaker() == 1) {
                    activity.ivSpeakerMute.setVisibility(View.VISIBLE);
                } else if (ProductTypeUtils.isExtender(activity.routerStatusModel) && activity.routerStatusModel.getVoiceControl() != null && activity.routerStatusModel.getVoiceControl().getMuteSpeaker() == 1) {
                    activity.ivSpeakerMute.setVisibility(View.VISIBLE);
                } else {
                    activity.ivSpeakerMute.setVisibility(View.GONE);
                }
            }
        } else {
            if (activity != null) {
                Toast.makeText(activity, activity.getString(R.string.generic_error_desc), Toast.LENGTH_SHORT).show();
            }
            // On failure, or if no volume was ever chosen (-1), the bar returns to the model's
            // volume, or to 0 with no model. Through the listener this also resets
            // lastVolumeChanged, so the next send starts from the restored value.
            if (mSatellite != null && mSatellite.getVoiceControl() != null) {
                volumeSeekbar.setProgress(mSatellite.getVoiceControl().getCurrentVolume());
            } else if (activity != null && ProductTypeUtils.isExtender(activity.routerStatusModel) && activity.routerStatusModel.getVoiceControl() != null) {
                volumeSeekbar.setProgress(activity.routerStatusModel.getVoiceControl().getCurrentVolume());
            } else {
                volumeSeekbar.setProgress(0);
            }
        }
        if (activity != null) {
            activity.startPollingOfGetVoiceControlStatusAPI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks that the views exist, so setUserVisibleHint may now redraw them.
        isOnResumeCalled = true;
    }

    /**
     * A pager calls this when it shows or hides the fragment, and the hint can arrive before the
     * view is created. A visible fragment therefore redraws from the models only after onResume
     * has run once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isOnResumeCalled) {
            updateControlUI();
        }
    }

    /**
     * Handles the preset reply. On success, the pending preset is written into every available
     * model; on failure, only a toast is shown. setEQValues then redraws from the satellite or
     * extender model, which either confirms the early highlight or reverts it, and polling
     * restarts.
     */
    public void setVoiceControlEQResults(boolean isSuccess) {
        if (isSuccess && changedPresetEQ != -1) {
            if (mSatellite != null && mSatellite.getVoiceControl() != null) {
                mSatellite.getVoiceControl().setCurrentPresetEQ(changedPresetEQ);
            }
            if (mSatelliteCurrent != null && mSatelliteCurrent.getVoiceControl() != null) {
                mSatelliteCurrent.getVoiceControl().setCurrentPresetEQ(changedPresetEQ);
            }

            if (activity != null && ProductTypeUtils.isExtender(activity.routerStatusModel) && activity.routerStatusModel.getVoiceControl() != null) {
                activity.routerStatusModel.getVoiceControl().setCurrentPresetEQ(changedPresetEQ);
            }
        } else {
            if (activity != null)
                Toast.makeText(activity, activity.getString(R.string.generic_error_desc), Toast.LENGTH_SHORT).show();
        }
        setEQValues();
        if (activity != null) {
            activity.startPollingOfGetVoiceControlStatusAPI();
        }
    }


    /**
     * Shows the controls when the satellite, or the router model on an extender, has voice-control
     * data, and the link prompt otherwise.
     */
    public void updateControlUI() {
        if ((mSatellite != null && mSatellite.getVoiceControl() != null) || ((activity != null && ProductTypeUtils.isExtender(activity.routerStatusModel)) && activity.routerStatusModel.getVoiceControl() != null)) {
            showVoiceControlUI();
        } else {
            llVoiceControl.setVisibility(View.GONE);
            rlConnectAmazon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the pending preset and volume across recreation; onCreateView reads them back under
     * the same keys.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("changedPresetEQ", changedPresetEQ);
        outState.putInt("lastVolumeChanged", lastVolumeChanged);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows an error dialog that cannot be cancelled; its OK button closes it and navigates back.
     * The context must be an Activity, because it is cast to check isFinishing. Any exception
     * while showing, including a failed cast, falls back to a toast and the same back navigation.
     * A null context is only logged.
     */
    public void showAlertDialog(@Nullable Context context, @NonNull String message) {
        if (context == null) {
            NtgrLogger.ntgrLog("VoiceControlFragment", "showAlertDialog received null context");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setTitle(context.getString(R.string.app_name))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok_btn),
                        (dialog, id) -> {

                            if (dialog != null) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    NtgrLogger.ntgrLog("VoiceControlFragment", "Exception in NavController try to finish mAlertDialog", e);
                                }
                            }
                            if (activity != null)
                                activity.onBackPressed();
                        });

        AlertDialog alert = builder.create();
        try {
            // Skips showing while the activity is finishing, since a dialog window can no longer
            // be added then.
            if (!alert.isShowing() && !((Activity) context).isFinishing()) {
                alert.show();
                if (ProductTypeUtils.isNighthawk()) {
                    // The button colour is set after show() because getButton returns the button
                    // only once the dialog has been shown.
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.insight));
                } else {
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.orbi_blue));
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            NtgrLogger.ntgrLog("VoiceControlFragment", "showAlertDialog -> Exception" + e.getMessage(), e);
            if (activity != null)
                activity.onBackPressed();
        }
    }
}
