/*
 * Asks the user to confirm setting up satellites later, with a cancel option; only the primary
 * button reports back.
 */
package com.torvilor.nhora.onboarding.cob.positionsatellites

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.torvilor.netgearup.R
import com.torvilor.nhora.ui.util.CustomDialog

class SetupLaterDialog : CustomDialog() {

    override fun getTitle() =
        R.string.position_satellite_setup_later_title

    override fun getDescription() =
        R.string.position_satellite_setup_later_description

    override fun getPrimaryButtonText() =
        R.string.setup_later

    override fun primaryButtonCLick() {
        // Posts the fixed bundle under requestKey, so a listener registered on that key receives
        // it through the fragment manager.
        setFragmentResult("requestKey", bundleOf("data" to "result"))
    }

    override fun getSecondaryButtonText() =
        R.string.cancel


}
