/*
 * Shows each band name from bandList as a checkbox row and keeps the shared selectedBandList in
 * step with the user's taps. On bind, a row is checked when the selection list holds its trimmed
 * name. Each tap adds or removes that name, then passes the whole selection list to onBandSelected
 * so the caller can record it.
 */
package com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.ItemPrioirtyBandSelectionBinding

/**
 * PriorityWiFiBandAdapter: The adapter class for the Priority Wi-Fi Band selection list.
 */
class PriorityWiFiBandAdapter(
    private val bandList : List<String>,
    private val selectedBandList: MutableList<String>,
    private val onBandSelected: (List<String>) -> Unit
) : ListAdapter<String, PriorityWiFiBandAdapter.PriorityWiFiBandViewHolder>(PriorityWiFiBandCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriorityWiFiBandViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PriorityWiFiBandViewHolder(ItemPrioirtyBandSelectionBinding.inflate(inflater))
    }
    /**
     * The count comes from the constructor's bandList, not from a list handed to ListAdapter, so
     * the rows shown only change when a new adapter is built.
     */
    override fun getItemCount(): Int {
        return bandList.size
    }

    override fun onBindViewHolder(holder: PriorityWiFiBandViewHolder, position: Int) {
        holder.onBind(bandList[position]?: "")
    }

    inner class PriorityWiFiBandViewHolder(private val binding: ItemPrioirtyBandSelectionBinding):
        RecyclerView.ViewHolder(binding.root){
        fun onBind(bandNameResource: String) {

            binding.cbEncryption.isChecked = selectedBandList.contains(bandNameResource.trim())
            binding.bandNameResource = bandNameResource

            NtgrLogger.ntgrLog("selectedBand contains: ${ selectedBandList.contains(bandNameResource.trim())}")
            NtgrLogger.ntgrLog("selectedBand: $bandNameResource")
            NtgrLogger.ntgrLog("selectedBandList: ${selectedBandList.toString()}")

            // The listener is set again on every bind, replacing the old one, so a recycled row
            // only ever changes its current band.
            binding.cbEncryption.setOnClickListener { view ->
                if (view is CheckBox){
                    val checked = view.isChecked

                    // The contains check stops a band that is already selected from being added
                    // twice; unchecking removes only its first match.
                    if (checked && !selectedBandList.contains(bandNameResource)) {
                        selectedBandList.add(bandNameResource)
                    } else if (!checked) {
                        selectedBandList.remove(bandNameResource)
                    }
                    NtgrLogger.ntgrLog("selectedBandList1: ${selectedBandList.toString()}")
                    // The callback gets the adapter's own mutable list, not a copy, so later taps
                    // also change the list the caller was given.
                    onBandSelected(selectedBandList)
                }
            }
        }
    }
}
