/*
 * Builds the headline, secondary line, body, link and image for one onboarding page chosen by
 * position, and publishes it through getOnBoardingContent. Each call creates a fresh response
 * bean, fills it from string and drawable resources and sets it as the event value.
 */
package com.torvilor.nhora.nplus.dashboard.tutorial

import android.content.Context

import com.torvilor.netgearup.R
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.util.SingleLiveEvent

class OnBoardingContentViewModel: BaseViewModel() {
    var getOnBoardingContent : SingleLiveEvent<OnBoardingContentResponseBean?> = SingleLiveEvent()

    /**
     * Only positions 0, 1 and 2 are handled; any other position sets no value at all. With a null
     * context, the safe-call chain leaves every text field null, but the drawable id is still set
     * because it needs no context.
     */
    fun getContentData(position: Int, context: Context?) {
        val response: OnBoardingContentResponseBean= OnBoardingContentResponseBean()
        when (position) {
            0 -> {
                response.setHeadLine(context?.resources?.getString(R.string.onboarding_screen1_headline))
                response.setBody(context?.resources?.getString(R.string.onboarding_screen1_body))
                response.setLink("")
                response.setImage(R.drawable.onboarding1)
                response.setSecondaryLine("")
                getOnBoardingContent.value = response
            }
            1 -> {
                // Unlike page 0, pages 1 and 2 take their secondary line from a string resource.
                response.setHeadLine(context?.resources?.getString(R.string.onboarding_screen2_headline))
                response.setSecondaryLine(context?.resources?.getString(R.string.onboarding_screen2_secondary_line))
                response.setBody(context?.resources?.getString(R.string.onboarding_screen2_body))
                response.setLink("")
                response.setImage(R.drawable.onboarding2)
                getOnBoardingContent.value = response
            }
            2 -> {
                response.setHeadLine(context?.resources?.getString(R.string.onboarding_screen3_headline))
                response.setSecondaryLine(context?.resources?.getString(R.string.onboarding_screen3_secondary_line))
                response.setBody(context?.resources?.getString(R.string.onboarding_screen3_body))
                response.setLink("")
                response.setImage(R.drawable.onboarding3)
                getOnBoardingContent.value = response
            }
        }

    }

}
