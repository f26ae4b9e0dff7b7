/*
 * Fills three TextViews with link text built from string resources and sends taps on the links to
 * TermsViewModel. setup gives the binding an all-false State, bind attaches the view model and
 * copies each value of its state LiveData into the binding, and start fills the three TextViews.
 * Each paragraph is built in its own SpannableStringBuilder by appending resources and setting
 * spans. Span offsets are computed from the builder's length at that moment, so the appends and
 * setSpan calls must stay in their current order. Clickable spans log the tap and call one
 * view-model method each, while foreground spans colour and underline the link words.
 */
package com.torvilor.nhora.terms

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.FragmentTermsAndConditionsBinding
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import com.torvilor.nhora.ui.util.SafeClickableSpan
import com.torvilor.nhora.util.CommonExt
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class TermsAndConditionsFragment : Hilt_TermsAndConditionsFragment<TermsViewModel, FragmentTermsAndConditionsBinding>() {
    private val TAG = CommonExt.tagName(this)

    /**
     * The viewModels() delegate scopes this TermsViewModel to the fragment, so the same instance
     * survives configuration changes.
     */
    override val newViewModel: TermsViewModel by viewModels()

    override val layoutId: Int get() = R.layout.fragment_terms_and_conditions

    override fun setup() {
        super.setup()
        // Gives the layout a State of three false flags; bind replaces it with each value
        // viewModel.state emits.
        binding.state = TermsViewModel.State(
            false,
            false,
            false
        )
    }

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed,
        // so the binding is not written after teardown.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.state = state
        }
    }

    override fun start() {
        super.start()
        showTermsAndConditions()
    }

    /**
     * Each helper builds its own text and writes its own TextView, with no shared state between
     * them.
     */
    private fun showTermsAndConditions() {
        setupTermsAndConditionsUI()
        setupAnalyticsUI()
        setupArmorUI()
    }

    /**
     * The text is part1, space, part2, space, part3, space, part4 and a full stop. part1 through
     * part2's trailing space opens the terms, and part3 through part4 opens the privacy policy.
     */
    private fun setupTermsAndConditionsUI() {
        val ssbuilder = SpannableStringBuilder()

        ssbuilder.append(
            requireContext().getString(R.string.splash_terms_conditions_privacy_policy_part1)
        ).append(
            " "
        )

        ssbuilder.append(
            requireContext().getString(R.string.splash_terms_conditions_privacy_policy_part2)
        ).append(" ")

        // Set while the builder holds only part1, part2 and their spaces, so this span covers
        // exactly that text. For example, with part1 of 8 chars and part2 of 5 the length is 15:
        // this span covers 0 to 15 and the colour span below covers 9 to 15.
        ssbuilder.setSpan(
            object : SafeClickableSpan(
                ContextCompat.getColor(requireContext(), R.color.gray5)
            ) {
                override fun onSafeClick(view: View) {
                    NtgrLogger.ntgrLog(TAG, "setupTermsAndConditionsUI onClick : Terms and Conditions")
                    viewModel.onTermsClicked()
                }
            },
            0,
            ssbuilder.length,
            0
        )

        // Link colour over part2 and the space that follows it
        ssbuilder.setSpan(
            object : ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.hyperlink_tnc_color)) {
                // Turns on underline after the superclass applies the colour, so the link text is
                // both coloured and underlined.
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = true
                }
            },
            ssbuilder.length
                - requireContext().getString(R.string.splash_terms_conditions_privacy_policy_part2).length - 1,
            ssbuilder.length,
            0
        )

        // The terms spans end at this offset, and the privacy click span below starts here, so the
        // two links touch but don't overlap.
        ssbuilder.append(
            requireContext().getString(R.string.splash_terms_conditions_privacy_policy_part3)
        ).append(
            " "
        )

        // In the example, part3 of 3 and part4 of 14 bring the length to 33. The privacy click
        // span then starts at 33-3-14-1 = 15, where the -1 is the space between part3 and part4.
        ssbuilder.append(
            requireContext().getString(R.string.splash_terms_conditions_privacy_policy_part4)
        )

        // Clickable range starts at part3 and runs to the end
        ssbuilder.setSpan(
            object : SafeClickableSpan(
                ContextCompat.getColor(requireContext(), R.color.gray5)
            ) {
                override fun onSafeClick(view: View) {
                    NtgrLogger.ntgrLog(TAG, "setupTermsAndConditionsUI onClick : Privacy Policy")
                    viewModel.onPrivacyClicked()
                }
            },
            ssbuilder.length
                - requireContext().getString(R.string.splash_terms_conditions_privacy_policy_part3).length
                - requireContext().getString(R.string.splash_terms_conditions_privacy_policy_part4).length - 1,
            ssbuilder.length,
            0
        )

        // This span leaves out part3 and its space, so only part4 looks like a link (19 to 33 in
        // the example) while part3 is still tappable.
        ssbuilder.setSpan(
            object : ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.hyperlink_tnc_color)) {
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = true
                }
            },
            ssbuilder.length - requireContext().getString(R.string.splash_terms_conditions_privacy_policy_part4).length,
            ssbuilder.length,
            0
        )
        // Appended after every span is set, so none of the offsets computed above count the full
        // stop.
        ssbuilder.append(requireContext().getString(R.string.full_stop))

        // LinkMovementMethod lets the TextView pass taps on to the clickable spans, and a
        // transparent highlight colour hides the tint shown while a link is pressed.
        binding.tvTermsConditions.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTermsConditions.setText(ssbuilder, TextView.BufferType.SPANNABLE)
        binding.tvTermsConditions.highlightColor = Color.TRANSPARENT
    }

    /**
     * The text is part1, space, part2 and a full stop. A tap anywhere in part1 or part2 calls
     * onSetupAnalyticsClicked, but only part2 is coloured.
     */
    private fun setupAnalyticsUI() {
        val ssbuilder = SpannableStringBuilder()

        ssbuilder.append(
            requireContext().getString(R.string.splash_analytics_privacy_part1)
        ).append(
            " "
        )

        ssbuilder.append(
            requireContext().getString(R.string.splash_analytics_privacy_part2)
        )

        ssbuilder.setSpan(
            object : SafeClickableSpan(
                ContextCompat.getColor(requireContext(), R.color.gray5)
            ) {
                override fun onSafeClick(view: View) {
                    NtgrLogger.ntgrLog(TAG, "setupAnalyticsUI onClick : Analytics Privacy Notice")
                    viewModel.onSetupAnalyticsClicked()
                }
            },
            0,
            ssbuilder.length,
            0
        )

        // There is no -1 because no space follows part2. For example, part1 of 10 and part2 of 6
        // give a length of 17 and a colour span from 11 to 17.
        ssbuilder.setSpan(
            object : ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.hyperlink_tnc_color)) {
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = true
                }
            },
            ssbuilder.length
                - requireContext().getString(R.string.splash_analytics_privacy_part2).length,
            ssbuilder.length,
            0
        )
        ssbuilder.append(requireContext().getString(R.string.full_stop))

        binding.tvAnalyticsPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAnalyticsPrivacy.setText(ssbuilder, TextView.BufferType.SPANNABLE)
        binding.tvAnalyticsPrivacy.highlightColor = Color.TRANSPARENT
    }

    /**
     * Built the same way as setupAnalyticsUI but with no trailing full stop, and taps call
     * onSetupArmorClicked.
     */
    private fun setupArmorUI() {
        val ssbuilder = SpannableStringBuilder()

        ssbuilder.append(
            requireContext().getString(R.string.splash_armor_trail_part1)
        ).append(
            " "
        )

        ssbuilder.append(
            requireContext().getString(R.string.splash_armor_trail_part2)
        )

        ssbuilder.setSpan(
            object : SafeClickableSpan(
                ContextCompat.getColor(requireContext(), R.color.gray5)
            ) {
                override fun onSafeClick(view: View) {
                    NtgrLogger.ntgrLog(TAG, "setupArmorUI onClick : Learn more")
                    viewModel.onSetupArmorClicked()
                }
            },
            0,
            ssbuilder.length,
            0
        )

        ssbuilder.setSpan(
            object : ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.hyperlink_tnc_color)) {
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = true
                }
            },
            ssbuilder.length
                - requireContext().getString(R.string.splash_armor_trail_part2).length,
            ssbuilder.length,
            0
        )

        binding.tvArmorTrail.movementMethod = LinkMovementMethod.getInstance()
        binding.tvArmorTrail.setText(ssbuilder, TextView.BufferType.SPANNABLE)
        binding.tvArmorTrail.highlightColor = Color.TRANSPARENT
    }
}
