/*
 * Shows the screen's steps in a RecyclerView, one row per Step, from a list fixed at construction.
 * Each bind hands position, step and the shared onClick callback to StepViewHolder, so a step's
 * button press reaches the screen's handler.
 */
package com.torvilor.nhora.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.databinding.ListItemTsStepBinding

class ConnectToWiFiStepAdapter(
    private val items: List<ConnectToWiFiScreen.Step>,
    private val onClick: (ConnectToWiFiScreen.ActionId) -> Unit
) : RecyclerView.Adapter<StepViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        // The parent supplies layout params; it is not attached because RecyclerView attaches the view itself.
        val binding = ListItemTsStepBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StepViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        // position indexes items directly and stays within 0 until getItemCount.
        holder.onBind(position, items[position], onClick)
    }

    override fun getItemCount() = items.size
}
