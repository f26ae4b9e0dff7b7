/*
 * Shows the Armor subscription detail page and turns boolean LiveData signals from its view model
 * into UI actions: progress dialogs, a try-again alert, the armor report, the auto-renew call and
 * a welcome-back dialog. setup hands the fragment arguments to the view model, bind attaches the
 * view model and view lifecycle owner to the layout binding, and start keeps the screen on and
 * starts the view model. Observers are registered against viewLifecycleOwner, so they stop
 * receiving values once the view is destroyed. The welcome-back dialog's continue button makes the
 * same auto-renew call as the callAutoRenewApi signal.
 */
package com.torvilor.nhora.arincentive

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.DialogArmorWelcomeBackBinding
import com.torvilor.netgearup.databinding.FragmentArmorSubscriptionDetailPageBinding
import com.torvilor.nhora.armor.getArmorContract
import com.torvilor.nhora.storage.local.ArmorReportFeedbackPreferences
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class ArmorSubscriptionDetailFragment :
    Hilt_ArmorSubscriptionDetailFragment<ArmorSubscriptionDetailViewModel,
            FragmentArmorSubscriptionDetailPageBinding>() {
    /**
     * viewModels() scopes the instance to this fragment, creates it lazily on first access and
     * keeps it across configuration changes.
     */
    override val newViewModel : ArmorSubscriptionDetailViewModel by viewModels()
    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData hands its current value to a newly registered observer, so a value that is
        // still true when the view is recreated shows the dialog again; false is only logged.
        viewModel.showWelcomeBackDialog.observe(viewLifecycleOwner){
            NtgrLog.log(CLASS_NAME, "showWelcomeBackDialog.observe = $it")
            if(it) {
                showWelcomeBackDialog(
                    R.drawable.ic_ar_thumbs_up,
                    resources.getString(R.string.welcome_back_to_armor),
                    resources.getString(R.string.we_are_glad),
                    resources.getString(R.string.continue_label),
                    true
                )
            }
        }

        viewModel.showArmorReport.observe(viewLifecycleOwner) {
            NtgrLog.log(CLASS_NAME, "showArmorReport.observe = $it")
            if(it) {
                // The progress dialog gets an empty message here, unlike the other progress calls
                // in this class.
                viewModel.navController.showProgressDialog(
                        requireActivity(), "")
                viewModel.showArmorReport()
            }
        }

        viewModel.showApiCallErrorPopup.observe(viewLifecycleOwner) {
            NtgrLog.log(CLASS_NAME, "showApiCallErrorPopup.observe = $it")
            if(it) {
                viewModel.navController.showAlertDialog(
                        requireActivity(), resources.getString(R.string.try_again_msg))
            }
        }

        // The contract is read from routerStatusModel when the signal fires, after the progress
        // dialog is up.
        viewModel.callAutoRenewApi.observe(viewLifecycleOwner) {
            NtgrLog.log(CLASS_NAME, "callAutoRenewApi.observe = $it")
            if(it) {
                newViewModel.navController.showProgressDialog(
                        requireActivity(), resources.getString(R.string.please_wait))
                viewModel.callAutoRenewAPI(viewModel.routerStatusModel.getArmorContract())
            }
        }

        // Without LinkMovementMethod, link spans in the subtitle text would be drawn but would not
        // react to taps.
        binding.subTitle.movementMethod = LinkMovementMethod.getInstance()

        // Of all the observers in this class, only this one cancels a progress dialog, and it does
        // so when the value is false.
        viewModel.showProgress.observe(viewLifecycleOwner) {
            NtgrLog.log(CLASS_NAME, "showProgress.observe = $it")
            if(it) {
                newViewModel.navController.showProgressDialog(
                        requireActivity(), resources.getString(R.string.please_wait))
            }
            else
                newViewModel.navController.cancelProgressDialog()
        }
    }

    /**
     * The binding type FragmentArmorSubscriptionDetailPageBinding is generated from this layout,
     * so the two must stay in step.
     */
    override val layoutId: Int
        get() = R.layout.fragment_armor_subscription_detail_page

    override fun start() {
        super.start()
        // The flag is cleared in onDestroyView, so the screen stays on only while this view exists.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.start()
    }

    override fun onDestroyView() {
        // The flag sits on the activity window, so if it were not cleared here it would keep the
        // screen on for anything else shown in the same activity.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    override fun setup() {
        super.setup()
        viewModel.setup(arguments)
        // Only used for logging; it is false when the key is missing and null when there are no
        // arguments at all.
        val isFromCancelConfirmation = arguments?.getBoolean(
            "isFromCancelConfirmation", false)
        NtgrLog.log(CLASS_NAME, "isFromCancelConfirmation: $isFromCancelConfirmation")
    }

    /**
     * Builds a dialog that cannot be cancelled and logs a "started" view event each time it is
     * shown; passing false for ivCrossVisibility sets the close icon to GONE.
     */
    @SuppressLint("InflateParams")
    private fun showWelcomeBackDialog(
        @DrawableRes iconResId: Int,
        title: String,
        description: String,
        ctaText: String,
        ivCrossVisibility: Boolean
    ) {
        NtgrLog.log(CLASS_NAME, "showWelcomeBackDialog()")
        viewModel.sendARIncentiveScreenReactivatePromptEvent(
            type = "started",
            isViewEvent = true
        )
        // Passing the root as parent with attach set to false gives the inflated view layout
        // params without adding it to the page; the cast throws if the root is not a ViewGroup.
        val alertLayoutBinding  = DataBindingUtil.inflate<DialogArmorWelcomeBackBinding>(
            LayoutInflater.from(requireActivity()),
            R.layout.dialog_armor_welcome_back,
            binding.root as ViewGroup,
            false
        )
        alertLayoutBinding.viewModel = viewModel
        alertLayoutBinding.ivThumbsUp.setImageResource(iconResId)
        alertLayoutBinding.tvTitle.text = title
        alertLayoutBinding.tvMessage.text = description
        alertLayoutBinding.btnPrimary.text = ctaText
        alertLayoutBinding.ivCross.visibility = if (ivCrossVisibility) View.VISIBLE else View.GONE
        // Because the dialog cannot be cancelled, back presses and outside taps leave it open, so
        // only the two click handlers below close it.
        val dialog = AlertDialog.Builder(requireActivity(), R.style.armor_feedback_dialog)
            .setCancelable(false).setTitle("")
            .setView(alertLayoutBinding.root).create()

        // Closing logs cta_close and then the screen-started event, and makes no auto-renew call.
        alertLayoutBinding.ivCross.setOnClickListener {
            viewModel.sendARIncentiveScreenReactivatePromptEvent(
                type = "cta_close",
                isViewEvent = false
            )
            viewModel.sendARIncentiveScreenStartedEvent()
            dialog.dismiss()
        }

        // The dialog is dismissed before the progress dialog opens, then auto-renew runs with the
        // current contract.
        alertLayoutBinding.btnPrimary.setOnClickListener {
            viewModel.sendARIncentiveScreenReactivatePromptEvent(
                type = "cta_continue",
                isViewEvent = false
            )
            dialog.dismiss()
            newViewModel.navController.showProgressDialog(
                    requireActivity(), resources.getString(R.string.please_wait))
            viewModel.callAutoRenewAPI(viewModel.routerStatusModel.getArmorContract())
        }

        dialog.show()

        if (dialog.isShowing) {
            // launchWhenResumed holds the preference write until the fragment is resumed, and
            // activity?.let skips it if the fragment has no activity by then.
            lifecycleScope.launchWhenResumed {
                activity?.let {
                    val sharedPreferences = ArmorReportFeedbackPreferences.getInstance(it)
                    sharedPreferences.saveArmorReportFeedbackSubmitted(true)
                }
            }
        }
    }

    companion object {
        /**
         * Used as the tag for every NtgrLog call in this class.
         */
        private const val CLASS_NAME = "ArmorSubscriptionDetailFragment"
    }
}
