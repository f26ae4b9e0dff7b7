/*
 * Runs a camera QR scanner that decodes one code per arming, parses the text, and passes the parse
 * result to the view model, which decides what follows. Lifecycle hooks set the scanner to decode
 * QR only when camera permission is present, keep the screen on while the view exists, and pause
 * or resume the camera. View model streams drive the failure, manual-setup, wrong-router and
 * satellite dialogs and recolor the overlay border. Dialog buttons either re-arm single-decode
 * scanning or move on, and onResume leaves the scanner paused while the view model marks a dialog
 * visible.
 */
package com.torvilor.nhora.onboarding.qr

import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.zxing.BarcodeFormat
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.ActivityScanQrcodeBinding
import com.torvilor.nhora.onboarding.cob.help.HelpBottomSheet
import com.torvilor.nhora.onboarding.cob.qr.QRCodeInfo
import com.torvilor.nhora.onboarding.cob.qr.QRCodeParser
import com.torvilor.nhora.onboarding.cob.qr.ScanQRCodeViewModel
import com.torvilor.nhora.util.Result
import com.torvilor.nhora.permission.AndroidPermissionProvider
import com.torvilor.nhora.ui.util.openPlayStore
import com.torvilor.nhora.ui.util.setVisibleIf
import com.torvilor.nhora.ui.util.showQRFailDialog
import com.torvilor.nhora.util.CommonExt
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class ScanQRCodeFragment : Hilt_ScanQRCodeFragment<ScanQRCodeViewModel, ActivityScanQrcodeBinding>() {

    private val TAG = CommonExt.tagName(this)

    private val qrCodeParser: QRCodeParser = QRCodeParser()
    /**
     * Assigned only inside the decode callback, so reading it before a first scan would throw; it
     * holds either the parse error or the parsed info.
     */
    private lateinit var info: Result<QRCodeParser.QrCodeParseError, QRCodeInfo>
    /**
     * Assigned in initData, and setZxingBorderColor reads it, so border recoloring depends on
     * initData having run.
     */
    private lateinit var overLayBorderView: View

    override val newViewModel: ScanQRCodeViewModel by viewModels()

    override val layoutId get() = R.layout.activity_scan_qrcode

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
    }

    override fun setup() {
        super.setup()
        setObservers()
    }

    /**
     * initData runs before viewModel.started(), and the activity check only gates the call on the
     * fragment being attached.
     */
    override fun start() {
        super.start()
        initData()
        activity?.apply {
            viewModel.started()
        }
    }

    override fun onDestroyView() {
        // Removes the keep-screen-on flag that initData added, so the screen can sleep again once
        // the scanner view is gone.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // While a dialog is up the camera stays paused from onPause; the dialog buttons restart it
        // through resumeBarcodeScanner.
        if (!viewModel.isDialogVisible) {
            binding.zxingBarcodeScanner.resume()
            setZxingBorderColor(R.color.colorPrimary)
            val context = context
            // Arms decoding unless a context exists and lacks camera permission; with a null
            // context the test is !(false), so decoding is still armed.
            if (!(context != null && !AndroidPermissionProvider(context).hasCameraAppPermission())) {
                // decodeSingle fires once, so it must be re-armed on every resume.
                setSingleDecodeScanner()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.zxingBarcodeScanner.pause()
    }

    private fun initData() {
        NtgrLogger.ntgrLog(TAG, "initData")
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        // Prevent scanning if does not have CAMERA permission
        val context = context
        // The same permission test as onResume; without permission the scanner is left
        // unconfigured and stays QR-unrestricted.
        if (!(context != null && !AndroidPermissionProvider(context).hasCameraAppPermission())) {
            setZxingBarcode()
        }
        overLayBorderView = binding.root.findViewById<View>(R.id.view_overlay)
    }

    private fun callHelpBottomSheet() {
        activity?.apply{
            val bottomSheetDialog = HelpBottomSheet()
            bottomSheetDialog.show(supportFragmentManager, HelpBottomSheet::class.java.simpleName)
        }
    }

    private fun setObservers() {
        // Only the help event is handled here; every other event is ignored.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                ScanQRCodeViewModel.ScanQRCodeEvent.HelpScanQRCode -> callHelpBottomSheet()
                else -> {}
            }
        }

        viewModel.showRetryDialog.observe(viewLifecycleOwner, Observer {
            // The emitted value is the failure count, so the manual button appears from the first
            // failure onward.
            binding.btnManual.setVisibleIf { it > 0 }

            // Button, title and description come from the view model based on the count; once the
            // count reaches MAX_FAIL_COUNT the button leads to legacy onboarding instead of
            // another scan.
            showQRFailDialog(
                buttonTextId = viewModel.getButtonText(it),
                titleId = viewModel.getTitle(it),
                descriptionId = viewModel.getDescription(it),
                positiveClickListener = {
                    viewModel.setDialogVisibility(false)
                    if (it >= viewModel.MAX_FAIL_COUNT) {
                        viewModel.gotoLegacyOnboarding()
                    } else {
                        resumeBarcodeScanner()
                    }
                }
            )
        })

        viewModel.showManualDialog.observe(viewLifecycleOwner, Observer {
            showQRFailDialog(
                buttonTextId = R.string.sp_continue,
                titleId = R.string.manual_setup_required,
                descriptionId = R.string.you_need_to_setup_manually,
                positiveClickListener = {
                    viewModel.setDialogVisibility(false)
                    viewModel.gotoLegacyOnboarding()
                }
            )
        })

        // The positive button opens the store without resuming the scan, while the negative one
        // clears the dialog flag and re-arms scanning.
        viewModel.showAppStoreDialog.observe(viewLifecycleOwner, Observer {
            showQRFailDialog(
                buttonTextId = R.string.go_to_play_store,
                titleId = R.string.scan_wrong_router_title,
                descriptionId = R.string.scan_wrong_router_description,
                positiveClickListener = {
                    gotoAppStore()
                },
                negativeClickListener = {
                    dismissDialogAndResumeScan()
                },
                cancelable = true
            )
        })

        // Retry re-arms the scanner, but the negative button only clears the dialog flag, leaving
        // the camera paused until the next onResume.
        viewModel.showSatelliteDetectedDialog.observe(viewLifecycleOwner, Observer {
            showQRFailDialog(
                buttonTextId = R.string.retry,
                titleId = R.string.satellite_detected,
                descriptionId = R.string.scan_satellite,
                positiveClickListener = {
                    resumeBarcodeScanner()
                    viewModel.setDialogVisibility(false)
                },
                negativeClickListener = {
                    viewModel.setDialogVisibility(false)
                },
                cancelable = true
            )
        })

        viewModel.setOverLayBorderColor.observe(viewLifecycleOwner, Observer {
            setZxingBorderColor(it)
        })
    }

    fun gotoAppStore() {
        // The target package name is read from a string resource rather than being written inline.
        val otherAppName = getString(R.string.other_package_name)
        openPlayStore(otherAppName)
    }

    fun resumeBarcodeScanner() {
        // The border goes back to the primary color, decoding is re-armed, and only then is the
        // camera resumed.
        setZxingBorderColor(R.color.colorPrimary)
        setSingleDecodeScanner()
        binding.zxingBarcodeScanner.resume()
    }

    fun dismissDialogAndResumeScan() {
        resumeBarcodeScanner()
        viewModel.setDialogVisibility(false)
    }

    private fun setZxingBorderColor(color: Int) {
        // The argument is a color resource id resolved to a color; requireContext throws if the
        // fragment is detached.
        val bgColor = ContextCompat.getColor(requireContext(), color)
        overLayBorderView.backgroundTintList = ColorStateList.valueOf(bgColor)
    }

    /**
     * support QR code only
     */
    private fun setZxingBarcode() {
        val formats = listOf(BarcodeFormat.QR_CODE)
        binding.zxingBarcodeScanner.setStatusText("")
        binding.zxingBarcodeScanner.viewFinder.setLaserVisibility(false)
        binding.zxingBarcodeScanner.barcodeView.decoderFactory = DefaultDecoderFactory(formats)

        // The scan intent is used only to give the embedded scanner its settings, and no scanner
        // activity is launched.
        val integrator = IntentIntegrator.forSupportFragment(this)

        binding.zxingBarcodeScanner.initializeFromIntent(integrator.createScanIntent())
    }

    /**
     * After camera permission is granted, scan one QR code, after that stop the scanner
     */
    private fun setSingleDecodeScanner() {
        binding.zxingBarcodeScanner.decodeSingle { result ->
            binding.zxingBarcodeScanner.pause() // stop scan camera
            val scanString = result.text
            // The parser returns a Result holding either a QrCodeParseError or a QRCodeInfo, and
            // checkInfo turns it into the dialog and border events observed above.
            info = qrCodeParser.parseQRCode(scanString)
            viewModel.checkInfo(info)
        }
    }
}
