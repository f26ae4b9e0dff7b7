/*
 * Shows the confirmation step of the Costco credit-card flow, then chains a survey pop-up and a
 * thank-you pop-up before handing control back to CostcoCreditCardActivity. The isNotInterested
 * argument picks the confirmation text, the survey model and every analytics screen name. Done
 * opens the survey, and a survey answer opens the thank-you screen. The thanks CTA or the cross
 * icon calls finishAndMoveForward. Both pop-ups report back through surveyCtaClicked and
 * surveyCrossIconClicked, and the screen passed in tells them apart.
 */
package com.torvilor.netgearup.core.view.armormodule.costcocreditcard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.vo.armorsurvey.PushSurveyQuestionModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.ArmorSurveyHandler
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.SurveyCtaClickListener
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.SurveyUIUtils
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.CostcoCCDataModel
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.CostcoCreditCardActivity
import com.torvilor.netgearup.databinding.FragmentCostcoConfirmationBinding
import java.util.concurrent.ConcurrentHashMap

/**
 * Must be hosted by CostcoCreditCardActivity, because several methods cast activity to that type
 * and would throw ClassCastException otherwise.
 */
class CostcoConfirmationFragment : Fragment(), SurveyCtaClickListener {

    private lateinit var binding: FragmentCostcoConfirmationBinding
    lateinit var cccDataModel: CostcoCCDataModel
    /**
     * Null only when the fragment has no arguments, and null takes the same branches as false
     * because every check compares with == true.
     */
    var isNotInterested: Boolean? = null
    /**
     * Listener registry handed to SurveyUIUtils for both pop-ups, holding just this fragment under
     * CLASS_NAME.
     */
    val armorSurveyCtaClickListenerMap = ConcurrentHashMap<String, SurveyCtaClickListener>()
    companion object {
        const val CLASS_NAME = "CostcoConfirmationFragment"
        const val HEADER_TITLE = "Confirmation"
        const val IS_NOT_INTERESTED = "isNotInterested"
        const val TITLE = "Thank you"
        const val SUB_TITLE = "Your credit card data has not been retained and you will not be charged."
        const val DESCRIPTION = "As part of a special promotion, we're giving you a free second year of Armor. That's two full years of protection. Additional coverage will appear on your account within 7-10 days."
        const val NOT_INTERESTED_TITLE = "We care about your security"
        const val NOT_INTERESTED_DESCRIPTION = "We understand you may not want to commit right now, so we're giving you 1 full year to try out Armor - at no charge. We will install and activate the service now; you don't need to enter credit card data."
        const val THANKS_TITLE = "Thanks for your feedback"
        const val THANKS_SUBTITLE = "We appreciate you taking the time to help us provide better services. "
        const val THANKS_CTA = "Done"

        // Factory that stores the flag in the arguments bundle, which onViewCreated reads back.
        fun getFragment(isNotInterested: Boolean) : Fragment {
            val extra = Bundle()
            extra.putBoolean(IS_NOT_INTERESTED, isNotInterested)
            return CostcoConfirmationFragment().apply {
                arguments = extra
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCostcoConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean yields false when the key is absent, so a fragment built without getFragment
        // shows the credit-card text.
        isNotInterested = arguments?.getBoolean(IS_NOT_INTERESTED)
        (activity as CostcoCreditCardActivity).setHeader(HEADER_TITLE, false)
        cccDataModel = (activity as CostcoCreditCardActivity).costcoCCData
        // Runs after the flag and cccDataModel are set, because setContent and the later survey
        // steps read them.
        setContent(isNotInterested)
        setListener()
    }

    private fun setListener() {
        // Registering here, before any tap, means the map already holds this fragment when the
        // survey pop-up is first shown.
        armorSurveyCtaClickListenerMap[CLASS_NAME] = this
        binding.costcoDone.setOnClickListener {
            NtgrLogger.ntgrLog(CLASS_NAME, "Done button clicked.")
            // The event name comes from the button's label, so a label of Done logs CTA_Done on
            // the matching confirmation screen.
            sendTapEvent(isNotInterested, binding.costcoDone.text as String)
            // Disabling before the pop-up appears stops a second tap from logging again and
            // opening another survey.
            disableDoneButton()
            createSurveyPopUP()
        }
    }

    /**
     * The else branch sets the subtitle back to VISIBLE, so the layout does not depend on what the
     * not-interested branch hid.
     */
    private fun setContent(isNotInterested: Boolean?) {
        if (isNotInterested == true) {
            binding.tvCcTitle.text = NOT_INTERESTED_TITLE
            binding.tvCcSubtitle.visibility = View.GONE
            binding.tvCcDescription.text = NOT_INTERESTED_DESCRIPTION
            NtgrEventManager.armorCostcoCreditCard("Screen_NotInterestedConfirmation", "Viewed")
        } else {
            binding.tvCcTitle.text = TITLE
            binding.tvCcSubtitle.text = SUB_TITLE
            binding.tvCcSubtitle.visibility = View.VISIBLE
            binding.tvCcDescription.text = DESCRIPTION
            NtgrEventManager.armorCostcoCreditCard("Screen_CreditCardConfirmation", "Viewed")
        }
    }

    private fun sendTapEvent(isNotInterested: Boolean?,cta: String) {
        if (isNotInterested == true) {
            NtgrEventManager.armorCostcoCreditCard("Screen_NotInterestedConfirmation", "CTA_$cta")
        } else {
            NtgrEventManager.armorCostcoCreditCard("Screen_CreditCardConfirmation", "CTA_$cta")
        }
    }

    /**
     * Picks the survey whose choice matches the confirmation shown, logs one Optimizely and one
     * analytics Viewed event, and shows it as COSTCO_SURVEY.
     */
    private fun createSurveyPopUP() {
        val pushSurveyQuestionModel : PushSurveyQuestionModel
        if (isNotInterested == true) {
            // The router serial number is sent with the event to Optimizely.
            OptimizelyHelper.trackEvent("EVENT_CostcoCreditCard_SurveyNotInterested_Viewed",(activity as CostcoCreditCardActivity).routerStatusModel.serialNumber)
            pushSurveyQuestionModel = PushSurveyQuestionModel(cccDataModel.surveyNotIntreseted)
        } else {
            OptimizelyHelper.trackEvent("EVENT_CostcoCreditCard_SurveyInterested_Viewed",(activity as CostcoCreditCardActivity).routerStatusModel.serialNumber)
            pushSurveyQuestionModel = PushSurveyQuestionModel(cccDataModel.surveyIntreseted)
        }
        sendCostcoSurveyEvens("Viewed")
        SurveyUIUtils.showSurveyQuestionScreen(activity as CostcoCreditCardActivity, armorSurveyCtaClickListenerMap, pushSurveyQuestionModel, ArmorSurveyHandler.SurveyScreen.COSTCO_SURVEY)
    }

    private fun createThankYouPopUP() {
        // Unlike the survey models, this one has an empty options list, so only its Done CTA can
        // answer it.
        val pushSurveyQuestionModel = PushSurveyQuestionModel(THANKS_TITLE, THANKS_SUBTITLE, THANKS_CTA ,"",  arrayListOf())
        sendSurveyThankYouEvents("Viewed")
        SurveyUIUtils.showSurveyQuestionScreen(activity as CostcoCreditCardActivity, armorSurveyCtaClickListenerMap, pushSurveyQuestionModel, ArmorSurveyHandler.SurveyScreen.COSTCO_THANKS)
    }

    /**
     * Answers on the thank-you screen end the flow, and answers on the survey screen log the
     * choice and open the thank-you screen.
     */
    override fun surveyCtaClicked(position: Int, surveyScreen: ArmorSurveyHandler.SurveyScreen?) {
        if (surveyScreen == ArmorSurveyHandler.SurveyScreen.COSTCO_THANKS) {
            sendSurveyThankYouEvents("CTA_$THANKS_CTA")
            (activity as CostcoCreditCardActivity).finishAndMoveForward()
        } else {
            sendOptimizelyEvent()
            if (isNotInterested == true) {
                // position must be a valid index into the options of the survey that was shown.
                // For example, position 1 logs CTA_ followed by the text of options[1].
                NtgrEventManager.armorCostcoCreditCard("Screen_SurveyNotInterested", "CTA_${cccDataModel.surveyNotIntreseted.options[position]}")
            } else {
                NtgrEventManager.armorCostcoCreditCard("Screen_SurveyInterested", "CTA_${cccDataModel.surveyIntreseted.options[position]}")
            }
            // The thank-you pop-up reuses the same listener map, so its CTA comes back here as
            // COSTCO_THANKS.
            createThankYouPopUP()
        }
    }

    /**
     * surveyScreen is ignored, so closing either pop-up logs CTA_Closed under the survey screen
     * name and leaves the flow.
     */
    override fun surveyCrossIconClicked(surveyScreen: ArmorSurveyHandler.SurveyScreen?) {
        sendCostcoSurveyEvens("CTA_Closed")
        (activity as CostcoCreditCardActivity).finishAndMoveForward()
    }

    /**
     * Records the Responded counterpart of the Viewed event from createSurveyPopUP, with the same
     * serial number.
     */
    private fun sendOptimizelyEvent() {
        if (isNotInterested == true) {
            OptimizelyHelper.trackEvent("EVENT_CostcoCreditCard_SurveyNotInterested_Responded",(activity as CostcoCreditCardActivity).routerStatusModel.serialNumber)
        } else {
            OptimizelyHelper.trackEvent("EVENT_CostcoCreditCard_SurveyInterested_Responded",(activity as CostcoCreditCardActivity).routerStatusModel.serialNumber)
        }
    }

    /**
     * The screen name depends only on isNotInterested, while cta is passed through unchanged as
     * the event action.
     */
    private fun sendCostcoSurveyEvens(cta: String) {
        if (isNotInterested == true) {
            NtgrEventManager.armorCostcoCreditCard("Screen_SurveyNotInterested", cta)
        } else {
            NtgrEventManager.armorCostcoCreditCard("Screen_SurveyInterested", cta)
        }
    }

    /**
     * Same split as sendCostcoSurveyEvens, but for the thank-you screen's Viewed and CTA events.
     */
    private fun sendSurveyThankYouEvents(cta: String) {
        if (isNotInterested == true) {
            NtgrEventManager.armorCostcoCreditCard("Screen_SurveyNotInterestedThankYou", cta)
        } else {
            NtgrEventManager.armorCostcoCreditCard("Screen_SurveyInterestedThankYou", cta)
        }
    }

    /**
     * Dimming to half alpha shows the button as inactive, and turning off both enabled and
     * clickable blocks any further taps.
     */
    private fun disableDoneButton() {
        with(binding.costcoDone) {
            alpha = .5f
            isEnabled = false
            isClickable = false
        }
    }
}
