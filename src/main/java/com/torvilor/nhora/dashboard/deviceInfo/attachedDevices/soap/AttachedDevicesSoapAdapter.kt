/*
 * Shows attached devices in a RecyclerView. Submitted lists are diffed by AttachedDeviceDiffUtil,
 * each row inflates ItemAttachedDeviceBinding, and bind passes the shared view model and the row's
 * item to the layout.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.torvilor.netgearup.core.utils.DeviceTypeIconFingHelper
import com.torvilor.netgearup.databinding.ItemAttachedDeviceBinding

class AttachedDevicesSoapAdapter(private val viewModel: AttachedDevicesSoapViewModel) :
    ListAdapter<AttachedDeviceSoapUIModel, AttachedDevicesSoapAdapter.ViewHolder>(AttachedDeviceDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.bind(viewModel, item)
    }

    /**
     * Takes the id from viewModel.items rather than from the submitted list, and returns 0 while
     * that list is empty.
     */
    override fun getItemId(position: Int): Long {
        return if (viewModel.items.isNotEmpty()) viewModel.items[position].uniqueID else 0
    }

    class ViewHolder private constructor(val binding: ItemAttachedDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: AttachedDevicesSoapViewModel, item: AttachedDeviceSoapUIModel) {
            // The icon font is applied before binding, and only when the view model reports V3
            // device type support.
            if(viewModel.isDeviceTypeV3Supported){
                DeviceTypeIconFingHelper.setTTFFileFing(itemView.context, binding.connectedDeviceImage)
            }
            binding.viewModel = viewModel
            binding.device = item
            // Runs pending bindings at once, so the row is filled within this call before the type
            // text is set on the next line.
            binding.executePendingBindings()
            binding.connectedDevicesType.text = viewModel.getBrandWithType(binding.connectedDevicesType, item)
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemAttachedDeviceBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

}
