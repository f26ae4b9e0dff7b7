/*
 * This view model runs a camera QR-code scan for mobile hotspot setup and publishes what it finds
 * through LiveData. initData stores the preview holder and calls CameraManager.init.
 * surfaceIsCreated, start and startQR call initCamera, which opens the camera driver and builds a
 * CaptureActivityHandler. That handler reports back through the ScanQRCodeCallback methods:
 * handleDecode parses the text with QRCodeParser and posts VALID_QR_CODE or INVALID_QR_CODE into
 * scanResultState, and setQRCodeInfo copies a chosen result into routerStatusModel and
 * localStorageModel. The qrSuccessfulScan flag stops the camera from reopening after a valid scan,
 * and stopQR quits the handler before closing the driver.
 */
package com.torvilor.nhora.mhs

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.SurfaceHolder
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultPointCallback
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.control.ConnectivityController
import com.torvilor.netgearup.core.control.DeviceAPIController
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.qrcode.camera.CameraManager
import com.torvilor.netgearup.qrcode.decodeing.CaptureActivityHandler
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.cob.qr.QRCodeInfo
import com.torvilor.nhora.onboarding.cob.qr.QRCodeParser
import com.torvilor.nhora.permission.PermissionProvider
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.tagName

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class MobileHotspotScanQRCodeViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
    val routerStatusModel: RouterStatusModel,
    val localStorageModel: LocalStorageModel,
    val deviceAPIController: DeviceAPIController,
    val navController: NavController,
    private val permissionProvider: PermissionProvider,
    val connectivityController: ConnectivityController
) : BaseToolbarNavViewModel<MobileHotspotScanQRCodeViewModel.MobileHotspotScanQRCodeState>(savedStateHandle),
    ScanQRCodeCallback {

    /**
     * Tag used as the log category for every NtgrLogger call in this class.
     */
    val CLASS_NAME = tagName()

    /**
     * Created by initCamera and cleared by stopQR; it is the object that calls handleDecode and
     * the other callback methods of this class.
     */
    override var handler: CaptureActivityHandler? = null

    /**
     * Holds View.VISIBLE or View.INVISIBLE for the viewfinder: INVISIBLE when camera permission is
     * missing or camera setup throws, VISIBLE after startQR runs initCamera with a surface
     * present.
     */
    val qrcodeViewfinderRegistView = MutableLiveData<Int>(0)

    /**
     * Becomes true only when a scan parses successfully; while true, start,
     * noNeedToRestartScanning and surfaceIsCreated do not reopen the camera.
     */
    private var qrSuccessfulScan = false

    val drawViewfinder = MutableLiveData<Boolean>(false)

    /**
     * startQR opens the camera only when this is true, and surfaceIsCreated uses it so the camera
     * is opened once per surface.
     */
    private var hasSurface: Boolean = false

    /**
     * Passed to CaptureActivityHandler; this class only ever assigns null here and to
     * characterSet, so the handler always gets null for both.
     */
    private var decodeFormats: ArrayList<BarcodeFormat>? = null

    private var characterSet: String? = null

    val showHelpDialog = MutableLiveData<Boolean>(false)

    /**
     * Screen state exposed through stateLd; the toolbar part is handed on to BaseViewModel.State.
     */
    data class MobileHotspotScanQRCodeState(
        val _toolbarState: ToolbarState,
        val isShowContinueCTA: Boolean,
        val isShowBottomImage: Boolean
    ) : BaseViewModel.State(_toolbarState)

    /**
     * Starts with type NONE and empty fields; each callback replaces it with a copy whose type
     * names the event that happened.
     */
    val scanResultState: MutableLiveData<ScanResultState> = MutableLiveData(
        ScanResultState(
            scannedText = null,
            bitmap = null,
            intent = null,
            type = ResultType.NONE.toString(),
            ssid = null,
            passphrase = null,
            serialNumber = null,
            noOfSatellites = 0,
            model = null,
            url = null,
            adminName = null,
            blankState = false,
            armorStatus = false
        )
    )

    private var resultPointCallback: ResultPointCallback? = null

    private var surfaceHolder: SurfaceHolder? = null

    /**
     * Stored as strings in ScanResultState.type, and setQRCodeInfo copies that string into
     * routerStatusModel.scannedModelType.
     */
    enum class ResultType {
        HANDLE_DECODE,
        LAUNCH_PRODUCT_QUERY,
        RETURN_SCAN_RESULT,
        NONE,
        VALID_QR_CODE,
        INVALID_QR_CODE
    }

    data class ScanResultState(
        val scannedText: String?,
        val bitmap: Bitmap?,
        val intent: Intent?,
        val type: String = ResultType.NONE.toString(),
        val ssid: String?,
        val passphrase: String?,
        var serialNumber: String?,
        var noOfSatellites: Int,
        var model: String?,
        var url: String?,
        var adminName: String?,
        var blankState: Boolean?,
        var armorStatus: Boolean
    )

    /**
     * Back calls onBackClicked(screenName); the help action sets showHelpDialog true then false at
     * once, so observers see a one-shot pulse, the value rests at false, and the next tap fires
     * again.
     */
    fun getToolbarState(title: String): ToolbarState = ToolbarState(
        title,
        true,
        { onBackClicked(screenName) },
        true,
        {
            showHelpDialog.value = true
            showHelpDialog.value = false
        }
    )

    /**
     * Shows the continue CTA and hides the bottom image under a new title; postValue lets this run
     * off the main thread, with the change applied later on it.
     */
    fun updateToolbarState(title: String) {
        val state = connectionInitialState.value
        connectionInitialState.postValue(
            state?.copy(
                _toolbarState = getToolbarState(title),
                isShowContinueCTA = true,
                isShowBottomImage = false
            )
        )
    }

    /**
     * Initial screen: camera title, continue CTA hidden, bottom image shown.
     */
    private val connectionInitialState = MutableLiveData(
        MobileHotspotScanQRCodeState(
            _toolbarState = getToolbarState(resourceProvider.getString(R.string.camera_header_bar_title)),
            isShowContinueCTA = false,
            isShowBottomImage = true
        )
    )

    override val stateLd: LiveData<MobileHotspotScanQRCodeState>
        get() = connectionInitialState

    /**
     * Opens the camera only when no valid scan has happened yet and the CAMERA runtime permission
     * is granted.
     */
    override fun start() {
        super.start()

        if (!qrSuccessfulScan && ContextCompat.checkSelfPermission(
                NetgearUpApp.getContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startQR()
        }
    }

    /**
     * Same restart as start but without the permission check, so callers must already hold the
     * permission.
     */
    fun noNeedToRestartScanning() {
        if (!qrSuccessfulScan) {
            startQR()
        }
    }

    /**
     * Must run before initCamera for the callback to take effect, because the value is passed into
     * the CaptureActivityHandler constructor there.
     */
    fun setup(resultPointCallback: ResultPointCallback?) {
        this.resultPointCallback = resultPointCallback
    }

    /**
     * Called by the handler on a decode. It first posts HANDLE_DECODE with the raw text and
     * bitmap, then parses with parseQRCode(scannedText, true). On Success it posts VALID_QR_CODE
     * with every parsed field, rebuilds the toolbar with its fourth flag false instead of true,
     * and sets qrSuccessfulScan. Otherwise it posts INVALID_QR_CODE and clears the flag so
     * scanning can restart.
     */
    override fun handleDecode(obj: Result, barcode: Bitmap?) {
        NtgrLogger.ntgrLog(CLASS_NAME, "handleDecode")

        val scannedText = obj.text
        NtgrLogger.ntgrLog(CLASS_NAME, "handleDecode: scannedText received")
        val qrParserResult = QRCodeParser()

        scanResultState.postValue(
            scanResultState.value?.copy(
                scannedText = scannedText,
                bitmap = barcode,
                type = ResultType.HANDLE_DECODE.toString(),
            )
        )

        NtgrLogger.ntgrLog(CLASS_NAME, "handleDecode: valid MHS QR code")
        val result: com.torvilor.nhora.util.Result<QRCodeParser.QrCodeParseError, QRCodeInfo> =
            qrParserResult.parseQRCode(scannedText, true)

        if (result is com.torvilor.nhora.util.Result.Success) {
            val info = result.value
            scanResultState.postValue(
                scanResultState.value?.copy(
                    ssid = info.ssid,
                    scannedText = scannedText,
                    passphrase = info.passphrase,
                    bitmap = barcode,
                    intent = null,
                    serialNumber = info.serialNumber,
                    type = ResultType.VALID_QR_CODE.toString(),
                    model = info.model,
                    url = info.url,
                    noOfSatellites = info.noOfSatellites,
                    adminName = info.adminName,
                    blankState = info.blankState,
                    armorStatus = info.armorStatus
                )
            )
            // Same toolbar as getToolbarState builds, except that the fourth argument is false.
            connectionInitialState.postValue(
                connectionInitialState.value?.copy(
                    _toolbarState = ToolbarState(
                        resourceProvider.getString(R.string.camera_header_bar_title),
                        true,
                        { onBackClicked(screenName) },
                        false,
                        {
                            showHelpDialog.value = true
                            showHelpDialog.value = false
                        }
                    )
                )
            )
            qrSuccessfulScan = true
            NtgrLogger.ntgrLog(CLASS_NAME, "handleDecode: QR code is valid")
        } else {
            // Cleared so that start, noNeedToRestartScanning and surfaceIsCreated can reopen the
            // camera after a bad code.
            qrSuccessfulScan = false
            scanResultState.postValue(
                scanResultState.value?.copy(
                    type = ResultType.INVALID_QR_CODE.toString()
                )
            )
            NtgrLogger.ntgrLog(CLASS_NAME, "handleDecode: QR code is invalid")
        }
    }

    /**
     * Copies a scan result into the shared routerStatusModel, turning null strings into "", and
     * stores the satellite count keyed by the serial number; a null argument skips this and goes
     * straight to the SKU step.
     */
    fun setQRCodeInfo(scanResultState: ScanResultState?) {
        // The logged copy nulls scannedText and passphrase so neither reaches the log.
        NtgrLogger.ntgrLog(
            CLASS_NAME,
            "setQRCodeInfo() scanResultState-> ${scanResultState?.copy(scannedText = null, passphrase = null)}"
        )
        if (null != scanResultState) {
            routerStatusModel.scanSuccesful = true
            routerStatusModel.scannedSsid = scanResultState.ssid ?: ""
            routerStatusModel.scannedPassphrase = scanResultState.passphrase ?: ""
            routerStatusModel.scannedSerialNumber = scanResultState.serialNumber ?: ""
            routerStatusModel.scannedModel = scanResultState.model ?: ""
            routerStatusModel.noOfSatellites = scanResultState.noOfSatellites
            routerStatusModel.scannedModelType = scanResultState.type
            // numSatellites is kept equal to noOfSatellites.
            routerStatusModel.numSatellites = routerStatusModel.noOfSatellites
            routerStatusModel.isShowAAAPopup = scanResultState.armorStatus
            localStorageModel.saveNoOfSatellites(
                routerStatusModel.noOfSatellites,
                scanResultState.serialNumber.toString()
            )
        }

        // Both save branches need scannedSKU non-null. The non-empty serialNumber is preferred,
        // with scannedSerialNumber as the fallback. Example: serialNumber "" and
        // scannedSerialNumber "ABC" with a SKU set saves under "ABC"; with no SKU it only logs.
        if (routerStatusModel.scannedSKU != null && routerStatusModel.serialNumber.isNotEmpty()
        ) {
            if (routerStatusModel.scannedSKU != null) {
                localStorageModel.saveSkuNameOpenSupport(
                    routerStatusModel.serialNumber,
                    routerStatusModel.scannedSKU
                )
            }
        } else if (routerStatusModel.scannedSerialNumber != null && routerStatusModel.scannedSerialNumber != "" && routerStatusModel.scannedSKU != null) {
            localStorageModel.saveSkuNameOpenSupport(
                java.lang.String.valueOf(routerStatusModel.scannedSerialNumber),
                java.lang.String.valueOf(
                    routerStatusModel.scannedSKU
                )
            )
        } else {
            NtgrLogger.ntgrLog(CLASS_NAME, "No action required")
        }
    }

    /**
     * resultOk and obj are ignored; only the event type is recorded.
     */
    override fun qrCodeReturnScanResult(resultOk: Int, obj: Intent) {
        NtgrLogger.ntgrLog(CLASS_NAME, "qrCodeReturnScanResult")
        scanResultState.postValue(
            scanResultState.value?.copy(
                type = ResultType.RETURN_SCAN_RESULT.toString()
            )
        )
    }

    override fun qrCodeLaunchProductQuery(intent: Intent) {
        NtgrLogger.ntgrLog(CLASS_NAME, "qrCodeLaunchProductQuery")
        scanResultState.postValue(
            scanResultState.value?.copy(
                intent = intent,
                type = ResultType.LAUNCH_PRODUCT_QUERY.toString()
            )
        )
    }

    /**
     * Uses postValue because the handler may call this off the main thread.
     */
    override fun drawViewfinder() {
        drawViewfinder.postValue(true)
    }

    /**
     * Opens the driver with the stored holder if there is one, then builds a new
     * CaptureActivityHandler. Any Exception or Error while opening hides the viewfinder and
     * returns before a handler is made. A null holder skips the open, but a handler is still
     * created.
     */
    private fun initCamera() {
        NtgrLogger.ntgrLog(CLASS_NAME, "initCamera")
        try {
            try {
                if (surfaceHolder != null) {
                    CameraManager.get().openDriver(surfaceHolder)
                }
            } catch (ioe: Exception) {
                NtgrLogger.ntgrLog(
                    CLASS_NAME, "initCamera -> Exception" + ioe.message, ioe
                )
                qrcodeViewfinderRegistView.postValue(View.INVISIBLE)
                return
            } catch (e: Error) {
                NtgrLogger.ntgrLog(CLASS_NAME, "initCamera -> Error" + e.message, e)
                qrcodeViewfinderRegistView.postValue(View.INVISIBLE)
                return
            }

            if (handler != null) {
                handler = null
            }
            handler = CaptureActivityHandler(
                this, decodeFormats, characterSet, resultPointCallback
            )
        } catch (exception: Exception) {
            NtgrLogger.ntgrLog(
                CLASS_NAME, "initCamera -> Exception" + exception.message, exception
            )
        }
    }

    /**
     * Opens the camera only when a surface exists; the decode settings are reset to null either
     * way.
     */
    fun startQR() {
        NtgrLogger.ntgrLog(CLASS_NAME, "startQR")
        try {
            if (hasSurface) {
                initCamera()
                qrcodeViewfinderRegistView.postValue(View.VISIBLE)
            }

            decodeFormats = null
            characterSet = null
        } catch (exception: Exception) {
            NtgrLogger.ntgrLog(
                CLASS_NAME, "startQR -> Exception" + exception.message, exception
            )
        }
    }

    /**
     * The handler is quit synchronously before the driver closes, and the driver is closed only
     * when camera permission is held.
     */
    fun stopQR() {
        NtgrLogger.ntgrLog(CLASS_NAME, "stopQR")
        if (handler != null) {
            handler?.quitSynchronously()
            handler = null
        }

        if (checkCameraHardware()) {
            CameraManager.get().closeDriver()
        }
    }

    private fun checkCameraHardware(): Boolean {
        return permissionProvider.hasCameraAppPermission()
    }

    /**
     * The holder is always updated, but the camera opens only on the first surface, and only
     * before a valid scan.
     */
    fun surfaceIsCreated(surfaceHolder: SurfaceHolder) {
        this.surfaceHolder = surfaceHolder
        if (!qrSuccessfulScan && !hasSurface) {
            hasSurface = true
            initCamera()
        }
    }

    /**
     * Whatever the caller passes becomes hasSurface, which decides whether startQR and
     * surfaceIsCreated open the camera.
     */
    fun surfaceIsDestroyed(hasSurface: Boolean) {
        this.hasSurface = hasSurface
    }

    /**
     * Without camera permission it hides the viewfinder and skips CameraManager.init; init
     * failures, Exception or Error, also hide it.
     */
    fun initData(surfaceHolder: SurfaceHolder?) {
        this.surfaceHolder = surfaceHolder

        if (!checkCameraHardware()) {
            qrcodeViewfinderRegistView.postValue(View.INVISIBLE)
            return
        }

        try {
            CameraManager.init(NetgearUpApp.getContext())
        } catch (e: Exception) {
            NtgrLogger.ntgrLog(CLASS_NAME, "initData -> Exception" + e.message, e)
            qrcodeViewfinderRegistView.postValue(View.INVISIBLE)
        } catch (e: Error) {
            NtgrLogger.ntgrLog(CLASS_NAME, "initData -> Error" + e.message, e)
            qrcodeViewfinderRegistView.postValue(View.INVISIBLE)
        }
    }

    /**
     * Leads on to the mobile hotspot connection screen.
     */
    fun onPrimaryCtaClicked() {
        navController.showMobileHotspotConnection()
    }
}
