/*
 * Tells a RecyclerView list adapter that two rows are the same device when their MAC addresses
 * match ignoring case, and that a row is unchanged only when the models are equal.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil

import androidx.recyclerview.widget.DiffUtil

class DeviceListDiffUtil: DiffUtil.ItemCallback<AttachedDevicesCdilUIModel>() {

    override fun areItemsTheSame(oldItem: AttachedDevicesCdilUIModel, newItem: AttachedDevicesCdilUIModel): Boolean {
        return oldItem.macAddress.equals(newItem.macAddress, true)
    }

    override fun areContentsTheSame(oldItem: AttachedDevicesCdilUIModel, newItem: AttachedDevicesCdilUIModel): Boolean {
        return oldItem == newItem
    }

}
