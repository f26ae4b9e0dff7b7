/*
 * Binds each feature string into its own data-binding row of a RecyclerView, with no click
 * handling. Each row's text is set through a binding variable, so the layout decides how the
 * string is displayed.
 */
package com.torvilor.netgearup.core.view.armormodule.autoactivation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.R

class ArmorFeatureListAdapter(private val armorFeatures: List<String>) :
    RecyclerView.Adapter<ArmorFeatureListAdapter.FeaturesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturesViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val itemRowListBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_armor_auto_activation_feature_list,
            parent, false
        )
        return FeaturesViewHolder(itemRowListBinding)
    }

    override fun getItemCount(): Int {
        return armorFeatures.size
    }

    override fun onBindViewHolder(holder: FeaturesViewHolder, position: Int) {
        holder.bind(armorFeatures[position])
    }

    inner class FeaturesViewHolder(private val itemRowBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(itemRowBinding.root) {
        fun bind(feature: String) {
            // 6 is the generated binding variable id for the feature text
            itemRowBinding.setVariable(6, feature)
            // Applies the new value at once instead of on the next frame, so a recycled row never
            // briefly shows its previous feature.
            itemRowBinding.executePendingBindings()
        }
    }
}
