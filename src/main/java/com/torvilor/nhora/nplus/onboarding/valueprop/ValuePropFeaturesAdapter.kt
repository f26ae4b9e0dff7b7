/*
 * Shows a fixed list of value-proposition features in a RecyclerView. Each row is inflated from a
 * data-binding layout, and its feature is handed to that row's binding.
 */
package com.torvilor.nhora.nplus.onboarding.valueprop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.R
import com.torvilor.nhora.nplus.onboarding.valueprop.model.ValuePropFeature

class ValuePropFeaturesAdapter(private val valuePropFeaturesList: ArrayList<ValuePropFeature>) : RecyclerView.Adapter<ValuePropFeaturesAdapter.FeatureViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val itemRowBinding = DataBindingUtil
            .inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.item_netgear_plus_value_prop_listitem, parent, false)
        return FeatureViewHolder(itemRowBinding)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        // RecyclerView only passes positions from 0 until getItemCount, so the index stays within
        // the list.
        holder.bind(valuePropFeaturesList[position])
    }

    override fun getItemCount(): Int {
        return valuePropFeaturesList.size
    }

    class FeatureViewHolder(private val itemRowBinding: ViewDataBinding) : RecyclerView.ViewHolder(itemRowBinding.root) {

        fun bind(feature: ValuePropFeature) {
            // 14 is the generated binding variable id for the feature item
            itemRowBinding.setVariable(14, feature)
            // Applies the new variable at once, so a recycled row does not show the previous
            // feature for a frame.
            itemRowBinding.executePendingBindings()
        }
    }
}
