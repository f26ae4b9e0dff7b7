/*
 * Fills a RecyclerView of service cards from a list of CostcoService entries. Entries typed
 * "Armor" get the armor layout and all others get the pro-support layout. getItemViewType sets the
 * view type that both onCreateViewHolder and onBindViewHolder branch on. Every row first passes
 * through CostcoServiceViewHolder.bind for its title and description, then gets layout-specific
 * setup. Each card nests a ServiceFeatureListAdapter for its feature strings, and taps on Learn
 * More or on the description link log an event and pass a tag to
 * costcoHomeFragment.onClickLearnMore.
 */
package com.torvilor.netgearup.core.view.armormodule.costcocreditcard

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.UtilityMethods
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.fragments.CostcoHomeFragment
import com.torvilor.netgearup.databinding.ItemCostcoArmorBinding
import com.torvilor.netgearup.databinding.ItemCostcoFeatureBinding
import com.torvilor.netgearup.databinding.ItemCostcoProsupportBinding

class CostcoServiceListAdapter(
    val context: Context,
    val serviceList: ArrayList<CostcoService>,
    val bottomCaption: String?,
    val costcoHomeFragment: CostcoHomeFragment
) : RecyclerView.Adapter<CostcoServiceListAdapter.CostcoServiceViewHolder>() {

    // Bottom margin of shadowLayout as inflated, taken from the first bound pro-support row.
    private var defaultBottomMargin = -1

    companion object {
        // View type for "Armor" entries; all other entries use type 2
        private const val armorView = 1
    }

    /**
     * Both layouts must contain armor_header and armor_description TextViews, because the holder
     * looks them up in its constructor and stores them in non-null fields.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CostcoServiceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view =
            if (viewType == armorView) {
                layoutInflater.inflate(R.layout.item_costco_armor, parent, false)
            } else {
                layoutInflater.inflate(R.layout.item_costco_prosupport, parent, false)
            }
        return CostcoServiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: CostcoServiceViewHolder, position: Int) {
        if (holder.itemViewType == armorView) {
            val currentItem = serviceList[position]
            setupArmorView(holder, currentItem)
        } else {
            val currentItem = serviceList[position]
            setUpProSupport(holder, currentItem, position)
        }
    }

    private fun setUpProSupport(
        holder: CostcoServiceViewHolder,
        service: CostcoService,
        position: Int
    ) {
        holder.bind(service)

        val binding = ItemCostcoProsupportBinding.bind(holder.itemView)
        // Only non-ProSupport rows are set to a white background; ProSupport rows keep whatever
        // background the layout defines.
        if("ProSupport" != service.type){
            binding.itemBackground.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
        }
        val layoutParams =
            binding.shadowLayout.layoutParams as ConstraintLayout.LayoutParams
        // Captured once, before this method changes any margin, so later rows can restore the
        // inflated value.
        if (defaultBottomMargin < 0) {
            defaultBottomMargin = layoutParams.bottomMargin
        }
        // Only the final row gets the extra space. With three entries, position 2 gets
        // getDimension(24f) if it is ProSupport, or getDimension(8f) otherwise.
        if (position == itemCount - 1) {
            if ("ProSupport" == service.type) {
                layoutParams.bottomMargin = UtilityMethods.getDimension(context, 24f)
            } else {
                layoutParams.bottomMargin = UtilityMethods.getDimension(context, 8f)
            }
        } else {
            // A recycled holder may still carry a last-row margin from an earlier bind, so every
            // other row is reset to the captured default.
            layoutParams.bottomMargin = defaultBottomMargin
        }
        binding.shadowLayout.setLayoutParams(layoutParams)
        binding.tvCaption.setText(service.caption)
        binding.rvCostcoList.adapter =
            ServiceFeatureListAdapter(service.costcoServiceFeature)
    }

    private fun setupArmorView(holder: CostcoServiceViewHolder, service: CostcoService) {
        holder.bind(service)
        val binding = ItemCostcoArmorBinding.bind(holder.itemView)
        // description2 only decides visibility; the text shown comes from the next_line string
        // resource, not from the field.
        if( service.description2 != null && service.description2!!.isNotEmpty()){
            binding.armorDescription2.text = context.getString(R.string.next_line)
            binding.armorDescription2.visibility = View.VISIBLE
        }else{
            binding.armorDescription2.visibility = View.GONE
        }
        binding.armorLearnMore.text = service.infoCta
        binding.rvCostcoList.adapter = ServiceFeatureListAdapter(
            service.costcoServiceFeature
        )

        // The analytics label is built from the button's current text, which is the infoCta set
        // above; the fragment receives the fixed tag "LearnMore".
        binding.armorLearnMore.setOnClickListener {
            NtgrLogger.ntgrLog("CostcoHomeFragment", "setupArmorView()...Learn More Tap")
            NtgrEventManager.armorCostcoCreditCard("Screen_Home", "CTA_${binding.armorLearnMore.text}")
            costcoHomeFragment.onClickLearnMore("LearnMore")
        }
    }

    override fun getItemCount(): Int {
        return serviceList.size
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Only an exact, case-sensitive "Armor" type gets view type 1; anything else, including an
        // empty type, gets 2.
        return if ("Armor" == serviceList[position].type) armorView else 2
    }

    /**
     * The position itself serves as the id, so ids follow list order rather than entry identity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inner, so its click span can reach the adapter's context and costcoHomeFragment.
     */
    inner class CostcoServiceViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val armorHeader: TextView = itemView.findViewById(R.id.armor_header)
        private val armorDescription: TextView = itemView.findViewById(R.id.armor_description)

        fun bind(service: CostcoService) {
            armorHeader.text = service.title
            val hyperlink = service.descriptionHyperLink
            // A null or empty link string skips span building and shows description as plain text.
            if (!hyperlink.isNullOrEmpty()) {
                val spannableString: Spannable =
                    SpannableString(service.description)

                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        NtgrLogger.ntgrLog("CostcoHomeFragment", "Learn about auto-renewal")
                        NtgrEventManager.armorCostcoCreditCard("Screen_Home", "CTA_${service.descriptionHyperLink}")
                        costcoHomeFragment.onClickLearnMore("Auto Renewal")
                    }

                    // Draws the link in the theme's colorPrimary with no underline;
                    // resolveAttribute with resolveRefs true follows references, so
                    // typedValue.data holds the final value.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        val typedValue = TypedValue()
                        context.theme.resolveAttribute(
                            android.R.attr.colorPrimary,
                            typedValue,
                            true
                        )
                        ds.color = typedValue.data
                    }
                }

                // The link text must appear inside description, and the span covers its first
                // occurrence. For example, description "Renews yearly. Learn more" with link
                // "Learn more" gives a span from 15 to 25. If the link is absent, indexOf returns
                // -1 and setSpan rejects the negative start.
                spannableString.setSpan(
                    clickableSpan,
                    spannableString.indexOf(hyperlink),
                    spannableString.indexOf(hyperlink) + hyperlink.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                armorDescription.setText(spannableString, TextView.BufferType.SPANNABLE)
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                armorDescription.movementMethod = LinkMovementMethod.getInstance()
            } else {
                armorDescription.text = service.description
            }
        }
    }

    /**
     * Lists one plain text row per feature string; the item count follows the list size, so an
     * empty list shows no rows.
     */
    class ServiceFeatureListAdapter(val featureList: List<String>) :
        RecyclerView.Adapter<ServiceFeatureListAdapter.FeatureViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
            val binding =
                ItemCostcoFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeatureViewHolder(binding)
        }

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
            holder.bind(featureList[position])
        }

        override fun getItemCount(): Int = featureList.size

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        class FeatureViewHolder(private val binding: ItemCostcoFeatureBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(text: String) {
                binding.feature.text = text
            }
        }
    }
}
