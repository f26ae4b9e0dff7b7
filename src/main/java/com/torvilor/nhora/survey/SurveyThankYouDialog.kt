/*
 * Shows the thank-you dialog that follows the survey, bound to SurveyThankYouDialogViewModel.
 * onCreate turns the arguments from newInstance into fields, and the lazily built view model reads
 * them. The view model's done signal dismisses the dialog and calls the caller's callback. The
 * dialog stays cancelable, so back or an outside tap closes it without that signal and without the
 * callback.
 */
package com.torvilor.nhora.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.DialogConfirmationBinding
import com.torvilor.nhora.core.BaseViewModelFactory

class SurveyThankYouDialog : DialogFragment() {

    /**
     * Created on first access in onCreateView, after onCreate has set both fields it captures.
     */
    private val viewModel: SurveyThankYouDialogViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                SurveyThankYouDialogViewModel(
                    isV3,
                    serialNumber
                )
            }
        ).get(SurveyThankYouDialogViewModel::class.java)
    }
    var isV3 = false
    internal lateinit var serialNumber: String
    private lateinit var binding : DialogConfirmationBinding
    /**
     * Supplied only by newInstance; an instance the system rebuilds lacks it, hence the
     * isInitialized check.
     */
    private lateinit var onDoneClick: () -> Unit

    companion object {
        var IS_V3 = "is_V3"
        var SERIAL_NUMBER = "serial_number"

        fun newInstance(
            isV3: Boolean,
            serialNumber: String,
            onDClick: () -> Unit
        ): SurveyThankYouDialog {
            val args = Bundle()
            args.putBoolean(IS_V3, isV3)
            args.putString(SERIAL_NUMBER, serialNumber)
            val fragment = SurveyThankYouDialog()
            fragment.onDoneClick = onDClick
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to false and an empty serial number rather than leaving the
        // field uninitialized.
        isV3 = arguments?.getBoolean(IS_V3, false) ?: false
        serialNumber = arguments?.getString(SERIAL_NUMBER) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_confirmation,
            container,
            false
        )
        binding.viewModel = viewModel

        // The posted value is ignored; any emission dismisses the dialog, then runs the caller's
        // callback when this instance still holds one.
        viewModel.onDoneDialog.observeOnce {
            // An instance destroyed by a recreation still holds this observer; only the shown one acts.
            if (!isAdded) return@observeOnce
            dismiss()
            if (::onDoneClick.isInitialized) onDoneClick()
        }

        return binding.root
    }
}
