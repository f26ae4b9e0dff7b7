/*
 * Shows a two-button confirmation dialog whose title, description and button labels come from
 * overridable string-resource getters. Subclasses override those getters and the two click hooks,
 * which do nothing by default. The style is set in onCreate, and the binding is inflated in
 * onCreateView. The binding is filled and wired only in onViewCreated, so the getters are read
 * once per view creation.
 */
package com.torvilor.nhora.ui.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.LayoutCustomDialogBinding

open class CustomDialog : DialogFragment() {
    open fun getTitle() = R.string.are_you_sure
    open fun getDescription() = R.string.lorem_demo
    open fun getPrimaryButtonText() = R.string.yes_btn
    open fun getSecondaryButtonText() = R.string.cancel

    open fun primaryButtonCLick() {}
    open fun secondaryButtonCLick() {}

    private lateinit var binding: LayoutCustomDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here rather than in
        // onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.StyledDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_custom_dialog, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setContents()
        setupClickListeners()
    }

    private fun setContents() {
        binding.title.text = getString(getTitle())
        binding.description.text = getString(getDescription())
        binding.btnPrimary.text = getString(getPrimaryButtonText())
        binding.btnSecondary.text = getString(getSecondaryButtonText())
    }

    private fun setupClickListeners() {
        binding.btnSecondary.setOnClickListener{
            // Each button runs its hook before dismiss, so the hook executes while the fragment is
            // still shown.
            secondaryButtonCLick()
            dismiss()
        }

        binding.btnPrimary.setOnClickListener {
            primaryButtonCLick()
            dismiss()
        }
    }

    companion object {
        const val REQUEST_KEY = "requestKey"
        const val DATA_KEY = "data"
    }
}
