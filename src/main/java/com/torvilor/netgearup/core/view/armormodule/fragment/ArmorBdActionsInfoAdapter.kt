/*
 * Shows a list of BdActionInfoItem rows in a RecyclerView. onCreateViewHolder inflates one row
 * layout through data binding, and onBindViewHolder takes the item at the given position and
 * passes it to the holder's bind. bind then writes the item's count and description into the
 * binding. The item count and every lookup read the list given to the constructor.
 */
package com.torvilor.netgearup.core.view.armormodule.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.R
import java.util.ArrayList

class ArmorBdActionsInfoAdapter(private val actionFeatures: ArrayList<BdActionInfoItem>) :
    RecyclerView.Adapter<ArmorBdActionsInfoAdapter.FeaturesViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturesViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val itemRowBinding: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_armor_bd_uprotected_device_actions, parent, false
        )
        return FeaturesViewHolder(itemRowBinding)
    }

    override fun onBindViewHolder(holder: FeaturesViewHolder, position: Int) {
        val feature = actionFeatures[position]
        holder.bind(feature)
    }

    override fun getItemCount(): Int {
        return actionFeatures.size
    }

    /**
     * The id equals the position, so an item keeps its id only while the list order stays the
     * same.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class FeaturesViewHolder(private val itemRowBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(
            itemRowBinding.getRoot()
        ) {
        fun bind(action: BdActionInfoItem) {
            // Binding variable ids 4 and 5 hold the count and the description
            itemRowBinding.setVariable(4, action.count.toString())
            itemRowBinding.setVariable(5, action.desc)
            // Applies the new values at once rather than on the next frame, so a recycled row
            // never shows the previous item's data.
            itemRowBinding.executePendingBindings()
        }
    }

}
