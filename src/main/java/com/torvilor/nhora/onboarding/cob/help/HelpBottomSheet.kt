/*
 * Full-height help bottom sheet that inflates a data-bound help layout and closes when its done
 * button is tapped. It reuses the base dialog and defers the full-height setup until the dialog is
 * shown.
 */
package com.torvilor.nhora.onboarding.cob.help

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.BottomsheetHelpBinding

@StabilityInferred(parameters = 0)
class HelpBottomSheet : FullScreenBottomSheetDialogFragment() {

    private var isLoadFromStart = true

    private lateinit var binding: BottomsheetHelpBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called only to reset the base class's drag flag; its returned view is not used.
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.bottomsheet_help, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLoadFromStart = true

        binding.btnDone.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Run on show, when the dialog's sheet container holds this fragment's view, so
        // setupFullHeight can find it and size it.
        dialog.setOnShowListener { di ->
            setupFullHeight(di as BottomSheetDialog)
        }

        return dialog
    }


}
