/*
 * Binds one step row, numbers it from one, and wires the step's button so a tap reports the
 * button's action id.
 */
package com.torvilor.nhora.dashboard

import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.databinding.ListItemTsStepBinding
import com.torvilor.nhora.dashboard.ConnectToWiFiScreen.ActionId
import com.torvilor.nhora.dashboard.ConnectToWiFiScreen.Step

class StepViewHolder(
    private val binding: ListItemTsStepBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        position: Int,
        step: Step,
        onClick: (ActionId) -> Unit
    ) {
        // Position 0 gets the tag step-1 and the number 1.
        binding.root.tag = "step-${position + 1}"
        binding.stepNumber.text = (position + 1).toString()
        binding.step = step

        // If the step has no button, no click listener is set here.
        step.button?.let {
            binding.primaryCta.setOnClickListener {
                onClick(step.button.actionId)
            }
        }
    }
}
