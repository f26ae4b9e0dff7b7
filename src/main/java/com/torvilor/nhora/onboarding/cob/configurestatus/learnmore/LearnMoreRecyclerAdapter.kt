/*
 * Renders a list of Category items as data-bound rows and forwards row clicks to a listener. Each
 * row receives the category and the listener through generated BR variables. The listener is
 * passed into the row layout rather than attached to views in code.
 */
package com.torvilor.nhora.onboarding.cob.configurestatus.learnmore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.BR
import com.torvilor.netgearup.R
import com.torvilor.nhora.onboarding.cob.configurestatus.model.Category

class LearnMoreRecyclerAdapter(

    private val learnMoreList: List<Category>,
    private val onClickListener: OnClickListener

) : RecyclerView.Adapter<LearnMoreRecyclerAdapter.LearnMoreViewHolder>() {

    /**
     * Implemented by LearnMoreViewModel, which receives the clicked category.
     */
    interface OnClickListener {
        fun onLearnMoreItemClicked(category: Category)
    }

    class LearnMoreViewHolder(
        private val itemRowBinding: ViewDataBinding,
        val onClickListener: OnClickListener
    ) : RecyclerView.ViewHolder(itemRowBinding.root) {

        fun bind(category: Category) {
            itemRowBinding.let {
                it.setVariable(BR.category, category)
                it.setVariable(BR.onClickListener, onClickListener)
                // Applies the new variables immediately, so a recycled row does not keep showing
                // the previous category's data until the next frame.
                it.executePendingBindings()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnMoreViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated as a generic ViewDataBinding with attachToRoot false, because RecyclerView
        // attaches the row view itself.
        val itemRowBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.list_item_learn_more,
                parent,
                false
            )

        return LearnMoreViewHolder(itemRowBinding, onClickListener)
    }

    override fun onBindViewHolder(holder: LearnMoreViewHolder, position: Int) {
        holder.bind(learnMoreList[position])
    }

    /**
     * An empty list yields no rows; the adapter never changes the list, so it sends no update
     * notifications.
     */
    override fun getItemCount(): Int = learnMoreList.size

}
