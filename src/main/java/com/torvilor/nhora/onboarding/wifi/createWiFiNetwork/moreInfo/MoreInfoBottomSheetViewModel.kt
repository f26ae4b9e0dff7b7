/*
 * Gives the more-info sheet its six description strings, read through the ResourceProvider, and a
 * dismissal signal. The fragment observes dismissDialog and closes when any value arrives.
 */
package com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.moreInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.netgearup.R

class MoreInfoBottomSheetViewModel(val resourceProvider: ResourceProvider) :
    BaseViewModel() {
    /**
     * It stays private and mutable, while observers see only the read-only LiveData below.
     */
    private var _dismissDialog: MutableLiveData<Boolean> = MutableLiveData()
    val dismissDialog: LiveData<Boolean>
        get() = _dismissDialog

    /**
     * Each read builds a new six-item list, resolving the strings at that moment.
     */
    val moreInfoList: List<String>
        get() {
            return listOf(
                resourceProvider.getString(R.string.create_wifi_network_more_info_description1),
                resourceProvider.getString(R.string.create_wifi_network_more_info_description2),
                resourceProvider.getString(R.string.create_wifi_network_more_info_description3),
                resourceProvider.getString(R.string.create_wifi_network_more_info_description4),
                resourceProvider.getString(R.string.create_wifi_network_more_info_description5),
                resourceProvider.getString(R.string.create_wifi_network_more_info_description6)
            )
        }

    fun dismissDialog() {
        // postValue delivers on the main thread later, so dismissal is not immediate, and several
        // posts before delivery reach observers as one.
        _dismissDialog.postValue(true)
    }
}
