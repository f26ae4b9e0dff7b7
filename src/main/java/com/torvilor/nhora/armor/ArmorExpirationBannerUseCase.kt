/*
 * Turns the Armor bundle experiment state into an ArmorExpirationBannerState and applies such a
 * state to banner views. getState is the deciding step: it returns null when there is nothing to
 * show for the feature. setBannerFromState only renders the non-null state it is handed.
 */
package com.torvilor.nhora.armor

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.handler.BillingSdkHandler.getArmorExpiryDate
import com.torvilor.netgearup.core.view.ConnectedDeviceSecurityActivity
import com.torvilor.nhora.core.LocalizedString
import com.torvilor.nhora.core.setLocalizedText

/*
    This class handles the business rules around the expiration banner.
 */

class ArmorExpirationBannerUseCase(
    private val dataProvider: ArmorDataProvider
) {

    fun getState(): ArmorExpirationBannerState? {

        if (!dataProvider.isNativeArmorBillingEnabled) return null

        // A fresh experiment is built on each call, so each call also sends the experiment's
        // triggered event.
        val armorBundleExpState = ArmorCostcoBundleExp().getExpState()

        return if (armorBundleExpState.isFeatureEnabled) {

            val promoBanner = armorBundleExpState.promoBanner
            val shouldDisplay = promoBanner.shouldDisplay
            // Only the expiry placeholder is replaced, case-sensitively. If the feature is on but
            // the banner variable is unreadable, the default empty text with showBanner false
            // comes through instead of null.
            val bannerText = promoBanner.bannerText
                .replace(ArmorCostcoBundleExp.expiryDateReplacement, getArmorExpiryDate(NtgrEventManager.getRouterStatusModel()),false)

            ArmorExpirationBannerState(
                showBanner = shouldDisplay,
                bannerText = LocalizedString.raw(bannerText),
                couponCode = promoBanner.couponCode,
                extCoupon = promoBanner.couponCodeExt
            )

        } else {
            null
        }
    }

    companion object {
        @JvmStatic
        fun setBannerFromState(
            state: ArmorExpirationBannerState,
            activity: Activity?,
            bannerRl: RelativeLayout?,
            bannerText: TextView?,
            shareInfoClick: RelativeLayout?
        ) {
            // Views are left untouched when there is no activity or container, or when the
            // activity is finishing.
            if (activity == null || bannerRl == null || activity.isFinishing) return

            // A null text view hides the banner even when showBanner is true.
            if (state.showBanner && bannerText != null) {
                bannerRl.visibility = View.VISIBLE
                bannerText.setLocalizedText(state.bannerText)
                // The share-info row is hidden only on this activity, and elsewhere its visibility
                // is left as it was.
                if (activity is ConnectedDeviceSecurityActivity) {
                    shareInfoClick?.visibility = View.GONE
                }
            } else {
                bannerRl.visibility = View.GONE
            }
        }
    }

}
