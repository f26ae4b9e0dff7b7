package com.torvilor.netgearup.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.CustomRecyclerViewICallback;
import com.torvilor.netgearup.core.callback_interfaces.FingDeviceIconCallback;
import com.torvilor.netgearup.core.model.vo.FingDeviceIconModel;
import com.torvilor.netgearup.core.utils.DeviceTypeIconFingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Icon picker list with a single selection, tracked by device name rather than by position. Each
 * row shows an icon glyph, its name and a tick or empty circle.
 */
public class FingDeviceIconAdapter extends RecyclerView.Adapter<FingDeviceIconAdapter.ViewHolder>implements CustomRecyclerViewICallback {

    @NonNull
    private final Context mContext;

    /**List which cantains Device icon list*/
    @NonNull
    private List<FingDeviceIconModel> fingDeviceIconModelList;

    /**Selected device icon name*/
    private String selectedDeviceIconName;

    /**Callback notified through onFingDeviceIconSelected when an icon is selected*/
    @NonNull
    private final FingDeviceIconCallback fingDeviceIconCallback;

    /**previously selected device icon*/
    private final String prevSelectedDeviceIconName;

    /**map use to interface CustomRecyclerViewICallback*/
    private Map<String, Integer> mMapIndex;

    /**
     * Constructor for FingDeviceIconAdapter
     *
     * @param context context of application
     * @param fingDeviceIconModelList Device icons List
     * @param deviceIconName selected device icon
     * @param mapIndex map returned by getMapIndex
     * @param fingDeviceIconCallback Callback notified through onFingDeviceIconSelected
     */
    public FingDeviceIconAdapter(@NonNull Context context,
                                 @Nullable List<FingDeviceIconModel> fingDeviceIconModelList,
                                 @NonNull String deviceIconName,
                                 @NonNull Map<String, Integer> mapIndex,
                                 @NonNull FingDeviceIconCallback fingDeviceIconCallback) {
        this.mContext = context;
        // A null list is stored as an empty list, so getItemCount returns 0 instead of failing.
        this.fingDeviceIconModelList = fingDeviceIconModelList == null ? new ArrayList<>() : fingDeviceIconModelList;
        this.selectedDeviceIconName = deviceIconName;
        this.fingDeviceIconCallback = fingDeviceIconCallback;
        // This is final and set only here, so every callback reports the icon the adapter was
        // opened with, not the last one clicked.
        this.prevSelectedDeviceIconName = deviceIconName;
        this.mMapIndex = mapIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_icon_fing_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     *
     * @param holder instance of ViewHolder class
     * @param position Position of icon in recycler view
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The icon is shown as text from getDeviceIcon. The helper is applied on every bind
        // because holders are reused.
        DeviceTypeIconFingHelper.setTTFFileFing(mContext, holder.deviceIcon);
        holder.deviceIcon.setText(fingDeviceIconModelList.get(position).getDeviceIcon());
        holder.deviceIconName.setText(fingDeviceIconModelList.get(position).getDeviceName());

        // set up checked icon
        if(selectedDeviceIconName.equals(fingDeviceIconModelList.get(position).getDeviceName())){
            // Matching is by name: two items with the same device name would both show as
            // selected. selectedDeviceIconName must be non-null or equals throws.
            holder.clDeviceIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray1));
            holder.deviceIconSelect.setText(mContext.getString(R.string.round_tick_icon));
            holder.deviceIconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.accent_green));
        } else {
            holder.clDeviceIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            holder.deviceIconSelect.setText(mContext.getString(R.string.round_deselected_icon));
            holder.deviceIconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.textColorSecondary));
        }

        // perform action when icon is selected
        holder.clDeviceIcon.setOnClickListener(v -> {
            // The whole list is refreshed because the previously ticked row's position is not
            // tracked. The callback runs after the refresh has been requested.
            selectedDeviceIconName = fingDeviceIconModelList.get(position).getDeviceName();
            this.notifyDataSetChanged();
            fingDeviceIconCallback.onFingDeviceIconSelected(selectedDeviceIconName, prevSelectedDeviceIconName);
        });
    }

    @Override
    public int getItemCount() {
        return fingDeviceIconModelList.size();
    }

    /**
     * Replaces the device icon list and refreshes the view
     *
     * @param iconList updated device icon list
     */
    public void updateFingDeviceIconList(@NonNull  List<FingDeviceIconModel> iconList) {
        // The given list is kept by reference, so later changes by the caller appear on the next
        // bind.
        this.fingDeviceIconModelList = iconList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**TextView which show round icon at right most*/
        protected final TextView deviceIconSelect;

        /**TextView which show selected device icon*/
        protected final TextView deviceIcon;

        /**TextView which show selected device icon name*/
        protected final TextView deviceIconName;

        /**ConstraintLayout instance which contains device icon layout*/
        protected final ConstraintLayout clDeviceIcon;

        public ViewHolder(@NonNull View view) {
            super(view);
            view.setClickable(true);
            deviceIconSelect = view.findViewById(R.id.tv_device_icon_select);
            deviceIcon = view.findViewById(R.id.tv_device_icon);
            deviceIconName = view.findViewById(R.id.tv_device_icon_name);
            clDeviceIcon = view.findViewById(R.id.cl_device_icon);
        }
    }

    @NonNull
    @Override
    public Map<String, Integer> getMapIndex() {
        // Normally already set by the constructor. An empty map is created only if it was null,
        // and the same instance is returned on later calls.
        if (mMapIndex == null) {
            // Create the map dynamically only once
            mMapIndex = new HashMap<>();
        }
        return mMapIndex;
    }
}
