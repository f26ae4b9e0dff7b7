/*
 * Looks up the active router in the router repository's current model, then decides from it
 * whether the modal should show and which SSID and passphrase the Wi-Fi screen displays. Each flow
 * method emits one value and completes.
 */
package com.torvilor.nhora.dashboard

import androidx.lifecycle.ViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.router.storage.RouterInfo
import com.torvilor.nhora.router.storage.RouterRepository
import com.torvilor.nhora.ui.util.ClipboardHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class ConnectToWiFiViewModel(
    private val resourceProvider: ResourceProvider,
    private val clipboardHandler: ClipboardHandler,
    private val routerRepository: RouterRepository
) : ViewModel() {

    /**
     * Each collection runs the check again and emits one value.
     */
    fun shouldShowModalFlow(): Flow<Boolean> = flow { emit(shouldShowModal()) }

    fun getScreenFlow(): Flow<ConnectToWiFiScreen> = flow { emit(getScreen()) }

    // Only routers set up through COB that have never been connected to show the modal
    suspend fun shouldShowModal(): Boolean {
        // A missing router or missing metadata, or a router not set up through COB, gives false.
        return getActiveRouter()?.metaData
            ?.takeIf { it.wasSetupFromCob }
            ?.let { !it.hasConnectedBefore }
            ?: false
    }


    suspend fun getScreen(): ConnectToWiFiScreen {
        val activeRouter = getActiveRouter()
        // If any link in the chain is null, the SSID or password becomes an empty string.
        return ConnectToWiFiScreen(
            res = resourceProvider,
            clipboardHandler = clipboardHandler,
            ssid = activeRouter?.customizationInfo?.wifiInfo?.ssid.orEmpty(),
            password = activeRouter?.customizationInfo?.wifiInfo?.passphrase.orEmpty()
        )
    }

    private suspend fun getActiveRouter(): RouterInfo? {
        // Takes only the latest model. No router matches when activeRouter names none of the
        // listed serial numbers.
        val routerModel = routerRepository.modelFlow.first()
        return routerModel.routers.find { it.serialNumber == routerModel.activeRouter }
    }
}
