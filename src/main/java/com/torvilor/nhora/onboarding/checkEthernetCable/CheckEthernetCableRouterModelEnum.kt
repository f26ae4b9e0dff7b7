package com.torvilor.nhora.onboarding.checkEthernetCable

import androidx.annotation.DrawableRes
import com.torvilor.netgearup.R

/**
 * Picture shown on the check Ethernet cable screen for the router model. Models without their own
 * picture show the router's Ethernet port.
 */
enum class CheckEthernetCableRouterModelEnum(val modelName: String, @DrawableRes val image: Int) {
    LBR20("LBR20", R.drawable.ethernet_lbr20),
    LBR1020("LBR1020", R.drawable.ethernet_lbr1020);

    companion object {
        @DrawableRes
        fun getModelImage(model: String?): Int =
            values().firstOrNull { it.modelName.equals(model, ignoreCase = true) }?.image
                ?: R.drawable.help_router_ethernet_port
    }
}
