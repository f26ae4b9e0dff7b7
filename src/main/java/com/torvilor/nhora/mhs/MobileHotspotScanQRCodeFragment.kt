/*
 * Hosts a QR scan on a camera preview surface and turns the view model's LiveData events into
 * screen changes. onViewCreated first registers the SurfaceHolder callback, so surfaceCreated and
 * surfaceDestroyed are forwarded to the view model. It then sets up the view model and, when the
 * camera permission is held, passes it the holder. Observers redraw the viewfinder, show help or
 * invalid-code dialogs, finish or launch activities, or show a valid result with a continue
 * button. The keep-screen-on window flag is added while scanning runs and cleared on pause or
 * after a valid code.
 */
package com.torvilor.nhora.mhs

import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.google.zxing.ResultPoint
import com.google.zxing.ResultPointCallback
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.PowerUpHelper
import com.torvilor.netgearup.databinding.FragmentMobileHotspotScanQrCodeBinding
import com.torvilor.netgearup.qrcode.decodeing.CaptureActivityHandler
import com.torvilor.netgearup.qrcode.decodeing.InactivityTimer
import com.torvilor.nhora.permission.AndroidPermissionProvider
import com.torvilor.nhora.util.CommonExt
import com.torvilor.nhora.util.DialogHelper
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Scans the QR code of a mobile hotspot with the camera preview and shows the scan result.
 */
@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class MobileHotspotScanQRCodeFragment : Hilt_MobileHotspotScanQRCodeFragment<MobileHotspotScanQRCodeViewModel, FragmentMobileHotspotScanQrCodeBinding>(), SurfaceHolder.Callback, ResultPointCallback, DialogHelper.DialogActionCallback {
    /**
     * Tag passed to the logger in updateScreenAfterSuccessfulQRCodeScan.
     */
    val CLASS_NAME: String = CommonExt.tagName(this)
    /**
     * Created only when camera setup runs; shut down in onDestroy and before being replaced.
     */
    private var inactivityTimer: InactivityTimer? = null

    private lateinit var surfaceHolder: SurfaceHolder
    /**
     * Only read and written through getHandler and setHandler in this class.
     */
    private var handler: CaptureActivityHandler? = null

    override val layoutId: Int get() = R.layout.fragment_mobile_hotspot_scan_qr_code

    override val newViewModel: MobileHotspotScanQRCodeViewModel by viewModels()

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The holder must be stored and the callback registered before initData receives it, or
        // the surface events would not reach the view model.
        surfaceHolder = binding.qrcodePreviewView.holder
        surfaceHolder.addCallback(this)
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)

        viewModel.setup(this)
        val permissionProvider = context?.let { AndroidPermissionProvider(it) }
        // Setup runs when the camera permission is held or when there is no context to check it;
        // otherwise only the observers are set.
        if (permissionProvider == null || permissionProvider.hasCameraAppPermission()) {
            // A re-created view would otherwise leave the earlier timer running.
            inactivityTimer?.shutdown()
            inactivityTimer = InactivityTimer(requireActivity())
            viewModel.initData(surfaceHolder)
        }
        setObservers()
    }

    private fun setObservers() {
        with(viewModel) {
            drawViewfinder.observe(viewLifecycleOwner) {
                if (it) {
                    binding.qrcodeViewfinderregistView.drawViewfinder()
                }
            }

            showHelpDialog.observe(viewLifecycleOwner) {
                if (it) DialogHelper.showWizardHelpDialog(requireContext(), layoutInflater, this@MobileHotspotScanQRCodeFragment)
            }

            // The type is a string matched against the enum names; any other value changes
            // nothing.
            scanResultState.observe(viewLifecycleOwner) { scanResultState ->
                when (scanResultState.type) {
                    MobileHotspotScanQRCodeViewModel.ResultType.RETURN_SCAN_RESULT.toString() -> {
                        activity?.finish()
                    }

                    MobileHotspotScanQRCodeViewModel.ResultType.LAUNCH_PRODUCT_QUERY.toString() -> {
                        activity?.startActivity(scanResultState.intent)
                    }

                    // Freezes the decoded image in the viewfinder, switches the screen to the
                    // connect step and hands the result to the view model.
                    MobileHotspotScanQRCodeViewModel.ResultType.VALID_QR_CODE.toString() -> {
                        binding.qrcodeViewfinderregistView.drawResultBitmap(scanResultState.bitmap)
                        updateScreenAfterSuccessfulQRCodeScan(scanResultState)
                        viewModel.setQRCodeInfo(scanResultState)
                    }

                    MobileHotspotScanQRCodeViewModel.ResultType.INVALID_QR_CODE.toString() -> {
                        binding.qrcodeViewfinderregistView.drawResultBitmap(scanResultState.bitmap)
                        DialogHelper.showInvalidQRCodeDialog(requireContext(), layoutInflater, this@MobileHotspotScanQRCodeFragment)
                    }
                }
            }
        }
    }

    private fun updateScreenAfterSuccessfulQRCodeScan(result: MobileHotspotScanQRCodeViewModel.ScanResultState) {
        NtgrLogger.ntgrLog(CLASS_NAME, "updateScreenAfterSuccessfulQRCodeScan: $result")
        viewModel.updateToolbarState(getString(R.string.qr_scan_auto_connect_header_bar_title))
        with(binding) {
            topDescTv.visibility = View.INVISIBLE
            topDescTv.visibility = View.VISIBLE
            // Fills the @SSID placeholder with the scanned name, so a network called Home replaces
            // @SSID with Home; with no SSID the text is set to null and shows nothing.
            topDescTv.text = result.ssid?.let { getString(R.string.qr_scan_auto_connect_header_nh).replace("@SSID", it, false) }
            bottomDescTv.text = getString(R.string.qr_scan_auto_connect_body)
            qrcodeButtonContinue.visibility = View.VISIBLE
        }

        // Scanning ends here, and onResume checks the continue button so it does not turn
        // keep-screen-on back on.
        viewModel.stopQR()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.qrcodeViewfinderregistView.setBackgroundColor(resources.getColor(R.color.transparent_black_50))
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        viewModel.surfaceIsCreated(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        viewModel.surfaceIsDestroyed(false)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun foundPossibleResultPoint(point: ResultPoint) {
        binding.qrcodeViewfinderregistView.addPossibleResultPoint(point)
    }

    /**
     * Called when the dialog is dismissed: stopping before starting gives a fresh scan, and the
     * screen is kept awake again while it runs.
     */
    override fun onCancel() {
        viewModel.stopQR()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.startQR()
    }

    override fun start() {
        super.start()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.start()
    }

    override fun onResume() {
        super.onResume()
        PowerUpHelper.resetPowerUpExpState()
        // Scanning stays stopped once a valid code shows the continue button.
        if (binding.qrcodeButtonContinue.visibility != View.VISIBLE) activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.noNeedToRestartScanning()
    }

    /**
     * Scanning stops while the fragment is hidden, and onResume restores the flag unless a valid
     * code was already shown.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopQR()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        // Releases the timer before the base class tears down.
        if (inactivityTimer != null) {
            inactivityTimer!!.shutdown()
        }
        super.onDestroy()
    }

    /**
     * Exposes the decode handler to code that holds this fragment; it is null until setHandler is
     * called.
     */
    fun getHandler(): CaptureActivityHandler? {
        return handler
    }

    fun setHandler(handler: CaptureActivityHandler?) {
        this.handler = handler
    }
}
