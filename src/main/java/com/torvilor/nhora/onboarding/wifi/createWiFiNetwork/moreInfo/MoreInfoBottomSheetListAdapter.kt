/*
 * Turns a fixed list of strings into RecyclerView rows, one row per string. Each row is inflated
 * from item_more_info_list and bound through the generic setVariable call.
 */
package com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.moreInfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.R

class MoreInfoBottomSheetListAdapter(private val moreInfoList: List<String>) :
    RecyclerView.Adapter<MoreInfoBottomSheetListAdapter.MoreInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreInfoBottomSheetListAdapter.MoreInfoViewHolder {
        val itemRowBinding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_more_info_list, parent, false
        )
        return MoreInfoViewHolder(itemRowBinding)
    }

    override fun getItemCount(): Int {
        return moreInfoList.size
    }

    override fun onBindViewHolder(holder: MoreInfoBottomSheetListAdapter.MoreInfoViewHolder, position: Int) {
        // RecyclerView only asks for positions from 0 up to size minus 1.
        holder.bind(moreInfoList[position])
    }

    inner class MoreInfoViewHolder(private val itemRowBinding:  ViewDataBinding) :
        RecyclerView.ViewHolder(itemRowBinding.root) {
        fun bind(text: String) {
            // generated data binding id of the row's text variable
            itemRowBinding.setVariable(19, text)
            // Applying the binding right away keeps a recycled row from briefly showing its
            // previous text.
            itemRowBinding.executePendingBindings()
        }
    }
}
