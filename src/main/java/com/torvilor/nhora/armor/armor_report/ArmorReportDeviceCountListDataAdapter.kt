/*
 * Shows each ArmorReportPieChartData entry as a row of the device count list. RecyclerView calls
 * onCreateViewHolder to inflate a row, and onBindViewHolder passes the entry at that position to
 * ViewHolder.bind. The adapter keeps the list reference it was given, so changes to it appear only
 * after the caller notifies the adapter.
 */
package com.torvilor.nhora.armor.armor_report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.databinding.ListItemArmorReportDevicesCountBinding
import java.util.ArrayList

class ArmorReportDeviceCountListDataAdapter(
    val list: ArrayList<ArmorReportPieChartData>
) : RecyclerView.Adapter<ArmorReportDeviceCountListDataAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false leaves adding the row view to RecyclerView.
        val binding =
            ListItemArmorReportDevicesCountBinding.inflate( // Inflate the item layout
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding) // Return the new ViewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays below getItemCount, so an empty list is never read.
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(private val binding: ListItemArmorReportDevicesCountBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ArmorReportPieChartData) {
            // Data binding variable id of the item layout
            binding.setVariable(22, data)
            // Applies the binding at once, so a recycled row does not briefly show the previous
            // entry.
            binding.executePendingBindings()
        }
    }
}
