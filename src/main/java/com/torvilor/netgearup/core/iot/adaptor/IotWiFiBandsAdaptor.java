/*
 * RecyclerView adapter that renders each band name as a row with a checkbox. In generic mode a row
 * is checked when its name is in the shared selection list; otherwise it is checked when it equals
 * the single selectedBand string. Each click updates that state, redraws every row and reports the
 * band, the list and the new checked state to the callback. The list belongs to the caller and is
 * changed in place.
 */
package com.torvilor.netgearup.core.iot.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.iot.callback_interface.IoTWiFiBandsSelectionCallback;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.List;

public class IotWiFiBandsAdaptor extends RecyclerView.Adapter<IotWiFiBandsAdaptor.ViewHolder> {

    private static final String TAG = "IotWiFiBandsAdaptor";
    private final Context mContext;
    private final List<String> iotWiFiBandsLists;
    /**
     * Single mode's current band; "" means no row is checked.
     */
    private String selectedBand;
    /**
     * Generic mode's selection; it is the caller's list object, so adds and removes here are
     * visible to the activity.
     */
    private List<String> selectedBandList ;
    private final IoTWiFiBandsSelectionCallback ioTWiFiBandsSelectionCallback;
    boolean isGenericWiFiArchSupported ;

    /**
     * Constructor for {@code IotWiFiBandsAdaptor}.
     */
    public IotWiFiBandsAdaptor(@NonNull final Context context, @NonNull final List<String> iotWiFiBandsLists,
                               @NonNull final List<String> selectedBandList, @NonNull final String selectedBand,
                               boolean isGenericWiFiArchSupported, @NonNull final IoTWiFiBandsSelectionCallback ioTWiFiBandsSelectionCallback) {
        mContext = context;
        this.iotWiFiBandsLists = iotWiFiBandsLists;
        this.selectedBandList = selectedBandList;
        this.selectedBand = selectedBand;
        this.ioTWiFiBandsSelectionCallback = ioTWiFiBandsSelectionCallback;
        this.isGenericWiFiArchSupported =  isGenericWiFiArchSupported;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_wifi_encription, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final IotWiFiBandsAdaptor.ViewHolder holder, final int position) {
        holder.checkBox.setTag(position);
        holder.title.setText(iotWiFiBandsLists.get(position));
        holder.viewBottom.setVisibility(View.VISIBLE);
        if (isGenericWiFiArchSupported){
             NtgrLogger.ntgrLog(TAG,"onBindViewHolder() -> "+selectedBandList.contains(iotWiFiBandsLists.get(position)));
            // Membership decides the checked state, so any number of rows can be checked at once.
            holder.checkBox.setChecked(selectedBandList.contains(iotWiFiBandsLists.get(position)));
        }else {
            // Single mode checks only the row equal to selectedBand, which single-mode clicks
            // update.
            holder.checkBox.setChecked(iotWiFiBandsLists.get(position).equals(selectedBand));
        }
        // A fresh listener is set on every bind because holders are recycled, and the captured
        // position must match the row now shown.
        holder.checkBox.setOnClickListener(onStateChangedListener(holder.checkBox, position));
    }

    @Override
    public int getItemCount() {
        return iotWiFiBandsLists.size();
    }

    @NonNull
    private View.OnClickListener onStateChangedListener(@NonNull final CheckBox checkBox, final int position) {
        // This logs when the listener is created at bind time, not when a click happens.
        NtgrLogger.ntgrLog(TAG, "onStateChangedListener: position = " + position);
        return view -> handleStateChanged(checkBox, position);
    }

    /**
     * By the time the click listener runs, the CheckBox has already toggled, so isChecked() is the
     * new state. In generic mode the contains check keeps duplicates out of the list.
     */
    private void handleStateChanged(@NonNull final CheckBox checkBox, final int position) {
        NtgrLogger.ntgrLog(TAG,"selectedBandList "+ selectedBandList + "selectedBand "+ selectedBand);
        if (isGenericWiFiArchSupported){
            if (checkBox.isChecked() && !selectedBandList.contains(iotWiFiBandsLists.get(position))) {
                selectedBandList.add(iotWiFiBandsLists.get(position));
            } else if (!checkBox.isChecked()) {
                selectedBandList.remove(iotWiFiBandsLists.get(position));
            }
        }else {
            if (checkBox.isChecked()) {
                // Setting the band here is enough to uncheck any other row, because the redraw
                // below checks only the row that equals selectedBand.
                selectedBand =  iotWiFiBandsLists.get(position);
            } else {
                selectedBand ="";
            }
        }

        // Every row is rebound. For example, with bands ["2.4 GHz", "5 GHz"] and selectedBand "2.4
        // GHz", tapping 5 GHz sets selectedBand to "5 GHz", and the redraw unchecks the 2.4 GHz
        // row.
        notifyDataSetChanged();

        if (ioTWiFiBandsSelectionCallback != null) {
            // Both the string and the list are always sent, and the activity picks the one its
            // mode uses.
            ioTWiFiBandsSelectionCallback.onIoTWiFiBandSelected(selectedBand,selectedBandList, checkBox.isChecked());
        }
    }

    /**
     * ViewHolder for a single WiFi band row of the RecyclerView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected final CheckBox checkBox;
        protected final TextView title;
        protected final View viewBottom;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            itemView.setClickable(true);
            // The views are looked up once per holder and reused on each rebind.
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_encription);
            title = (TextView) itemView.findViewById(R.id.wifi_settings_title);
            viewBottom = itemView.findViewById(R.id.view_bottom);
        }
    }
}
