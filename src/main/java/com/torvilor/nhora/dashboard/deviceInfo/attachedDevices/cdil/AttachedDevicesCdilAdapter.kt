/*
 * Displays the attached-device list in a RecyclerView and lets a user swipe a row left to reveal
 * actions underneath it. The adapter's list is diffed by DeviceListDiffUtil, while swipe width,
 * saved slide offsets, stable ids and pin clearing all come from the shared view model. Rows are
 * created through ViewHolder.from and filled by data binding. Binding also resets the swipe limits
 * and restores the saved offset for that row. The swipe callbacks block the admin device, clear
 * other pins when a swipe starts, show the background views while a swipe is active, and set
 * isPinned on the bound model.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.utils.DeviceTypeIconFingHelper
import com.torvilor.netgearup.databinding.ItemCircleDmDeviceListBinding

class AttachedDevicesCdilAdapter(
    private val viewModel: AttachedDevicesCdilViewModel,
) : ListAdapter<AttachedDevicesCdilUIModel, AttachedDevicesCdilAdapter.ViewHolder>(DeviceListDiffUtil()),
    SwipeableItemAdapter<AttachedDevicesCdilAdapter.ViewHolder> {

    companion object {
        private const val TAG = "AttachedDevicesCdilAdapter"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder.from(parent)
    }

    /**
     * Runs on every bind, including for recycled holders, so swipe settings are applied again each
     * time instead of being left over from another row.
     */
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        position: Int
    ) {
        // The item comes from the adapter's list. If it is null, binding is
        // skipped but the swipe limits are still reset.
        val item: AttachedDevicesCdilUIModel? = getItem(position)
        item?.let {
            viewHolder.bind(viewModel, it)
        }

        // With proportional mode off, swipe amounts are absolute sizes; for example, a swipeWidth
        // of 200 lets the row slide up to 200 to the left and not at all to the right.
        viewHolder.setProportionalSwipeAmountModeEnabled(false)
        viewHolder.setMaxLeftSwipeAmount(-viewModel.swipeWidth)
        viewHolder.setMaxRightSwipeAmount(0F)
        // Restores the stored offset for this position, so a pinned row stays open after
        // scrolling.
        viewHolder.setSwipeItemHorizontalSlideAmount(viewModel.getSwipeItemHorizontalSlideAmount(position))
        NtgrLog.log(
            TAG,
            "onBindViewHolder::position $position, ${viewHolder.swipeItemHorizontalSlideAmount}"
        )
    }

    /**
     * Ids are read from viewModel.items, not from getItem. An empty list or a position past its
     * end gives 0L.
     */
    override fun getItemId(position: Int): Long {
        return if (viewModel.items.isNotEmpty() && position < viewModel.items.size) {
            val uiModel = viewModel.items[position]
            uiModel.uniqueID
        } else {
            0L
        }
    }

    override fun onGetSwipeReactionType(
        holder: ViewHolder,
        position: Int,
        x: Int,
        y: Int
    ): Int {
        NtgrLog.log(TAG, "onGetSwipeReactionType::position - $position")
        val item = holder.binding.device
        // A row with no bound device counts as non-admin, so it can still be swiped.
        val isPrimary = item?.isAdminDevice ?: false

        // Raw swipe reaction flags: 0 (no swipe) for the admin device, 2 (swipe left) otherwise
        return if (isPrimary) 0
        else 2
    }

    override fun onSwipeItemStarted(holder: ViewHolder, position: Int) {

        NtgrLog.log(TAG, "onSwipeItemStarted::position $position")
        // Any new swipe first asks the view model to unpin every row, so at most one row should
        // stay open.
        viewModel.unpinAllItems()
    }

    /**
     * The type is the current swipe background state; any non-neutral value shows the views behind
     * the row.
     */
    override fun onSetSwipeBackground(
        holder: ViewHolder,
        position: Int,
        type: Int
    ) {
        // 0 is the neutral (not swiping) background
        if (type == 0) {
            holder.binding.behindViews.visibility = View.GONE
        } else {
            holder.binding.behindViews.visibility = View.VISIBLE
        }
    }

    override fun onSwipeItem(
        holder: ViewHolder,
        position: Int,
        result: Int
    ): SwipeResultAction? {
        return when (result) {
            // 2 is the swiped-left result
            2 ->
                object : SwipeResultActionMoveToSwipedDirection (){
                    override fun onPerformAction() {
                        NtgrLog.log(
                            TAG,
                            "onSwipeItem::item[$position] has result RESULT_SWIPED_LEFT"
                        )
                        // Marks the model bound to this holder as pinned. The captured position is
                        // used only in the log message.
                        holder.binding.device?.isPinned = true
                    }
                }
            else -> {
                // A holder with no adapter position gets no result action.
                if (position != RecyclerView.NO_POSITION) {
                    object : SwipeResultActionDefault() {
                        override fun onPerformAction() {
                            NtgrLog.log(TAG, "onSwipeItem::item[$position] has result default")
                            holder.binding.device?.isPinned = false
                        }
                    }
                } else {
                    null
                }
            }
        }
    }

    /**
     * The private constructor means holders are created only through from.
     */
    class ViewHolder private constructor(
        val binding: ItemCircleDmDeviceListBinding
    ) : AbstractSwipeableItemViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView adds item views itself.
                val binding = ItemCircleDmDeviceListBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }

        fun bind(
            viewModel: AttachedDevicesCdilViewModel,
            item: AttachedDevicesCdilUIModel
        ) {
            // The Fing icon font is applied only when the view model reports device type V3
            // support.
            if(viewModel.isDeviceTypeV3Supported) DeviceTypeIconFingHelper.setTTFFileFing(itemView.context,binding.connectedDeviceImage)
            binding.viewModel = viewModel
            binding.device = item
            // Pending bindings are applied right away, so the layout's expressions run before the
            // type text below is set by hand.
            binding.executePendingBindings()
            binding.connectedDevicesType.text =
                viewModel.getBrandWithType(binding.connectedDevicesType, item)

        }

        /**
         * This container is the view the swipe library slides, and behindViews is uncovered as it
         * moves.
         */
        override fun getSwipeableContainerView(): View {
            return binding.container
        }
    }
}
