package com.torvilor.nhora.onboarding.cob.wifi.setupwifi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.databinding.ListItemSsidBinding
import com.torvilor.nhora.onboarding.cob.wifi.Ssid

/**
 * Changes to a submitted list are diffed with SsidDiffCallback, so only changed rows rebind.
 */
class WiFiSelectionRecyclerAdapter: ListAdapter<Ssid, WiFiSelectionRecyclerAdapter.ViewHolder>(SsidDiffCallback()) {

    /**
     * While null, row clicks do nothing. The listener is read at bind time, so a new value reaches
     * only rows bound afterwards.
     */
    var ssidClickListener: SsidClickListener? = null
    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     * The new ViewHolder will be used to display items of the adapter using
     * onBindViewHolder(ViewHolder, int, List). Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary findViewById(int) calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [ViewHolder.getBindingAdapterPosition] which will
     * have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(item = getItem(position), ssidClickListener, position)
    }
    /**
     * The constructor is private, so holders are built only through from().
     */
    class ViewHolder private constructor(val binding: ListItemSsidBinding):
        RecyclerView.ViewHolder(binding.root){

        fun bind(item: Ssid, listener: SsidClickListener?, pos: Int) {
            binding.ssid = item.ssid
            // Applies the binding now rather than on the next frame, so a recycled row never shows
            // its previous ssid.
            binding.executePendingBindings()
            // Set on every bind, so a recycled row reports the item it was bound to most recently.
            binding.ssidItem.setOnClickListener{
                listener?.onLinkedImageClicked(item)
            }
        }
        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                // attachToParent is false because RecyclerView adds the view to the parent itself.
                val binding = ListItemSsidBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
