/*
 * Asks the view model's general repository to refresh the internet status.
 */
package com.torvilor.nhora.dashboard.topology

internal suspend fun NetworkMapViewModel.refreshInternet() {
    generalRepository.refreshInternetStatus()
}
