/*
 * A bottom sheet dialog that shows one terms document in a web view. The document type is read
 * from the fragment arguments. It chooses the title and is passed to TermsWebViewClient, which
 * starts the load. A chrome client feeds load progress into a progress bar. When the dialog shows,
 * the sheet is forced fully expanded and kept there. When the view is destroyed, the listeners and
 * binding are released and the navigation flag is cleared.
 */
package com.torvilor.nhora.terms

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.instabug.all.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.TermsLayoutBinding
import com.torvilor.nhora.util.tagName
import com.torvilor.nhora.ui.util.setVisibleIf

class TermsModalBottomSheet() : BottomSheetDialogFragment() {
    // The type is kept in the arguments, so the sheet the system recreates (no-argument
    // constructor) shows the same document.
    constructor(type: TermsValues.Type) : this() {
        arguments = Bundle().apply { putSerializable(ARG_TYPE, type) }
    }

    /**
     * This is read from the arguments on every access. requireArguments throws
     * IllegalStateException if no arguments were set.
     */
    private val type: TermsValues.Type
        get() = requireArguments().getSerializable(ARG_TYPE) as TermsValues.Type
    private var termsLayoutBinding: TermsLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        termsLayoutBinding = TermsLayoutBinding.inflate(inflater, container, false)
        return termsLayoutBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If inflation left no binding, none of the setup below runs.
        val binding = termsLayoutBinding ?: return
        binding.tvTermsConditionsTitle.text = getTitle()

        binding.apply {
            val progressBarDeterminate = progressBarDeterminate
            wvTermsConditionsBody.apply {
                val termsWebViewClient = TermsWebViewClient(requireContext(), type)
                webViewClient = termsWebViewClient
                // Passing true also clears disk files, so the load that follows does not reuse
                // cached content.
                clearCache(true)
                // The load is started only after the client is installed and the cache is cleared.
                termsWebViewClient.loadUrlStarted(this)
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, progress: Int) {
                        progressBarDeterminate.progress = progress
                        // For example, progress 60 sets the bar to 60 with the condition true. At
                        // 100 the condition becomes false.
                        progressBarDeterminate.setVisibleIf { progress < 100 }
                    }
                }
            }

            tvTermsConditionsClose.setOnClickListener {
                dismiss()
            }
        }

        dialog?.setOnShowListener { di ->
            val bottomSheet = (di as Dialog).findViewById<View>(R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // With skipCollapsed set, hiding the sheet passes over the collapsed state.
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Keep the sheet fully expanded: any drag snaps it back
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    /**
     * The when expression covers all five types, and each maps to one string resource.
     */
    private fun getTitle() =
        when(type) {
            TermsValues.Type.TERMS -> getString(com.torvilor.netgearup.R.string.terms_and_conditions)
            TermsValues.Type.PRIVACY -> getString(com.torvilor.netgearup.R.string.privacy_policy)
            TermsValues.Type.DATA_PRIVACY -> getString(com.torvilor.netgearup.R.string.analytics_privacy_notice)
            TermsValues.Type.OPEN_SRC -> getString(com.torvilor.netgearup.R.string.open_source_license_button)
            TermsValues.Type.OPEN_KB -> getString(com.torvilor.netgearup.R.string.router_not_found_primary)
        }

    override fun onDestroyView() {
        NtgrLogger.ntgrLog(TAG, "onDestroyView")
        // Detaching the chrome client stops progress callbacks from reaching the progress bar of a
        // binding that is being released.
        termsLayoutBinding?.wvTermsConditionsBody?.webChromeClient = null
        dialog?.setOnShowListener(null)
        termsLayoutBinding = null
        // The flag is reset whenever the view is destroyed, whatever the type, not only for
        // OPEN_KB.
        NavController.isKbArticleShowing = false
        super.onDestroyView()
    }

    companion object {
        /**
         * TermsAndConditions passes this same tag for every sheet it shows.
         */
        val TAG: String = tagName()
        private const val ARG_TYPE = "type"
    }
}
