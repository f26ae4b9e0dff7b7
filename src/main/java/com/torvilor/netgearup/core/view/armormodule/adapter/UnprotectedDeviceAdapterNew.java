package com.torvilor.netgearup.core.view.armormodule.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.RowCircleDmDevicelistBinding;

import java.util.List;

/**
 * This class is a adapter for recyclerview to show the unprotected device list
 *
 */
public abstract class UnprotectedDeviceAdapterNew extends RecyclerView.Adapter<UnprotectedDeviceAdapterNew.DevicesViewHolder> {

    /**
     * Held by reference, not copied, so any change to this list must be followed by the matching
     * notify call before the next layout pass.
     */
    private final List<DeviceList> deviceLists;
    private final BaseActivity activity;
    private final RouterStatusModel routerStatusModel;

    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater layoutInflater;

    /**
     * Public Constructor to provide list of devices connected nd activity
     *
     */
    public UnprotectedDeviceAdapterNew(@NonNull final List<DeviceList> sortedDeviceList, @NonNull final BaseActivity circleMainActivity, @NonNull final RouterStatusModel currentRouterStatus) {
        deviceLists = sortedDeviceList;
        activity = circleMainActivity;
        routerStatusModel = currentRouterStatus;
    }

    /**
     * Method to create ViewHolder specific to the view type
     *
     * @return ViewHolder with specific layout
     */
    @NonNull
    @Override
    public DevicesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
        if (layoutInflater == null) layoutInflater = LayoutInflater.from(parent.getContext());
        final RowCircleDmDevicelistBinding binding = DataBindingUtil.inflate(
                layoutInflater, R.layout.row_circle_dm_devicelist, parent, false);
        return new DevicesViewHolder(binding);
    }

    /**
     * Method to bind the data with UI elements
     *
     */
    @Override
    public void onBindViewHolder(@NonNull DevicesViewHolder holder, int position) {
        final DeviceList unprotectedDevice = deviceLists.get(position);
        // A DeviceList may have no AttachedDevice. A null one, or one with an empty name, falls
        // back to the DeviceList's own display name and type.
        final AttachedDevice attachedDevice = deviceLists.get(position).getAttachedDevice();
        // Adjust views to match the UX
        adjustViewstoMatchUX(holder);
        if ((attachedDevice == null) || TextUtils.isEmpty(attachedDevice.getName())) {
            holder.rowCircleDmDevicelistBinding.connectedDevicesName.setText(unprotectedDevice.getDisplayName());
            holder.rowCircleDmDevicelistBinding.connectedDevicesType.setText(unprotectedDevice.getDeviceType());
            // A null device type maps to an empty string, which is then used for the icon lookup.
            final String deviceTypes = unprotectedDevice.getDeviceType() != null ? CDManagmentHelper.mapDeviceNameToDeviceTypeNewerVersion(activity, unprotectedDevice.getDeviceType()) : "";
            holder.rowCircleDmDevicelistBinding.connectedDeviceImage.setText(CDManagmentHelper.getDeviceTypeToImageNewerVersion(activity, deviceTypes));
        } else {
            CircleUIHelper.setCommonDataOnConnectedDeviceRow(attachedDevice, holder.rowCircleDmDevicelistBinding, activity, routerStatusModel);
        }
        // Set on every bind so a recycled row reports the item it currently shows, not the one it
        // was first bound to.
        holder.rowCircleDmDevicelistBinding.container.setOnClickListener(view -> clickOnUnprotectedParentView(unprotectedDevice));
    }

    /**
     * Method to returns the total number of items in the data set held by the adapter.
     *
     */
    @Override
    public int getItemCount() {
        return deviceLists.size();
    }

    /**
     * Method to adjust the UI Elements as per the UX
     *
     */
    private void adjustViewstoMatchUX(@NonNull final DevicesViewHolder devicesViewHolder) {
        final TypedValue typedValue = new TypedValue();
        final android.content.res.Resources.Theme theme = activity.getTheme();
        // resolveRefs is true so resourceId is filled in. The theme must define armor_security_bg
        // as a reference to a color resource, because getColor is given that id.
        theme.resolveAttribute(R.attr.armor_security_bg, typedValue, true);
        final int backgroundColor = ContextCompat.getColor(activity, typedValue.resourceId);
        devicesViewHolder.rowCircleDmDevicelistBinding.container.setBackgroundColor(backgroundColor);
        devicesViewHolder.rowCircleDmDevicelistBinding.behindViews.setBackgroundColor(backgroundColor);
        // set the start margin to connected device layout
        final int calculateStartMargin = (int) activity.getResources().getDimension(R.dimen._10dp) + activity.getResources().getDimensionPixelSize(R.dimen.conndevice_profile_frame_size) / 2 - activity.getResources().getDimensionPixelSize(R.dimen.conndevice_type_dot_size) / 2;
        // Start margin is _10dp plus half the profile frame size minus half the dot size. For
        // example, with 30 px, 120 px and 24 px that is 30 + 60 - 12 = 78 px. The integer halving
        // drops odd remainders, so 25 / 2 gives 12.
        CircleUIHelper.setMargins(devicesViewHolder.rowCircleDmDevicelistBinding.connectedDeviceLayout, calculateStartMargin, 0, 0, 0);
        devicesViewHolder.rowCircleDmDevicelistBinding.connectionStatusImg.setVisibility(View.GONE);
        devicesViewHolder.rowCircleDmDevicelistBinding.internetAccessSwitch.setVisibility(View.GONE);
        devicesViewHolder.rowCircleDmDevicelistBinding.statusSeparatorView.setVisibility(View.GONE);
        // Change the fonts color
        devicesViewHolder.rowCircleDmDevicelistBinding.connectedDevicesName.setTextColor(ContextCompat.getColor(activity, R.color.white));
        devicesViewHolder.rowCircleDmDevicelistBinding.connectedDevicesType.setTextColor(ContextCompat.getColor(activity, R.color.white));
        devicesViewHolder.rowCircleDmDevicelistBinding.connectedDeviceImage.setTextColor(ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * Method to handle the click of parent view as per the
     * subclass implementation
     */
    public abstract void clickOnUnprotectedParentView(@NonNull DeviceList attachedDevice);

    /**
     * Method to return the ID of the item at the given position
     *
     */
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not follow a device when the list is reordered.
        return position;
    }


    /**
     * Below is the ViewHolder class specific to UnprotectedDeviceAdapterNew class of RecyclerView
     */
    static class DevicesViewHolder extends RecyclerView.ViewHolder {

        /**
         * Every row view is reached through this binding.
         */
        protected RowCircleDmDevicelistBinding rowCircleDmDevicelistBinding;

        public DevicesViewHolder(@NonNull RowCircleDmDevicelistBinding rowCircleDmDevicelistBinding) {
            super(rowCircleDmDevicelistBinding.getRoot());
            this.rowCircleDmDevicelistBinding = rowCircleDmDevicelistBinding;
        }
    }
}
