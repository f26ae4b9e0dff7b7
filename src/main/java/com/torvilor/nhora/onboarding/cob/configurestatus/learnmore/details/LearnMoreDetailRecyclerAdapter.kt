package com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.R
import com.torvilor.nhora.onboarding.cob.configurestatus.model.Article

/**
 * RecyclerView Adapter to show LearnMore Detail in list
 */
class LearnMoreDetailRecyclerAdapter(private val articleArrayList: ArrayList<Article>) :
    RecyclerView.Adapter<LearnMoreDetailRecyclerAdapter.LearnMoreDetailViewHolder>() {

    /**
     * inflate the layout
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnMoreDetailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Not attached to the parent, because the RecyclerView adds the row itself.
        val itemBinding: ViewDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.list_item_learn_more_article, parent, false)

        return LearnMoreDetailViewHolder(itemBinding)
    }


    /**
     * bind the data to UI
     */
    override fun onBindViewHolder(holder: LearnMoreDetailViewHolder, position: Int) {
        // Position is always below getItemCount, so the index stays in range.
        holder.bind(articleArrayList[position])
    }

    /**
     * provide the item count in the list
     */
    override fun getItemCount(): Int {
        // The list is fixed at construction, so the row count only changes if that list is
        // changed.
        return articleArrayList.size
    }

    /**
     * ViewHolder class
     * hold the layout for each view
     */
    class LearnMoreDetailViewHolder(private val itemRowBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(itemRowBinding.root) {

        /**
         * bind to UI
         */
        fun bind(article: Article) {
            // data-binding variable id of the article item
            itemRowBinding.setVariable(7, article)
            // Applies the binding now, so a recycled row does not briefly show its previous
            // article.
            itemRowBinding.executePendingBindings()
        }
    }

}
