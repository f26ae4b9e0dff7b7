/*
 * Builds one network map UI state from the router's load state, a satellite list that has already
 * loaded, a notification flag and a network name, then logs it. Because the class is a suspend
 * function type of those four values, an instance can be passed wherever such a function is
 * expected.
 */
package com.torvilor.nhora.dashboard.topology

import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.util.Async

class UiStateCombiner : suspend (Async<NetworkMapRouter>, Async.Success<List<NetworkMapSatellite>>, Boolean, String) -> NetworkMapViewModel.NetworkMapUiState {
    override suspend fun invoke(routerAsync: Async<NetworkMapRouter>, satellites: Async.Success<List<NetworkMapSatellite>>, showNotification: Boolean, networkName: String): NetworkMapViewModel.NetworkMapUiState {
        val uiState =  NetworkMapViewModel.NetworkMapUiState(satellites = satellites.data, networkName = networkName, showSystemAlert = showNotification)
        // Only the router state branches: loading sets the flag alone, an error clears loading and
        // records the message without setting router, and success clears loading and fills router.
        when (routerAsync) {
            is Async.Loading -> {
                uiState.isLoading = true
            }
            is Async.Error -> {
                uiState.isLoading = false
                uiState.errorMessage = routerAsync.errorMessage
            }
            is Async.Success -> {
                uiState.isLoading = false
                uiState.router = routerAsync.data
            }
        }
        NtgrLogger.ntgrLog("NetworkMapViewModel", "uiState changed to $uiState")
        return uiState
    }
}
