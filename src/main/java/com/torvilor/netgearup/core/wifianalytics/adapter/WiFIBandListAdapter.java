/*
 * Shows a fixed array of Wi-Fi band labels as list rows, each row a single TextView filled with
 * the array entry at its position. Rows are inflated once and reused through a holder kept in the
 * view tag, and item IDs are simply the positions.
 */
package com.torvilor.netgearup.core.wifianalytics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;

public class WiFIBandListAdapter extends BaseAdapter {

    private String[] wifiBands;
    private Context context;

    public WiFIBandListAdapter(@Nullable Context context, @NonNull String[] wifiBands){
        this.context = context;
        this.wifiBands = wifiBands;
    }
    @Override
    public int getCount() {
        return wifiBands.length;
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        // There is no range check here: a position outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException to the caller.
        return wifiBands[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        try {

            WiFiBandViewHolder holder;

            if (convertView == null) {
                convertView = View.inflate(this.context, R.layout.list_item_wifiband, null);

                holder = new WiFiBandViewHolder();

                holder.itemWifiBandValue = convertView.findViewById(R.id.item_wifi_band_value);
                convertView.setTag(holder);
            } else {
                holder = (WiFiBandViewHolder) convertView.getTag();
            }

            // An empty array leaves the row's text unset. An out-of-range position throws inside
            // the try and is only logged, and the unfilled view is returned.
            if (this.wifiBands != null && this.wifiBands.length > 0) {
                String band = this.wifiBands[position];

                holder.itemWifiBandValue.setText(band);
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("WiFIBandListAdapter", "getView -> Exception" + e.getMessage(), e);
        }

        return convertView;
    }


    protected class WiFiBandViewHolder{
        TextView itemWifiBandValue;
    }
}
