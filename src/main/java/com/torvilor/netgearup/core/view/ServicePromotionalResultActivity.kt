/*
 * Shows the services recommended after the service questionnaire and ends the questionnaire step
 * once the user taps a call to action. onCreate runs initView, setAdapter and setContents in that
 * order. initView loads the questionnaire model, setAdapter filters it into
 * promotionalServicesListToShow, and setContents then reads that list to choose which main button
 * to show. When exactly one service is kept, its learn-more content is drawn inline in the
 * armorLayout include. Otherwise each service is listed in a RecyclerView, with a bottom-sheet
 * dialog for learn-more details. layoutLearnMoreBinding points at whichever of the two layouts is
 * in use, and onClick matches tapped views against it by identity.
 */
package com.torvilor.netgearup.core.view

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.adapter.ServicePromoLearnMoreAdapter
import com.torvilor.netgearup.core.adapter.ServicePromotionalResultAdapter
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.vo.ServicesQuestionnaireModel
import com.torvilor.netgearup.core.utils.BottomSheetDialogHelper
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.ServicesQuestionnaireHelper
import com.torvilor.netgearup.core.utils.StringUtils
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import com.torvilor.netgearup.databinding.ActivityPromotionalResultBinding
import com.torvilor.netgearup.databinding.ServicePromoLearnMoreLayoutBinding

class ServicePromotionalResultActivity : BaseActivity(), View.OnClickListener {

    /**
     * Loaded in initView. setContents loads it again if it is still null, so both readers see the
     * same model when the helper returns one.
     */
    private var servicesQuestionnaireModel: ServicesQuestionnaireModel? = null
    private lateinit var activityPromoResultBinding: ActivityPromotionalResultBinding
    /**
     * Assigned on both paths of setAdapter: the inflated sheet layout when the list has other than
     * one item, or the inline armorLayout binding when it has exactly one.
     */
    private lateinit var layoutLearnMoreBinding: ServicePromoLearnMoreLayoutBinding
    /**
     * Assigned only in the list branch of setAdapter, through setLearnMoreBottomSheet. The
     * learn-more cancel handlers in onClick use it.
     */
    private lateinit var learnMoreBSDialog: BottomSheetDialog
    private lateinit var learnMoreBSBehavior: BottomSheetBehavior<FrameLayout>
    private lateinit var servicePromotionalResultAdapter: ServicePromotionalResultAdapter
    /**
     * Starts empty and is replaced in setAdapter. isSkipPrimaryCTANeeded, onClick and
     * setLearnMoreContent all read this filtered list, not the raw model.
     */
    private var promotionalServicesListToShow = arrayListOf<ServicesQuestionnaireModel.Services>()

    companion object {
        private const val TAG = "ServicePromotionalResultActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the inflated views pick up the Orbi or
        // Nighthawk styling.
        if (ProductTypeUtils.isOrbi())
            setTheme(R.style.OrbiAppTheme_NoTitle)
        else
            setTheme(R.style.NighthawkAppTheme_NoTitle)
        activityPromoResultBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_promotional_result
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // initView must run first, because setAdapter filters the model it loads. setAdapter must
        // run before setContents, which reads the filtered list.
        initView()
        setAdapter()
        setContents()
    }

    /**
     * Left empty so that resuming this screen never brings up the base class detection indicator.
     */
    override fun showDetectionIndicatorForResume() {
        //Overriding Base class method to prevent showing of Detection Indicator screen.
    }

    private fun initView() {
        // Reports the recommended-services screen as "started", with an empty second argument.
        NtgrEventManager.sendServiceQuestionnaireEvent(
            routerStatusModel.serialNumber,
            "",
            "Screen_RecommendedServices",
            routerStatusModel.model,"started")
        // The same helper is called again by setContents if this returns null.
        servicesQuestionnaireModel = ServicesQuestionnaireHelper.getServicesQuestionnaireModel()
        activityPromoResultBinding.btnPrimaryPromotion.setOnClickListener(this)
        activityPromoResultBinding.btnSecondaryPromotion.setOnClickListener(this)
        activityPromoResultBinding.rvOrbiServices.isNestedScrollingEnabled = false
    }

    private fun setLearnMoreLayoutBinding(learnMoreBinding: ServicePromoLearnMoreLayoutBinding) {
        layoutLearnMoreBinding = learnMoreBinding
        setLearnMoreRecyclerViewAndContent()
    }

    private fun setLearnMoreRecyclerViewAndContent() {
        layoutLearnMoreBinding.rvLearnMore.isNestedScrollingEnabled = false
        // Fixed size is off because the learn-more rows vary in number from one service to the
        // next.
        layoutLearnMoreBinding.rvLearnMore.setHasFixedSize(false)
        layoutLearnMoreBinding.rvLearnMore.layoutManager = LinearLayoutManager(this)
    }

    private fun setLearnMoreBottomSheet() {
        // The helper receives the inflated learn-more binding, so the sheet shows the same views
        // that setLearnMoreContent fills in.
        learnMoreBSDialog =
            BottomSheetDialogHelper.createBottomSheetDialog(this, layoutLearnMoreBinding)
        learnMoreBSBehavior = learnMoreBSDialog.behavior
        // Dragging is off and hiding is on, so the sheet can only close through the cross or
        // button handlers, which call cancelBottomSheetDialog.
        learnMoreBSBehavior.isDraggable = false
        learnMoreBSBehavior.isHideable = true
        // The sheet buttons and the cross all go to onClick, which tells them apart by view
        // identity.
        layoutLearnMoreBinding.btnPrimary.setOnClickListener(this@ServicePromotionalResultActivity)
        layoutLearnMoreBinding.btnSecondary.setOnClickListener(this@ServicePromotionalResultActivity)
        layoutLearnMoreBinding.tvCross.setOnClickListener(this@ServicePromotionalResultActivity)
    }

    private fun setAdapter() {
        promotionalServicesListToShow = getPromotionalServicesListToShow()
        // Exactly one service takes the inline path. An empty list, or two or more services, takes
        // the list path. For example, [Armor] alone goes inline, while [Armor, SPC] goes to the
        // RecyclerView, and so does an empty list, which gives an empty adapter.
        if (promotionalServicesListToShow.isNotEmpty() && promotionalServicesListToShow.size == 1) {
            setArmorLayout()
        } else {
            val layoutInflater = LayoutInflater.from(this)
            // Inflated with a null parent and not attached, because the bottom-sheet helper hosts
            // it rather than the activity layout.
            layoutLearnMoreBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.service_promo_learn_more_layout, null, false)
            setLearnMoreLayoutBinding(layoutLearnMoreBinding)
            setLearnMoreBottomSheet()
            activityPromoResultBinding.rvOrbiServices.visibility = View.VISIBLE
            // INVISIBLE rather than GONE, so the armor include keeps its layout space and anything
            // constrained to it stays in place.
            activityPromoResultBinding.armorLayout.root.visibility = View.INVISIBLE
            activityPromoResultBinding.rvOrbiServices.layoutManager = LinearLayoutManager(this)
            // The adapter gets the same dialog, behavior and binding built above, so its rows and
            // this activity share one learn-more sheet.
            servicePromotionalResultAdapter = ServicePromotionalResultAdapter(
                this,
                learnMoreBSDialog,
                learnMoreBSBehavior,
                layoutLearnMoreBinding,
                promotionalServicesListToShow
            )
            activityPromoResultBinding.rvOrbiServices.adapter = servicePromotionalResultAdapter
        }
    }

    private fun setArmorLayout() {
        // The size check is repeated because setContents also calls this method when the promotion
        // list is missing. In that case it does nothing unless exactly one service was kept.
        if (promotionalServicesListToShow.isNotEmpty() && promotionalServicesListToShow.size == 1) {
            activityPromoResultBinding.rvOrbiServices.visibility = View.INVISIBLE
            activityPromoResultBinding.armorLayout.root.visibility = View.VISIBLE
            val constraintSet = ConstraintSet()
            constraintSet.clone(activityPromoResultBinding.constraintLayout)
            // Re-anchors the bottom layout under the visible armor layout, with the _10dp
            // dimension as margin, and applies the change to the root ConstraintLayout at runtime.
            constraintSet.connect(
                R.id.cl_bottom_layout,
                ConstraintSet.TOP,
                R.id.armor_layout,
                ConstraintSet.BOTTOM,
                resources.getDimensionPixelOffset(R.dimen._10dp)
            )
            constraintSet.applyTo(activityPromoResultBinding.constraintLayout)

            // The inline include is reused as the learn-more binding, so setLearnMoreContent
            // writes its copy straight into this screen.
            val learnMoreBinding = activityPromoResultBinding.armorLayout
            setLearnMoreLayoutBinding(learnMoreBinding)
            // Position 0 is the only entry on this path.
            setLearnMoreContent(0)

            // The sheet-only parts (the bottom button bar, the border and the close cross) are
            // hidden because the content is shown inline here.
            layoutLearnMoreBinding.llBottom.visibility = View.GONE
            layoutLearnMoreBinding.borderLine.visibility = View.GONE
            layoutLearnMoreBinding.tvCross.visibility = View.GONE
            layoutLearnMoreBinding.scrollView.isNestedScrollingEnabled = false
            layoutLearnMoreBinding.tvLearnMoreHeader.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_medium)
            )

            layoutLearnMoreBinding.centerLayout.setBackgroundResource(R.drawable.grey_stroke_background)
            val padding =
                resources.getDimensionPixelOffset(R.dimen._5dp)
            layoutLearnMoreBinding.centerLayout.setPadding(padding, padding, padding, padding)

            // This cast requires imgCenter's parent to be a ConstraintLayout, and the later cast
            // requires rootLayout's parent to be a FrameLayout. A layout change that breaks either
            // throws ClassCastException here.
            var params: ViewGroup.MarginLayoutParams = layoutLearnMoreBinding.imgCenter.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                resources.getDimensionPixelOffset(R.dimen._30dp), 0,
                resources.getDimensionPixelOffset(R.dimen._30dp), 0)
            layoutLearnMoreBinding.imgCenter.layoutParams = params
            params = layoutLearnMoreBinding.rootLayout.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            layoutLearnMoreBinding.rootLayout.layoutParams = params
        }
    }

    /**
     * Keeps every "Armor" service, plus any other service whose stored questionnaire response is
     * 1. For example, [Armor, SPC(response 1), X(response 0)] gives [Armor, SPC] and sends the SPC
     * promo tracking event once. A missing or empty model gives an empty list.
     */
    private fun getPromotionalServicesListToShow(): ArrayList<ServicesQuestionnaireModel.Services> {
        val promotionalServicesList = arrayListOf<ServicesQuestionnaireModel.Services>()
        if (isServiceListAvailable()) {
            // Only the first personalized promotion entry is used. Any later entries are ignored.
            servicesQuestionnaireModel?.personalizedServicePromotionList?.get(0)?.servicesList?.let { servicesList ->
                for (service in servicesList) {
                    // The first matching branch wins, so "Armor" is added without looking at its
                    // stored response. The match is case-sensitive because ignoreCase is false.
                    when {
                        "Armor".equals(service.type, false) -> {
                            promotionalServicesList.add(service)
                        }
                        localStorageModel.getServiceQuestionnaireResponse(service.type) == 1 -> {
                            promotionalServicesList.add(service)
                            if ("SPC".equals(service.type, false))
                                OptimizelyHelper.trackEvent("EVENT_SPCServicePromo")
                        }
                    }
                }
            }
            NtgrLogger.ntgrLog(TAG, "promotionalServiceList: $promotionalServicesList")
        }
        return promotionalServicesList
    }

    private fun isServiceListAvailable(): Boolean {
        // The checks short-circuit left to right, so the final `!!` on isEmpty is reached only
        // after servicesList has been found non-null.
        val isServiceAvailable = servicesQuestionnaireModel != null
                && servicesQuestionnaireModel?.personalizedServicePromotionList != null
                && servicesQuestionnaireModel?.personalizedServicePromotionList?.firstOrNull() != null
                && servicesQuestionnaireModel?.personalizedServicePromotionList?.get(0)?.servicesList != null
                && !servicesQuestionnaireModel?.personalizedServicePromotionList?.get(0)?.servicesList?.isEmpty()!!
        NtgrLogger.ntgrLog(TAG, "isServiceListAvailable: isServiceAvailable = $isServiceAvailable")
        return isServiceAvailable
    }

    private fun setContents() {
        NtgrLogger.ntgrLog(TAG, "setContents")
        if (servicesQuestionnaireModel == null)
            servicesQuestionnaireModel = ServicesQuestionnaireHelper.getServicesQuestionnaireModel()
        // Used as the format argument for every default header and description string below.
        val genericAppName: String = getString(if (ProductTypeUtils.isOrbi()) R.string.orbi_app_name
        else R.string.up_app_name)
        val personalizedServicePromotionList = servicesQuestionnaireModel?.personalizedServicePromotionList
        if (personalizedServicePromotionList != null && personalizedServicePromotionList.isNotEmpty()) {
            // The first entry may itself be null, which is why the reads below use safe calls and
            // fall back to the default strings.
            val personalizedServicePromotion = personalizedServicePromotionList[0]

            val header = personalizedServicePromotion?.header
            if (header != null && header.isNotEmpty())
                activityPromoResultBinding.tvHeader.text = header
            else
                activityPromoResultBinding.tvHeader.text = getString(
                    R.string.promotional_result_header,
                    genericAppName
                )

            val description = personalizedServicePromotion?.body
            if (description != null && description.isNotEmpty())
                activityPromoResultBinding.tvDescription.text = description
            else
                activityPromoResultBinding.tvDescription.text = getString(
                    R.string.promotional_result_description,
                    genericAppName
                )

            // When any kept service has a primaryCTA, the secondary button is shown with
            // primaryCTA1 or the skip-and-continue label. Otherwise the primary button is shown
            // with primaryCTA2 or the continue label. Both buttons run the same onClick branch.
            if (isSkipPrimaryCTANeeded()) {
                activityPromoResultBinding.btnSecondaryPromotion.visibility = View.VISIBLE
                activityPromoResultBinding.btnPrimaryPromotion.visibility = View.GONE
                val primaryCTA1 = personalizedServicePromotion?.primaryCTA1
                if (primaryCTA1 != null && primaryCTA1.isNotEmpty())
                    activityPromoResultBinding.btnSecondaryPromotion.text = primaryCTA1
                else
                    activityPromoResultBinding.btnSecondaryPromotion.text = getString(R.string.promo_result_skip_and_continue)
            } else {
                activityPromoResultBinding.btnSecondaryPromotion.visibility = View.GONE
                activityPromoResultBinding.btnPrimaryPromotion.visibility = View.VISIBLE
                val primaryCTA2 = personalizedServicePromotion?.primaryCTA2
                if (primaryCTA2 != null && primaryCTA2.isNotEmpty())
                    activityPromoResultBinding.btnPrimaryPromotion.text = primaryCTA2
                else
                    activityPromoResultBinding.btnPrimaryPromotion.text = getString(R.string.continue_label)
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "setContents, optimizely service promotion list is either null or empty")
            activityPromoResultBinding.tvHeader.text = getString(
                R.string.promotional_result_header,
                genericAppName
            )
            activityPromoResultBinding.tvDescription.text = getString(
                R.string.promotional_result_description,
                genericAppName
            )
            activityPromoResultBinding.btnSecondaryPromotion.visibility = View.GONE
            activityPromoResultBinding.btnPrimaryPromotion.visibility = View.VISIBLE
            activityPromoResultBinding.btnPrimaryPromotion.text =
                getString(R.string.continue_label)

            // Only has an effect when exactly one service was kept, which can happen here because
            // filtering does not depend on the header fields.
            setArmorLayout()
        }
    }

    /**
     * Returns true as soon as any kept service has a non-empty primaryCTA. An empty list returns
     * false.
     */
    private fun isSkipPrimaryCTANeeded(): Boolean {
        for (service in promotionalServicesListToShow)
            if (!TextUtils.isEmpty(service.primaryCTA))
                return true
        return false
    }

    override fun onClick(view: View?) {
        // Branches compare by reference, and the first match wins. On the inline path the sheet
        // buttons and cross belong to the hidden parts of the armor include.
        when {
            view === layoutLearnMoreBinding.btnSecondary -> {
                NtgrEventManager.sendServiceQuestionnaireEvent(
                    routerStatusModel.serialNumber,
                    "",
                    "Screen_LearnMore",
                    routerStatusModel.model,
                    "cta_got_it")
                BottomSheetDialogHelper.cancelBottomSheetDialog(
                    this@ServicePromotionalResultActivity,
                    learnMoreBSDialog
                )
            }

            view === layoutLearnMoreBinding.tvCross -> {
                NtgrEventManager.sendServiceQuestionnaireEvent(
                    routerStatusModel.serialNumber,
                    "",
                    "Screen_LearnMore",
                    routerStatusModel.model,
                    "cta_close")
                BottomSheetDialogHelper.cancelBottomSheetDialog(
                    this@ServicePromotionalResultActivity,
                    learnMoreBSDialog
                )
            }

            // Marks each kept service that has a primaryCTA as activated (1), then ends the
            // questionnaire from the learn-more screen.
            view === layoutLearnMoreBinding.btnPrimary -> {
                NtgrEventManager.sendServiceQuestionnaireEvent(
                    routerStatusModel.serialNumber,
                    "",
                    "Screen_LearnMore",
                    routerStatusModel.model,
                    "cta_starttrial")
                for (service in promotionalServicesListToShow) {
                    if (!TextUtils.isEmpty(service.primaryCTA))
                        localStorageModel.saveServiceActivateResponse(
                            service.type,
                            1
                        )
                }
                OptimizelyHelper.trackEvent("EVENT_SPCActivateYourFreeTrial")
                finishQuestionnaire("Screen_LearnMore")
            }

            // Both main buttons record 0 for each kept service that has a primaryCTA before ending
            // the questionnaire. They are reported as a skip.
            view === activityPromoResultBinding.btnPrimaryPromotion || view === activityPromoResultBinding.btnSecondaryPromotion -> {
                NtgrEventManager.sendServiceQuestionnaireEvent(
                    routerStatusModel.serialNumber,
                    "",
                    "Screen_RecommendedServices",
                    routerStatusModel.model,
                    "cta_skip")
                for (service in promotionalServicesListToShow) {
                    if (!TextUtils.isEmpty(service.primaryCTA))
                        localStorageModel.saveServiceActivateResponse(
                            service.type,
                            0
                        )
                }
                OptimizelyHelper.trackEvent("EVENT_SPCService_RemindMeLater")
                finishQuestionnaire("Screen_RecommendedServices")
            }
        }
    }

    /**
     * Sends the "success" event for the given screen, asks powerUpHelper for the next step, and
     * only then finishes this activity.
     */
    fun finishQuestionnaire(screen: String) {
        NtgrLogger.ntgrLog(TAG, "finishQuestionnaire")
        NtgrEventManager.sendServiceQuestionnaireEvent(
            routerStatusModel.serialNumber, "",
            screen, routerStatusModel.model,
            "success")
        powerUpHelper.showWaitScreenOrNextStepQuestionnaire()
        finish()
    }

    /**
     * super is not called, so the back button only logs and never leaves this screen. Users exit
     * only through the call-to-action buttons.
     */
    override fun onBackPressed() {
        NtgrLogger.ntgrLog(TAG, "onBackPressed")
    }

    /**
     * position must be a valid index into promotionalServicesListToShow, or the lookup throws. If
     * the service has no learnMore, the views keep whatever they showed before.
     */
    fun setLearnMoreContent(position: Int) {
        val learnMore = promotionalServicesListToShow[position].learnMore
        learnMore?.let {
            // header
            if (!TextUtils.isEmpty(learnMore.header))
                layoutLearnMoreBinding.tvLearnMoreHeader.text = learnMore.header
            else
                updateDefaultCopyForLearnMoreHeader(
                    promotionalServicesListToShow[position],
                    layoutLearnMoreBinding.tvLearnMoreHeader
                )

            // description
            if (!TextUtils.isEmpty(learnMore.description))
                layoutLearnMoreBinding.tvLearnMoreDescription.text = learnMore.description
            else
                updateDefaultCopyForLearnMoreDescription(
                    promotionalServicesListToShow[position],
                    layoutLearnMoreBinding.tvLearnMoreDescription
                )

            // bottom caption
            if (!TextUtils.isEmpty(learnMore.bottomCaption))
                layoutLearnMoreBinding.tvDisclaimer.text = learnMore.bottomCaption
            else
                updateDefaultCopyForLearnMoreDisclaimer(
                    promotionalServicesListToShow[position],
                    layoutLearnMoreBinding.tvDisclaimer
                )

            // primary & secondary CTA
            updateLearnMoreBottomCTA(
                promotionalServicesListToShow[position],
                learnMore,
                layoutLearnMoreBinding.btnPrimary,
                layoutLearnMoreBinding.btnSecondary
            )

            // image
            setLearnMoreImage(promotionalServicesListToShow[position], layoutLearnMoreBinding.imgCenter)

            // description lists
            learnMore.learnMoreBodyList?.let {
                val learnMoreContentAdapter = ServicePromoLearnMoreAdapter(this, it)
                layoutLearnMoreBinding.rvLearnMore.adapter = learnMoreContentAdapter
            }
        }
    }

    private fun updateDefaultCopyForLearnMoreHeader(
        service: ServicesQuestionnaireModel.Services,
        tvLearnMoreHeader: AppCompatTextView
    ) {
        // Only an exact "SPC" type gets the SPC copy. Every other type, including "Armor", falls
        // back to the armor strings, and the sibling helpers below follow the same rule.
        when (service.type) {
            "SPC" -> tvLearnMoreHeader.text = getString(R.string.learn_more_spc_header_msg)
            else -> tvLearnMoreHeader.text = getString(R.string.learn_more_armor_header)
        }
    }

    private fun updateDefaultCopyForLearnMoreDescription(
        service: ServicesQuestionnaireModel.Services,
        tvLearnMoreDesc: AppCompatTextView
    ) {
        when (service.type) {
            "SPC" -> tvLearnMoreDesc.text = getString(R.string.learn_more_spc_description)
            else -> tvLearnMoreDesc.text = getString(R.string.learn_more_armor_description)
        }
    }

    private fun updateLearnMoreBottomCTA(
        service: ServicesQuestionnaireModel.Services,
        learnMore: ServicesQuestionnaireModel.LearnMore?,
        btnPrimary: Button,
        btnSecondary: Button
    ) {
        // SPC shows only the primary button (start trial, which saves activation 1 in onClick).
        // Other types show only the secondary "got it" button, which just cancels the sheet.
        when (service.type) {
            "SPC" -> {
                btnPrimary.visibility = View.VISIBLE
                btnSecondary.visibility = View.GONE
                if (!TextUtils.isEmpty(learnMore?.primaryCTA))
                    btnPrimary.text = learnMore?.primaryCTA
                else
                    btnPrimary.text = getString(R.string.services_promotional_activate_trial)
            }
            else -> {
                btnPrimary.visibility = View.GONE
                btnSecondary.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(learnMore?.primaryCTA))
                    btnSecondary.text = learnMore?.primaryCTA
                else
                    btnSecondary.text = getString(R.string.services_promotional_got_it)
            }
        }
    }

    private fun setLearnMoreImage(
        service: ServicesQuestionnaireModel.Services,
        imgCenter: AppCompatImageView
    ) {
        when (service.type) {
            "SPC" -> imgCenter.setImageResource(R.drawable.il_image_ques_spc)
            else -> imgCenter.setImageResource(R.drawable.armor_shield_icon)
        }
    }

    private fun updateDefaultCopyForLearnMoreDisclaimer(
        service: ServicesQuestionnaireModel.Services,
        tvDisclaimer: AppCompatTextView
    ) {
        when (service.type) {
            "SPC" -> tvDisclaimer.text = getString(R.string.learn_more_spc_disclaimer)
            else -> tvDisclaimer.text = getString(R.string.learn_more_armor_disclaimer)
        }
    }

}
