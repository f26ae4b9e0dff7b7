/*
 * Fills in a detail page for one network node: the main router or a satellite on mesh systems, or
 * an extender or plain router otherwise. It shows the node's name, type, hardware, firmware, MAC,
 * IP, serial number and connection rows. All state comes from the hosting SatelliteInfoActivity,
 * which is read again in onCreate and onCreateView. When checkIsVoiceOrbiConnected holds, a voice
 * section is shown, and its rows open account, language, sound or music screens based on
 * avsRegStatus, where 1 is handled as signed in and 0 as not. Logout goes from a confirmation
 * dialog through stopping status polling and sending the log-off request, then back through
 * setVoiceControlLogOffResults, which resets the cached status and restarts polling.
 */
package com.torvilor.netgearup.orbi.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.lte.util.LteUIHelper;

import java.util.Locale;

import org.apache.commons.lang3.text.WordUtils;

public class SatelliteInfoFragment extends Fragment
{
    /**
     * Node whose details are shown. On the mesh path it is replaced by an empty Satellite when
     * null, so the voice handlers take their satellite branch there. On the extender path it can
     * stay null, which sends those handlers to their routerStatusModel branch.
     */
    private Satellite mSatellite;
    /**
     * Second satellite reference from the activity; this fragment only touches it to reset its
     * registration status after a successful logout.
     */
    private Satellite mSatelliteCurrent;
    private RelativeLayout rlVoice;
    private RelativeLayout rlAmazonAccount;
    private RelativeLayout rlReqSound;
    private RelativeLayout rlSpotify;
    private RelativeLayout rlVoiceLang;
    private TextView btnAmazonLogout;
    private TextView tvOpenAlexaApp;
    private ImageView ivAmazonAccount;
    private TextView tvVoiceLang;
    private TextInputLayout satelliteNameLabel;
    private TextView satelliteName;
    private TextView satelliteConnType;
    // boolean to check if isRouter
    boolean isRouter;
    /**
     * Set only in onResume, so setUserVisibleHint refreshes the voice UI only after the views
     * exist and the fragment has resumed once.
     */
    private boolean isOnResumeCalled = false;
    /**
     * Host activity, cast in onCreate; every view method reads routerStatusModel, navController
     * and the API controllers through it.
     */
    private SatelliteInfoActivity activity;
    private ImageView connectionTypeImg;

    /**
     * No-argument form the framework uses when it recreates the fragment; the fields are then
     * filled from the activity in onCreate.
     */
    public SatelliteInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Both arguments are only interim values: onCreate overwrites mSatellite, and onCreateView
     * overwrites it again along with isRouter from the activity.
     */
    @SuppressLint("ValidFragment")
    public SatelliteInfoFragment(@Nullable Satellite mSatellite, boolean isRouter) {
        this.mSatellite = mSatellite;
        this.isRouter = isRouter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the host is any other activity type, so the
        // fragment must be placed in SatelliteInfoActivity.
        activity = (SatelliteInfoActivity) getActivity();
        if(activity != null) {

            mSatellite = activity.mSatellite;
            mSatelliteCurrent = activity.mSatelliteCurrent;
        }
    }

    /**
     * Kept as fields because setRouterIp and the serial-number block after the try block use them
     * outside the local setup.
     */
    private TextView satelliteIp;
    private TextView satelliteSerialNumber;
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View rootView = null;
        // Everything up to the catch is guarded; an exception is logged, and the serial-number and
        // edit-name steps below still run afterwards.
        try {
            rootView = inflater.inflate(R.layout.fragment_satellite_info,
                    container, false);

            // Reads the activity values again at view creation; isRouter in particular is taken
            // only here, because onCreate does not copy it.
            mSatellite = activity.mSatellite;
            mSatelliteCurrent = activity.mSatelliteCurrent;
            isRouter = activity.isRouter;

            //Attaching all views
            TextView satelliteMac = rootView.findViewById(R.id.satellite_mac);

            satelliteIp = rootView.findViewById(R.id.satellite_ip);
            TextView satelliteHardwareVer = rootView.findViewById(R.id.tv_hardware_ver);
            TextView satelliteFwVer = rootView.findViewById(R.id.tv_fw_ver);
            TextView satelliteDeviceType = rootView.findViewById(R.id.tv_device_type);
            satelliteSerialNumber = rootView.findViewById(R.id.satellite_serial_number);
            rlVoice = rootView.findViewById(R.id.rl_voice);
            rlAmazonAccount = rootView.findViewById(R.id.rl_amazon_accnt);
            rlVoiceLang = rootView.findViewById(R.id.rl_voice_lang);
            tvVoiceLang = rootView.findViewById(R.id.tv_voice_lang);

            rlReqSound = rootView.findViewById(R.id.rl_req_sound);
            rlSpotify = rootView.findViewById(R.id.rl_spotify);
            btnAmazonLogout = rootView.findViewById(R.id.btn_logout);
            ivAmazonAccount = rootView.findViewById(R.id.iv_amazn_accnt);

            tvOpenAlexaApp = rootView.findViewById(R.id.btn_open_alexa_app);
            satelliteConnType = rootView.findViewById(R.id.tv_conn_type);
            connectionTypeImg = rootView.findViewById(R.id.conn_type_img);
            RelativeLayout rlConnTypeSection = rootView.findViewById(R.id.conn_type_rl);
            View sepratorConnType = rootView.findViewById(R.id.separator_conn_type);

            RelativeLayout rlLteFwVer = rootView.findViewById(R.id.rl_lte_fw_ver);
            TextView tvLteFwVer = rootView.findViewById(R.id.tv_lte_fw_ver);

            satelliteNameLabel = rootView.findViewById(R.id.text_input_layout_satellite_name);
            satelliteName = rootView.findViewById(R.id.tv_satellite_name);
            //Checking if Orbi / mesh is supported
            if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(activity.routerStatusModel)) {


                if(activity.checkIsVoiceOrbiConnected())
                {
                    // show voice controls when an Orbi Voice is connected
                    showVoiceLayout();
                }
                // Replacing null keeps the getter calls below from failing, and it also makes the
                // voice handlers use the satellite branch on this path.
                if (mSatellite == null) {
                    //Use an empty satellite when none is set
                    mSatellite = new Satellite();
                }

                if (isRouter) {
                    //Router is connected
                    satelliteNameLabel.setHint(getString(R.string.router_name_init_caps));
                    satelliteName.setText(activity.routerStatusModel.deviceName);
                    // Mesh routers show the generic router label; any other router shows its raw
                    // deviceClass string.
                    if (ProductTypeUtils.isMeshRouter(activity.routerStatusModel)) {
                        satelliteDeviceType.setText(activity.getString(R.string.router));
                    } else {
                        satelliteDeviceType.setText(activity.routerStatusModel.deviceClass);
                    }

                    satelliteHardwareVer.setText(activity.routerStatusModel.modelName);
                    // RouterVersionHelper strips the region part from the firmware string before
                    // it is shown.
                    satelliteFwVer.setText(RouterVersionHelper.removeFWRegion(activity.routerStatusModel.firmware));

                    // The MAC is formatted by NetworkUtils and then uppercased with Locale.US, so
                    // the letters do not change with the device locale.
                    satelliteMac.setText(NetworkUtils.getFormattedMacAddress(activity.routerStatusModel.lanMacAddress).toUpperCase(Locale.US));

                    setRouterIp();

                    //Hiding Connection type for router
                    sepratorConnType.setVisibility(View.GONE);
                    rlConnTypeSection.setVisibility(View.GONE);

                    // The LTE firmware row appears only when the LTE update experiment is enabled;
                    // otherwise it keeps its layout default visibility.
                    if(activity.lteFirmwareUpdateHandler.getLteFwUpdateExp().isFeatureEnabled()) {
                        rlLteFwVer.setVisibility(View.VISIBLE);
                        tvLteFwVer.setText(LteUIHelper.getLteFwVersion(activity.routerStatusModel));
                    }
                } else {
                    /*
                     * Setting Values of Satellite
                     * mSatellite has been set to a non-null value above
                     */

                    satelliteName.setText(mSatellite.getDeviceName());

                    // The lighting flag is checked before the voice check, so a node reporting 1
                    // is labelled as outdoor lights even if voice is enabled. Only this case
                    // changes the name hint.
                    if (mSatellite.getLightingLEDSupported() == 1) {
                        satelliteDeviceType.setText(getString(R.string.outdoor_lights));
                        satelliteNameLabel.setHint(getString(R.string.edit_satellite_name));

                    } else if (ProductTypeUtils.isVoiceEnabled(mSatellite, activity.routerStatusModel)) {

                        satelliteDeviceType.setText(getString(R.string.orbi_voice));
                    } else {
                        satelliteDeviceType.setText(getString(R.string.satellite));
                    }

                    satelliteHardwareVer.setText(mSatellite.getModelName());
                    satelliteFwVer.setText(mSatellite.getFirmwareVersion());

                    // With a null MAC the row keeps whatever text the layout defines.
                    if (mSatellite.getMacAddress() != null) {
                        satelliteMac.setText(NetworkUtils.getFormattedMacAddress(mSatellite.getMacAddress()).toUpperCase(Locale.US));
                    }
                    satelliteIp.setText(mSatellite.getIpAddress());

                    // Satellites are the only mesh case where the connection-type row and
                    // separator are made visible; the router branch hides both.
                    sepratorConnType.setVisibility(View.VISIBLE);
                    rlConnTypeSection.setVisibility(View.VISIBLE);

                    setConnectionType();


                }

            } else  {
                //Non-mesh router or extender is connected

                if(ProductTypeUtils.isExtender(activity.routerStatusModel)) {
                    // On this non-mesh path mSatellite is not replaced, so a null mSatellite makes
                    // the voice handlers fall back to the band-2G WLAN MAC from routerStatusModel.
                    if(activity.checkIsVoiceOrbiConnected())
                    {
                        // show voice controls when an Orbi Voice is connected
                        showVoiceLayout();
                    }
                    // An extender shows the address held by RouterBaseSoapService instead of
                    // lanIpAddress.
                    satelliteIp.setText(RouterBaseSoapService.getAddress());
                    satelliteNameLabel.setHint(getString(R.string.extender_name));
                    // The MAC row is hidden when the band-2G WLAN MAC is null or empty.
                    if(!TextUtils.isEmpty(activity.routerStatusModel.getBand2GStatus().getWlanMACAddress())) {
                        if (activity.routerStatusModel.getBand2GStatus().getWlanMACAddress() != null) {
                            satelliteMac.setText(NetworkUtils.getFormattedMacAddress(activity.routerStatusModel.getBand2GStatus().getWlanMACAddress()).toUpperCase(Locale.US));
                        }
                    } else {
                        satelliteMac.setVisibility(View.GONE);
                    }


                } else {

                    // setRouterIp below sets this same value again, or a device IP fallback, or
                    // hides the row when both are empty.
                    satelliteIp.setText(activity.routerStatusModel.lanIpAddress);
                    satelliteNameLabel.setHint(getString(R.string.router_name_init_caps));

                    satelliteMac.setText(NetworkUtils.getFormattedMacAddress(activity.routerStatusModel.lanMacAddress).toUpperCase(Locale.US));

                    setRouterIp();

                }

                // Model, firmware and name come from routerStatusModel for both extenders and
                // plain routers.
                satelliteHardwareVer.setText(activity.routerStatusModel.modelName);
                satelliteFwVer.setText(RouterVersionHelper.removeFWRegion(activity.routerStatusModel.firmware));

                satelliteName.setText(activity.routerStatusModel.deviceName);
                if (ProductTypeUtils.isExtender(activity.routerStatusModel)) {
                    satelliteDeviceType.setText(R.string.extender);
                } else {
                    satelliteDeviceType.setText(activity.routerStatusModel.deviceClass);
                }
                // Only the connection-type section is hidden here; the separator keeps its layout
                // default visibility on this path.
                rlConnTypeSection.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("SatelliteInfoFragment", "onCreateView: ", e);
        }

        // The satellite's serial number wins when it is present. Otherwise the router's serial is
        // used only if it is non-empty, and if it is empty the row keeps its layout text.
        if (mSatellite != null && mSatellite.getSerialNumber() != null) {
            satelliteSerialNumber.setText(mSatellite.getSerialNumber());
        } else {
            String serialNumber = activity.routerStatusModel.serialNumber;
            if (serialNumber != null && !serialNumber.isEmpty()) {
                satelliteSerialNumber.setText(activity.routerStatusModel.serialNumber);
            }
        }
        // Name editing needs the feature-list flag and firmware at or above editSatNameMinVer.
        // Boolean.TRUE.equals treats a null comparison result as not supported.
        boolean isEditNameSupported = FeatureListHelper.isEditRouterNameSupported(activity.routerStatusModel.getFeatureList().editRouterNameSupport);
        if (isEditNameSupported && Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(activity.routerStatusModel.firmware, activity.routerStatusModel.editSatNameMinVer))) {
            showEditIcon();
            satelliteName.setEnabled(true);

            // The hint is captured once, so the edit view gets the label chosen above (router,
            // extender or satellite name), with null passed as an empty string.
            CharSequence hint = satelliteNameLabel.getHint();
            satelliteName.setOnClickListener(view -> activity.showEditView(hint == null ? "" : hint.toString(), satelliteName.getText().toString(), isRouter));
        }
        return rootView;
    }

    private void showEditIcon() {
        // Puts the edit drawable, tinted white, at the end of the name field to show that it can
        // be tapped.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_edit_common, getContext().getTheme());
        drawable.setTint(Color.WHITE); //icon tint
        satelliteName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Called from onCreateView only when checkIsVoiceOrbiConnected holds. It reveals the voice
     * section, sets button states through showVoiceControlUI, and wires every row listener.
     */
    private void showVoiceLayout() {
        rlVoice.setVisibility(View.VISIBLE);
        showVoiceControlUI();
        rlAmazonAccount.setOnClickListener(view -> {
            // The account row acts only when the status is 0 (not registered). For any other
            // status it just logs, and signing out goes through btnAmazonLogout instead.
            if (mSatellite != null && mSatellite.getVoiceControl() != null && mSatellite.getVoiceControl().getAvsRegStatus() == 0) {
                activity.navController.showAmazonAccountActivity(activity, mSatellite.getMacAddress(), "not_logged_in");
            } else if (ProductTypeUtils.isExtender(activity.routerStatusModel) &&
                    activity.routerStatusModel.getVoiceControl() != null &&
                    activity.routerStatusModel.getVoiceControl().getAvsRegStatus() == 0 &&
                    activity.routerStatusModel.getBand2GStatus() != null) {
                activity.navController.showAmazonAccountActivity(activity, activity.routerStatusModel.getBand2GStatus().getWlanMACAddress(), "not_logged_in");
            } else {
                NtgrLogger.ntgrLog("SatelliteInfoFragment", "No action required");
            }
        });

        // Both language and request-sound taps go to their target screen when registered and to
        // the account screen otherwise; see their handlers.
        rlVoiceLang.setOnClickListener(view -> handleVoiceLangClick());

        rlReqSound.setOnClickListener(view -> handleReqSoundClick());

        rlSpotify.setOnClickListener(view -> activity.navController.showVoiceSpotifyActivity());

        btnAmazonLogout.setOnClickListener(view -> showAmazonLogoutAlertDialog());

        // The same package name is checked in showVoiceControlUI to choose between the get and
        // open labels.
        tvOpenAlexaApp.setOnClickListener(view -> activity.navController.openAppWithPackageName(activity, "com.amazon.dee.app"));

    }

    /**
     * A non-null mSatellite decides the route by its own status: 1 opens the language screen with
     * its MAC, and anything else opens the account screen. The extender path needs band-2G status
     * to get a MAC, and it does nothing if that is null.
     */
    private void handleVoiceLangClick() {
        if (mSatellite != null) {
            if (mSatellite.getVoiceControl() != null && mSatellite.getVoiceControl().getAvsRegStatus() == 1) {
                activity.navController.showVoiceAlexaLanguageActivity(activity, mSatellite.getMacAddress(), "voice_detail");
            } else {
                activity.navController.showAmazonAccountActivity(activity, mSatellite.getMacAddress(), "not_logged_in");
            }
        } else if (ProductTypeUtils.isExtender(activity.routerStatusModel)) {
            if (activity.routerStatusModel.getVoiceControl() != null && activity.routerStatusModel.getVoiceControl().getAvsRegStatus() == 1 && activity.routerStatusModel.getBand2GStatus() != null) {
                activity.navController.showVoiceAlexaLanguageActivity(activity, activity.routerStatusModel.getBand2GStatus().getWlanMACAddress(), "voice_detail");
            } else if (activity.routerStatusModel.getBand2GStatus() != null) {
                activity.navController.showAmazonAccountActivity(activity, activity.routerStatusModel.getBand2GStatus().getWlanMACAddress(), "not_logged_in");
            }
        } else {
            NtgrLogger.ntgrLog("SatelliteInfoFragment", "No action required");
        }
    }

    /**
     * Follows the same routing as handleVoiceLangClick, except that a registered node opens the
     * request-sound screen, which takes only the MAC.
     */
    private void handleReqSoundClick() {
        if (mSatellite != null) {
            if (mSatellite.getVoiceControl() != null && mSatellite.getVoiceControl().getAvsRegStatus() == 1) {
                activity.navController.showAmazonRequestSoundActivity(mSatellite.getMacAddress());
            } else {
                activity.navController.showAmazonAccountActivity(activity, mSatellite.getMacAddress(), "not_logged_in");
            }
        } else if (ProductTypeUtils.isExtender(activity.routerStatusModel)) {
            if (activity.routerStatusModel.getVoiceControl() != null && activity.routerStatusModel.getVoiceControl().getAvsRegStatus() == 1 && activity.routerStatusModel.getBand2GStatus() != null) {
                activity.navController.showAmazonRequestSoundActivity(activity.routerStatusModel.getBand2GStatus().getWlanMACAddress());
            } else if (activity.routerStatusModel.getBand2GStatus() != null) {
                activity.navController.showAmazonAccountActivity(activity, activity.routerStatusModel.getBand2GStatus().getWlanMACAddress(), "not_logged_in");
            }
        } else {
            NtgrLogger.ntgrLog("SatelliteInfoFragment", "No action required");
        }
    }

    /**
     * Opened from the topology screen (a case-insensitive match on the flag string), a backhaul
     * status of 0 shows offline and leaves the icon unchanged. From any other entry point the
     * status is not checked, and the type is always shown.
     */
    private void setConnectionType() {
        String connectionType = mSatellite.getBHConnType();
        if(activity.fromTopogyActivity.equalsIgnoreCase("fromTopologyActivity")) {
            if (mSatellite.getBHConnStatus() == 0) {
               satelliteConnType.setText(getString(R.string.offline));
            } else {
                setConnectionTypeForOnlineSatellite(satelliteConnType, connectionType);
            }
        } else {
            setConnectionTypeForOnlineSatellite(satelliteConnType, connectionType);
        }
    }

    /**
     * WordUtils.capitalize upper-cases the first letter of each whitespace-separated word, for
     * example "wired" becomes "Wired". Any case of "wired" picks the wired icon, and every other
     * value picks the Wi-Fi icon. Without an attached activity only the icon step is skipped.
     */
    private void setConnectionTypeForOnlineSatellite(TextView satelliteConnType, String connectionType) {
        satelliteConnType.setText(WordUtils.capitalize(connectionType));
        if(getActivity() != null) {
            if(connectionType.equalsIgnoreCase("wired")){
                connectionTypeImg.setImageDrawable(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.icon_wired, getActivity().getTheme()));
            } else {
                connectionTypeImg.setImageDrawable(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.icon_wifi, getActivity().getTheme()));
            }
        }
    }

    /**
     * The signed-in look (logout shown, account icon hidden) applies when the satellite status is
     * 1, or when an extender's router status is 1. Any other case, including no voice node
     * connected, shows the account icon and hides the language text.
     */
    private void showVoiceControlUI() {

        if(activity.checkIsVoiceOrbiConnected()) {
            if ((mSatellite != null && mSatellite.getVoiceControl() != null && mSatellite.getVoiceControl().getAvsRegStatus() == 1) ||
                    (ProductTypeUtils.isExtender(activity.routerStatusModel) && activity.routerStatusModel.getVoiceControl() != null && activity.routerStatusModel.getVoiceControl().getAvsRegStatus() == 1)) {
                btnAmazonLogout.setVisibility(View.VISIBLE);
                ivAmazonAccount.setVisibility(View.GONE);
                //Setting voice Language
                if (mSatellite != null && mSatellite.getVoiceControl() != null && mSatellite.getVoiceControl().getCurrentTriggerLanguage() != null) {
                    tvVoiceLang.setText(mSatellite.getVoiceControl().getCurrentTriggerLanguage().getDisplayLanguage());
                    tvVoiceLang.setVisibility(View.VISIBLE);
                } else if (activity.routerStatusModel.getVoiceControl() != null && activity.routerStatusModel.getVoiceControl().getCurrentTriggerLanguage() != null) {
                    tvVoiceLang.setText(activity.routerStatusModel.getVoiceControl().getCurrentTriggerLanguage().getDisplayLanguage());
                    tvVoiceLang.setVisibility(View.VISIBLE);
                } else {
                    NtgrLogger.ntgrLog("SatelliteInfoFragment", "No action required");
                }
            } else {
                btnAmazonLogout.setVisibility(View.GONE);
                ivAmazonAccount.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
                // between states.
                tvVoiceLang.setVisibility(View.INVISIBLE);
            }
        } else
        {
            btnAmazonLogout.setVisibility(View.GONE);
            ivAmazonAccount.setVisibility(View.VISIBLE);
            tvVoiceLang.setVisibility(View.INVISIBLE);

        }
        // A null launch intent means the package is not installed, so the button offers to get it
        // instead of opening it.
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.amazon.dee.app");
        if (intent == null) {
            tvOpenAlexaApp.setText(R.string.get_alexa);
        } else {
            tvOpenAlexaApp.setText(R.string.open_alexa);
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside or pressing back, so only the two buttons
     * close it. The positive button starts the log-off.
     */
    private void showAmazonLogoutAlertDialog() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setMessage(R.string.alexa_logout_msg);
        builder1.setTitle(getString(R.string.app_name));
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                getString(R.string.log_out_satellite_info),
                (dialog, id) -> addPositiveBtnLogoutDialog());

        builder1.setNegativeButton(
                getString(R.string.cancel),
                (dialog, id) -> dialog.dismiss());

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    private void addPositiveBtnLogoutDialog() {

        // Polling is stopped before the request is sent and restarted in
        // setVoiceControlLogOffResults. The satellite's MAC is used first, and the extender's
        // band-2G WLAN MAC only when no satellite is set.
        if (mSatellite != null) {
            activity.stopPollingOfGetVoiceControlStatusAPI();
            activity.navController.showProgressDialog(activity, getString(R.string.please_wait));
            if (mSatellite.getMacAddress() != null) {
                activity.deviceAPIController.sendSetVoiceControlLogOff(mSatellite.getMacAddress());
            }
        } else if (ProductTypeUtils.isExtender(activity.routerStatusModel) && activity.routerStatusModel.getBand2GStatus() != null) {
           activity.stopPollingOfGetVoiceControlStatusAPI();
            activity.navController.showProgressDialog(activity, getString(R.string.please_wait));
            if (activity.routerStatusModel.getBand2GStatus().getWlanMACAddress() != null) {
                activity.deviceAPIController.sendSetVoiceControlLogOff(activity.routerStatusModel.getBand2GStatus().getWlanMACAddress());
            }
        } else {
            NtgrLogger.ntgrLog("SatelliteInfoFragment", "No action required");
        }
    }

    /**
     * Refreshes the voice buttons each time the fragment resumes, for example after returning from
     * the sign-in screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        showVoiceControlUI();
        isOnResumeCalled = true;
    }

    /**
     * Pager visibility callback, which can arrive before the views exist. The refresh waits until
     * onResume has run at least once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isOnResumeCalled) {
            showVoiceControlUI();
        }
    }

    /**
     * Called by the activity after a status poll; a false result leaves the current UI unchanged.
     */
    public void getVoiceControlStatusResult(boolean result) {
        if (result) {
            showVoiceControlUI();
        }
    }

    /**
     * Can be called from any thread, because the text is set through runOnUiThread. It does
     * nothing when the fragment is detached.
     */
    public void setSatelliteNewName(@Nullable final String newName) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> satelliteName.setText(newName));
        }
    }

    //Flow : Handle Response got from "setVoiceControlLogOff" API call
    public void setVoiceControlLogOffResults(boolean result) {

        // On success all three cached statuses (satellite, current satellite, extender router
        // model) are set to 0. The handlers and showVoiceControlUI then treat the node as signed
        // out without another poll.
        if (result) {
            NtgrLogger.ntgrLog("SatelliteInfoFragment", "Avs unregistered successfully!");
            if (mSatellite != null && mSatellite.getVoiceControl() != null) {
                mSatellite.getVoiceControl().setAvsRegStatus(0);
            }
            if (mSatelliteCurrent != null && mSatelliteCurrent.getVoiceControl() != null) {
                mSatelliteCurrent.getVoiceControl().setAvsRegStatus(0);
            }

            if (ProductTypeUtils.isExtender(activity.routerStatusModel) && activity.routerStatusModel.getVoiceControl() != null) {
                activity.routerStatusModel.getVoiceControl().setAvsRegStatus(0);
            }

            // Clears the sign-in values held by navController so a later sign-in starts without
            // them.
            activity.navController.authorizationCode = null;
            activity.navController.redirectUri = null;
            activity.navController.clientId = null;
            activity.navController.lwaUserId = null;
            activity.setAlexaVoiceStatus();
            showVoiceControlUI();

            activity.navController.showAlertDialog(activity, getString(R.string.successfully_logout), 0);
        } else {
        	NtgrLogger.ntgrLog("SatelliteInfoFragment", "SetVoiceControlLogOff: " + getString(R.string.generic_error_desc));
            Toast.makeText(activity, getString(R.string.generic_error_desc), Toast.LENGTH_SHORT)
                    .show();
        }

        // Runs for both success and failure, restarting the polling that
        // addPositiveBtnLogoutDialog stopped before the request.
        activity.setAlexaVoiceStatus();
        activity.startPollingOfGetVoiceControlStatusAPI();
    }

    /**
     * Uses lanIpAddress when it is non-empty, then the device's address from
     * NetworkUtils.getIpAdress, and otherwise hides the IP row. For example, an empty lanIpAddress
     * with a non-empty helper result shows the helper's address.
     */
    private void setRouterIp(){
        if (activity.routerStatusModel.lanIpAddress != null && !activity.routerStatusModel.lanIpAddress.isEmpty()) {
            satelliteIp.setText(activity.routerStatusModel.lanIpAddress);
        } else if (NetworkUtils.getIpAdress(activity) != null && !NetworkUtils.getIpAdress(activity).isEmpty()) {
            satelliteIp.setText(NetworkUtils.getIpAdress(activity));
        } else {
            satelliteIp.setVisibility(View.GONE);
        }
    }
}
