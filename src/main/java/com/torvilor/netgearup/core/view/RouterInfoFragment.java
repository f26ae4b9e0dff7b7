/*
 * Shows a read-only summary of the connected router. onCreate captures the hosting
 * RouterSettingActivity, and onCreateView looks up every row view before calling setData. setData
 * reads that activity's routerStatusModel and lteFirmwareUpdateHandler to fill each row. The IP
 * and MAC rows are hidden when they have no value, while an empty serial number keeps the layout's
 * text. Any exception while filling is logged, not thrown, so rows after the failing step stay as
 * inflated.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.lte.util.LteUIHelper;

import java.util.Locale;

/**
 * @name RouterInfoFragment
 * @brief This fragment is used for displaying the router info
 */

public class RouterInfoFragment extends Fragment {

    private TextView hardwareVersionTv,firmareVersionTv,modemFirmwareVersionTv, serialNumberTv,typeTv,macAddressTv,ipAddressTv;
    /**
     * Set in onCreate by casting getActivity(), so the fragment expects a RouterSettingActivity
     * host; while it is null, setData fills nothing.
     */
    private @Nullable RouterSettingActivity parentActivity;
    private ConstraintLayout macAddressCL,ipAddressCL,modemFwCL;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentActivity=(RouterSettingActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View view= inflater.inflate(R.layout.fragment_router_info,container,false);
        hardwareVersionTv=view.findViewById(R.id.model_number_tv);
        firmareVersionTv=view.findViewById(R.id.firmware_version_tv);
        modemFirmwareVersionTv = view.findViewById(R.id.modem_firmware_version_tv);
        serialNumberTv=view.findViewById(R.id.serial_number_tv);
        typeTv=view.findViewById(R.id.type_tv);
        macAddressTv=view.findViewById(R.id.mac_address_tv);
        ipAddressTv=view.findViewById(R.id.ip_address_tv);
        macAddressCL=view.findViewById(R.id.mac_address_cl);
        ipAddressCL=view.findViewById(R.id.ip_address_cl);
        modemFwCL = view.findViewById(R.id.cl_modem_fw);
        // Must run after every lookup above, because setData writes straight into these fields.
        setData();
        return view;
    }
    private void setData(){
        try{
            if (parentActivity!=null) {
                // The LAN IP from the router model wins; only when it is null or empty does the
                // code use NetworkUtils.getIpAdress for the activity, and the row is hidden if
                // that is empty too.
                if (!(parentActivity.routerStatusModel.lanIpAddress == null || parentActivity.routerStatusModel.lanIpAddress.isEmpty()))
                    ipAddressTv.setText(parentActivity.routerStatusModel.lanIpAddress);
                else {
                    NetworkUtils.getIpAdress(parentActivity);
                    if (!TextUtils.isEmpty(NetworkUtils.getIpAdress(parentActivity)))
                        ipAddressTv.setText(NetworkUtils.getIpAdress(parentActivity));
                    else
                        ipAddressCL.setVisibility(View.GONE);
                }
                // With no serial number the text view keeps its layout text; unlike the IP and MAC
                // rows, this row is not hidden.
                if (parentActivity.routerStatusModel.getSerialNumber() != null && !parentActivity.routerStatusModel.getSerialNumber().isEmpty())
                    serialNumberTv.setText(parentActivity.routerStatusModel.getSerialNumber());
                hardwareVersionTv.setText(parentActivity.routerStatusModel.modelName);
                firmareVersionTv.setText(RouterVersionHelper.removeFWRegion(parentActivity.routerStatusModel.firmware));
                // The modem firmware row is made visible only while the LTE firmware-update
                // feature is enabled; otherwise it keeps its layout visibility.
                if (parentActivity.lteFirmwareUpdateHandler.getLteFwUpdateExp().isFeatureEnabled()) {
                    modemFwCL.setVisibility(View.VISIBLE);
                    modemFirmwareVersionTv.setText(LteUIHelper.getLteFwVersion(parentActivity.routerStatusModel));
                }
                String type = parentActivity.routerStatusModel.deviceClass;
                // A device class of exactly "CableRouter" gets the localized cable router label, a
                // mesh router per ProductTypeUtils gets the generic router label, and anything
                // else shows the raw device class, which may be null.
                if(type != null && type.equals("CableRouter")) {
                    typeTv.setText(parentActivity.getString(R.string.text_prod_sel_cable_router));
                }else if(ProductTypeUtils.isMeshRouter(parentActivity.routerStatusModel)){
                    typeTv.setText(parentActivity.getString(R.string.router));
                }else{
                    typeTv.setText(type);
                }

                String macAddress;
                // Cable routers show cmMACAddress and every other device shows lanMacAddress; this
                // test goes through ProductTypeUtils rather than the literal comparison used for
                // the type label.
                if(ProductTypeUtils.isCableRouter(parentActivity.routerStatusModel.deviceClass)){  //cm mac address
                    macAddress=parentActivity.routerStatusModel.cmMACAddress;
                }else{
                    macAddress=parentActivity.routerStatusModel.lanMacAddress;
                }
                if(!(macAddress==null || macAddress.isEmpty())){
                    // A 12-character value is treated as bare digits and formatted by
                    // getFormattedMacAddress; any other length is only uppercased. Locale.US keeps
                    // the uppercasing independent of the device locale.
                    if(macAddress.length()==12){
                        macAddressTv.setText(NetworkUtils.getFormattedMacAddress(macAddress).toUpperCase(Locale.US));
                    }else {
                        macAddressTv.setText(macAddress.toUpperCase(Locale.US));
                    }
                }else{
                    macAddressCL.setVisibility(View.GONE);
                }
            }

        }catch (Exception e){
            // Catching every Exception keeps a malformed model from crashing the screen.
            NtgrLogger.ntgrLog("RouterInfoFragment","setData"+" -> Exception"+e.getMessage(),e);
        }
    }
}
