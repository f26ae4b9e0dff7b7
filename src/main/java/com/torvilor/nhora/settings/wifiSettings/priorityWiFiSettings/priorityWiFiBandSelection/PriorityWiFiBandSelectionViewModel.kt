/*
 * Supplies the toolbar state and the band names for the priority Wi-Fi band selection screen. The
 * toolbar's back action reports through backPressed, which starts at false. The band list is not
 * set until loadBands reads it from routerStatusModel and posts it to bandListLiveData, so the
 * screen has to call loadBands before the list has any value.
 */
package com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.iot.utils.MultipleWiFiUtils
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.ui.ToolbarState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class PriorityWiFiBandSelectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val routerStatusModel: RouterStatusModel,
    resourceProvider: ResourceProvider
) : BaseToolbarNavViewModel<PriorityWiFiBandSelectionViewModel.PriorityWiFiBandSelectionState>(
    savedStateHandle
) {

    val backPressed = MutableLiveData<Boolean>(false)

    /**
     * Lazy, so the toolbar state and its title string are built once, on first access, and every
     * read of stateLd reuses that same object.
     */
    val initialToolbarState by lazy {
        PriorityWiFiBandSelectionState(
            ToolbarState(
                title = resourceProvider.getString(R.string.iot_wifi_settings_bands),
                toolbarBackButtonVisible = true,
                onToolbarBackButtonPressed = { backPressed.postValue(true) },
                toolbarHelpButtonVisible = false
            )
        )
    }

    private val _bandListLiveData = MutableLiveData<List<String>>()
    val bandListLiveData: LiveData<List<String>> = _bandListLiveData

    /**
     * Each read builds a fresh LiveData around the same initial state, so a value set on one
     * instance never reaches observers of another.
     */
    override val stateLd: LiveData<PriorityWiFiBandSelectionState> get() {
        return MutableLiveData(initialToolbarState)
    }

    data class PriorityWiFiBandSelectionState(
        val _toolbarState: ToolbarState
    ) : BaseViewModel.State(_toolbarState)

    fun loadBands() {
        val bandList: List<String> = MultipleWiFiUtils.getWiFiMultiplePriorityBand(routerStatusModel)
        /**
         * With postValue, if loadBands runs twice before the main thread dispatches, observers
         * receive only the last list.
         */
        _bandListLiveData.postValue(bandList)
    }

}
