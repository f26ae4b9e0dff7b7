/*
 * Simple help dialog that shows an optional title and an optional message, each given as a string
 * resource id. newInstance stores the ids in the arguments. onCreate reads them back, and
 * onCreateView shows only the text views whose id was supplied, with an OK button that closes the
 * dialog.
 */
package com.torvilor.nhora.onboarding.cob.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.DialogHelpBinding
import com.torvilor.nhora.ui.util.setVisibleIf

@StabilityInferred(parameters = 0)
class HelpDialog : DialogFragment() {

    /**
     * Null means the id was not supplied, and the matching text view is then hidden.
     */
    private var titleRes: Int? = null
    private var messageRes: Int? = null

    private lateinit var binding: DialogHelpBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the dialog is created, so it is called here rather than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.StyledDialog)

        // The key is checked first because getInt returns 0 for a missing key, and 0 would then
        // count as a supplied id.
        titleRes = arguments?.takeIf { it.containsKey(TITLE_RES) }?.getInt(TITLE_RES)
        messageRes = arguments?.takeIf { it.containsKey(MESSAGE_RES) }?.getInt(MESSAGE_RES)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil
            .inflate(inflater, R.layout.dialog_help, container, false)

        // setVisibleIf decides visibility from whether each id was supplied.
        binding.titleTextView.setVisibleIf { titleRes != null }
        binding.bodyTextView.setVisibleIf { messageRes != null }

        binding.titleTextView.text = titleRes?.let { getString(it) }
        binding.bodyTextView.text = messageRes?.let { getString(it) }

        binding.btnOk.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        var TITLE_RES = "title_res"
        var MESSAGE_RES = "message_res"


        /**
         * A null id leaves its key out of the bundle, which onCreate reads as not supplied.
         */
        fun newInstance(@StringRes titleRes: Int? = null, @StringRes messageRes: Int? = null): HelpDialog {
            val bundle = Bundle()
            titleRes?.let{
                bundle.putInt(TITLE_RES, it)
            }
            messageRes?.let {
                bundle.putInt(MESSAGE_RES, it)
            }
            val helpDialog = HelpDialog()
            helpDialog.arguments = bundle
            return helpDialog
        }
    }
}
