/*
 * Shows a credit-card entry form inside the hosting activity and enables the activate button only
 * when all nine text fields are filled and the terms checkbox is checked. onActivityCreated fills
 * the header, the info text and the clickable terms text, then attaches a GenericTextWatcher to
 * each field. On every edit, the watcher calls checkValidation with a position number, and that
 * number decides whether the first empty field shows its error. The shared isValid flag and the
 * button state are reset on every check, and toggling the checkbox reruns the full check. Tapping
 * activate hides the keyboard and adds a confirmation fragment through the activity.
 */
package com.torvilor.netgearup.core.view.armormodule.costcocreditcard.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.ActivityUtils
import com.torvilor.netgearup.core.utils.DateUtils
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.TermsConditionsHelper
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.CostcoCreditCardActivity
import com.torvilor.netgearup.databinding.FragmentCostcoCreditCardDetailsBinding

class CostcoCreditCardDetailsFragment : Fragment() {
    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view
     * exists.
     */
    private lateinit var binding: FragmentCostcoCreditCardDetailsBinding
    /**
     * Holds the outcome of the latest checkValidation call: reset to false at its start and set
     * true only when all nine fields are non-blank after trimming.
     */
    var isValid = false

    companion object {
        const val CLASS_NAME = "CostcoCreditCardDetailsFragment"
        const val HEADER_TITLE = "Add Credit Card"
        /**
         * The <date> placeholder is replaced in setUI with the string returned by
         * DateUtils.getNextYearDate.
         */
        const val INFO =
            "Your first year of Armor is free. Your credit card will not be charged until <date>. You will be charged \$99.99 per year unless you cancel by calling 1-888-ACMENET."
        const val TNC_TEXT =
            "By checking this box, I accept ACMENET’s Terms and Conditions including the Payment and Automatic Renewal and Privacy Notice."
        const val TERM_CONDITION = "Terms and Conditions"
        const val PRIVACY_POLICY = "Privacy Policy"
        const val TERMS_AND_CONDITIONS_URL = "https://www.acmenet.example/about/terms-and-conditions/"
        const val PRIVACY_POLICY_URL = "https://www.acmenet.example/about/privacy-policy/"
        const val EMPTY_CARD = "Credit Card Number is required"
        const val INVALID_CARD = "Credit Card Number is invalid"
        const val EMPTY_CARD_NAME = "Name is required"
        const val EMPTY_MONTH = "Month is required"
        const val EMPTY_YEAR = "Year is required"
        const val EMPTY_CVV = "CVV is required"
        const val EMPTY_ZIPCODE = "Zip Code is required"
        const val EMPTY_CITY = "City is required"
        const val EMPTY_STATE = "State is required"
        const val EMPTY_COUNTY = "Country is required"
        /**
         * Character offsets into TNC_TEXT that bound the two clickable spans. They are not derived
         * from the text, so any edit to TNC_TEXT or TERM_CONDITION needs them rechecked.
         * TERMS_END_INDEX is 41 + 20 (the length of "Terms and Conditions") = 61, end exclusive.
         */
        const val TERMS_START_INDEX = 41
        const val TERMS_END_INDEX = TERM_CONDITION.length + TERMS_START_INDEX
        /**
         * The privacy span starts here and runs to the end of TNC_TEXT, so text appended to
         * TNC_TEXT becomes part of it.
         */
        const val PRIVACY_START_INDEX = 110
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        NtgrLogger.ntgrLog(CLASS_NAME, "onAttach")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            FragmentCostcoCreditCardDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        NtgrLogger.ntgrLog(CLASS_NAME, "onActivityCreated")
        // Each cast of activity to CostcoCreditCardActivity throws ClassCastException if this
        // fragment is hosted by any other activity.
        OptimizelyHelper.trackEvent(
            "EVENT_CostcoCreditCard_CreditCard_Viewed",
            (activity as CostcoCreditCardActivity).routerStatusModel.serialNumber)
        NtgrEventManager.armorCostcoCreditCard("Screen_AddCreditCard", "Viewed")
        (activity as CostcoCreditCardActivity).setHeader(HEADER_TITLE, true)
        // setUI runs before setListeners, so the button starts disabled and the static text is set
        // before any watcher can trigger a check.
        setUI()
        setListeners()
    }

    private fun setUI() {
        // The button starts disabled; only checkValidation or the checkbox listener can enable it
        // again.
        buttonEnableDisable(false)
        val costcoCCData = (activity as CostcoCreditCardActivity).costcoCCData
        binding.topHeaderText.text = costcoCCData.creditCard.title
        binding.btnActivate.text = costcoCCData.creditCard.primaryCTA
        // The third argument is ignoreCase = false, so only the exact placeholder spelling is
        // replaced.
        binding.textInfo.text = INFO.replace(
            "<date>",
            DateUtils.getNextYearDate(requireContext().applicationContext),
            false
        )
        setTermsTextClickable()
    }

    private fun setTermsTextClickable() {
        val clickableText = TNC_TEXT

        // Create a SpannableString
        val spannableString = SpannableString(clickableText)

        // Define click spans
        val termsClickableSpan: ClickableSpan = object : ClickableSpan() {
            // Each span hides the keyboard first and then asks the activity for a bottom sheet
            // with its own title, URL and selection state.
            override fun onClick(widget: View) {
                NtgrLogger.ntgrLog(CLASS_NAME, "Terms and condition click")
                ActivityUtils.hideKeyboard(requireActivity())
                (activity as CostcoCreditCardActivity).showBottomSheet(
                    TERM_CONDITION,
                    TERMS_AND_CONDITIONS_URL, TermsConditionsHelper.TermsConditionSelectionState.COSTCO_TERMS_CONDITIONS
                )
            }
        }
        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                NtgrLogger.ntgrLog(CLASS_NAME, "Privacy policy click")
                ActivityUtils.hideKeyboard(requireActivity())
                (activity as CostcoCreditCardActivity).showBottomSheet(
                    PRIVACY_POLICY,
                    PRIVACY_POLICY_URL, TermsConditionsHelper.TermsConditionSelectionState.COSTCO_PRIVACY_POLICY
                )
            }
        }

        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at either of
        // its edges.
        spannableString.setSpan(
            termsClickableSpan,
            TERMS_START_INDEX,
            TERMS_END_INDEX,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            privacyClickableSpan,
            PRIVACY_START_INDEX,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Set the spannable text
        binding.textTermCondition.setText(spannableString, TextView.BufferType.SPANNABLE)

        // Make the TextView respond to click events
        binding.textTermCondition.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setListeners() {
        // Each watcher keeps its own EditText, so afterTextChanged can tell from view.id which
        // field fired and choose that field's position number.
        binding.edtCreditCard.addTextChangedListener(GenericTextWatcher(binding.edtCreditCard))
        binding.edtCardName.addTextChangedListener(GenericTextWatcher(binding.edtCardName))
        binding.edtMonth.addTextChangedListener(GenericTextWatcher(binding.edtMonth))
        binding.edtYear.addTextChangedListener(GenericTextWatcher(binding.edtYear))
        binding.edtCvv.addTextChangedListener(GenericTextWatcher(binding.edtCvv))
        binding.edtZipcode.addTextChangedListener(GenericTextWatcher(binding.edtZipcode))
        binding.edtCity.addTextChangedListener(GenericTextWatcher(binding.edtCity))
        binding.edtState.addTextChangedListener(GenericTextWatcher(binding.edtState))
        binding.edtCountry.addTextChangedListener(GenericTextWatcher(binding.edtCountry))
        binding.btnActivate.setOnClickListener {
            NtgrLogger.ntgrLog(CLASS_NAME, "Click on activate button")
            OptimizelyHelper.trackEvent(
                "EVENT_CostcoCreditCard_CreditCard_Activate",
                (activity as CostcoCreditCardActivity).routerStatusModel.serialNumber)
            NtgrEventManager.armorCostcoCreditCard("Screen_AddCreditCard", "CTA_" + binding.btnActivate.text)

            // The keyboard is hidden before the confirmation fragment is added, so it does not
            // stay open over the next screen.
            ActivityUtils.hideKeyboard(requireActivity())
            val fragment: Fragment = CostcoConfirmationFragment.getFragment(false)
            (activity as CostcoCreditCardActivity).addFragment(
                fragment,
                "CostcoConfirmationFragment"
            )
        }
        binding.termCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            NtgrLogger.ntgrLog(
                CLASS_NAME,
                "Click setOnCheckedChangeListener isChecked $isChecked"
            )
            // Mark 9 is the highest position, so whichever field is empty first shows its error
            // when the box is toggled.
            checkValidation(9)
            // checkValidation may already have enabled the button. This branch applies the new
            // checked state, so unchecking the box always leaves the button disabled.
            if (isChecked && isValid) {
                buttonEnableDisable(true)
            } else {
                buttonEnableDisable(false)
            }
        }
    }

    private fun buttonEnableDisable(flag: Boolean) {
        NtgrLogger.ntgrLog(CLASS_NAME, "buttonEnableDisable $flag")
        // flag alone is not enough; the checkbox must also be checked. For example, with every
        // field filled but the box unchecked, checkValidation passes true and the button still
        // stays at alpha 0.5 and disabled.
        if (flag && binding.termCheckbox.isChecked) {
            binding.btnActivate.alpha = 1F
            binding.btnActivate.isEnabled = true
            binding.btnActivate.isClickable = true
        } else {
            binding.btnActivate.alpha = 0.5F
            binding.btnActivate.isEnabled = false
            binding.btnActivate.isClickable = false
        }
    }

    /**
     * Scans the fields in order: card, name, month, year, CVV, zip, city, state, country. It stops
     * at the first blank one and shows that field's error only if mark is at or above its
     * position. Example: with the name blank and the user typing in zip (mark 6), 6 >= 2, so "Name
     * is required" appears. Typing in the card field (mark 1) shows nothing for the blank name,
     * because 1 < 2.
     */
    fun checkValidation(mark: Int) {
        NtgrLogger.ntgrLog(CLASS_NAME, "checkValidation() $mark")
        // Resets the button, isValid and all nine error views first, so an error or enabled state
        // from an earlier check never outlives a change.
        buttonEnableDisable(false)
        isValid = false
        hideErrorText(
            binding.errorCard,
            binding.errorCardname,
            binding.errorZipcode,
            binding.errorCity,
            binding.errorState,
            binding.errorCountry
        )
        hideErrorText(binding.errorMonth, binding.errorYear, binding.errorCvv)
        // Because this is an else-if chain, at most one error is visible at a time. A field of
        // only spaces counts as empty because of trim().
        if (binding.edtCreditCard.text.trim().isEmpty()) {
            if (mark >= 1) {
                showErrorText(binding.errorCard, EMPTY_CARD)
            }
        } else if (binding.edtCardName.text.trim().isEmpty()) {
            if (mark >= 2) {
                showErrorText(binding.errorCardname, EMPTY_CARD_NAME)
            }
        } else if (binding.edtMonth.text.trim().isEmpty()) {
            if (mark >= 3) {
                showErrorText(binding.errorMonth, EMPTY_MONTH)
            }
        } else if (binding.edtYear.text.trim().isEmpty()) {
            if (mark >= 4) {
                showErrorText(binding.errorYear, EMPTY_YEAR)
            }
        } else if (binding.edtCvv.text.trim().isEmpty()) {
            if (mark >= 5) {
                showErrorText(binding.errorCvv, EMPTY_CVV)
            }
        } else if (binding.edtZipcode.text.trim().isEmpty()) {
            if (mark >= 6) {
                showErrorText(binding.errorZipcode, EMPTY_ZIPCODE)
            }
        } else if (binding.edtCity.text.trim().isEmpty()) {
            if (mark >= 7) {
                showErrorText(binding.errorCity, EMPTY_CITY)
            }
        } else if (binding.edtState.text.trim().isEmpty()) {
            if (mark >= 8) {
                showErrorText(binding.errorState, EMPTY_STATE)
            }
        } else if (binding.edtCountry.text.trim().isEmpty()) {
            if (mark >= 9) {
                showErrorText(binding.errorCountry, EMPTY_COUNTY)
            }
        } else {
            // Reached only when none of the nine fields is blank. The button is still gated on the
            // checkbox inside buttonEnableDisable.
            isValid = true
            buttonEnableDisable(true)
        }
    }

    private fun showErrorText(textview: TextView, errorVal: String) {
        textview.visibility = View.VISIBLE
        textview.text = errorVal
    }

    /**
     * Together the two overloads hide all nine error views. INVISIBLE rather than GONE keeps each
     * view's space, so the fields do not shift when an error appears.
     */
    private fun hideErrorText(
        errorCard: TextView,
        errorCardname: TextView,
        errorZipcode: TextView,
        errorCity: TextView,
        errorState: TextView,
        errorCountry: TextView,
    ) {
        errorCard.visibility = View.INVISIBLE
        errorCardname.visibility = View.INVISIBLE
        errorZipcode.visibility = View.INVISIBLE
        errorCity.visibility = View.INVISIBLE
        errorState.visibility = View.INVISIBLE
        errorCountry.visibility = View.INVISIBLE
    }

    private fun hideErrorText(
        errorMonth: TextView,
        errorYear: TextView,
        errorCVV: TextView,
    ) {
        errorMonth.visibility = View.INVISIBLE
        errorYear.visibility = View.INVISIBLE
        errorCVV.visibility = View.INVISIBLE
    }

    /**
     * An inner class, so it can reach binding and checkValidation of the enclosing fragment.
     */
    inner class GenericTextWatcher(val view: View) : TextWatcher {
        /**
         * Only logs; the validation work happens in afterTextChanged.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            NtgrLogger.ntgrLog(CLASS_NAME, "beforeTextChanged")
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            NtgrLogger.ntgrLog(CLASS_NAME, "onTextChanged")
        }

        override fun afterTextChanged(editable: Editable?) {
            NtgrLogger.ntgrLog(CLASS_NAME, "afterTextChanged")

            // With the box checked, any edit validates with mark 9 so any blank field is reported.
            // Otherwise, the mark is the edited field's own position, so a blank field later in
            // the order than the one being typed in stays quiet.
            if (binding.termCheckbox.isChecked) {
                checkValidation(9)
            } else {
                // An id that matches none of the nine fields runs no check at all.
                when (view.id) {
                    R.id.edt_credit_card -> checkValidation(1)
                    R.id.edt_card_name -> checkValidation(2)
                    R.id.edt_month -> checkValidation(3)
                    R.id.edt_year -> checkValidation(4)
                    R.id.edt_cvv -> checkValidation(5)
                    R.id.edt_zipcode -> checkValidation(6)
                    R.id.edt_city -> checkValidation(7)
                    R.id.edt_state -> checkValidation(8)
                    R.id.edt_country -> checkValidation(9)
                }
            }
        }
    }
}
