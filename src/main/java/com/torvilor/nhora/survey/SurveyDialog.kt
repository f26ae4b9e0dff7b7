/*
 * Shows the onboarding survey as a dialog that cannot be cancelled, with its buttons and the back
 * key all routed through SurveyDialogViewModel. newInstance stores the flow flag and serial number
 * in arguments, and onCreate copies them into fields. The lazily built view model reads those
 * fields on its first use in onCreateView. When the view model posts a close value, the dialog
 * begins a tracked transition, dismisses itself and passes the caller true for submit or false for
 * close. Once resumed, it records in preferences that the survey was shown.
 */
package com.torvilor.nhora.survey

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.DialogCobSurveyBinding
import com.torvilor.nhora.core.BaseViewModelFactory
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.storage.local.COBSurveyPreferences

class SurveyDialog : DialogFragment() {
    /**
     * Built on first access, after onCreate has filled isV3 and serialNumber. The provider keeps
     * the instance across recreation, so the factory's captured values apply only to the first
     * creation.
     */
    private val viewModel: SurveyDialogViewModel by lazy {
        ViewModelProvider(
            this, BaseViewModelFactory {
                SurveyDialogViewModel(
                    isV3, serialNumber
                )
            }
        ).get(SurveyDialogViewModel::class.java)
    }
    var isV3 = false
    internal lateinit var serialNumber: String
    private lateinit var binding : DialogCobSurveyBinding
    /**
     * Set only by newInstance, so an instance the system rebuilds has none, which is why callers
     * check isInitialized.
     */
    private lateinit var onDoneClick: ( Boolean) -> Unit

    companion object {
        var IS_V3 = "is_V3"
        var SERIAL_NUMBER = "serial_number"

        fun newInstance(
            isV3: Boolean,
            serialNumber: String,
            onDClick: (isCancel: Boolean) -> Unit
        ): SurveyDialog {
            val args = Bundle()
            // Written with SurveyThankYouDialog's key names while onCreate reads with this class's
            // own, so both pairs must hold the same strings.
            args.putBoolean(SurveyThankYouDialog.IS_V3, isV3)
            args.putString(SurveyThankYouDialog.SERIAL_NUMBER, serialNumber)
            val fragment = SurveyDialog()
            fragment.onDoneClick = onDClick
            fragment.arguments = args
            return fragment
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, serialNumber stays uninitialized and the view model's first access
        // throws.
        arguments?.let {
            isV3 = it.getBoolean(IS_V3, false)
            serialNumber = it.getString(SERIAL_NUMBER) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_cob_survey,
            container,
            false
        )
        binding.viewModel = viewModel

        viewModel.onCloseDialog.observeOnce {wasSubmitted ->
            // An instance destroyed by a recreation still holds this observer; only the shown one acts.
            if (!isAdded) return@observeOnce
            // Begins the tracked transition under the same key that onResume ends.
            TransitionTracker.get().begin("Screen_AppOnboardingSurvey")
            dismiss()
            if (::onDoneClick.isInitialized) onDoneClick(wasSubmitted)
        }
        // Outside taps and default back handling no longer dismiss the dialog; the key listener
        // below turns back into a close event instead.
        isCancelable = false

        // Remember that the survey has been shown
        lifecycleScope.launchWhenResumed {
            // Runs once the dialog reaches resumed; with no activity attached, nothing is stored.
            activity?.let {
                val cobSurveyPreferences = COBSurveyPreferences.getInstance(it)
                cobSurveyPreferences.saveCOBSurveyConfirmed()
            }
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back key closes the survey like the close button
            setOnKeyListener { _, keyCode, event ->
                return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Both key down and key up are consumed, but only up acts, so one press posts
                    // exactly one close.
                    if (event.action == KeyEvent.ACTION_UP) viewModel.onClosedClick()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        TransitionTracker.get().end("Screen_AppOnboardingSurvey")
    }
}
