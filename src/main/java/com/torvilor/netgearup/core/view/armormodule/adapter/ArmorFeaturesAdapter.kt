/*
 * Shows a list of Feature entries as rows, each with an icon glyph, a title and a description.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes the list entry at that
 * position to the holder's bind, which fills the three text views and their asset fonts. The
 * holder records the icon's starting text size, so a reused row can be put back to normal after
 * showing an enlarged icon.
 */
package com.torvilor.netgearup.core.view.armormodule.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.UtilityMethods
import com.torvilor.netgearup.core.view.armormodule.models.Feature
import com.torvilor.netgearup.databinding.ItemArmorFeatureBinding
import java.util.ArrayList

class ArmorFeaturesAdapter(
    val context: Context?, val list: ArrayList<Feature>
) : RecyclerView.Adapter<ArmorFeaturesAdapter.ArmorFeaturesViewHolder>() {
    inner class ArmorFeaturesViewHolder(private val binding: ItemArmorFeatureBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once, when the holder is built and before any bind has changed it. This is the size
         * restored for every icon other than "eaab", so a recycled row does not keep the large
         * size.
         */
        private val defaultIconSize = binding.tvIcon.textSize

        fun bind(feature: Feature) {
            // Sizing only happens when a context was passed in. With a null context the icon keeps
            // whatever size the holder's previous binding left.
            context?.let { _ ->
                if (feature.icon=="eaab"){
                    // getDimension returns pixels, so the unit is given as COMPLEX_UNIT_PX to
                    // apply the value unscaled. The reset branch passes a textSize reading, which
                    // is also in pixels.
                    binding.tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.text_size_large))
                } else {
                    binding.tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultIconSize)
                }
            }
            // The icon text is whatever UtilityMethods.getUniCode returns for the feature's icon
            // value, drawn in the icomoon font loaded from assets.
            binding.tvIcon.text = UtilityMethods.getUniCode(feature.icon)
            binding.tvIcon.typeface = Typeface.createFromAsset(
                itemView.context.assets, "fonts/icomoon.ttf"
            )
            binding.featureTitle.text = feature.title
            binding.featureTitle.typeface = Typeface.createFromAsset(
                itemView.context.assets, "fonts/roboto_medium.ttf"
            )
            binding.featureDescription.text = feature.description
            binding.featureDescription.typeface = Typeface.createFromAsset(
                itemView.context.assets, "fonts/roboto_regular.ttf"
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ArmorFeaturesAdapter.ArmorFeaturesViewHolder {
        // Inflated with attachToParent false because RecyclerView adds the row to the parent
        // itself.
        return ArmorFeaturesViewHolder(
            ItemArmorFeatureBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ArmorFeaturesViewHolder, position: Int) {
        // position runs from 0 to list.size minus one, as reported by getItemCount.
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
