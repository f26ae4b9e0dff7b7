/*
 * Shows and edits the LED lighting of one satellite unit, using the hosting SatelliteInfoActivity
 * for the satellite data, request sending and navigation. When the view is created, the fragment
 * asks for the lighting settings of all satellites and fills its controls from the satellite data
 * it already holds; the activity can later call updateView, updateScheduleName and the indoor
 * methods to refresh the screen. The on/off checkbox and the brightness seek bar each send a
 * set-lighting request. They share the isTogglebuttonChanged flag, so a checkbox change made by
 * code does not trigger a second request. A dialog switches the satellite between indoor and
 * outdoor mode.
 */
package com.torvilor.netgearup.orbi.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.OutdoorSatelliteSchedule;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.StringUtils;

import java.util.Map;

public class SatelliteLightsFragment extends Fragment {

    /**
     * Brightness steps on the seek bar, whose maximum is 75; the bar shows the device brightness
     * minus SATELLITE_LIGHTS_MIN_BRIGHTNESS.
     */
    public static final int LIGHT_PROGRESS_25_PERCENT = 25;
    public static final int LIGHT_PROGRESS_50_PERCENT = 50;
    public static final int LIGHT_PROGRESS_75_PERCENT = 75;
    /**
     * Offset between bar progress and device brightness: bar 0..75 maps to 25..100 when sent, and
     * a stored 75 shows as progress 50.
     */
    public static final int SATELLITE_LIGHTS_MIN_BRIGHTNESS = LIGHT_PROGRESS_25_PERCENT;
    @Nullable
    protected SatelliteInfoActivity parentActivity;
    private TextView scheduleLabel;
    @Nullable
    protected AppCompatCheckBox satelliteLightsOnOff;
    /**
     * Guard for the checkbox listener: code sets it false while it changes the checkbox itself, so
     * handleSatLightsOnOffClick sends nothing during those changes.
     */
    protected boolean isTogglebuttonChanged = true;
    private AppCompatSeekBar satelliteLightsBrightness;
    private AlertDialog alertDialogIndoorInfo;
    private TextView tvEnableIndoor;
    private RelativeLayout rlIndoor;
    private View viewBelowIndoorLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A host that is not a SatelliteInfoActivity makes this cast throw ClassCastException.
        parentActivity = (SatelliteInfoActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_satellite_lights, container, false);
        RelativeLayout rlSchedules = view.findViewById(R.id.rl_schedules);

        scheduleLabel = view.findViewById(R.id.label_manual);
        satelliteLightsOnOff = view.findViewById(R.id.satellite_lights_on_off);
        satelliteLightsBrightness = view.findViewById(R.id.satellite_lights_brightness);
        tvEnableIndoor = view.findViewById(R.id.ev_enable_indoor);
        rlIndoor = view.findViewById(R.id.rl_indoor_mode);
        viewBelowIndoorLayout = view.findViewById(R.id.view_indoor_mode);
        // The bar runs from 0 to 75 rather than to 100, because the minimum brightness offset is
        // added back before sending.
        satelliteLightsBrightness.setMax(LIGHT_PROGRESS_75_PERCENT);
        Drawable drawable = parentActivity != null ? ContextCompat.getDrawable(parentActivity,R.drawable.satellite_light_brightness_thumb_icon) : null;
        satelliteLightsBrightness.setThumb(drawable);
        ImageView leftBrightnessIcon = view.findViewById(R.id.left_brightness_icon);
        leftBrightnessIcon.setAlpha(0.7f);
        // Starts the fetch of fresh settings, then fills the controls at once from the satellite
        // data already held.
        sendAPIGetOutdoorResponse();
        updateLEDLightingSettings();

        //Hide the schedule view when the firmware doesn't support schedules
        if(parentActivity!=null &&
                Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(parentActivity.routerStatusModel.firmware, parentActivity.routerStatusModel.scheduleMinVer))) {
            //Schedule view stays visible
        }else{
            rlSchedules.setVisibility(View.GONE);
            view.findViewById(R.id.divider1).setVisibility(View.GONE);
            view.findViewById(R.id.divider2).setVisibility(View.GONE);
        }
        rlSchedules.setOnClickListener(view1 -> {
            // With no satellite, a null MAC is passed to the schedule list screen.
            parentActivity.navController.showScheduleListActivity(parentActivity.mSatellite == null ? null: parentActivity.mSatellite.getMacAddress());
        });

        satelliteLightsBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

             }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared so that checking the box below does not also send the
                // checkbox's own on request.
                isTogglebuttonChanged = false;
                if (satelliteLightsOnOff != null) {
                    satelliteLightsOnOff.setChecked(true);
                }
                // Snaps the released position up to the next step: 10 becomes 25, 40 becomes 50
                // and 60 becomes 75. Progress 0 matches no range and stays at 0. Calling
                // setProgress here only reaches onProgressChanged, which is empty, so no further
                // request is sent.
                if (seekBar.getProgress() > 0 && seekBar.getProgress() <= LIGHT_PROGRESS_25_PERCENT) {
                    seekBar.setProgress(LIGHT_PROGRESS_25_PERCENT);
                } else if ((seekBar.getProgress() > LIGHT_PROGRESS_25_PERCENT && seekBar.getProgress() <= LIGHT_PROGRESS_50_PERCENT)) {
                    seekBar.setProgress(LIGHT_PROGRESS_50_PERCENT);
                } else if ((seekBar.getProgress() > LIGHT_PROGRESS_50_PERCENT && seekBar.getProgress() <= LIGHT_PROGRESS_75_PERCENT)) {
                    seekBar.setProgress(LIGHT_PROGRESS_75_PERCENT);
                } else {
                    NtgrLogger.ntgrLog("No action required");
                }
                isTogglebuttonChanged = true;
                parentActivity.navController.showProgressDialog(parentActivity, "");
                // The on/off value is on, matching the checkbox checked just above. With no
                // satellite, an empty MAC is sent.
                parentActivity.deviceAPIController.sendSetLightingLEDSettings(
                        parentActivity.mSatellite != null && parentActivity.mSatellite.getMacAddress() != null ? parentActivity.mSatellite.getMacAddress() : "",
                        "1",
                        (seekBar.getProgress()+ SATELLITE_LIGHTS_MIN_BRIGHTNESS) + ""
                );
            }
        });

        if(satelliteLightsOnOff != null) {
            satelliteLightsOnOff.setOnCheckedChangeListener((buttonView, isChecked) -> handleSatLightsOnOffClick(isChecked));
        }
        tvEnableIndoor.setOnClickListener(view1 -> showIndoorInfoPopUp());
        updateIndoorSatelliteView(parentActivity.isIndoorMode);
        return view;
    }

    /**
     * Runs only for changes made by the user, while the flag is true. Checking the box sets the
     * bar to 25 and sends brightness 50 (25 plus the 25 offset). Unchecking sets the bar to 0 and
     * sends 0.
     */
    private void handleSatLightsOnOffClick(boolean isChecked) {
        String seekbarLEDBrightnessVal;
        if (isTogglebuttonChanged) {
            if (isChecked) {
                seekbarLEDBrightnessVal = "50";
                satelliteLightsBrightness.setProgress(SATELLITE_LIGHTS_MIN_BRIGHTNESS);
            } else {
                seekbarLEDBrightnessVal = "0";
                satelliteLightsBrightness.setProgress(0);
            }
            // Without a known satellite MAC, the bar still moves but no request or progress dialog
            // is shown.
            if(parentActivity != null
                    && parentActivity.mSatellite != null
                    && parentActivity.mSatellite.getMacAddress() != null){
                parentActivity.navController.showProgressDialog(parentActivity, "");
                parentActivity.deviceAPIController.sendSetLightingLEDSettings(parentActivity.mSatellite == null ? "" : parentActivity.mSatellite.getMacAddress(), isChecked ? "1" : "0", seekbarLEDBrightnessVal);
            }
        }

    }

    private void showManualSchedule() {
        scheduleLabel.setText(getString(R.string.satelite_label_manual));
        scheduleLabel.setTextColor(getResources().getColor(R.color.gray1));
    }

    /**
     * One schedule shows its own label. More than one shows the label of the first entry the map's
     * iterator returns, plus a plural "and others" count. For example, 3 schedules give a quantity
     * of 2. With no satellite or no schedules, the manual label in gray is shown.
     */
    public void updateScheduleName(){
        if(parentActivity != null && parentActivity.mSatellite != null) {
            Map<Integer, OutdoorSatelliteSchedule> listOfOutdoorSchedules  = parentActivity.mSatellite.getOutdoorSatelliteSchedules();
            if(listOfOutdoorSchedules!=null && listOfOutdoorSchedules.size()>0) {
                if(listOfOutdoorSchedules.size()==1) {
                    Map.Entry<Integer, OutdoorSatelliteSchedule> entry = listOfOutdoorSchedules.entrySet().iterator().next();
                    scheduleLabel.setText(entry.getValue().getScheduleLabel());
                }else{
                    Map.Entry<Integer, OutdoorSatelliteSchedule> entry = listOfOutdoorSchedules.entrySet().iterator().next();
                    scheduleLabel.setText(parentActivity.getResources().getQuantityString(R.plurals.and_others, listOfOutdoorSchedules.size()-1, entry.getValue().getScheduleLabel(), listOfOutdoorSchedules.size()-1));
                }
                scheduleLabel.setTextColor(parentActivity.getResources().getColor(R.color.white));
            }else{
                showManualSchedule();
            }
        }else{
            showManualSchedule();
        }
    }

    /**
     * Copies the satellite's stored LED state into the controls. The flag is false throughout, so
     * setChecked here sends no request. Status 1 means on, and any other value or a missing
     * satellite means off.
     */
    public void updateLEDLightingSettings() {
        isTogglebuttonChanged = false;
        if (satelliteLightsOnOff != null) {
            satelliteLightsOnOff.setChecked(parentActivity != null
                    && parentActivity.mSatellite != null
                    && parentActivity.mSatellite.getCurrentLightingLEDOnOffStatus() == 1);
        }
        // An unparsable or missing brightness becomes 0. A stored 75 becomes progress 50, and 0
        // stays 0, so the bar never goes below zero for an off light.
        int seekBarProgress = parentActivity != null ?
                (parentActivity.mSatellite != null ? StringUtils.parseIntWithDefaultZero(parentActivity.mSatellite.getLightingLEDBrightnessStatus()) : 0) : 0;
        satelliteLightsBrightness.setProgress(seekBarProgress > 0? seekBarProgress - SATELLITE_LIGHTS_MIN_BRIGHTNESS : seekBarProgress - 0); //subtracting the minimum brightness

        //Updating hero image here
        if (parentActivity != null && parentActivity.mSatellite != null) {
            // The hero image is given the raw brightness string, not the bar progress.
            parentActivity.updateHeroImage(parentActivity.mSatellite.getLightingLEDBrightnessStatus());
        }
        isTogglebuttonChanged = true;
    }

    @Nullable
    public AppCompatCheckBox getSatelliteLightsOnOff(){
        return satelliteLightsOnOff;
    }

    @NonNull
    public AppCompatSeekBar getSatelliteLightsBrightness(){
        return satelliteLightsBrightness;
    }

    /**
     * The outdoor callback handler is registered before the request is sent, so it is in place for
     * the response. A progress dialog is then shown while the settings for all satellites are
     * requested.
     */
    private void sendAPIGetOutdoorResponse() {
        if (parentActivity != null) {
            parentActivity.outdoorSatelliteHandler.registerOutdoorOrbiCallBackHandler();
            parentActivity.navController.showProgressDialog(parentActivity, "");
            parentActivity.deviceAPIController.sendGetConfigLightingLEDSettingsAllSatellites();
        }
    }

    public void updateView(){
        updateLEDLightingSettings();
    }

    /**
     * Whether the change goes to indoor or outdoor mode is left to the activity's
     * sendSetSatelliteOutdoorMode; this method only forwards the call.
     */
    private void sendAPIChangeSatelliteOutdoorMode() {
        if(parentActivity != null){
            parentActivity.sendSetSatelliteOutdoorMode();
        }
    }

    /**
     * Indoor mode gets a filled white button with text in the background color. Outdoor mode gets
     * a white-bordered button with white text.
     */
    public void updateIndoorSatelliteView(boolean isLocation) { //true = Indoor, false = outdoor
        if(!isLocation){
            //Show Outdoor;
            tvEnableIndoor.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.button_border_white, requireActivity().getTheme()));
            tvEnableIndoor.setTextColor(getResources().getColor(R.color.white));
        }else{
            //Show Indoor
            tvEnableIndoor.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.white_button_background, requireActivity().getTheme()));
            tvEnableIndoor.setTextColor(getResources().getColor(R.color.orbi_bg_color));
        }
    }

    /**
     * This only ever shows the indoor row and the view below it; passing false leaves their
     * visibility unchanged.
     */
    public void enableIndoorModeLayout(boolean isIndoorMode) {
        if(isIndoorMode){
            rlIndoor.setVisibility(View.VISIBLE);
            viewBelowIndoorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new layout is inflated on every call, but a dialog is built only when none is held.
     * Dismissing through dismissAlertDialog clears the field, so the next call builds the dialog
     * from the new layout.
     */
    private void showIndoorInfoPopUp() {
        if(getActivity() == null){
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        LayoutInflater inflater = getLayoutInflater();
        dialogBuilder.setTitle("");
        dialogBuilder.setCancelable(true);

        final View parentLayout = inflater.inflate(R.layout.dialog_enable_indoor_description, null);
        dialogBuilder.setView(parentLayout);
        if(alertDialogIndoorInfo == null){
            alertDialogIndoorInfo= dialogBuilder.create();
        }
        LinearLayout llEnableIndoorLayout = parentLayout.findViewById(R.id.ll_enable_indoor_layout);
        LinearLayout llDisableIndoorLayout = parentLayout.findViewById(R.id.ll_disable_indoor_layout);
        // Both layouts are hidden first, and then the one that matches the current mode is shown.
        llDisableIndoorLayout.setVisibility(View.GONE);
        llEnableIndoorLayout.setVisibility(View.GONE);

        // In indoor mode, the user can confirm turning indoor mode off or keep it on. Otherwise, a
        // single button turns indoor mode on. Each confirm path sends the mode change and then
        // closes the dialog.
        if(parentActivity != null && parentActivity.isIndoorMode) {
            //Show Disable Indoor Mode layout
            llDisableIndoorLayout.setVisibility(View.VISIBLE);
            TextView tvLeaveIndoorMode = parentLayout.findViewById(R.id.tv_leave_indoor_mode_on); //Keep Indoor Mode On
            TextView tvIAmSureTurnOff = parentLayout.findViewById(R.id.tv_i_am_sure_turn_off);
            tvIAmSureTurnOff.setOnClickListener(view -> {
                sendAPIChangeSatelliteOutdoorMode();
                dismissAlertDialog();
            });
            tvLeaveIndoorMode.setOnClickListener(view -> {
                dismissAlertDialog();
            });
        }else{
            //Show Enable Indoor Mode layout
            llEnableIndoorLayout.setVisibility(View.VISIBLE);
            TextView tvEnableIndoorMode = parentLayout.findViewById(R.id.tv_enable_indoor_mode);
            tvEnableIndoorMode.setOnClickListener(view -> {
                sendAPIChangeSatelliteOutdoorMode();
                dismissAlertDialog();
            });
        }

        if (!alertDialogIndoorInfo.isShowing()) {
            if (!alertDialogIndoorInfo.isShowing()) {
                alertDialogIndoorInfo.show();
            }
        }
    }

    /**
     * Dismissing also drops the held dialog, so the next popup is built fresh. A dialog that is
     * held but not showing is kept.
     */
    private void dismissAlertDialog(){
        if(alertDialogIndoorInfo !=null && alertDialogIndoorInfo.isShowing()){
            alertDialogIndoorInfo.dismiss();
            alertDialogIndoorInfo = null;
        }
    }

    /**
     * Exposes the offset so callers can convert between bar progress and device brightness the
     * same way this fragment does.
     */
    public int getSatelliteLightsMinBrightness() {
        return SATELLITE_LIGHTS_MIN_BRIGHTNESS;
    }
}
