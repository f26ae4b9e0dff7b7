/*
 * Shows AverageArmorData entries as value and title pairs, with the entry's type string deciding
 * how the value is presented. A "score" entry is coloured by the object that DataOfSecurityScore
 * returns for its value. A "devices" entry shows the count string from the
 * ExpiredUserConversionBottomSheet instead of its own value. Every other entry shows its value in
 * the layout's default colour. The holder saves that default colour at creation and reapplies it
 * on each bind, so recycled rows never keep a score colour.
 */
package com.torvilor.netgearup.core.view.armormodule.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.core.utils.armormodule.DataOfSecurityScore
import com.torvilor.netgearup.core.view.armormodule.fragment.ExpiredUserConversionBottomSheet
import com.torvilor.netgearup.core.view.armormodule.models.AverageArmorData
import com.torvilor.netgearup.databinding.ItemArmorExpiredAverageDataBinding
import java.util.ArrayList

class AverageArmorDataAdapter(
    val context: Context?,
    val list: ArrayList<AverageArmorData>,
    val expiredUserConversionBottomSheet: ExpiredUserConversionBottomSheet
) : RecyclerView.Adapter<AverageArmorDataAdapter.AverageDataViewHolder>() {
    /**
     * Compared against AverageArmorData.type to pick the special handling for score and device
     * rows.
     */
    companion object {
        const val SCORE = "score"
        const val DEVICES = "devices"
    }

    inner class AverageDataViewHolder(private val binding: ItemArmorExpiredAverageDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val defaultValueColors = binding.tvValue.textColors
        fun bind(data: AverageArmorData) {
            // Set first for every type. The devices branch then overwrites it, while other types
            // keep this value.
            binding.tvValue.text = data.value.toString()
            binding.tvValue.setTextColor(defaultValueColors)
            /*Updating score color*/
            if (SCORE == data.type) {
                context?.let { _ ->
                    binding.tvValue.setTextColor(
                        ContextCompat.getColor(
                            context,
                            DataOfSecurityScore().getObjectAccordingScore(data.value).color
                        )
                    )
                }
            } else if (DEVICES == data.type) {
                // For device rows the displayed text comes from the bottom sheet at bind time, so
                // data.value is ignored here.
                binding.tvValue.text = expiredUserConversionBottomSheet.getScannedDeviceCount()
            }
            /*Update the typeface*/
            binding.tvValue.typeface = Typeface.createFromAsset(
                itemView.context.assets, "fonts/roboto_medium.ttf"
            )
            /*Update the title and typeface of title*/
            binding.tvTitle.text = data.title
            binding.tvTitle.typeface = Typeface.createFromAsset(
                itemView.context.assets, "fonts/roboto_medium.ttf"
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): AverageArmorDataAdapter.AverageDataViewHolder {
        // Inflated without attaching, since RecyclerView places the row in the parent itself.
        return AverageDataViewHolder(
            ItemArmorExpiredAverageDataBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AverageDataViewHolder, position: Int) {
        // Position is within 0 until list.size, matching getItemCount.
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
