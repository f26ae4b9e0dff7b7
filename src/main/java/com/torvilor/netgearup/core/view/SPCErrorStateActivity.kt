/*
 * Shows an error screen for the services questionnaire flow. onCreate picks the Orbi or Nighthawk
 * theme and inflates the layout with data binding. initView then reports a "started" screen event,
 * loads the questionnaire model and styles the views. It also wires the primary button to report
 * "cta_finish_setup" and close the screen. setContents fills the title, subtitle and button text
 * from the model's spcErrorState, and uses string resources for any field that is null or empty,
 * or for all three when there is no model.
 */
package com.torvilor.netgearup.core.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.vo.ServicesQuestionnaireModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.ServicesQuestionnaireHelper
import com.torvilor.netgearup.databinding.ActivityServiceQuestionnaireBinding

class SPCErrorStateActivity : BaseActivity() {
    companion object {
        private const val TAG = "SPCErrorStateActivity"
    }

    private var servicesQuestionnaireModel: ServicesQuestionnaireModel? = null
    private lateinit var binding: ActivityServiceQuestionnaireBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme depends on the product type and is applied before setContentView, so the
        // inflated views resolve their attributes from it.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle)
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle)
        }
        // binding is lateinit, so it must be assigned here before initView and setContents touch
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_questionnaire)

        initView()
        // The order matters because setContents reads servicesQuestionnaireModel, which initView
        // assigns.
        setContents()

    }

    private fun initView() {

        // The screen view is reported with status "started"; the button handler reports the same
        // screen and model with status "cta_finish_setup".
        NtgrEventManager.sendServiceQuestionnaireEvent(routerStatusModel.serialNumber,
            "",
            "Screen_ErrorState",
            routerStatusModel.model,
            "started")

        // This can be null, and setContents then falls back to string resources for every text.
        servicesQuestionnaireModel = ServicesQuestionnaireHelper.getServicesQuestionnaireModel()

        binding.tvTitle.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.gray5)))
        // Only the subtitle's visibility is set here; its text comes from setContents.
        binding.tvSubtitle.visibility = View.VISIBLE
        binding.tvSubtitle.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.gray5)))
        binding.imageIntro.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.spc_internet_error,
                theme
            )
        )

        binding.btnPrimary.setOnClickListener{
            NtgrEventManager.sendServiceQuestionnaireEvent(routerStatusModel.serialNumber,
                "",
                "Screen_ErrorState",
                routerStatusModel.model,
                "cta_finish_setup")
            // Only this activity closes, and no result is set for the caller.
            finish()
        }
    }

    private fun setContents() {
        NtgrLogger.ntgrLog(TAG, "setContents")
        // Each text falls back on its own: a header "X" with an empty description gives title "X"
        // and the default error message.
        servicesQuestionnaireModel?.let {

            val spcErrorState = it.spcErrorState
            // Because of the safe call, a null spcErrorState makes every isNullOrEmpty check true,
            // so all three texts fall back to the defaults.
            if (!spcErrorState?.header.isNullOrEmpty()) {
                binding.tvTitle.text = spcErrorState?.header
            } else binding.tvTitle.text = resources.getString(R.string.spc_internet_error_main_heading)

            if (!spcErrorState?.description.isNullOrEmpty()) {
                binding.tvSubtitle.text = spcErrorState?.description
            } else binding.tvSubtitle.text = resources.getString(R.string.spc_internet_error_msg)

            if (!spcErrorState?.primaryCTA.isNullOrEmpty()) {
                binding.btnPrimary.text = spcErrorState?.primaryCTA
            } else binding.btnPrimary.text = resources.getString(R.string.finish_setup_msg)

        } ?:
            run {
                // This runs only when no questionnaire model was loaded.
                binding.tvTitle.text = resources.getString(R.string.spc_internet_error_main_heading)
                binding.tvSubtitle.text = resources.getString(R.string.spc_internet_error_msg)
                binding.btnPrimary.text = resources.getString(R.string.finish_setup_msg)
        }
    }
}
