/*
 * Backs a debug menu: it offers checkpoint labels, stores the chosen checkpoint id as the last
 * screen seen in the screen-routing resume repository, sends flag and SOAP-over-HTTP toggles to
 * the debug menu repository, and signals an app launch through LiveData. Each write runs in a
 * coroutine tied to the ViewModel.
 */
package com.torvilor.nhora.debugMenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvilor.nhora.screenrouting.ScreenRoutingResumeRepository
import kotlinx.coroutines.launch

class DebugMenuViewModel(private val debugMenuRepo: DebugMenuRepository) : ViewModel() {

	companion object {
		// Display label -> screen checkpoint id stored as the last screen seen
		private val CHECKPOINTS: Map<String, String> by lazy {
			mapOf(
				Pair("QR", "qrCodeCameraPermission"),
				Pair("Physical Setup", "unplugModem"),
				Pair("Satellites", "newSatelliteSetup"),
				Pair("Checklist", "checklist"),
				Pair("Personalization", "setupAdmin"),
				Pair("Post Configuration", "startingConfiguration"),
				Pair("Notify", "pushNotificationPermission"),
				Pair("Status", "configStatus"),
				Pair("Join WiFi", "joinWiFi"),
				Pair("Dashboard", "legacy"),
				Pair("Create WiFi Network", "createWiFiNetwork"),
			)
		}
	}

	private val _launchApp = MutableLiveData<Boolean>()
	val launchApp: LiveData<Boolean>
		get() = _launchApp

	/**
	 * Labels come back in declaration order, because mapOf keeps insertion order, so positions
	 * match those used by setSelectedCheckpoint.
	 */
	fun getCheckpointsList(): Array<String> {
		return CHECKPOINTS.keys.toTypedArray()
	}

	/**
	 * Index must come from getCheckpointsList; for example 1 maps to "Physical Setup" and then
	 * "unplugModem". An out-of-range index throws.
	 */
	fun setSelectedCheckpoint(index: Int) {
		val checkpointsList = CHECKPOINTS.keys.toTypedArray()
		val checkpointKey = CHECKPOINTS[checkpointsList[index]] ?: return
		viewModelScope.launch {
			ScreenRoutingResumeRepository.getInstance()
				.updateLastScreenSeen(checkpointKey)
		}
	}

	fun onLaunchApp() {
		// Only true is ever posted and never reset.
		_launchApp.postValue(true)
	}

	fun onManualConnectChanged(checked: Boolean) {
		viewModelScope.launch {
			// Each toggle sends a map with one flag entry.
			debugMenuRepo.updateOptimizelyFlags(
				hashMapOf(
					Pair("app_androidwifienhancements", checked)
				)
			)
		}
	}

	fun onSatDeferChanged(checked: Boolean) {
		viewModelScope.launch {
			debugMenuRepo.updateOptimizelyFlags(
				hashMapOf(
					Pair("app_defer_sat", checked)
				)
			)
		}
	}

	fun onEnableSoapHttp(checked: Boolean) {
		viewModelScope.launch {
			debugMenuRepo.updateSoapHttp(checked)
		}
	}

}
