/*
 * Lists the SSIDs of WiFi analytics fold lines, with each row showing a name and a dot tinted in
 * that line's colour. As a ListAdapter, it uses SsidCallBack to diff each submitted list against
 * the current one. submitList copies the incoming list before handing it on. Rows are created by
 * SsidViewHolder.from and filled by bind, which gets the adapter's context for colour lookups.
 */
package com.torvilor.netgearup.core.wifianalytics.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.wifianalytics.widget.WiFiAnalyticsFoldLineHelp
import com.torvilor.netgearup.databinding.SsidNameItemBinding

class SsidNameAdapter(var context: Context) :
    ListAdapter<WiFiAnalyticsFoldLineHelp,
        SsidNameAdapter.SsidViewHolder>(SsidCallBack()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SsidViewHolder {
        return SsidViewHolder.from(parent)
    }

    /**
     * The copy gives the differ a new instance on every call. Submitting the same list object
     * again, even after changing its contents, would be skipped because it matches the current
     * list. A null list passes through unchanged and clears the rows.
     */
    override fun submitList(list: List<WiFiAnalyticsFoldLineHelp>?) {
        super.submitList(list?.let { ArrayList(it) })

    }

    override fun onBindViewHolder(holder: SsidViewHolder, position: Int) {
        val item:WiFiAnalyticsFoldLineHelp? = getItem(position)
        if (item != null) {
            holder.bind(item, context)

        }
    }

    class SsidViewHolder private constructor(val binding: SsidNameItemBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(item: WiFiAnalyticsFoldLineHelp, context: Context) {
            binding.ssidName = item.ssid
            // SRC_ATOP keeps the dot's shape but paints its pixels with item.color, so color must
            // be a packed ARGB int.
            binding.icDot.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    item.color, BlendModeCompat.SRC_ATOP
                )
            )

            // On Nighthawk products the name text is set to white. Other products keep the colour
            // the layout gives it.
            if(ProductTypeUtils.isNighthawk()){
                binding.tvSsidName.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            /**
             * executePendingBindings() applies any pending binding updates immediately.
             */
            binding.executePendingBindings()
        }

        companion object {
            /**
             * Inflates with attachToRoot false because RecyclerView attaches row views itself. The
             * parent supplies only the layout params.
             */
            fun from(parent: ViewGroup): SsidViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    SsidNameItemBinding.inflate(layoutInflater, parent, false)

                return SsidViewHolder(binding)
            }
        }


    }


}
