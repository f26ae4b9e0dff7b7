/*
 * Holds one flag per action offered in the router actions sheet. Each CTA method, called from the
 * data-bound layout, sets its flag to true for the fragment to act on. Nothing here resets a flag
 * to false.
 */
package com.torvilor.nhora.dashboard.deviceInfo.routerActions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torvilor.nhora.util.ActionLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RouterActionsBottomSheetDialogViewModel @Inject constructor() : ViewModel() {

	/**
	 * Starts as false, so the first value delivered to the fragment's observer triggers nothing.
	 */
	private val _checkForUpdates = MutableLiveData(false)
	val checkForUpdates: LiveData<Boolean> = _checkForUpdates

	private val _checkLteForUpdates = MutableLiveData(false)
	val checkLteForUpdates: LiveData<Boolean> = _checkLteForUpdates

	/**
	 * Unlike the other two flags, it is given no initial value here.
	 */
	private val _reboot = ActionLiveData<Boolean>()
	val reboot: LiveData<Boolean> = _reboot

	fun onCheckUpdateCtaClicked(){
		_checkForUpdates.value = true
	}

	fun onRootRouterCtaClicked() {
		_reboot.value = true
	}

	fun onCheckLteUpdateCtaClicked() {
		_checkLteForUpdates.value = true
	}
}
