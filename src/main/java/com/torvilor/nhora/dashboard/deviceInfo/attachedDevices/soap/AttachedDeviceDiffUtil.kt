package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap

import androidx.recyclerview.widget.DiffUtil

/**
 * This class will be used by ListAdapter to intelligently calculate the difference
 * between old & new list and notify the UI accordingly
 * Everytime we will call submitList to ListAdapter it will use this logic to bind views
 *
 * */
class AttachedDeviceDiffUtil : DiffUtil.ItemCallback<AttachedDeviceSoapUIModel>() {
    /**
     *  Called by the DiffUtil to decide whether two objects represent the same Item
     *  In our case Item is identified as Attached Device by it's IP address, compared ignoring case
     * */
    override fun areItemsTheSame(
        oldItem: AttachedDeviceSoapUIModel,
        newItem: AttachedDeviceSoapUIModel
    ): Boolean {
        // Devices are matched by IP address, ignoring case. Two entries with the same IP count as
        // one item, and entries left at the default empty IP all match each other.
        return oldItem.ipAddress.equals(newItem.ipAddress, true)
    }

    /**
     *  Called by the DiffUtil when areItemsTheSame of this DiffUtil class returns true
     * */
    override fun areContentsTheSame(
        oldItem: AttachedDeviceSoapUIModel,
        newItem: AttachedDeviceSoapUIModel
    ): Boolean {
        // Data class equality compares every constructor property. If an item is changed in place
        // and shared by both lists, this returns true and the row is not rebound.
        return oldItem == newItem
    }
}
