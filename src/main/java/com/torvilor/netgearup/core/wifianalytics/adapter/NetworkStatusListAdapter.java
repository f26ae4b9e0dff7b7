/*
 * Supplies an expandable list of scanned Wi-Fi networks: each group row is one network from the
 * adapter's list, and its children are the entries of that network's getSubwifilist, drawn as
 * extender rows on a themed background. Group and child rows show the same fields: encryption,
 * SSID, channel, MAC, a signal bar with its percent, and RSSI in dBm. When a group has children,
 * an expand arrow replaces its channel text. Both row types choose their signal icon through
 * initSignalStrengthICO from the signal value and whether the encryption is NONE. The lookup
 * methods catch and log exceptions and return 0 or null, which getGroupView and getChildView rely
 * on through getChildrenCount and getChild.
 */
package com.torvilor.netgearup.core.wifianalytics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.wifianalytics.bo.NetworkstatusInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkStatusListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group data; each item's getSubwifilist holds that group's children.
     */
    private List<NetworkstatusInfo> list = new ArrayList<>();


    /**
     * Starts with an empty list until setData is called.
     */
    public NetworkStatusListAdapter(@Nullable Context ctx) {
        this.context = ctx;
    }

    /**
     * A null list gives an empty adapter; otherwise the items are copied into the adapter's own
     * list.
     */
    public NetworkStatusListAdapter(@Nullable Context ctx, @Nullable List<NetworkstatusInfo> list) {
        this.context = ctx;
        if (null != list) {
            this.list.addAll(list);
        }
    }

    /**
     * Set network status bean data list
     *
     * @param list bean data list
     */
    public void setData(@NonNull List<NetworkstatusInfo> list) {
        // The list is cleared first, so a failing addAll leaves the adapter empty with no redraw;
        // the exception is only logged.
        try {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            NtgrLogger.ntgrLog("NetworkStatusListAdapter", "setData -> Exception" + e.getMessage(), e);
        }
    }

    @NonNull
    public List<NetworkstatusInfo> getDataList() {
        // Returns the adapter's live list, not a copy, so changes made through it affect the
        // adapter without any notifyDataSetChanged call.
        return list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            // Returns 0 when the group index is out of range or the group has no sublist, since
            // either exception is caught and logged.
            return list.get(groupPosition).getSubwifilist().size();
        }catch (Exception e){
            NtgrLogger.ntgrLog("NetworkStatusListAdapter", "getChildrenCount -> Exception" + e.getMessage(), e);
        }
        return 0;
    }

    @Nullable
    @Override
    public NetworkstatusInfo getGroup(int groupPosition) {
        try {
            return list.get(groupPosition);
        }catch (Exception e){
            NtgrLogger.ntgrLog("NetworkStatusListAdapter", "getGroup -> Exception" + e.getMessage(), e);
        }
        return null;
    }

    @Nullable
    @Override
    public NetworkstatusInfo getChild(int groupPosition, int childPosition) {
        try {
            // Returns null for an out-of-range group or child, or a missing sublist; getChildView
            // checks for that null before binding.
            return list.get(groupPosition).getSubwifilist().get(childPosition);
        }catch (Exception e){
            NtgrLogger.ntgrLog("NetworkStatusListAdapter", "getChild -> Exception" + e.getMessage(), e);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the group position, so all children of one group share an id.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Returning false tells the list view not to rely on ids to match rows across data
        // changes.
        return false;
    }

    @Nullable
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, @Nullable View convertView, @NonNull ViewGroup parent) {
        try {
            NetworkViewHolder holder;
            // A row is inflated only when none is recycled; its child views are cached in a holder
            // kept as the view tag.
            if (null == convertView) {
                convertView = View.inflate(context, R.layout.item_network_status_listview, null);
                holder = new NetworkViewHolder();
                holder.networkStatusItemWifiIcon = convertView.findViewById(R.id.network_status_item_wifi_icon);
                holder.networkStatusItemWifiSecurity = convertView.findViewById(R.id.network_status_item_wifi_security);
                holder.networkItemStatusItemSsid = convertView.findViewById(R.id.network_item_status_item_ssid);
                holder.networkStatusItemChannel = convertView.findViewById(R.id.network_status_item_channel);
                holder.networkStatusItemWifiMac = convertView.findViewById(R.id.network_status_item_wifi_mac);
                holder.networkStatusItemSignalProgress = convertView.findViewById(R.id.network_status_item_signal_progress);
                holder.levelPercent = convertView.findViewById(R.id.level_percent);
                holder.networkStatusItemSignalStrength = convertView.findViewById(R.id.network_status_item_signal_strength);
                holder.networkStatusItemExt = convertView.findViewById(R.id.network_status_item_ext);

                convertView.setTag(holder);
            } else {
                holder = (NetworkViewHolder) convertView.getTag();
            }

            if (null != list && !list.isEmpty()) {
                NetworkstatusInfo info = list.get(groupPosition);
                if (null != info) {
                    // The channel and dBm texts are built from format resources, with the channel
                    // number and RSSI as their arguments.
                    holder.networkStatusItemWifiSecurity.setText(info.getWpamode().toString());
                    holder.networkItemStatusItemSsid.setText(info.getSsid());
                    holder.networkStatusItemChannel.setText(context.getResources().getString(R.string.wifi_analy_status_ch, info.getChannel()));
                    holder.networkStatusItemWifiMac.setText(info.getMac());
                    // The same signal value drives the bar's progress, the percent text and the
                    // icon level chosen below.
                    holder.networkStatusItemSignalProgress.setProgress(info.getSingal());
                    holder.levelPercent.setText(context.getString(R.string.percent, info.getSingal()));
                    holder.networkStatusItemSignalStrength.setText(context.getResources().getString(R.string.wifi_analy_dbm_, info.getRssi()));
                    // A group with children hides its channel text and shows an arrow that points
                    // down when expanded and right when collapsed; without children the arrow is
                    // made INVISIBLE, which keeps its layout space, and the channel text shows
                    // again in case a recycled row had hidden it.
                    if (getChildrenCount(groupPosition) > 0) {
                        holder.networkStatusItemExt.setVisibility(View.VISIBLE);
                        if (isExpanded) {
                            holder.networkStatusItemExt.setImageResource(R.mipmap.commongenie_down);
                        } else {
                            holder.networkStatusItemExt.setImageResource(R.mipmap.commongenie_next);
                        }
                        holder.networkStatusItemChannel.setVisibility(View.GONE);
                    } else {
                        holder.networkStatusItemChannel.setVisibility(View.VISIBLE);
                        holder.networkStatusItemExt.setVisibility(View.INVISIBLE);
                    }

                    // The lock icon is used for every encryption value other than NONE.
                    boolean isLock = info.getWpamode() != NetworkstatusInfo.Encryption.NONE;
                    initSignalStrengthICO(holder.networkStatusItemWifiIcon, info.getSingal(), isLock);
                }
            }

        } catch (Exception e) {
            NtgrLogger.ntgrLog("NetworkStatusListAdapter", "getGroupView -> Exception" + e.getMessage(), e);
        }

        return convertView;
    }

    @Nullable
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, @Nullable View convertView, @NonNull ViewGroup parent) {
        try {
            SubViewHoder hoder;
            if (convertView == null) {
                hoder = new SubViewHoder();
                // Child rows are inflated from the extender layout with no parent view.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_network_status_extender_listview, null);

                // The background color is set only when the row is inflated; recycled child rows
                // keep it, so every child row shares the themed color.
                Resources.Theme theme = context.getTheme();
                TypedValue typedColor = new TypedValue();
                theme.resolveAttribute(R.attr.wifi_analytics_connected_status_bar_color, typedColor, true);
                convertView.setBackgroundColor(typedColor.data);

                hoder.extenderItemSignalIco = convertView.findViewById(R.id.extender_item_wifi_icon);
                hoder.extenderItemWifiSecurity = convertView.findViewById(R.id.extender_item_wifi_security);
                hoder.extenderItemSsid = convertView.findViewById(R.id.extender_item_ssid);
                hoder.extenderItemChannel = convertView.findViewById(R.id.extender_item_channel);
                hoder.extenderItemWifiMac = convertView.findViewById(R.id.extender_item_wifi_mac);
                hoder.extenderItemSignalProgress = convertView.findViewById(R.id.extender_item_signal_progress);
                hoder.extenderLevelPercent = convertView.findViewById(R.id.extender_level_percent);
                hoder.extenderItemSignalStrength = convertView.findViewById(R.id.extender_item_signal_strength);

                convertView.setTag(hoder);
            } else {
                hoder = (SubViewHoder) convertView.getTag();
            }

            // An empty sublist leaves the row as inflated or recycled, with nothing bound.
            if (!list.get(groupPosition).getSubwifilist().isEmpty()) {
                NetworkstatusInfo info = getChild(groupPosition,childPosition);

                if (null != info) {
                    hoder.extenderItemWifiSecurity.setText(info.getWpamode().toString());
                    hoder.extenderItemSsid.setText(info.getSsid());
                    hoder.extenderItemChannel.setText(context.getResources().getString(R.string.wifi_analy_status_ch, info.getChannel()));
                    hoder.extenderItemWifiMac.setText(info.getMac());
                    hoder.extenderItemSignalProgress.setProgress(info.getSingal());
                    hoder.extenderLevelPercent.setText(context.getString(R.string.percent, info.getSingal()));
                    hoder.extenderItemSignalStrength.setText(context.getResources().getString(R.string.wifi_analy_dbm_, info.getRssi()));

                    boolean isLock = info.getWpamode() != NetworkstatusInfo.Encryption.NONE;
                    initSignalStrengthICO(hoder.extenderItemSignalIco, info.getSingal(), isLock);
                }
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("NetworkStatusListAdapter", "getChildView -> Exception" + e.getMessage(), e);
        } catch (Error err) {
            NtgrLogger.ntgrLog("NetworkStatusListAdapter", "getChildView -> Error " + err.getMessage(), err);
        }


        return convertView;
    }


    /**
     * Picks one of three signal icons, locked or open: a value of 40 or below gives level 1, 41 to
     * 79 gives level 2, and 80 or above gives level 3; for example 40 gives level 1, 60 level 2
     * and 80 level 3, while negative values also fall into level 1.
     */
    private void initSignalStrengthICO(ImageView signalICO, int inputSingal, boolean isLock) {
        try {
            final int LEVEL_1 = 40;
            final int LEVEL_2 = 80;

            if (inputSingal <= LEVEL_1) {
                if (isLock) {
                    signalICO.setImageResource(R.mipmap.wa_wifi_signal_lock_1);
                } else {
                    signalICO.setImageResource(R.mipmap.wa_wifi_signal_1);
                }
            } else if (inputSingal > LEVEL_1 && inputSingal < LEVEL_2) {
                if (isLock) {
                    signalICO.setImageResource(R.mipmap.wa_wifi_signal_lock_2);
                } else {
                    signalICO.setImageResource(R.mipmap.wa_wifi_signal_2);
                }
            } else if (inputSingal >= LEVEL_2) {
                if (isLock) {
                    signalICO.setImageResource(R.mipmap.wa_wifi_signal_lock_3);
                } else {
                    signalICO.setImageResource(R.mipmap.wa_wifi_signal_3);
                }
            } else {
                NtgrLogger.ntgrLog("NetworkStatusListAdapter", "No action required");
            }

        } catch (Exception e) {
            NtgrLogger.ntgrLog("NetworkStatusListAdapter", "getGroupView -> Exception" + e.getMessage(), e);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets each child row respond to selection and clicks.
        return true;
    }

    /**
     * Caches the child views of one group row, including the expand arrow image.
     */
    protected class NetworkViewHolder {
        ImageView networkStatusItemWifiIcon;
        TextView networkStatusItemWifiSecurity;
        TextView networkItemStatusItemSsid;
        TextView networkStatusItemChannel;
        TextView networkStatusItemWifiMac;
        ProgressBar networkStatusItemSignalProgress;
        TextView levelPercent;
        TextView networkStatusItemSignalStrength;
        ImageView networkStatusItemExt;
    }

    /**
     * Caches the child views of one child row; it has no arrow, since children do not expand.
     */
    protected class SubViewHoder{
        ImageView extenderItemSignalIco;
        TextView extenderItemWifiSecurity;
        TextView extenderItemSsid;
        TextView extenderItemChannel;
        TextView extenderItemWifiMac;
        ProgressBar extenderItemSignalProgress;
        TextView extenderLevelPercent;
        TextView extenderItemSignalStrength;
    }
}
