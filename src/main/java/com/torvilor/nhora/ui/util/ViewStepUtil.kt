/*
 * Fills a step layout binding: it shows the body container and passes each text to makeVisibleText
 * on its own view. The second overload also fills ctaMain. The static wrappers let callers outside
 * Kotlin extension scope apply the same content.
 */
package com.torvilor.nhora.ui.util

import android.view.View

import com.torvilor.netgearup.databinding.LayoutStepBinding

object ViewStepUtil {

    /**
     * Kotlin callers must be in ViewStepUtil's scope, for example with(ViewStepUtil), to call this
     * extension.
     */
    fun LayoutStepBinding.setContent(icon: String, header: String, subtitle: String, description: String, cta: String) {
        rlBody.visibility = View.VISIBLE
        tvIcon.makeVisibleText(icon)
        tvHeader.makeVisibleText(header)
        tvSubtitle.makeVisibleText(subtitle)
        tvDescription.makeVisibleText(description)
        this.cta.makeVisibleText(cta)
    }

    fun LayoutStepBinding.setContent(icon: String, header: String, subtitle: String, description: String, cta: String, ctaMain: String) {
        rlBody.visibility = View.VISIBLE
        tvIcon.makeVisibleText(icon)
        tvHeader.makeVisibleText(header)
        tvSubtitle.makeVisibleText(subtitle)
        tvDescription.makeVisibleText(description)
        this.cta.makeVisibleText(cta)
        this.ctaMain.makeVisibleText(ctaMain)
    }

    @JvmStatic
    fun setStepContent(step: LayoutStepBinding, icon: String, header: String, subtitle: String, description: String, cta: String) {
        step.setContent(icon, header, subtitle, description, cta)
    }

    @JvmStatic
    fun setStepContent(step: LayoutStepBinding, icon: String, header: String, subtitle: String, description: String, cta: String, ctaMain: String) {
        step.setContent(icon, header, subtitle, description, cta, ctaMain)
    }

}
