/*
 * Fills the device type list, one row per ArmorReportPieChartData entry. RecyclerView inflates
 * rows in onCreateViewHolder, and onBindViewHolder hands the entry at each position to
 * ViewHolder.bind. The adapter reads the caller's list directly instead of a copy, so edits show
 * only after a notify call.
 */
package com.torvilor.nhora.armor.armor_report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.databinding.ListItemArmorReportDevicesTypeBinding
import java.util.ArrayList

class ArmorReportDeviceTypeListDataAdapter(
    val list: ArrayList<ArmorReportPieChartData>
) : RecyclerView.Adapter<ArmorReportDeviceTypeListDataAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false lets RecyclerView attach the row itself.
        val binding =
            ListItemArmorReportDevicesTypeBinding.inflate( // Inflate the item layout
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding) // Return the new ViewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Never called when the list is empty, because getItemCount returns zero.
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(private val binding: ListItemArmorReportDevicesTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ArmorReportPieChartData) {
            // Data binding variable id of the item layout
            binding.setVariable(21, data)
            // Forces the bound values into the views now, before the row is drawn or reused.
            binding.executePendingBindings()
        }
    }
}
