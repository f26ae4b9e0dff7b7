/*
 * Turns the parse result that the scan screen hands to checkInfo into UI signals. These are a
 * border colour, one of four one-shot dialog events, and, on success, a store write followed by
 * routing onward. failCount only grows, in the fallback branch of onScanFailed. The screen passes
 * that count back to getButtonText, getTitle and getDescription to choose the retry or
 * manual-setup wording. isDialogVisible is set true on every failure and is reset by the screen
 * through setDialogVisibility.
 */
package com.torvilor.nhora.onboarding.cob.qr

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.Result
import com.torvilor.nhora.util.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The router's QR code scan: a parsed code is kept for the next steps (onboarding store and the
 * router status model the physical setup reads) and the flow continues; a code that can't be read
 * is counted, and after MAX_FAIL_COUNT failures the user is sent to the manual (legacy) setup.
 */
@HiltViewModel
class ScanQRCodeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    private val routerStatusModel: RouterStatusModel
) : BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle) {

    /**
     * The only event is the toolbar help tap, posted from the toolbar's second listener.
     */
    sealed class ScanQRCodeEvent {
        object HelpScanQRCode : ScanQRCodeEvent()
    }

    /**
     * The three text getters compare against this with >=. Counts 1 and 2 give the retry wording;
     * 3 and above give the manual-setup wording.
     */
    val MAX_FAIL_COUNT = 3

    /**
     * Only incremented here, never reset, so it counts failures over the whole life of the view
     * model.
     */
    private var failCount = 0

    var isDialogVisible = false
        private set

    /**
     * True once a scan failed: the manual setup button is offered from then on.
     */
    var showButton = false
        private set

    val isLoaderVisible = ObservableBoolean(false)

    val events = SingleLiveEvent<ScanQRCodeEvent>()

    /** Number of failed scans so far. */
    val showRetryDialog = SingleLiveEvent<Int>()
    /**
     * Each of these is posted only for its own parse error and leaves failCount and showButton
     * unchanged.
     */
    val showManualDialog = SingleLiveEvent<Boolean>()
    val showAppStoreDialog = SingleLiveEvent<Boolean>()
    val showSatelliteDetectedDialog = SingleLiveEvent<Boolean>()

    /** Colour resource of the scanner's border. */
    val setOverLayBorderColor = MutableLiveData<Int>()

    private val onboardingRepository: OnboardingStoreRepository = OnboardingStoreRepository.getInstance()

    /**
     * Built lazily, on the first read of stateLd. The back listener reads screenName when tapped,
     * and the help listener posts HelpScanQRCode.
     */
    private val _state: MutableLiveData<State> by lazy {
        MutableLiveData<State>(
            State(
                ToolbarState(
                    resourceProvider.getString(R.string.camera_header_bar_title),
                    backVisible,
                    View.OnClickListener { onBackClicked(screenName) },
                    true,
                    View.OnClickListener { events.postValue(ScanQRCodeEvent.HelpScanQRCode) }
                )
            )
        )
    }

    override val stateLd: LiveData<State>
        get() = _state

    /**
     * Tracks the screen by its analytics key; the callback does nothing.
     */
    fun started() {
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey) { }
    }

    fun setDialogVisibility(visible: Boolean) {
        isDialogVisible = visible
    }

    /**
     * A Success carries the parsed info and a Failure carries the parse error; each goes to its
     * own handler.
     */
    fun checkInfo(result: Result<QRCodeParser.QrCodeParseError, QRCodeInfo>) {
        when (result) {
            is Result.Success -> onScanned(result.value)
            is Result.Failure -> onScanFailed(result.value)
        }
    }

    private fun onScanned(info: QRCodeInfo) {
        // Green border on success, red on failure.
        setOverLayBorderColor.postValue(R.color.green)
        // Copies the scan into the router status model for the physical setup. noOfSatellites is
        // written to both of its satellite fields.
        routerStatusModel.scanSuccesful = true
        routerStatusModel.scannedSsid = info.ssid
        routerStatusModel.scannedPassphrase = info.passphrase
        routerStatusModel.scannedSerialNumber = info.serialNumber
        routerStatusModel.scannedMacAddress = info.macAddress
        routerStatusModel.scannedSKU = info.sku
        routerStatusModel.setScannedModel(info.model) // the setter: the model's name too
        routerStatusModel.setScannedVariant(info.variant)
        routerStatusModel.scannedModelType = info.type
        routerStatusModel.noOfSatellites = info.noOfSatellites
        routerStatusModel.numSatellites = info.noOfSatellites
        // Stored before routing on, so the next screens read the scanned code.
        viewModelScope.launch {
            // updateQrCode suspends, so CONTINUE is dispatched only after it returns.
            onboardingRepository.updateQrCode(info)
            ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
        }
    }

    private fun onScanFailed(error: QRCodeParser.QrCodeParseError) {
        setOverLayBorderColor.postValue(R.color.red)
        // Marks a dialog as showing before any dialog event is posted.
        isDialogVisible = true
        when (error) {
            // These three errors each get a dedicated dialog rather than the retry dialog.
            QRCodeParser.QrCodeParseError.INVALID_PRODUCT_TYPE -> showAppStoreDialog.postValue(true)
            QRCodeParser.QrCodeParseError.V2_SATELLITE_QR_CODE -> showSatelliteDetectedDialog.postValue(true)
            QRCodeParser.QrCodeParseError.QR_CODE_VERSION_GREATER_THAN2 -> showManualDialog.postValue(true)
            else -> {
                // Any other error counts as an unreadable code. For example, the third such
                // failure posts 3, and the getters below then return the manual-setup texts.
                failCount++
                showButton = true
                showRetryDialog.postValue(failCount)
            }
        }
    }

    /**
     * count is the value posted by showRetryDialog: 2 gives the retry text, 3 gives the continue
     * text.
     */
    fun getButtonText(count: Int): Int = if (count >= MAX_FAIL_COUNT) R.string.sp_continue else R.string.retry

    fun getTitle(count: Int): Int = if (count >= MAX_FAIL_COUNT) R.string.manual_setup_required else R.string.invalid_qr_code

    fun getDescription(count: Int): Int =
        if (count >= MAX_FAIL_COUNT) R.string.you_need_to_setup_manually else R.string.qr_code_scan_help_desc

    /**
     * Tracks the screen, then leaves the QR flow for the legacy setup.
     */
    fun gotoLegacyOnboarding() {
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey) { }
        ScreenRouterService.dispatchAction(screenName, ActionEvent.DROP_OFF_TO_LEGACY)
    }
}
