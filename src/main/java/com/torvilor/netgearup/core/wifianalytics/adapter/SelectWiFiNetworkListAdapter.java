/*
 * Backs a list of Wi-Fi networks, one row per NetworkstatusInfo with a checkbox, and tracks which
 * networks are chosen by their SSID strings. Checkbox clicks toggle a pending selection through
 * setSelected, and selectOrUnselectAll rewrites it. determineSelected copies the pending selection
 * into the committed one, and cancelSelected copies the committed one back over it. setDataList
 * replaces the rows and resets pending to committed, and getView draws each checkbox from the
 * pending list. getSelectedWifiList reads only the committed list and falls back to the device's
 * current SSID when that list is empty.
 */
package com.torvilor.netgearup.core.wifianalytics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.wifianalytics.bo.NetworkstatusInfo;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiDataInfo;
import com.torvilor.netgearup.core.wifianalytics.common.system.CommonString;

import java.util.ArrayList;
import java.util.List;

public class SelectWiFiNetworkListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied: setDataList clears and refills this same list object, so the
     * list handed to the constructor changes along with it.
     */
    private List<NetworkstatusInfo> networkstatusInfoList ;
    private Context context;


    private String selectname = "";


    // tempSelectedWifiList holds pending changes; determineSelected() commits them,
    // cancelSelected() drops them
    private List<String> selectedWifiList = new ArrayList<>();
    private List<String> tempSelectedWifiList = new ArrayList<>();

    /**
     * Single-element list used only by getSelectedWifiList to return the current SSID when nothing
     * is committed.
     */
    private List<String> ownlist = new ArrayList<>();

    public SelectWiFiNetworkListAdapter(@Nullable Context context, @NonNull  List<NetworkstatusInfo> networkstatusInfos){
        this.context = context;
        this.networkstatusInfoList = networkstatusInfos;
    }

    public void setDataList(@NonNull List<NetworkstatusInfo> newDataList){
        try {
            this.networkstatusInfoList.clear();
            this.tempSelectedWifiList.clear();

            // Starting the new rows from the committed selection discards any toggles not yet
            // confirmed with determineSelected.
            this.tempSelectedWifiList.addAll(this.selectedWifiList);


            this.networkstatusInfoList.addAll(newDataList);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            NtgrLogger.ntgrLog("SelectWiFiNetworkListAdapter", "Exception: " + e.getLocalizedMessage(), e);
        }
    }

    // selects every listed network, or clears the pending selection
    public void selectOrUnselectAll(boolean isSelect){
        try {
            // Only the pending list changes, not the rows. The result shows after the refresh
            // below but is lost on cancelSelected unless determineSelected runs first.
            this.tempSelectedWifiList.clear();
            if (isSelect) {
                for (NetworkstatusInfo info : this.networkstatusInfoList) {
                    // An SSID listed twice is added once.
                    if (!this.tempSelectedWifiList.contains(info.getSsid())) {
                        this.tempSelectedWifiList.add(info.getSsid());
                    }
                }

            }
            this.notifyDataSetChanged();
        } catch (Exception e) {
            NtgrLogger.ntgrLog("SelectWiFiNetworkListAdapter", "Exception: " + e.getLocalizedMessage(), e);
        }
    }

    // commits the pending selection
    public void determineSelected() {
        try {
            // No refresh is needed here because the checkboxes already show the pending list,
            // which now equals the committed one.
            this.selectedWifiList.clear();
            this.selectedWifiList.addAll(this.tempSelectedWifiList);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("SelectWiFiNetworkListAdapter", "Exception: " + e.getLocalizedMessage(), e);
        }
    }

    // drops the pending selection
    public void cancelSelected(){
        try {
            this.tempSelectedWifiList.clear();
            this.tempSelectedWifiList.addAll(this.selectedWifiList);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            NtgrLogger.ntgrLog("SelectWiFiNetworkListAdapter", "Exception: " + e.getLocalizedMessage(), e);
        }

    }

    /**
     * Suppose nothing is committed and the current SSID is "HomeNet". Then ownlist becomes
     * ["HomeNet"], that SSID is also added to the committed list, and ownlist is returned. Later
     * calls find the committed list non-empty and return it directly. The pending list is not
     * changed, so that SSID's checkbox stays unchecked until setDataList or cancelSelected copies
     * committed into pending. With no current SSID, the empty committed list is returned.
     */
    @NonNull
    public List<String> getSelectedWifiList() {
        // if there is no selected wifi, set own wifi instead.
        if (this.selectedWifiList.isEmpty() && !CommonString.isEmpty2(WifiDataInfo.createInstacnce().getCurrertssid())) {
            this.ownlist.clear();
            this.ownlist.add(WifiDataInfo.createInstacnce().getCurrertssid());

            this.selectedWifiList.addAll(this.ownlist);
            return  this.ownlist;
        }
        return this.selectedWifiList;
    }

    // toggles the network in the pending selection
    public void setSelected(@Nullable NetworkstatusInfo networkstatusInfo){
        // A null argument, as from an untagged checkbox, is ignored. The list is toggled without a
        // refresh because the clicked checkbox has already flipped its own checked state before
        // the listener runs.
        if (networkstatusInfo != null) {
            try {
                if (this.tempSelectedWifiList.contains(networkstatusInfo.getSsid())) {
                    this.tempSelectedWifiList.remove(networkstatusInfo.getSsid());
                } else {
                    this.tempSelectedWifiList.add(networkstatusInfo.getSsid());
                }
            } catch (Exception e) {
                NtgrLogger.ntgrLog("SelectWiFiNetworkListAdapter", "Exception: " + e.getLocalizedMessage(), e);
            }
        }
    }

    @NonNull
    public String getSelectname() {
        return selectname;
    }

    public void setSelectname(@NonNull String selectname) {
        this.selectname = selectname;
    }

    @Override
    public int getCount() {
        return this.networkstatusInfoList.size();
    }

    @Nullable
    @Override
    public NetworkstatusInfo getItem(int position) {
        try {
            // Positions outside 0..size-1, such as -1 or size, give null instead of an exception.
            if (position > -1 && position < this.networkstatusInfoList.size()) {
                return this.networkstatusInfoList.get(position);
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("SelectWiFiNetworkListAdapter", "Exception: " + e.getLocalizedMessage(), e);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Nullable
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        try {

            SelectWiFiNetworkListAdapterViewHolder holder;

            if (convertView == null) {
                // Inflated without a parent, and only when there is no recycled view. The holder
                // is stored in the view's tag so recycled rows skip the findViewById lookups.
                convertView = View.inflate(context, R.layout.item_select_wifi_network, null);

                holder = new SelectWiFiNetworkListAdapterViewHolder();

                holder.selectedCheckbox = convertView.findViewById(R.id.item_select_wifi_network_checkbox);

                // Registered once per inflated row, so it cannot capture a position. Instead it
                // reads the network from the checkbox tag, which each bind resets.
                holder.selectedCheckbox.setOnClickListener(view -> {
                    try {
                        NetworkstatusInfo object = (NetworkstatusInfo)view.getTag();
                        setSelected(object);
                    } catch (Exception e) {
                        NtgrLogger.ntgrLog("SelectWiFiNetworkListAdapter", "Exception: " + e.getLocalizedMessage(), e);
                    }
                });

                holder.selectedSsid = convertView.findViewById(R.id.item_select_network_ssid);
                holder.selectedMac = convertView.findViewById(R.id.item_select_network_mac);

                convertView.setTag(holder);
            } else {
                holder = (SelectWiFiNetworkListAdapterViewHolder) convertView.getTag();
            }


            if (this.networkstatusInfoList != null && !this.networkstatusInfoList.isEmpty()) {
                NetworkstatusInfo networkstatusInfo = getItem(position);
                if (networkstatusInfo != null) {
                    holder.selectedSsid.setText(networkstatusInfo.getSsid());

                    // checkbox implementation
                    holder.selectedCheckbox.setChecked(this.tempSelectedWifiList.contains(networkstatusInfo.getSsid()));

                    // Rebinding the tag on every call keeps a recycled checkbox pointing at the
                    // network it now shows, so a click toggles the right SSID.
                    holder.selectedCheckbox.setTag(networkstatusInfo);

                }
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("SelectWiFiNetworkListAdapter", "Exception: " + e.getLocalizedMessage(), e);
        }

        return convertView;
    }

    protected class SelectWiFiNetworkListAdapterViewHolder {
        AppCompatCheckBox selectedCheckbox;
        TextView selectedSsid;
        TextView selectedMac;
    }
}
