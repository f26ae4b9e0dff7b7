/*
 * Turns a fixed list of Category items into data-bound rows of list_item_learn_more. Each row
 * receives its category and the shared click listener through generic setVariable calls. This lets
 * the row layout call onLearnMoreItemClicked on whatever listener the adapter was built with.
 */
package com.torvilor.nhora.onboarding.configurestatus.learnmore

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.torvilor.netgearup.R
import com.torvilor.nhora.onboarding.cob.configurestatus.model.Category

/**
 * View LearnMore Recycler Adapter.
 */
class LearnMoreRecyclerAdapter(
    private val learnMoreList: List<Category>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<LearnMoreRecyclerAdapter.LearnMoreViewHolder>() {
    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnMoreViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_learn_more,
            parent,
            false
        )
        return LearnMoreViewHolder(binding, onClickListener)
    }

    override fun onBindViewHolder(holder: LearnMoreViewHolder, position: Int) {
        // The position always lies within 0 until getItemCount, and the list never changes, so no
        // notify calls are needed.
        holder.bind(learnMoreList[position])
    }

    override fun getItemCount() = learnMoreList.size

    /**
     * Holder class.
     */
    class LearnMoreViewHolder(
        private val itemRowBinding: ViewDataBinding,
        val onClickListener: OnClickListener
    ) : RecyclerView.ViewHolder(itemRowBinding.root) {
        fun bind(category: Category) {
            // Data binding variable ids of the item layout
            itemRowBinding.setVariable(7, category)
            itemRowBinding.setVariable(9, onClickListener)
            // Applies the variables at once, so a recycled row does not briefly show its previous
            // category.
            itemRowBinding.executePendingBindings()
        }
    }

    /** Listener interface. */
    interface OnClickListener {
        /**
         * In the fragment, the LearnMoreViewModel passed to the adapter implements this.
         */
        fun onLearnMoreItemClicked(category: Category)
    }
}
