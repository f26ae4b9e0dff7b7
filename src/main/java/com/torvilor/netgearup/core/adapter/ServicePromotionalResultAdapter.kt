/*
 * Shows recommended services as rows with a title, a description, an optional primary button, an
 * optional learn-more link and an illustration picked by service type. When the model's title or
 * description is null or empty, text falls back to a string resource chosen by type. A learn-more
 * tap logs an event, asks the activity to load content for that row's position, expands the bottom
 * sheet passed in, then logs a second event. A primary-button tap logs an event, saves an
 * activation value for the service type, tracks an Optimizely event and ends the questionnaire
 * through the activity. Clicks read routerStatusModel and localStorageModel from the activity, so
 * those must be set before a row is tapped.
 */
package com.torvilor.netgearup.core.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.vo.ServicesQuestionnaireModel
import com.torvilor.netgearup.core.utils.BottomSheetDialogHelper
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import com.torvilor.netgearup.core.view.ServicePromotionalResultActivity
import com.torvilor.netgearup.databinding.RowServicesPromoResultBinding
import com.torvilor.netgearup.databinding.ServicePromoLearnMoreLayoutBinding

/**
 * One bottom sheet dialog and behavior are shared by every row and reused on each learn-more tap.
 */
class ServicePromotionalResultAdapter (
    val activity: ServicePromotionalResultActivity,
    val learnMoreBSDialog: BottomSheetDialog,
    val learnMoreBSBehavior: BottomSheetBehavior<FrameLayout>,
    val layoutLearnMoreBinding: ServicePromoLearnMoreLayoutBinding,
    var promotionalServicesListToShow: ArrayList<ServicesQuestionnaireModel.Services>
) : RecyclerView.Adapter<ServicePromotionalResultAdapter.PromotionalResultAdapterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionalResultAdapterViewHolder {
        return PromotionalResultAdapterViewHolder(RowServicesPromoResultBinding.inflate(
            LayoutInflater.from(parent.context),parent, false))
    }

    override fun onBindViewHolder(holder: PromotionalResultAdapterViewHolder, position: Int) {
        // The position indexes the list directly, so it must be below the list's size.
        holder.bind(promotionalServicesListToShow[position])
    }

    override fun getItemCount(): Int = promotionalServicesListToShow.size

    inner class PromotionalResultAdapterViewHolder(private val binding: RowServicesPromoResultBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(service: ServicesQuestionnaireModel.Services){
            binding.txtHeader.text = getHeadingContent(service)
            binding.txtDesc.text = getSubHeadingContent(service)

            // TextUtils.isEmpty is true for both null and "", and either one hides the button.
            if(!TextUtils.isEmpty(service.primaryCTA)){
                binding.btnPrimaryCta.visibility = View.VISIBLE
                binding.btnPrimaryCta.text = service.primaryCTA
            }else{
                binding.btnPrimaryCta.visibility = View.GONE
            }

            // The learn-more link shows only when secondaryCTA has text, and its label is that
            // text.
            if(!TextUtils.isEmpty((service.secondaryCTA))){
                binding.txtLearnMore.visibility = View.VISIBLE
                binding.txtLearnMore.text = service.secondaryCTA
            }else{
                binding.txtLearnMore.visibility = View.GONE
            }

            // Hides both images before the type check because holders are recycled. A type
            // matching no branch below leaves both images hidden.
            binding.imgCenter.visibility = View.GONE
            binding.imgLeft.visibility = View.GONE

            setIllustrationImageBasedOnType(service,binding.imgCenter,binding.imgLeft)

            // "Learn more" click opens the learn-more bottom sheet for this item
            binding.txtLearnMore.setOnClickListener {
                // Logs the CTA event for the recommended-services screen before any content
                // changes. The listener uses the position captured when this row was bound.
                NtgrEventManager.sendServiceQuestionnaireEvent(activity.routerStatusModel.serialNumber, "",
                                    "Screen_RecommendedServices",activity.routerStatusModel.model,"cta_learn_more")
                // The activity receives this row's list index, and this call comes before the
                // sheet is shown expanded.
                activity.setLearnMoreContent(position)
                BottomSheetDialogHelper.showBottomSheetDialog(activity, learnMoreBSDialog, learnMoreBSBehavior, BottomSheetBehavior.STATE_EXPANDED)
                NtgrEventManager.sendServiceQuestionnaireEvent(activity.routerStatusModel.serialNumber, "",
                    "Screen_LearnMore",activity.routerStatusModel.model,"started")
            }

            //"Start trial" button click
            binding.btnPrimaryCta.setOnClickListener {
                NtgrEventManager.sendServiceQuestionnaireEvent(activity.routerStatusModel.serialNumber, "",
                    "Screen_RecommendedServices",activity.routerStatusModel.model,"cta_starttrial")
                // Stores the value 1 under this row's service type, read from the list at the
                // bind-time position.
                activity.localStorageModel.saveServiceActivateResponse(promotionalServicesListToShow[position].type,1)
                OptimizelyHelper.trackEvent("EVENT_SPCActivateYourFreeTrial")
                activity.finishQuestionnaire("Screen_RecommendedServices")

            }
        }

        private fun setIllustrationImageBasedOnType(
            service: ServicesQuestionnaireModel.Services,
            imgCenter: AppCompatImageView?,
            imgLeft: AppCompatImageView
        ) {
            // "SPC" shows the center image with whatever drawable the layout gives it. "Armor" and
            // "GameBooster" show the left image and set its background to their own drawable.
            // imgCenter is nullable, so its calls use safe access.
            when(service.type){
                "SPC" -> {
                    imgCenter?.visibility = View.VISIBLE
                    imgLeft.visibility = View.GONE
                }
                "Armor" -> {
                    imgCenter?.visibility = View.GONE
                    imgLeft.visibility = View.VISIBLE
                    imgLeft.background = ResourcesCompat.getDrawable(activity.resources, R.drawable.armor_shield_icon,activity.theme)
                }
                "GameBooster" -> {
                    imgCenter?.visibility = View.GONE
                    imgLeft.visibility = View.VISIBLE
                    imgLeft.background = ResourcesCompat.getDrawable(activity.resources, R.drawable.game_booster_icon,activity.theme)
                }
            }
        }

        /**
         * Returns a non-empty title as it is. Otherwise it picks a heading by type: a title of ""
         * with type "Armor" gives the armor heading string, "GameBooster" gives the netduma one,
         * and an unknown type gives "".
         */
        private fun getHeadingContent(serviceModel: ServicesQuestionnaireModel.Services): String {
            if(serviceModel.title != null && serviceModel.title!!.isNotEmpty()){
                return serviceModel.title!!
            }else {
                return when (serviceModel.type) {
                    "SPC" -> {
                        activity.getString(R.string.services_promotional_spc_main_heading)
                    }
                    "Armor" -> {
                        activity.getString(R.string.services_promotional_armor_main_heading)
                    }
                    "GameBooster" -> {
                        activity.getString(R.string.services_promotional_netduma_main_heading)
                    }
                    else -> {
                        ""
                    }
                }
            }
        }

        /**
         * Follows the same rule as the heading but for description. A null description with type
         * "SPC" gives the SPC sub-heading string, and an unknown type gives "".
         */
        private fun getSubHeadingContent(serviceModel: ServicesQuestionnaireModel.Services): String {
            if(serviceModel.description != null && serviceModel.description!!.isNotEmpty()){
                return serviceModel.description!!
            }else {
                return when (serviceModel.type) {
                    "SPC" -> {
                        activity.getString(R.string.services_promotional_spc_sub_heading)
                    }
                    "Armor" -> {
                        activity.getString(R.string.services_promotional_armor_sub_heading)
                    }
                    "GameBooster" -> {
                        activity.getString(R.string.services_promotional_netduma_sub_heading)
                    }
                    else -> {
                        ""
                    }
                }
            }
        }

    }
}
