/*
 * Shows a list of learn-more entries in a RecyclerView, each row giving a heading, a subheading
 * and an icon text built from the entry's icon value by UtilityMethods.getUniCode.
 * onCreateViewHolder inflates one row binding, onBindViewHolder passes the entry at the position
 * to the holder, and getItemCount sizes the list from the constructor's nullable list.
 */
package com.torvilor.netgearup.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.core.model.vo.ServicesQuestionnaireModel
import com.torvilor.netgearup.core.utils.UtilityMethods
import com.torvilor.netgearup.core.view.ServicePromotionalResultActivity
import com.torvilor.netgearup.databinding.ServicePromoLearnMoreItemLayoutBinding

class ServicePromoLearnMoreAdapter(
    val activity: ServicePromotionalResultActivity,
    val learnMoreBodyList : List<ServicesQuestionnaireModel.LearnMoreBody?>?
) : RecyclerView.Adapter<ServicePromoLearnMoreAdapter.LearnMoreAdapterViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicePromoLearnMoreAdapter.LearnMoreAdapterViewHolder {
        val binding: ServicePromoLearnMoreItemLayoutBinding = ServicePromoLearnMoreItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),parent, false)
        return LearnMoreAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ServicePromoLearnMoreAdapter.LearnMoreAdapterViewHolder, position: Int) {
        // With a null list the count is zero, so this never runs. A null entry skips bind, which
        // leaves that row's views as they were.
        learnMoreBodyList?.let { list ->
            list[position]?.let {
                holder.bind(it)
            }
        }
    }

    /**
     * A null list counts as empty, so the RecyclerView shows no rows.
     */
    override fun getItemCount(): Int = learnMoreBodyList?.size ?: 0

    inner class LearnMoreAdapterViewHolder(private val binding: ServicePromoLearnMoreItemLayoutBinding) : RecyclerView.ViewHolder(binding.root){
        /**
         * Sets all three views on every bind, so a recycled row never keeps another entry's text.
         */
        fun bind(learnMoreBody : ServicesQuestionnaireModel.LearnMoreBody){
            binding.txtMainHeader.text = learnMoreBody.heading
            binding.txtSubHeader.text = learnMoreBody.subHeading
            binding.tvIcon.text = UtilityMethods.getUniCode(learnMoreBody.icon)

        }
    }
}
