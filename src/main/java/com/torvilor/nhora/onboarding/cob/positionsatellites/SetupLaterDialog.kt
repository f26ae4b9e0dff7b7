package com.torvilor.nhora.onboarding.cob.positionsatellites

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.torvilor.netgearup.R
import com.torvilor.nhora.ui.util.CustomDialog

class SetupLaterDialog : CustomDialog() {

    override val title: Int
        get() = R.string.position_satellite_setup_later_title

    override val description: Int
        get() = R.string.position_satellite_setup_later_description

    override val primaryButtonText: Int
        get() = R.string.setup_later

    override fun primaryButtonCLick() {
        // Only the primary button posts a result under "requestKey". Cancel posts nothing, so the
        // listener can treat any result as "set up later".
        setFragmentResult("requestKey", bundleOf("data" to "result"))
    }

    override val secondaryButtonText: Int
        get() = R.string.cancel


}
