package com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.detectingSatelliteMeshHelp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider

/**
 * Holds the help sheet's dismiss signal: dismissDialog() posts true to a LiveData that the
 * fragment observes to close the sheet.
 */
class DetectingSatMeshHelpBottomSheetViewModel(val resourceProvider: ResourceProvider) : BaseViewModel() {
    private var _dismissDialog : MutableLiveData<Boolean> = MutableLiveData()
    val dismissDialog: LiveData<Boolean> get() = _dismissDialog

    fun dismissDialog() {
        // postValue can be called from any thread. Delivery happens later on the main thread, and
        // posts made before delivery collapse into one.
        _dismissDialog.postValue(true)
    }
}
