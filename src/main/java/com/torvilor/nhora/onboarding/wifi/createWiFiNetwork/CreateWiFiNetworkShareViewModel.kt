/*
 * Hilt-injected view model exposing one mutable LiveData of WiFi ScanResult lists that callers
 * post to and observe; it starts with no value.
 */
package com.torvilor.nhora.onboarding.wifi.createWiFiNetwork

import android.net.wifi.ScanResult

import androidx.lifecycle.MutableLiveData

import com.torvilor.nhora.core.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class CreateWiFiNetworkShareViewModel @Inject constructor() : BaseViewModel() {
    val scanResultReceived = MutableLiveData<List<ScanResult>>()
}
