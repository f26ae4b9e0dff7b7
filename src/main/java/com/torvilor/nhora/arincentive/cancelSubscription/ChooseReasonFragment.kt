/*
 * Shows a screen where the user picks why they are cancelling an Armor subscription. The reason
 * choices are radio buttons built at runtime from the view model's reason list, and a free-text
 * field is used for the "other" choice. The radio group listener stores the checked id in reasonId
 * and drives the view model's continue-enabled and field-visibility LiveData. Analytics logs a
 * "started" event, carrying the auto-renew state, when the view is created. A "cta_continue" event
 * follows whenever the view model signals a continue click, carrying either the numeric reason id
 * or the typed text.
 */
package com.torvilor.nhora.arincentive.cancelSubscription

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentChooseReasonBinding
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.arincentive.ArmorARIncentiveEvent
import com.torvilor.nhora.armor.getArmorContract
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class ChooseReasonFragment
    : Hilt_ChooseReasonFragment<ChooseReasonViewModel, FragmentChooseReasonBinding>() {
    override val layoutId: Int
        get() = R.layout.fragment_choose_reason

    override val newViewModel: ChooseReasonViewModel by viewModels()
    // Checked radio button id. 0 stands both for the "other" reason and for no choice yet.
    private var reasonId = 0

    override fun setup() {
        super.setup()
        // createArmorARCancelReasons in onViewCreated iterates the list this loads, so buttons
        // exist only for reasons present in it when onViewCreated runs.
        viewModel.loadArmorARCancelReason()
    }

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val armorSubscription = getArmorContract(viewModel.routerStatusModel)
        // Reports "ARon" or "ARoff" from the contract's auto-renew flag, or "N/A" when no Armor
        // contract is found for the router.
        val autoRenewField = if (armorSubscription != null) {
            if (armorSubscription.isAutoRenew) "ARon" else "ARoff"
        } else "N/A"
        AnalyticsImpl.getInstance().track(
                ArmorARIncentiveEvent(
                        name = "Screen_ARArmorCancelReason",
                        result = "started",
                        response = autoRenewField,
                        serialNumber = viewModel.routerStatusModel.serialNumber,
                        type = null,
                        reason = "N/A"))
        createArmorARCancelReasons()
        binding.otherReason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Only the character count reaches the view model, not the text itself; typing
                // "abc" sends 3.
                val ctaText = editable.length
                viewModel.updateData(ctaText)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })

        newViewModel.continueCTAClicked.observe(viewLifecycleOwner) { b ->
            NtgrLog.log(CLASS_NAME, "continueCTAEClick.observe = $b")
            if (b) {
                NtgrLog.log(CLASS_NAME, "continueCTAEClick.observe reasonId = $reasonId")
                // With id 0 the typed text is reported instead of an id. If editText is null, the
                // safe call yields null, and toString turns it into the string "null".
                val reason = if (reasonId == 0)
                    binding.inputLayoutOtherReason.editText?.text.toString()
                else
                    reasonId.toString()
                NtgrLog.log(CLASS_NAME, "continueCTAEClick.observe viewModel.reason = $reason")
                AnalyticsImpl.getInstance().track(
                    ArmorARIncentiveEvent(
                        name = "Screen_ARArmorCancelReason",
                        result = "cta_continue",
                        response = "N/A",
                        serialNumber = viewModel.routerStatusModel.serialNumber,
                        type = null,
                        reason = reason))
            }
        }
    }

    /**
     * Creates a radio button for each cancel reason provided by the view model.
     * The "other_reason" entry gets id 0.
     */
    private fun createArmorARCancelReasons() {
        NtgrLog.log(CLASS_NAME, "createArmorARCancelReasons")
        val radioGroup: RadioGroup = binding.rgReasons
        for (reason in viewModel.armorARCancelReason) {
            val radioButton = RadioButton(requireActivity())
            val rdParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            // These margin and padding values are raw pixels, not dp, so the spacing varies with
            // screen density.
            rdParams.setMargins(0, 0, 0, 30)
            radioButton.layoutParams = rdParams
            radioButton.gravity = Gravity.START
            radioButton.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            radioButton.setPadding(20, 0, 20, 20)
            radioButton.setButtonDrawable(R.drawable.check_armor_ar_cancel)
            radioButton.text = reason.value
            radioButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_19))
            // A numeric reasonId becomes the view id, so "3" gives id 3. An empty id or
            // "other_reason" maps to 0, and toInt throws on any other non-numeric id.
            radioButton.id = if(TextUtils.isEmpty(reason.reasonId) || reason.reasonId == "other_reason"
                        ) 0 else reason.reasonId.toInt()
            radioGroup.addView(radioButton)
        }

        // Registered after all buttons are added. Any check enables continue, and only id 0 shows
        // the other-reason field. postValue delivers these values asynchronously on the main
        // thread.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            NtgrLog.log(CLASS_NAME, "setOnCheckedChangeListener: checkedId = $checkedId")
            reasonId = checkedId
            viewModel.continueCTAEnable.postValue(true)
            if(checkedId == 0){
                viewModel.otherReasonTextViewVisibility.postValue(true)
            } else {
                viewModel.otherReasonTextViewVisibility.postValue(false)
            }
        }
    }

    companion object {
        private const val CLASS_NAME = "ChooseReasonFragment"
    }
}
