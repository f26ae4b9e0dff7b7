/*
 * Supplies a BaseAdapter that shows each string of a list as one row's text. getView reuses a
 * recycled row when it is given one, reading the TextView back from the ViewHolder stored in the
 * row's tag, and otherwise inflates a fresh row.
 */
package com.torvilor.netgearup.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    private final List<String> deviceList;
    private final LayoutInflater mInflator;

    /**
     * Constructs a new instance
     *
     * @param context     - The invoking context for the device list
     * @param deviceList  - A list containing a collection of devices
     */
    public DeviceListAdapter(@NonNull Context context, @NonNull List<String> deviceList) {
        this.deviceList = deviceList;
        mInflator = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @NonNull
    @Override
    public Object getItem(int i) {
        return deviceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so they change whenever items are inserted or removed.
        return i;
    }

    /**
     * A simple view holder implementation
     */
    static class ViewHolder {
        /**
         * Cached so recycled rows skip the findViewById lookup.
         */
        protected TextView deviceTypeTextView;
    }

    @Nullable
    @Override
    public View getView(int i, @Nullable View view, @Nullable ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null view means there is no row to recycle. The new row keeps its holder in the tag,
        // which the else branch reads back.
        if (view == null) {
            view = mInflator.inflate(R.layout.row_devicelist, null);
            viewHolder = new ViewHolder();
            viewHolder.deviceTypeTextView = view.findViewById(R.id.tv_devicename);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.deviceTypeTextView.setText(deviceList.get(i));

        return view;
    }
}
