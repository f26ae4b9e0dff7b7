/*
 * Shows the security modes available for one Wi-Fi network, picked by the "type" intent extra, and
 * lets one tap record a mode as pending on the shared router status model before the screen
 * closes. onCreate first copies each guest network's current encryption into its pending
 * encryption. Then updateData fills the list and settingsType from either the generic VAP objects,
 * which use mode strings, or the older BandStatus/GuestStatus objects, which use a list index.
 * Only after that is the adapter built, because its constructor reads settingsType, type and the
 * chosen status objects to decide which row starts checked.
 */
package com.torvilor.netgearup.core.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.iot.utils.MultipleWiFiUtils;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WiFiEncryptionSelectionActivity extends BaseActivity {

    /**
     * Replaced outright by updateData; the adapter is built over whichever list this field holds
     * at that point, and handleStateChanges indexes this same field with the adapter position, so
     * both must keep referring to one list.
     */
    @NonNull
    protected List<String> listWiFiSettingsSelection = new ArrayList<>();
    // 1 = band, 2 = guest, 3 = IoT, 4 = priority
    protected int settingsType;
    /**
     * Compared with exact strings in updateData, setSelectedSecurityMode and handleStateChanges,
     * so a new network type has to be added to all three switches.
     */
    @NonNull
    protected String type = "";
    /**
     * Starts as a fresh instance so it is never null; for guest types on the older path updateData
     * or handleStateChanges points it at the router model's object.
     */
    @NonNull
    protected GuestStatus guestStatus = new GuestStatus();
    /**
     * Same role as guestStatus, but for the main bands and the 60 GHz band.
     */
    @NonNull
    protected BandStatus bandStatus = new BandStatus();
    /**
     * Chooses between the VAP string path and the older index path in every switch that checks it.
     */
    protected boolean isGenericWiFiArchSupported = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks up its attributes.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_wifi_setting_selection);
        // Also repeated in onResume, so registration happens both on creation and on every return
        // to the screen.
        applicationLifecycleHandler.registerWizardController(upController);

        type = getIntent().getExtras().getString("type");
        // Compares the router's generic Wi-Fi architecture feature value against 2.0 to decide
        // which data path this screen uses.
        isGenericWiFiArchSupported = FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 2.0d);

        // Seeds every guest network that exists with its applied encryption as the pending one, so
        // that on the older path the adapter's pending position starts at the current setting;
        // each null status is skipped.
        if (null != routerStatusModel.guestStatus) {
            routerStatusModel.guestStatus.setPendingEncryption(routerStatusModel.guestStatus.getEncryption());
        }
        if (null != routerStatusModel.guest5GStatus) {
            routerStatusModel.guest5GStatus.setPendingEncryption(routerStatusModel.guest5GStatus.getEncryption());
        }
        if (null != routerStatusModel.guest5G1Status) {
            routerStatusModel.guest5G1Status.setPendingEncryption(routerStatusModel.guest5G1Status.getEncryption());
        }
        if (null != routerStatusModel.guest6GStatus) {
            routerStatusModel.guest6GStatus.setPendingEncryption(routerStatusModel.guest6GStatus.getEncryption());
        }

        // Must run before the adapter is created below, since the adapter constructor reads the
        // settingsType, status objects and list that this call sets.
        updateData();

        ListView listView_wifiSettings = findViewById(R.id.list_wifi_settings_selection);
        TextView textViewTitle = findViewById(R.id.title);
        textViewTitle.setText(R.string.security_method_heading);

        listView_wifiSettings.setAdapter(new WiFiEncryptionListAdapter(this, R.layout.list_item_wifi_settings, listWiFiSettingsSelection));

        // The back button only calls onBackPressed, so leaving this way stores no pending mode
        // from this screen.
        TextView textView=findViewById(R.id.back_btn);
        textView.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * Picks, by type, where the list of modes comes from and which settingsType the adapter should
     * use: 1 for main bands, 2 for guest, 3 for IoT and 4 for priority.
     */
    private void updateData() {
        boolean isWPA3Supported = FeatureListHelper.isWPA3Supported(routerStatusModel.getFeatureList().getWpa3Encryption());
        // The warning is shown only when all three conditions hold; the IoT case below reuses this
        // same view with other text.
        if(ProductTypeUtils.isOrbiDeviceClass(routerStatusModel) && isWPA3Supported && routerStatusModel.is6GSupported()) {
            (findViewById(R.id.wifi6_support_wpa3_warning)).setVisibility(View.VISIBLE);
        } else {
            (findViewById(R.id.wifi6_support_wpa3_warning)).setVisibility(View.GONE);
        }
        switch (type) {
            // The 60 GHz band has no VAP path, so the flag is not checked; a missing status falls
            // back to an empty BandStatus.
            case "60 GHz Details": {
                if (null != routerStatusModel.band60GStatus) {
                    bandStatus = routerStatusModel.band60GStatus;
                } else {
                    bandStatus = new BandStatus();
                }
                settingsType = 1;
                listWiFiSettingsSelection = bandStatus.getEncryptionValuesToShow(type, routerStatusModel);
                break;
            }
            case "2.4 GHz Details": {
                settingsType = 1;
                // With the generic architecture the list holds the VAP's mode strings; otherwise
                // the band status builds the list for this type.
                if(isGenericWiFiArchSupported) {
                    listWiFiSettingsSelection = routerStatusModel.getMainVap().getSupportedSecurityMode();
                } else {
                    bandStatus = routerStatusModel.band2GStatus;
                    listWiFiSettingsSelection = bandStatus.getEncryptionValuesToShow(type, routerStatusModel);
                }
                break;
            }
            case "5 GHz Details": {
                settingsType = 1;
                if(isGenericWiFiArchSupported) {
                    listWiFiSettingsSelection = routerStatusModel.getMainVap5G().getSupportedSecurityMode();
                } else {
                    if (null != routerStatusModel.band5GStatus) {
                        bandStatus = routerStatusModel.band5GStatus;
                    } else {
                        bandStatus = new BandStatus();
                    }
                    listWiFiSettingsSelection = bandStatus.getEncryptionValuesToShow(type, routerStatusModel);
                }
                break;
            }
            // Like 60 GHz, the 5 GHz 1 band is read only from its band status, whatever the flag.
            case "5 GHz 1 Details": {
                if (null != routerStatusModel.band5G1Status) {
                    bandStatus = routerStatusModel.band5G1Status;
                } else {
                    bandStatus = new BandStatus();
                }
                settingsType = 1;
                listWiFiSettingsSelection = bandStatus.getEncryptionValuesToShow(type, routerStatusModel);
                break;
            }
            case "6 GHz Details": {
                settingsType = 1;
                if(isGenericWiFiArchSupported) {
                    listWiFiSettingsSelection = routerStatusModel.getMainVap6G().getSupportedSecurityMode();
                } else {
                    if (null != routerStatusModel.band6GStatus) {
                        bandStatus = routerStatusModel.band6GStatus;
                    } else {
                        bandStatus = new BandStatus();
                    }
                    listWiFiSettingsSelection = bandStatus.getEncryptionValuesToShow(type, routerStatusModel);
                }
                break;
            }
            // The guest path passes this activity as a context to getEncryptionValuesToShow, which
            // the band path does not.
            case "Guest 2.4 GHz Details": {
                settingsType = 2;
                if(isGenericWiFiArchSupported) {
                    listWiFiSettingsSelection = routerStatusModel.getGuestVap().getSupportedSecurityMode();
                } else {
                    guestStatus = routerStatusModel.guestStatus;
                    listWiFiSettingsSelection = guestStatus.getEncryptionValuesToShow(this, type, routerStatusModel);
                }
                break;
            }
            case "Guest 5 GHz Details": {
                settingsType = 2;
                if(isGenericWiFiArchSupported) {
                    listWiFiSettingsSelection = routerStatusModel.getGuestVap5G().getSupportedSecurityMode();
                } else {
                    if (null != routerStatusModel.guest5GStatus) {
                        guestStatus = routerStatusModel.guest5GStatus;
                    } else {
                        guestStatus = new GuestStatus();
                    }
                    listWiFiSettingsSelection = guestStatus.getEncryptionValuesToShow(this, type, routerStatusModel);
                }
                break;
            }
            case "Guest 6 GHz Details": {
                settingsType = 2;
                if(isGenericWiFiArchSupported) {
                    listWiFiSettingsSelection = routerStatusModel.getGuestVap6G().getSupportedSecurityMode();
                } else {
                    if (null != routerStatusModel.guest6GStatus) {
                        guestStatus = routerStatusModel.guest6GStatus;
                    } else {
                        guestStatus = new GuestStatus();
                    }
                    listWiFiSettingsSelection = guestStatus.getEncryptionValuesToShow(this, type, routerStatusModel);
                }
                break;
            }
            case "Guest 5 GHz 1 Details": {
                settingsType = 2;
                if (null != routerStatusModel.guest5G1Status) {
                    guestStatus = routerStatusModel.guest5G1Status;
                } else {
                    guestStatus = new GuestStatus();
                }
                listWiFiSettingsSelection = guestStatus.getEncryptionValuesToShow(this, type, routerStatusModel);
                break;
            }
            // Priority always uses its VAP's list, whatever the flag.
            case "Priority WiFi Security Method": {
                settingsType = 4;
                listWiFiSettingsSelection = routerStatusModel.getPriorityVap().getSupportedSecurityMode();
                break;
            }
            // Both branches set type 3 and show the IoT note; they differ only in the fallback to
            // the preset IoT values when the VAP reports no modes.
            case "IoT 2.4 GHz Details": {
                if (isGenericWiFiArchSupported) {
                    settingsType = 3;
                    // show the IoT note text
                    updateIoTNote();

                    listWiFiSettingsSelection = routerStatusModel.getVap().getSupportedSecurityMode();
                } else {
                    settingsType = 3;
                    // show the IoT note text
                    updateIoTNote();

                    List<String> supportedEncryptionList = routerStatusModel.getVap().getSupportedSecurityMode();
                    if (supportedEncryptionList.size() == 0) {
                        // Arrays.asList gives a fixed-size list, so this list must only be read,
                        // which is all the adapter and handleStateChanges do.
                        listWiFiSettingsSelection = Arrays.asList(MultipleWiFiUtils.IOT_ENCRYPTION_VALUES);
                    } else {
                        listWiFiSettingsSelection = supportedEncryptionList;
                    }
                    break;
                }
                break;
            }
            // Leaves settingsType and the list as they were, so an unknown type gives an empty
            // list.
            default: {
                NtgrLogger.ntgrLog("WiFiEncryptionSelectionActivity", "updateData: default case called, no action available.");
                break;
            }
        }//end of Switch case
    }

    /**
     * Overrides the visibility set at the start of updateData, which is why it is called from
     * inside the switch, after that step.
     */
    private void updateIoTNote() {
        NtgrLogger.ntgrLog("WiFiEncryptionSelectionActivity", "updateIoTNote");
        TextView textView = findViewById(R.id.wifi6_support_wpa3_warning);
        textView.setText(R.string.iot_wifi_settings_note);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        // Registers again before super.onResume, so the controller is in place when the activity
        // comes back to the foreground.
        applicationLifecycleHandler.registerWizardController(upController);
        super.onResume();
    }

    /**
     * Draws one check box row per mode. A row is checked when its index equals selectedPosition
     * (older path) or its text equals selectedSecurityMode (VAP path); a tap stores the choice on
     * the router model and closes the activity.
     */
    public class WiFiEncryptionListAdapter extends ArrayAdapter<String> {

        private final Activity activity;
        /**
         * -1 means no row has been chosen by index, so only the string match can check a row.
         */
        private int selectedPosition = -1;
        @Nullable
        private String selectedSecurityMode = "";

        public WiFiEncryptionListAdapter(@NonNull Activity context, int resource, @NonNull List<String> objects) {
            super(context, resource, objects);
            this.activity = context;

            // Uses the settingsType that updateData set on the outer activity, so this constructor
            // must only run after updateData.
            switch (settingsType) {
                case 2: {
                    if(isGenericWiFiArchSupported) {
                        setSelectedSecurityMode();
                    } else {
                        selectedPosition = guestStatus.getPendingEncryptionPosition();
                    }
                    break;
                }
                case 4: {
                    selectedSecurityMode = routerStatusModel.getPriorityVap().getPendingSecurityMode();
                    break;
                }
                case 1: {
                    if(isGenericWiFiArchSupported) {
                        setSelectedSecurityMode();
                    } else {
                        selectedPosition = bandStatus.getPendingEncryptionPosition();
                    }
                    break;
                }
                case 3: {
                    if (isGenericWiFiArchSupported) {
                        selectedSecurityMode = routerStatusModel.getVap().getPendingSecurityMode();
                    } else {
                        //Pending Encryption settings
                        String securityMode = routerStatusModel.getVap().getPendingSecurityMode();
                        // When the IoT VAP has no pending mode, the first preset IoT value is
                        // checked instead, matching the preset list updateData shows in that case.
                        if (TextUtils.isEmpty(securityMode)) {
                            securityMode = MultipleWiFiUtils.IOT_ENCRYPTION_VALUES[0];
                        }
                        selectedSecurityMode = securityMode;
                    }
                    break;
                }
                default: {
                    NtgrLogger.ntgrLog("WiFiEncryptionSelectionActivity", "WiFiEncryptionListAdapter: default case called, no action available.");
                    break;
                }
            }// end of Switch case
        }//end of Constructor

        /**
         * Reads the pending VAP mode string for the six main and guest types that have a VAP; any
         * other type matches no case and leaves selectedSecurityMode at its earlier value.
         */
        private void setSelectedSecurityMode() {
            NtgrLogger.ntgrLog("WiFiEncryptionSelectionActivity", "setSelectedSecurityMode()");
            switch (type) {
                case "2.4 GHz Details": {
                    selectedSecurityMode = routerStatusModel.getMainVap().getPendingSecurityMode();
                    break;
                }
                case "5 GHz Details": {
                    selectedSecurityMode = routerStatusModel.getMainVap5G().getPendingSecurityMode();
                    break;
                }
                case "6 GHz Details": {
                    selectedSecurityMode = routerStatusModel.getMainVap6G().getPendingSecurityMode();
                    break;
                }
                case "Guest 2.4 GHz Details": {
                    selectedSecurityMode = routerStatusModel.getGuestVap().getPendingSecurityMode();
                    break;
                }
                case "Guest 5 GHz Details": {
                    selectedSecurityMode = routerStatusModel.getGuestVap5G().getPendingSecurityMode();
                    break;
                }
                case "Guest 6 GHz Details": {
                    selectedSecurityMode = routerStatusModel.getGuestVap6G().getPendingSecurityMode();
                    break;
                }
            }
            NtgrLogger.ntgrLog("WiFiEncryptionSelectionActivity", "setSelectedSecurityMode() selectedSecurityMode = " + selectedSecurityMode);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
            ViewHolder holder;
            String title;
            View rowView = convertView;
            // The inflater is fetched on every call but used only when no recycled row is passed
            // in.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // reuse views

            if (null == rowView) {
                rowView = inflater.inflate(R.layout.list_item_wifi_encription, parent, false);
                // The holder looks its views up by the layout ids, so it has to be built before
                // the generated ids below replace those ids.
                holder = new ViewHolder(rowView);
                // cache view fields into the holder class.
                rowView.setTag(holder);
                // Each new row gets its own generated ids for the check box and title in place of
                // the layout ids they all share.
                holder.checkBox.setId(View.generateViewId());
                holder.title.setId(View.generateViewId());
            } else {
                holder = (ViewHolder) rowView.getTag();
            }
            holder.checkBox.setTag(position);

            title = getItem(position);
            holder.title.setText(title);

            // The checked state is set on every bind in both branches, which also clears a check
            // left on a recycled row. For example, with selectedPosition -1 and
            // selectedSecurityMode equal to the item at position 2, only row 2 is checked.
            if (position == selectedPosition) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(getItem(position).equals(selectedSecurityMode));
            }

            // Bound again on each call so that a recycled check box reports the position it now
            // shows and not its earlier one.
            holder.checkBox.setOnClickListener(onStateChangedListener(holder.checkBox, position));

            return rowView;
        }

        @NonNull
        private View.OnClickListener onStateChangedListener(@NonNull final CheckBox checkBox, final int position) {
            return v -> handleStateChanges(checkBox, position);
        }

        /**
         * CompoundButton toggles its checked state before the click listener runs, so isChecked
         * here is the state after the tap.
         */
        private void handleStateChanges(@NonNull CheckBox checkBox, int position) {
            NtgrLogger.ntgrLog("WiFiEncryptionSelectionActivity", "getView: onStateChangedListener: position = " + position + " checkBox.isChecked() = " + checkBox.isChecked());
            if (checkBox.isChecked()) {
                selectedPosition = position;
                selectedSecurityMode = listWiFiSettingsSelection.get(position);
            } else {
                selectedPosition = -1;
                selectedSecurityMode = "";
            }
            // Redraws the rows so the check marks follow the new selection before the switch below
            // stores it.
            notifyDataSetChanged();

            // The tapped row's mode is stored as pending whether the tap checked or unchecked it.
            // The VAP path stores the mode string; the older path stores the row index, and for
            // band types it also stores the mode string through setBasicEncryptionModes.
            switch (type) {
                case "Guest 2.4 GHz Details": {
                    if (isGenericWiFiArchSupported) {
                        routerStatusModel.getGuestVap().setPendingSecurityMode(listWiFiSettingsSelection.get(position));
                    } else {
                        // Writes straight to the router model's 2.4 GHz guest status; the other
                        // guest cases go through the guestStatus field.
                        routerStatusModel.guestStatus.setPendingEncryptionPosition(position);
                    }
                    break;
                }
                case "Guest 5 GHz Details": {
                    if (isGenericWiFiArchSupported) {
                        routerStatusModel.getGuestVap5G().setPendingSecurityMode(listWiFiSettingsSelection.get(position));
                    } else {
                        if (null != routerStatusModel.guest5GStatus) {
                            guestStatus = routerStatusModel.guest5GStatus;
                        } else {
                            // When the router model has no 5 GHz guest status, the position is
                            // written to a new object that the model does not hold.
                            guestStatus = new GuestStatus();
                        }
                        guestStatus.setPendingEncryptionPosition(position);
                    }
                    break;
                }
                case "Guest 6 GHz Details": {
                    if (isGenericWiFiArchSupported) {
                        routerStatusModel.getGuestVap6G().setPendingSecurityMode(listWiFiSettingsSelection.get(position));
                    } else {
                        if (null != routerStatusModel.guest6GStatus) {
                            guestStatus = routerStatusModel.guest6GStatus;
                        } else {
                            guestStatus = new GuestStatus();
                        }
                        guestStatus.setPendingEncryptionPosition(position);
                    }
                    break;
                }
                case "Guest 5 GHz 1 Details": {
                    if (null != routerStatusModel.guest5G1Status) {
                        guestStatus = routerStatusModel.guest5G1Status;
                    } else {
                        guestStatus = new GuestStatus();
                    }
                    guestStatus.setPendingEncryptionPosition(position);
                    break;
                }
                case "Priority WiFi Security Method": {
                    routerStatusModel.getPriorityVap().setPendingSecurityMode(listWiFiSettingsSelection.get(position));
                    break;
                }
                case "2.4 GHz Details": {
                    if (isGenericWiFiArchSupported) {
                        routerStatusModel.getMainVap().setPendingSecurityMode(listWiFiSettingsSelection.get(position));
                    } else {
                        routerStatusModel.band2GStatus.setPendingEncryptionPosition(position);
                        routerStatusModel.band2GStatus.setBasicEncryptionModes(listWiFiSettingsSelection.get(position));
                    }
                    break;
                }
                case "5 GHz Details": {
                    if (isGenericWiFiArchSupported) {
                        routerStatusModel.getMainVap5G().setPendingSecurityMode(listWiFiSettingsSelection.get(position));
                    } else {
                        if (null != routerStatusModel.band5GStatus) {
                            bandStatus = routerStatusModel.band5GStatus;
                        } else {
                            bandStatus = new BandStatus();
                        }
                        bandStatus.setPendingEncryptionPosition(position);
                        bandStatus.setBasicEncryptionModes(listWiFiSettingsSelection.get(position));
                    }
                    break;
                }
                case "60 GHz Details": {
                    if (null != routerStatusModel.band60GStatus) {
                        bandStatus = routerStatusModel.band60GStatus;
                    } else {
                        bandStatus = new BandStatus();
                    }
                    bandStatus.setPendingEncryptionPosition(position);
                    bandStatus.setBasicEncryptionModes(listWiFiSettingsSelection.get(position));
                    break;
                }
                case "6 GHz Details": {
                    if (isGenericWiFiArchSupported) {
                        routerStatusModel.getMainVap6G().setPendingSecurityMode(listWiFiSettingsSelection.get(position));
                    } else {
                        if (null != routerStatusModel.band6GStatus) {
                            bandStatus = routerStatusModel.band6GStatus;
                        } else {
                            bandStatus = new BandStatus();
                        }
                        bandStatus.setPendingEncryptionPosition(position);
                        bandStatus.setBasicEncryptionModes(listWiFiSettingsSelection.get(position));
                    }
                    break;
                }
                case "5 GHz 1 Details": {
                    if (null != routerStatusModel.band5G1Status) {
                        bandStatus = routerStatusModel.band5G1Status;
                    } else {
                        bandStatus = new BandStatus();
                    }
                    bandStatus.setPendingEncryptionPosition(position);
                    bandStatus.setBasicEncryptionModes(listWiFiSettingsSelection.get(position));
                    break;
                }
                case "IoT 2.4 GHz Details": {
                    // IoT always stores the mode string on its VAP, whatever the flag, matching
                    // the string-based preselection in the constructor.
                    routerStatusModel.getVap().setPendingSecurityMode(listWiFiSettingsSelection.get(position));
                    break;
                }
                default: {
                    NtgrLogger.ntgrLog("WiFiEncryptionSelectionActivity", "onStateChangedListener: default case called, no action available.");
                    break;
                }
            }
            // The activity closes right after the value is stored, so one tap both selects a mode
            // and returns.
            activity.finish();
        }

        /**
         * Keeps the row's check box and title found by their layout ids, so later binds of a
         * recycled row need no lookup after getView has replaced those ids.
         */
        private class ViewHolder {
            protected final CheckBox checkBox;
            protected final TextView title;

            public ViewHolder(@NonNull View v) {
                checkBox = v.findViewById(R.id.cb_encription);
                title = v.findViewById(R.id.wifi_settings_title);
            }


        }

    }

}
