/*
 * Binds a list of attached devices into RecyclerView rows. Each row shows the device's name, brand
 * and type text, type icon, status colour, a signal or wired icon and an internet access switch.
 * onBindViewHolder picks one of two status paths, depending on whether CDIL and Circle v2 are
 * supported, and one of three icon styles, depending on the router's device type icon support.
 * Taps are routed by the inner ViewHolder back to the owning fragment, which must be an
 * AttachedDeviceFragment for details, band info and access toggling to act. The list, sort type
 * and isAccessAllow flag are shared adapter state, and only setmCdlList recomputes the flag.
 */
package com.torvilor.netgearup.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DeviceTypeIconFingHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.AttachedDeviceFragment;

import java.util.List;
import java.util.Map;

public class ConnectedDeviceAdapter extends RecyclerView.Adapter<ConnectedDeviceAdapter.ViewHolder> {
  
    /**
     * The shown list; positions used in binding and in click handling both index into it.
     */
    @NonNull
    protected List<AttachedDevice> mCdlList;

    /**
     * True when the list holds at least one device whose MAC differs from the phone running the
     * app. It gates the first-row header and the block/allow label when not sorted by band.
     */
    private boolean isAccessAllow;

    @NonNull
    private String mSortType; // "2" groups the list by band

    /**
     * Connection type of the row being bound. Every bind writes it in the status branch before the
     * band grouping reads it, so its value carries no meaning from one bind to the next.
     */
    private String mConnectionType = "";

    /**
     * Looked up with the row's connection type. Only the row whose MAC equals the stored value
     * shows that band's header, so each band gets one header.
     */
    private final Map<String, String> mFilterConnectionTypes; // connection type -> MAC address of the device heading that band

    @NonNull
    protected Fragment mFragment;

    @NonNull
    protected Context mContext;

    /**
     * Both models are consulted on every bind for access control and feature support checks.
     */
    private final RouterStatusModel mRouterStatusModel;

    private final LocalStorageModel mLocalStorageModel;

    /**
     * Constructs the adapter instance
     *
     * @param cdlList                 - A list of connected devices
     * @param sortType                - The sorting type; "2" groups the list by band
     * @param filterConnectionTypeMap - Connection types paired with the MAC address of the device heading each band
     * @param fragment                - Fragment context (ie: AttachedDeviceFragment)
     * @param context                 - App context
     * @param routerStatusModel       - Router status model
     * @param localStorageModel       - Local storage model
     */
    public ConnectedDeviceAdapter(@NonNull List<AttachedDevice> cdlList, @NonNull String sortType, @NonNull Map<String, String> filterConnectionTypeMap,
            @NonNull Fragment fragment, @NonNull Context context, @NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel) {

        this.mCdlList = cdlList;
        this.mSortType = sortType;
        this.mFilterConnectionTypes = filterConnectionTypeMap;
        this.mFragment = fragment;
        this.mContext = context;
        this.mRouterStatusModel = routerStatusModel;
        this.mLocalStorageModel = localStorageModel;
        // mCdlList and mContext must already be assigned here, because checkAccessAllow reads both
        // fields.
        checkAccessAllow(cdlList);

    }

    /**
     * Scans for any device whose MAC differs, ignoring case, from the current device's MAC. For
     * example, [phone, laptop] gives true, while [phone] alone or an empty list gives false. The
     * loop iterates mCdlList rather than the parameter, so the field must already hold that list.
     */
    private void checkAccessAllow(@NonNull List<AttachedDevice> cdlList) {
        isAccessAllow = false;
        final String currentDeviceMacAddress = CDManagmentHelper.getCurrentDeviceMacAddress(mContext,cdlList);
        for (AttachedDevice ad : mCdlList) {
            if (!ad.getMacAddress().equalsIgnoreCase(currentDeviceMacAddress)) {
                isAccessAllow = true;
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_connected_devices_tapping, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards the get below; with an empty list getItemCount is zero, so this is not normally
        // reached.
        if (mCdlList.isEmpty()) {
            return;
        }

        final AttachedDevice attachedDevice = mCdlList.get(position);
        // An empty name shows the n/a string instead of a blank title.
        holder.connectedDeviceName.setText(attachedDevice.getName().equals("") ? mContext.getString(R.string.na) : attachedDevice.getName());

        // The brand and type text depends on whether the connection type counts as guest; the type
        // TextView and a dimension are also handed to the helper.
        String brandType = CDManagmentHelper.getBrandWithType(mContext,attachedDevice,CircleUIHelper.isConnectedToGuest(attachedDevice.getConnectionType()),holder.connectedDeviceType, (int) mContext.getResources().getDimension(R.dimen.cam_90_dp));
        holder.connectedDeviceType.setText(brandType);

        // Without router access control the switch is disabled and greyed here, and at the end of
        // this method it is also removed from the layout.
        if (!CDManagmentHelper.isAccessControlSupported(mRouterStatusModel)) {
            holder.internetAccessSwitch.setEnabled(false);
            holder.internetAccessSwitch.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.switch_on_grey));
        } else {
            holder.internetAccessSwitch.setEnabled(true);
        }

        // CDIL and Circle v2 supported
        if (FeatureListHelper.isCDILAndCirclev2Supported(mRouterStatusModel, mLocalStorageModel)) {

            // cdStatus 1 takes the online path. Within it, cdBlockedStatus 1 paints the blocked
            // colour, shows the switch off and replaces the type text with the blocked label. Any
            // other cdStatus is drawn in the offline colour with the switch off.
            if (attachedDevice.getCdStatus() == 1) {
                if (attachedDevice.getCdBlockedStatus() == 1) {
                    // getActivity returns null once the fragment is detached, so the status colour
                    // is skipped then. The cast requires the host to be a BaseActivity.
                    if (mFragment.getActivity() != null) {
                        ((BaseActivity) mFragment.getActivity()).changeTheShape(holder.onlineStatus, R.color.blocked_status_color);
                    }
                    holder.internetAccessSwitch.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.switch_off));
                    holder.connectedDeviceType.setText(R.string.blocked);
                } else {
                    if (mFragment.getActivity() != null) {
                        ((BaseActivity) mFragment.getActivity()).changeTheShape(holder.onlineStatus, R.color.online_status_color);
                    }
                    holder.internetAccessSwitch.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.switch_on));
                }
            } else {
                if (mFragment.getActivity() != null) {
                    ((BaseActivity) mFragment.getActivity()).changeTheShape(holder.onlineStatus, R.color.offline_status_color);
                }
                holder.internetAccessSwitch.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.switch_off));
            }
            // The icon id is derived from the reported device type in one of three ways. The
            // checks run in the same V3, V2, legacy order as the rendering below, so each id
            // reaches the renderer of its own style.
            String deviceTypeIconId;
            if(FeatureListHelper.isDeviceTypeV3Supported(mRouterStatusModel.getFeatureList().getSupportDeviceTypeIcon())){
                NtgrLogger.ntgrLog("ConnectedDeviceAdapter", "onBindViewHolder: isDeviceTypeV3Supported = true");
                    deviceTypeIconId = DeviceTypeIconFingHelper.getDeviceTypeIconIdFing(attachedDevice.getDeviceType());
            }else if(FeatureListHelper.isDeviceTypeV2Supported(mRouterStatusModel.getFeatureList().getSupportDeviceTypeIcon())){
                deviceTypeIconId = String.valueOf(StringUtils.parseInt(CDManagmentHelper.mapDeviceNameToDeviceTypeNewerVersion(mContext, attachedDevice.getDeviceType())));
            }else {
                deviceTypeIconId = String.valueOf(StringUtils.parseInt(CDManagmentHelper.mapDeviceNameToDeviceType(mContext, attachedDevice.getDeviceType())));
            }

            // Icons are rendered as text on a TextView. For V3 the helper's font setup runs before
            // the glyph text is set.
            if(FeatureListHelper.isDeviceTypeV3Supported(mRouterStatusModel.getFeatureList().getSupportDeviceTypeIcon())){
                NtgrLogger.ntgrLog("ConnectedDeviceAdapter", "onBindViewHolder: isDeviceTypeV3Supported = true");
                DeviceTypeIconFingHelper.setTTFFileFing(mContext,  holder.connectedDeviceImage);
                holder.connectedDeviceImage.setText(DeviceTypeIconFingHelper.getDeviceTypeIconImageFing(mContext,deviceTypeIconId));
            }else if(FeatureListHelper.isDeviceTypeV2Supported(mRouterStatusModel.getFeatureList().getSupportDeviceTypeIcon())){
                holder.connectedDeviceImage.setText(CDManagmentHelper.getDeviceTypeToImageNewerVersion(mContext, deviceTypeIconId));
            }else {
                holder.connectedDeviceImage.setText(CDManagmentHelper.getDeviceTypeToImage(mContext, deviceTypeIconId));
            }

            // An empty connection type falls back to the device's type, which feeds the band
            // grouping below.
            if (!attachedDevice.getConnectionType().isEmpty()) {
                mConnectionType = CDManagmentHelper.getConnectionTypeFromResource(attachedDevice.getConnectionType(),mContext);
            } else {
                mConnectionType = CDManagmentHelper.getConnectionTypeFromResource(attachedDevice.getType(), mContext);
            }

        }

        // Otherwise rely on the device status string
        else {
            // Without CDIL and Circle v2, only the exact, case-sensitive status "Block" marks a
            // device blocked. Every other status is drawn online with the switch on.
            if (attachedDevice.getStatus().equals("Block")) {
                if (mFragment.getActivity() != null) {
                    ((BaseActivity) mFragment.getActivity()).changeTheShape(holder.onlineStatus, R.color.blocked_status_color);
                }
                holder.internetAccessSwitch.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.switch_off));
                holder.connectedDeviceType.setText(R.string.blocked);
            } else {
                if (mFragment.getActivity() != null) {
                    ((BaseActivity) mFragment.getActivity()).changeTheShape(holder.onlineStatus, R.color.online_status_color);
                }
                holder.internetAccessSwitch.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.switch_on));
            }

            // On this path the attached device type goes straight to the renderer, with no id
            // mapping step.
            if (FeatureListHelper.isDeviceTypeV3Supported(mRouterStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                NtgrLogger.ntgrLog("ConnectedDeviceAdapter", "onBindViewHolder: isDeviceTypeV3Supported = true");
                DeviceTypeIconFingHelper.setTTFFileFing(mContext,  holder.connectedDeviceImage);
                holder.connectedDeviceImage.setText(DeviceTypeIconFingHelper.getDeviceTypeIconImageFing(mContext,attachedDevice.getAttachedDeviceType()));
            } else if (FeatureListHelper.isDeviceTypeV2Supported(mRouterStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                holder.connectedDeviceImage.setText(CDManagmentHelper.getDeviceTypeToImageNewerVersion(mContext, attachedDevice.getAttachedDeviceType()));
            } else {
                holder.connectedDeviceImage.setText(CDManagmentHelper.getDeviceTypeToImage(mContext, attachedDevice.getAttachedDeviceType()));
            }

            // As in the other branch, an empty connection type falls back to the device's type for
            // band grouping.
            if (!attachedDevice.getConnectionType().isEmpty()) {
                mConnectionType = CDManagmentHelper.getConnectionTypeFromResource(attachedDevice.getConnectionType(), mContext);
            } else {
                mConnectionType = CDManagmentHelper.getConnectionTypeFromResource(attachedDevice.getType(), mContext);
            }
        }

        // Starts at 0, so a missing or non-numeric strength is logged and falls through to the
        // no-signal icon.
        int signalStrength = 0;

        try {
             signalStrength = Integer.parseInt(attachedDevice.getSignalStrength());
        } catch (Exception e) {
            NtgrLogger.ntgrLog("ConnectedDeviceAdapter", "Unexpected signal strength format. Recieved: " + attachedDevice.getSignalStrength(), e);
        }


        // A signal icon is chosen only when neither the connection type nor the type equals
        // "wired". The thresholds are exclusive: 61 and up is high, 31 to 60 is mid, 21 to 30 is
        // low, and 20 or less is no signal. For example, 45 gives mid and 30 gives low.
        if(!attachedDevice.getConnectionType().equals("wired") && !attachedDevice.getType().equals("wired")){
            holder.infoAboutBand.setVisibility(View.VISIBLE);
            if (signalStrength > 60) {
                holder.connectionStatusImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.signal_high));
            } else if (signalStrength > 30) {
                holder.connectionStatusImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.signal_mid));
            } else if (signalStrength > 20) {
                holder.connectionStatusImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.signal_low));
            } else {
                holder.connectionStatusImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_no_signal));
            }
        } else {
            holder.connectionStatusImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.connected_device_wired));
            holder.infoAboutBand.setVisibility(View.GONE);
        }



        // Sort type "2", in any case, labels every row with its band name but shows the header
        // only on the row whose MAC is the one mapped to its connection type.
        if (mSortType.equalsIgnoreCase("2")) {
            final String connectionTypeFromResource = CDManagmentHelper.getConnectionTypeFromDevice(mConnectionType,mContext);
            holder.tvBandType.setVisibility(View.VISIBLE);
            holder.tvBandType.setText(connectionTypeFromResource);
            if (attachedDevice.getMacAddress().equals(mFilterConnectionTypes.get(mConnectionType))) {
                holder.bandHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                holder.bandHeaderLayout.setVisibility(View.GONE);
            }
        } else {
            // Other sorts show the header only on row 0, and only when another device exists. That
            // header hides the band text and the band info icon that the wireless check above may
            // have shown.
            if (position == 0 && isAccessAllow) {
                holder.bandHeaderLayout.setVisibility(View.VISIBLE);
                holder.tvBandType.setVisibility(View.GONE);
                holder.infoAboutBand.setVisibility(View.GONE);
            } else {
                holder.bandHeaderLayout.setVisibility(View.GONE);
            }
        }

        // The phone running the app is not offered a toggle for itself. INVISIBLE keeps its space,
        // so the rows stay aligned.
        final String currentDeviceMacAddress = CDManagmentHelper.getCurrentDeviceMacAddress(mContext, mCdlList);
        if (attachedDevice.getMacAddress().equalsIgnoreCase(currentDeviceMacAddress)) {
            holder.internetAccessSwitch.setVisibility(View.INVISIBLE);
        } else {
            holder.internetAccessSwitch.setVisibility(View.VISIBLE);
        }
        // The block/allow column label appears once, on the first row, under the same condition as
        // the first-row header.
        if (position == 0 && isAccessAllow) {
            holder.tvBlockAllowLabel.setVisibility(View.VISIBLE);
        } else {
            holder.tvBlockAllowLabel.setVisibility(View.GONE);
        }

        // Runs late so it overrides the switch, label and status colour set above. With no access
        // control, the switch and label are removed and the status dot is forced to the green
        // circle.
        if(!CDManagmentHelper.isAccessControlSupported(mRouterStatusModel)) {
            holder.internetAccessSwitch.setVisibility(View.GONE);
            holder.tvBlockAllowLabel.setVisibility(View.GONE);
            holder.onlineStatus.setBackground(ContextCompat.getDrawable(mContext,R.drawable.circle_shape_green));
        }

        // Extenders hide the device type line entirely, including any blocked label set above.
        if(ProductTypeUtils.isExtender(mRouterStatusModel)) {
            holder.connectedDeviceType.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mCdlList.size();
    }

    /**
     * A custom view holder to hold connected device UI elements
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View dividerView;
        TextView connectedDeviceType;
        View onlineStatus;
        TextView connectedDeviceName;
        TextView connectedDeviceImage;

        protected final LinearLayout bandHeaderLayout;
        TextView tvBandType;
        ImageView infoAboutBand;

        protected final RelativeLayout connectedDeviceLayout;

        protected final ImageView connectionStatusImg;

        protected final ImageView internetAccessSwitch;

        protected final TextView tvBlockAllowLabel;


        /**
         * Looks up every row view and registers this holder as the click listener for the row
         * body, the switch and the band info icon. As an inner class it reads the adapter's
         * context, fragment and list directly.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            dividerView = view.findViewById(R.id.dividerView);
            connectedDeviceType = view.findViewById(R.id.connected_devices_type);
            onlineStatus = view.findViewById(R.id.online_status);
            connectedDeviceName = view.findViewById(R.id.connected_devices_name);
            connectedDeviceImage = view.findViewById(R.id.connected_device_image);
            bandHeaderLayout = view.findViewById(R.id.band_header);
            tvBandType = view.findViewById(R.id.connectionType);
            infoAboutBand = view.findViewById(R.id.info_about_band);
            connectedDeviceLayout = view.findViewById(R.id.connected_device_layout);
            connectionStatusImg = view.findViewById(R.id.connectionStatusImg);
            internetAccessSwitch = view.findViewById(R.id.internetAccessSwitch);
            tvBlockAllowLabel = view.findViewById(R.id.tv_block_allow_label);
            connectedDeviceLayout.setOnClickListener(this);
            internetAccessSwitch.setOnClickListener(this);
            infoAboutBand.setOnClickListener(this);

            // Non-Orbi products repaint the row with the nighthawk background, a white divider and
            // white text.
            if (!ProductTypeUtils.isOrbi()) {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.nighthawk_bg_color));
                dividerView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                connectedDeviceName.setTextColor(mContext.getResources().getColor(R.color.white));
                connectedDeviceType.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }

        @Override
        public void onClick(@NonNull View v) {
            // Dispatch is by view id, so the three registered views share this one listener.
            final int viewIdInt = v.getId();

            if(viewIdInt == R.id.info_about_band) {
                if (mFragment instanceof AttachedDeviceFragment) {
                    ((AttachedDeviceFragment) mFragment).showBandInfo();
                }
            } else if(viewIdInt == R.id.connected_device_layout) {
                if (mFragment instanceof AttachedDeviceFragment) {
                        // getBindingAdapterPosition returns -1 when the row is no longer bound, so
                        // the index is range-checked. An out-of-range index shows an error toast
                        // instead of navigating.
                        int index = getBindingAdapterPosition();
                        if (index >= 0 && index < mCdlList.size()) {
                            ((AttachedDeviceFragment) mFragment).navigateToDetailView(mCdlList.get(index));
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.error),Toast.LENGTH_LONG).show();
                        }
                    }
            } else if (viewIdInt == R.id.internetAccessSwitch) {
                // Out-of-range positions are ignored silently here, unlike the row tap above. The
                // toggle itself is handled by the fragment.
                int index = getBindingAdapterPosition();
                if (index >= 0 && index < mCdlList.size()) {
                    ((AttachedDeviceFragment) mFragment).handleInternetToggle(mCdlList.get(index));
                }
                NtgrLogger.ntgrLog("ConnectedDeviceAdapter", "onClick: default case called, no action available.");
            } else {
                NtgrLogger.ntgrLog("ConnectedDeviceAdapter", "onClick: default case called, no action available.");
            }
        }
    }

    /**
     * Getter for the cdl list
     *
     * @return the cdl list
     */
    @NonNull
    public List<AttachedDevice> getmCdlList() {
        return mCdlList;
    }

    /**
     * Setter for the cdl list
     *
     * @param cdlList - A list of connected device clients
     */
    public void setmCdlList(@NonNull List<AttachedDevice> cdlList) {
        // Recomputes isAccessAllow for the new list. It does not notify the RecyclerView, so rows
        // change only after the caller triggers a refresh.
        this.mCdlList = cdlList;
        checkAccessAllow(cdlList);
    }

    /**
     * Setter for the sort type
     *
     * @param sortType - The sorting type; "2" groups the list by band
     */
    public void setmSortType(@NonNull String sortType) {
        // Unlike the list setter, this recomputes nothing and triggers no refresh.
        this.mSortType = sortType;
    }
}
