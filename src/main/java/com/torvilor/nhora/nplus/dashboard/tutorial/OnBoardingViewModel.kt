/*
 * Supplies the onboarding screen list by building a hard-coded list on each getNoOfScreens call
 * and emitting it through getOnBoardingScreens.
 */
package com.torvilor.nhora.nplus.dashboard.tutorial

import com.torvilor.nhora.util.SingleLiveEvent

class OnBoardingViewModel : OnBoardingBaseViewModel() {

    var getOnBoardingScreens: SingleLiveEvent<OnBoardingResponseBean?> = SingleLiveEvent()

    fun getNoOfScreens() {
        // A new list is built on every call, so repeated calls emit three entries again rather
        // than adding to an earlier list.
        val mockNoOfScreens: ArrayList<String> = ArrayList()

        // All entries are the same string, so the list conveys a count of three rather than
        // distinct screen kinds.
        mockNoOfScreens.add("onBoardingContentFragment")
        mockNoOfScreens.add("onBoardingContentFragment")
        mockNoOfScreens.add("onBoardingContentFragment")

        val response = OnBoardingResponseBean(mockNoOfScreens)
        getOnBoardingScreens.value = response

    }

}
