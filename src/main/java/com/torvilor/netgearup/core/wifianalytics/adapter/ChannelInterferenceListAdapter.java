/*
 * Supplies the rows of an Android list that shows, for each Wi-Fi channel, its number, a bar and a
 * count of the devices on it, and a status text in that status's color. The adapter keeps its own
 * copy of the channel list: the constructor fills it, and setData replaces it and asks the list to
 * redraw. getView inflates a row layout only when no recycled row is passed in, caches the row's
 * child views in a holder stored as the view tag, and rebinds them on every call. Exceptions in
 * setData and getView are logged rather than thrown.
 */
package com.torvilor.netgearup.core.wifianalytics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiChannel;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Channel Interference List view Adapter
 */
public class ChannelInterferenceListAdapter extends BaseAdapter {

    /**
     * The adapter's own list, copied from the caller's list with addAll, so items the caller later
     * adds or removes do not appear until setData is called.
     */
    private List<WifiChannel> list = new ArrayList<>();
    private final Context context;


    public ChannelInterferenceListAdapter(@Nullable Context ctx, @NonNull List<WifiChannel> list) {
        this.context = ctx;
        this.list.addAll(list);
    }

    /**
     * Set channel bean data list
     *
     * @param list bean data list
     */
    public void setData(@NonNull List<WifiChannel> list) {
        // The list is cleared before addAll, so if addAll throws (for example on a null list) the
        // adapter is left empty, notifyDataSetChanged is skipped and the exception is only logged.
        try {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            NtgrLogger.ntgrLog("ChannelInterferenceListAdapter", "setData -> Exception" + e.getMessage(), e);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @NonNull
    @Override
    public Object getItem(int position) {
        // The position is not range-checked here, so an index outside 0..getCount()-1 throws
        // IndexOutOfBoundsException to the caller.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a given id refers to a different channel once the list
        // is replaced.
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        try {
            ChannelViewHolder holder;

            // A row is inflated only when the list view has no recycled row to offer; the holder
            // is stored as the tag so recycled rows skip the findViewById lookups.
            if (null == convertView) {
                convertView = View.inflate(context, R.layout.item_channels_listview, null);
                holder = new ChannelViewHolder();
                holder.channelInterferenceChannelValue = convertView.findViewById(R.id.channel_interference_channel_value);
                holder.channelNumberProgressbar = convertView.findViewById(R.id.channel_number_progressbar);
                holder.wifiNumbersOfThisChannel = convertView.findViewById(R.id.wifi_numbers_of_this_channel);
                holder.channelClarity = convertView.findViewById(R.id.channel_clarity);

                convertView.setTag(holder);
            } else {
                holder = (ChannelViewHolder) convertView.getTag();
            }

            // An empty list leaves the row as inflated or recycled, with nothing bound.
            if (null != list && !list.isEmpty()) {
                WifiChannel channelInfo = list.get(position);
                // The channel text is forced to white only for the Nighthawk product type;
                // otherwise the color from the layout is kept.
                if (ProductTypeUtils.isNighthawk()) {
                    holder.channelInterferenceChannelValue.setTextColor(Color.WHITE);
                }
                holder.channelInterferenceChannelValue.setText(String.valueOf(channelInfo.getChannel()));

                // The bar's maximum is the total from getMacdevicenumber and its progress is this
                // channel's device count; for example a maximum of 20 and 5 devices on the channel
                // fill a quarter of the bar.
                holder.channelNumberProgressbar.setMax(WifiDataInfo.createInstacnce().getMacdevicenumber());
                holder.channelNumberProgressbar.setProgress(channelInfo.getDevicenumber());
                holder.wifiNumbersOfThisChannel.setText(String.valueOf(channelInfo.getDevicenumber()));

                holder.channelClarity.setText(channelInfo.getChannelStatusString());
                holder.channelClarity.setTextColor(channelInfo.getChannelStatusColor());

            }

        } catch (Exception e) {
            // After a logged exception the row is returned as far as it got, and it is null if
            // inflation itself failed.
            NtgrLogger.ntgrLog("ChannelInterferenceListAdapter", "getView -> Exception" + e.getMessage(), e);
        }

        return convertView;
    }

    /**
     * Caches the four child views of one row so that rebinding a recycled row needs no view
     * lookups.
     */
    protected class ChannelViewHolder {
        TextView channelInterferenceChannelValue;
        ProgressBar channelNumberProgressbar;
        TextView wifiNumbersOfThisChannel;
        TextView channelClarity;
    }
}
