/*
 * Works out the icon, the online status and the brand/model subtitle for each attached device in a
 * list. Three feature flags are computed once at construction from RouterStatusModel and
 * LocalStorageModel. The CDIL flag chooses between the CDIL path and the SOAP path. Within each
 * path, the V3 and V2 flags choose the device-type code scheme and the icon helper that goes with
 * it. Subclasses supply getAllowedTextViewLines, which limits how far the subtitle may grow before
 * the model is truncated. openDevice passes a MAC address to observers through a LiveData.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices

import android.app.Application
import android.graphics.Paint
import android.widget.TextView

import androidx.lifecycle.LiveData

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.AttachedDevice
import com.torvilor.netgearup.core.utils.CDManagmentHelper
import com.torvilor.netgearup.core.utils.DeviceTypeIconFingHelper
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.NetworkUtils
import com.torvilor.netgearup.core.utils.StringUtils
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.network.soap.responses.InternetAccessStatus
import com.torvilor.nhora.util.ActionLiveData

import java.util.ArrayList

abstract class BaseAttachedDevicesViewModel(
    private val resourceProvider: ResourceProvider,
    private val routerStatusModel: RouterStatusModel,
    private val localStorageModel: LocalStorageModel,
    private val application: Application,
) : BaseViewModel() {

    /**
     * Read only at construction. Later feature changes on the router do not switch an existing
     * instance between the CDIL and SOAP branches of getConnectedDeviceImage and
     * getInternetStatus.
     */
    protected val isCDILAndCirclev2Supported: Boolean = FeatureListHelper.isCDILAndCirclev2Supported(
        routerStatusModel,
        localStorageModel
    )

    protected val hostIpAddress: String = NetworkUtils.getHostIpAddress(
        this.application.applicationContext
    )

    /**
     * Every branch tests V3 before V2, so when the router reports both, the V3 scheme wins.
     */
    val isDeviceTypeV3Supported: Boolean = FeatureListHelper.isDeviceTypeV3Supported(
        routerStatusModel.featureList.supportDeviceTypeIcon
    )

    val isDeviceTypeV2Supported: Boolean = FeatureListHelper.isDeviceTypeV2Supported(
        routerStatusModel.featureList.supportDeviceTypeIcon
    )

    /**
     * Number of text lines the subtitle may occupy. shortenString multiplies the usable width by
     * this value to get its pixel budget.
     */
    abstract fun getAllowedTextViewLines(): Int

    /**
     * Kept private and mutable here, and exposed read-only as openDevice, so only this class sets
     * its value.
     */
    private val _openDevice = ActionLiveData<String>()
    val openDevice: LiveData<String> = _openDevice

    /**
     * Legacy type codes, used by the CDIL path when neither V2 nor V3 is supported. Keys must
     * match exactly, including case, and "Phone" and "Smart Phone" both map to "9".
     */
    protected val mapDeviceNameToDeviceType = mapOf(
        "Computer" to "1",
        "Laptop" to "2",
        "Entertainment" to "3",
        "TV" to "4",
        "Media Streamer" to "5",
        "Gaming" to "6",
        "Home Office" to "7",
        "Printer" to "8",
        "Phone" to "9",
        "Smart Phone" to "9",
        "Tablet" to "10",
        "Network" to "11",
        "NAS" to "12",
        "Router" to "13",
        "Extender" to "14",
        "Camera" to "15"
    )

    /**
     * V2 type codes for the CDIL path, numbered differently from the legacy table, so "TV" is "5"
     * here but "4" there. "Phone" and "Smart Phone" share "17".
     */
    protected val mapDeviceNameToDeviceTypeNewerVersion = mapOf(
        "Computer" to "1",
        "Laptop" to "2",
        "Desktop" to "3",
        "Entertainment" to "4",
        "TV" to "5",
        "Media Streamer" to "6",
        "Gaming" to "7",
        "Smart Speaker" to "8",
        "Home Office" to "9",
        "Printer" to "10",
        "IoT" to "11",
        "Smart Plug" to "12",
        "Fridge" to "13",
        "Light" to "14",
        "Thermostat" to "15",
        "Frame" to "16",
        "Phone" to "17",
        "Smart Phone" to "17",
        "Tablet" to "18",
        "Network" to "19",
        "NAS" to "20",
        "Router" to "21",
        "Extender" to "22",
        "IP Phone" to "23",
        "Security" to "24",
        "Camera" to "25",
        "Doorbell" to "26",
        "Smart lock" to "27",
        "Wearable" to "28",
    )

    protected fun getConnectedDeviceImage(device: AttachedDevice): String {
        return if (isCDILAndCirclev2Supported) {
            getConnectedDeviceImageCdil(device)
        } else {
            getConnectedDeviceImageSoap(device)
        }
    }

    /**
     * For V3, the raw deviceType is passed through unchanged. For V2, "TV" gives "5", and an
     * unlisted name such as "Drone" falls back to "19" (Network). For the legacy scheme, "TV"
     * gives "4", and an unlisted name falls back to "1" (Computer).
     */
    private fun getDeviceTypeCdil(device: AttachedDevice): String {
        return if (isDeviceTypeV3Supported) {
            NtgrLog.log(TAG, "matchDeviceTypeToString: isDeviceTypeV3Supported = true")
            device.deviceType
        } else if (isDeviceTypeV2Supported) {
            NtgrLog.log(TAG, "AttachDevices: DeviceTypeV2 Supported")
            mapDeviceNameToDeviceTypeNewerVersion[device.deviceType] ?: "19"
        } else {
            NtgrLog.log(
                TAG,
                "AttachDevices: DeviceTypeV2 NOT Supported"
            )
            mapDeviceNameToDeviceType[device.deviceType] ?: "1"
        }
    }

    /**
     * The helper must follow the same flag order as getDeviceTypeCdil, because each helper expects
     * the codes of its own scheme.
     */
    private fun getConnectedDeviceImageCdil(device: AttachedDevice): String {
        val deviceType = getDeviceTypeCdil(device)

        val icon = if (isDeviceTypeV3Supported) {
            DeviceTypeIconFingHelper.getDeviceTypeIconImageFing(
                application.applicationContext,
                deviceType,
            )
        } else if (isDeviceTypeV2Supported) {
            CDManagmentHelper.getDeviceTypeToImageNewerVersion(
                application.applicationContext,
                deviceType
            )
        } else {
            CDManagmentHelper.getDeviceTypeToImage(
                application.applicationContext,
                deviceType
            )
        }
        return icon
    }

    /**
     * No name-to-code mapping is done here. V3 and V2 both read deviceType2, and only the legacy
     * scheme reads deviceType.
     */
    private fun getDeviceTypeSoap(device: AttachedDevice): String {
        return if (isDeviceTypeV3Supported) {
            NtgrLog.log(TAG, "matchDeviceTypeToString: isDeviceTypeV3Supported = true")
            device.deviceType2
        } else if (isDeviceTypeV2Supported) {
            NtgrLog.log(TAG, "AttachDevices: DeviceTypeV2 Supported")
            device.deviceType2
        } else {
            NtgrLog.log(TAG, "AttachDevices: DeviceTypeV2 NOT Supported")
            device.deviceType
        }
    }

    private fun getConnectedDeviceImageSoap(device: AttachedDevice): String {
        val deviceType = getDeviceTypeSoap(device)

        val icon = if (isDeviceTypeV3Supported) {
            NtgrLog.log(TAG, "onBindViewHolder: isDeviceTypeV3Supported = true")
            DeviceTypeIconFingHelper.getDeviceTypeIconImageFing(
                application.applicationContext,
                deviceType,
            )
        } else if (isDeviceTypeV2Supported) {
            CDManagmentHelper.getDeviceTypeToImageNewerVersion(
                application.applicationContext,
                deviceType
            )
        } else {
            CDManagmentHelper.getDeviceTypeToImage(
                application.applicationContext,
                deviceType
            )
        }
        return icon
    }

    /**
     * A blocked device shows only the "blocked" string. Otherwise the brand and the model are each
     * included unless empty or exactly "unknown", and the guest suffix is added when the
     * lowercased connection type contains "guest". For example, brand "Acme", model "X1" and type
     * "Guest" give three parts joined with bullets.
     */
    protected fun getBrandWithType(textView: TextView, device: DeviceBrandModelConnectionType): String {
        NtgrLog.log(TAG, "getBrandWithType::device model: ${device.model} :brand: ${device.brand}")
        if (device.internetAccessState == InternetAccessStatus.BLOCK) {
            return resourceProvider.getString(R.string.blocked)
        }

        var model: String = device.model
        val connectionType = device.connectionType.lowercase()
        val guest = connectionType.contains("guest")
        val items: MutableList<String> = ArrayList<String>()
        if ((device.brand.isNotEmpty() && device.brand != "unknown")) {
            items.add(device.brand)
        }
        if ((device.model.isNotEmpty() && device.model != "unknown")) {
            items.add(model)
        }
        if (guest) {
            items.add(resourceProvider.getString(R.string.guest_wifi_appended))
        }
        // Truncation happens only when brand, model and guest suffix are all present, and index 1
        // is then always the model. With two parts or fewer, the text is returned in full.
        if (items.size == 3) {
            val str = shortenString(textView, device)
            items[1] = str
        }

        var brandWithType = ""
        // No parts gives an empty string, one part is returned alone, and two or three parts are
        // joined with " • ".
        when (items.size) {
            0 -> {
                brandWithType = ""
            }

            1 -> {
                brandWithType = items[0]
            }

            else ->
                brandWithType = items.joinToString(" \u2022 ")
        }
        return brandWithType
    }

    // Trims the model until brand, model and guest suffix fit into the allowed number of lines
    private fun shortenString(textView: TextView, device: DeviceBrandModelConnectionType): String {
        val brand = device.brand
        val prefixForApproximateSize =
            brand + " \u2022 "

        val model = device.model

        val guestSuffix =
            " \u2022 ${resourceProvider.getString(R.string.guest_wifi_appended)}"

        val modelLength = model.length

        var index = modelLength

        // A copy of the TextView's paint, so the measurement uses its font and size without
        // changing the view.
        val textPaint = Paint(textView.paint)

        val displayMetrics = application.resources.displayMetrics
        val width: Int = displayMetrics.widthPixels

        // A fixed margin taken off the screen width. The budget is (screen width − margin) ×
        // allowed lines, which only approximates wrapping.
        val dp =
            application.resources.getDimension(R.dimen.cam_90_dp)

        var shortenedString = model
        // Each pass keeps one fewer character of the model and appends "...". For example, "ABCDE"
        // becomes "ABCD...", then "ABC...", until the text fits. At index 0 the result is just
        // "...". A model that fits at the start is returned without an ellipsis.
        while (index > 0 && (width - dp) * getAllowedTextViewLines() < textPaint.measureText(
                prefixForApproximateSize + shortenedString + guestSuffix
            )
        ) {
            index--
            shortenedString = model.substring(0, index)
            shortenedString = "$shortenedString..."
        }
        return shortenedString
    }

    protected fun getInternetStatus(device: AttachedDevice): DeviceStatus {
        return if (isCDILAndCirclev2Supported) {
            getInternetStatusCdil(device)
        } else {
            getInternetStatusSoap(device)
        }
    }

    /**
     * The block check comes first, so a blocked device is BLOCKED even while it is online. ONLINE
     * needs cdStatus to equal InternetStatus.ONLINE's ordinal, 1. Any other value, including
     * unexpected ones, gives OFFLINE.
     */
    private fun getInternetStatusCdil(device: AttachedDevice): DeviceStatus {
        return when {
            device.cdBlockedStatus == InternetAccessStatus.BLOCK.ordinal -> DeviceStatus.BLOCKED
            device.cdStatus == InternetStatus.ONLINE.ordinal -> DeviceStatus.ONLINE
            else -> DeviceStatus.OFFLINE
        }
    }

    /**
     * This path never yields OFFLINE. Every status that does not map to BLOCK is shown as ONLINE.
     */
    private fun getInternetStatusSoap(device: AttachedDevice): DeviceStatus {
        return when {
            InternetAccessStatus.from(device.status) == InternetAccessStatus.BLOCK -> DeviceStatus.BLOCKED
            else -> DeviceStatus.ONLINE
        }
    }

    open fun openDevice(macAddress: String) {
        _openDevice.value = macAddress
    }

    companion object {
        private const val TAG = "BaseAttachedDevicesViewModel"
        const val CONNECTION_TYPE_WIRED = "wired"
    }
}
