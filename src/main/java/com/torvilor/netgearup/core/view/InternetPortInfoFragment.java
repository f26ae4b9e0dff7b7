/*
 * Fills the WAN port tab from the RouterStatusModel of the hosting RouterSettingActivity. The
 * activity is taken in onCreate and the values are read once, when the view is created, so the tab
 * shows what the model held then and does not refresh by itself.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.NetworkUtils;

import java.util.Locale;

/**
 * The router settings tab of the internet (WAN) port: its IP address, subnet mask, default
 * gateway, DNS server and MAC address, as last read from the router. A value not read shows empty.
 */
public class InternetPortInfoFragment extends Fragment {

    private @Nullable RouterSettingActivity parentActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stays null when the fragment has no activity; onCreateView then returns the layout
        // without filling any field.
        parentActivity = (RouterSettingActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_internet_port_info, container, false);
        if (parentActivity != null) {
            RouterStatusModel routerStatusModel = parentActivity.routerStatusModel;
            ((TextView) view.findViewById(R.id.wan_ip_address_tv)).setText(routerStatusModel.wanIPAddress);
            ((TextView) view.findViewById(R.id.subnet_mask_tv)).setText(routerStatusModel.subnetMask);
            ((TextView) view.findViewById(R.id.default_gateway_tv)).setText(routerStatusModel.defaultGateway);
            ((TextView) view.findViewById(R.id.dns_server_tv)).setText(routerStatusModel.dnsServer);
            // Upper-casing uses Locale.US so the letters don't change with the phone's language; a
            // null MAC stays null and shows empty.
            String macAddress = routerStatusModel.wanMACAddress;
            // Only a 12-character value, e.g. "a0b1c2d3e4f5", goes through
            // NetworkUtils.getFormattedMacAddress; a value of any other length is kept as read.
            if (macAddress != null && macAddress.length() == 12) {
                macAddress = NetworkUtils.getFormattedMacAddress(macAddress);
            }
            ((TextView) view.findViewById(R.id.wan_mac_address_tv)).setText(macAddress == null ? null : macAddress.toUpperCase(Locale.US));
        }
        return view;
    }
}
