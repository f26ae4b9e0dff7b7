/*
 * Lets layouts set app:items. A non-null list goes to the RecyclerView's
 * AttachedDevicesSoapAdapter, and null is ignored.
 */
@file:JvmName("AttachedDevicesSoapAdapterKt")

package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("app:items")
fun setItems(listView: RecyclerView, items: List<AttachedDeviceSoapUIModel>?) {
    items?.let {
        (listView.adapter as AttachedDevicesSoapAdapter).submitList(items)
    }
}
