/*
 * Shows DefaultArmorData entries in one of two row layouts, chosen per entry by its leftView type.
 * getItemViewType returns VIEW_TYPE_ICON for "icon" and VIEW_TYPE_NUMBER otherwise.
 * onCreateViewHolder inflates the icon layout or the scanned-devices layout to match, and
 * onBindViewHolder uses the holder's view type to call bind or bindScannedDevices. Each of those
 * wraps the same itemView in the matching view binding, and both finish through setTitle.
 * Scanned-devices rows take their number from ExpiredUserConversionBottomSheet, not from the data
 * entry.
 */
package com.torvilor.netgearup.core.view.armormodule.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.UtilityMethods
import com.torvilor.netgearup.core.view.armormodule.fragment.ExpiredUserConversionBottomSheet
import com.torvilor.netgearup.core.view.armormodule.models.DefaultArmorData
import com.torvilor.netgearup.databinding.ItemArmorDefaultDataBinding
import com.torvilor.netgearup.databinding.ItemArmorScannedDevicesBinding
import java.util.ArrayList

class DefaultArmorDataAdapter(
    val context: Context?,
    val list: ArrayList<DefaultArmorData>,
    val expiredUserConversionBottomSheet: ExpiredUserConversionBottomSheet
) : RecyclerView.Adapter<DefaultArmorDataAdapter.DefaultDataViewHolder>() {
    /**
     * Values returned by getItemViewType. Any type other than VIEW_TYPE_ICON gets the
     * scanned-devices layout.
     */
    companion object {
        const val VIEW_TYPE_ICON = 1
        const val VIEW_TYPE_NUMBER = 2
    }

    /**
     * Takes a plain View because the layout varies by view type. The matching binding is built
     * inside bind or bindScannedDevices.
     */
    inner class DefaultDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null until the first bind of this holder. It is captured then, before this code has
         * resized the icon, so later binds can restore the original size.
         */
        private var defaultIconTextSize: Float? = null

        fun bind(data: DefaultArmorData) {
            // Looks up the default-data views on itemView. This is only correct for holders
            // inflated from item_armor_default_data, which the view type check in onBindViewHolder
            // ensures.
            val binding = ItemArmorDefaultDataBinding.bind(itemView)
            if (defaultIconTextSize == null) defaultIconTextSize = binding.tvIcon.textSize
            /*Check icon value and update its text size*/
            context?.let { _ ->
                if (data.leftView?.value=="eaab"){
                    // getDimension returns pixels, hence COMPLEX_UNIT_PX. The saved default from
                    // textSize is also in pixels.
                    binding.tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.text_size_xlarge))
                } else defaultIconTextSize?.let { binding.tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            }
            // Passes data.leftView?.value, which is null when leftView is null, straight to
            // getUniCode. The result is drawn in the icomoon asset font.
            binding.tvIcon.text = UtilityMethods.getUniCode(data.leftView?.value)
            binding.tvIcon.typeface = Typeface.createFromAsset(
                itemView.context.assets, "fonts/icomoon.ttf"
            )
            binding.defaultDataDescription.text = data.description
            binding.defaultDataDescription.typeface = Typeface.createFromAsset(
                itemView.context.assets, "fonts/roboto_regular.ttf"
            )
            /*Update the title and subtitle*/
            setTitle(binding.defaultDataTitle, binding.defaultDataSubtitle, data)
        }

        /**
         * Used for every non-icon row. leftView is not read here, and the count shown comes from
         * the bottom sheet at bind time.
         */
        fun bindScannedDevices(data: DefaultArmorData) {
            val binding = ItemArmorScannedDevicesBinding.bind(itemView)
            /*Update the scanned device count*/
            binding.tvValue.text = expiredUserConversionBottomSheet.getScannedDeviceCount()
            binding.tvValue.typeface = Typeface.createFromAsset(
                itemView.context.assets, "fonts/roboto_bold.ttf"
            )
            /*Update the title and subtitle*/
            setTitle(binding.defaultDataTitle, binding.defaultDataSubtitle, data)
        }

        /**
         * Both layouts expose title and subtitle views, so this writes them the same way for
         * either row kind, in the medium Roboto font.
         */
        private fun setTitle(titleTv: TextView, subtitleTv: TextView, data: DefaultArmorData) {
            /*Update the title*/
            titleTv.text = data.title
            titleTv.typeface = Typeface.createFromAsset(
                itemView.context.assets, "fonts/roboto_medium.ttf"
            )
            /*Update the sub title*/
            subtitleTv.text = data.subtitle
            subtitleTv.typeface = Typeface.createFromAsset(
                itemView.context.assets, "fonts/roboto_medium.ttf"
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DefaultArmorDataAdapter.DefaultDataViewHolder {
        // viewType comes from getItemViewType. For example, 1 inflates item_armor_default_data,
        // while 2 or any other value inflates item_armor_scanned_devices.
        return DefaultDataViewHolder(
            if (viewType == VIEW_TYPE_ICON) {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_armor_default_data, parent, false)
            } else {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_armor_scanned_devices, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: DefaultDataViewHolder, position: Int) {
        // Checks the holder's own view type rather than recomputing it from the list, so the
        // binding always matches the layout that was actually inflated.
        if (holder.itemViewType == VIEW_TYPE_ICON) {
            holder.bind(list[position])
        } else holder.bindScannedDevices(list[position])
    }

    override fun getItemCount(): Int = list.size
    /**
     * Example: a leftView type of "icon" gives 1. A type of "number", a null type, or a null
     * leftView gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if ("icon" == list[position].leftView?.type) VIEW_TYPE_ICON
        else VIEW_TYPE_NUMBER
    }
}
