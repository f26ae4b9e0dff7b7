/*
 * Binds a list of security devices to card rows for a RecyclerView, and a subclass supplies
 * imageOnClickCallBack to react to taps. The constructor keeps its own reference to the device
 * list, or a fresh empty one for null. notifyDataChanged refills that same list in place and then
 * asks the RecyclerView to redraw. onCreateViewHolder inflates one card layout and stretches it to
 * the parent's width when fullWidth is set. onBindViewHolder then fills the name and count for the
 * device at each position.
 */
package com.torvilor.netgearup.core.view.armormodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.rest_services.ApiConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of security devices: each shows the device's name and how many threats were blocked on
 * it, or, for weak-spot lists, how many vulnerabilities it has. A tap on a card goes to
 * imageOnClickCallBack with the device.
 */
public abstract class BlockedThreatAdapter extends RecyclerView.Adapter<BlockedThreatAdapter.ThreatViewHolder> {

    /**
     * Handed back unchanged with every tap, so one callback implementation can tell which adapter
     * the tap came from.
     */
    private final ApiConstants.FromThreatAdapter fromThreatAdapter;
    private final Context context;
    private final List<DeviceList> devices;
    private final boolean fullWidth;
    private final RouterStatusModel routerStatusModel;
    private final boolean showVulnerabilities;
    private final LocalStorageModel localStorageModel;

    /**
     * @param fullWidth           cards as full-width rows (detail screens) rather than side by side
     * @param showVulnerabilities count the device's vulnerabilities instead of its blocked threats
     */
    public BlockedThreatAdapter(@NonNull ApiConstants.FromThreatAdapter fromThreatAdapter, @NonNull Context context,
                                @Nullable List<DeviceList> devices, boolean fullWidth, @NonNull RouterStatusModel routerStatusModel,
                                boolean showVulnerabilities, @NonNull LocalStorageModel localStorageModel) {
        this.fromThreatAdapter = fromThreatAdapter;
        this.context = context;
        // A null list becomes an empty one, so getItemCount and notifyDataChanged never meet null.
        // A non-null list is held by reference, not copied, so the caller's list and the rows stay
        // the same object.
        this.devices = devices == null ? new ArrayList<>() : devices;
        this.fullWidth = fullWidth;
        this.routerStatusModel = routerStatusModel;
        this.showVulnerabilities = showVulnerabilities;
        this.localStorageModel = localStorageModel;
    }

    protected abstract void imageOnClickCallBack(@NonNull Object object, int pos, @NonNull ApiConstants.FromThreatAdapter fromThreatAdapter);

    /**
     * Shows the given devices; the list held is refilled, so callers that share it see the same.
     */
    public void notifyDataChanged(@Nullable List<DeviceList> newDevices) {
        // The clear is skipped when the caller passes back the held list itself. Clearing it first
        // would empty the source before addAll copied from it, leaving no rows.
        if (newDevices != devices) {
            devices.clear();
            if (newDevices != null) {
                devices.addAll(newDevices);
            }
        }
        // Runs even when the same list came back, because its contents may have been changed in
        // place.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThreatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_blocked_threat, parent, false);
        if (fullWidth) {
            // Inflating with the parent but without attaching gives the view layout params from
            // the parent, so they are present to widen here.
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new ThreatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThreatViewHolder holder, int position) {
        final DeviceList device = devices.get(position);
        // The attached device's own name wins when it is present and not empty. Otherwise the
        // cloud's display name is shown.
        String name = device.getAttachedDevice() != null && !TextUtils.isEmpty(device.getAttachedDevice().getName())
                ? device.getAttachedDevice().getName() : device.getDisplayName();
        holder.deviceName.setText(name);
        int count;
        if (showVulnerabilities) {
            // A missing protection status or threat list counts as 0 instead of failing, so a
            // device reported without details still gets a card showing 0.
            count = device.getProtectionStatus() == null ? 0 : device.getProtectionStatus().getVulnerabilities();
        } else {
            count = device.getShieldedThreatDetails() == null ? 0 : device.getShieldedThreatDetails().size();
        }
        holder.threatCount.setText(String.valueOf(count));
        // getAdapterPosition is read when the tap happens, not when the row was bound, so the
        // callback gets the row's current place. RecyclerView returns NO_POSITION (-1) while the
        // row is being removed.
        holder.itemView.setOnClickListener(v -> imageOnClickCallBack(device, holder.getAdapterPosition(), fromThreatAdapter));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Looks up the two text views once per inflated card, so binding does not search the layout
     * again.
     */
    static class ThreatViewHolder extends RecyclerView.ViewHolder {
        final TextView deviceName;
        final TextView threatCount;

        ThreatViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.tv_device_name);
            threatCount = itemView.findViewById(R.id.tv_threat_count);
        }
    }
}
