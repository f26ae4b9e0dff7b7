/*
 * Fills each row's title and description from a CcBottomSheetFeature in the list, with
 * onBindViewHolder passing the entry at each position to the holder's bind.
 */
package com.torvilor.netgearup.core.view.armormodule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.CcBottomSheetFeature
import com.torvilor.netgearup.databinding.ItemBottomSheetFeatureBinding
import java.util.ArrayList

class CostcoBottomSheetFeaturesAdapter(
    val list: ArrayList<CcBottomSheetFeature>
) : RecyclerView.Adapter<CostcoBottomSheetFeaturesAdapter.FeaturesViewHolder>() {
    inner class FeaturesViewHolder(private val binding: ItemBottomSheetFeatureBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Only text is set here. Fonts and sizes are whatever the item layout defines.
         */
        fun bind(feature: CcBottomSheetFeature) {
            /**
             * costco bottom title
             */
            binding.costcoBtTitle.text = feature.title
            /**
             * costco bottom description
             */
            binding.costcoBtDescription.text = feature.description
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): CostcoBottomSheetFeaturesAdapter.FeaturesViewHolder {
        // Inflated with attachToParent false because RecyclerView attaches the row itself.
        return FeaturesViewHolder(
            ItemBottomSheetFeatureBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: FeaturesViewHolder, position: Int) {
        // position stays below list.size, the count that getItemCount reports.
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
