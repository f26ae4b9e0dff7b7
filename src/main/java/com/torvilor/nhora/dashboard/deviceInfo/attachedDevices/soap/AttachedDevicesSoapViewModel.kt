/*
 * Turns the repository's stream of attached devices into display rows for the devices on one
 * access point, chosen by the "mac" saved-state argument. Data flows attachedDevices →
 * attachedDeviceUIState → empty as chained LiveData, so the mapping runs only while something
 * observes the chain. Icons and access state for each device come from helpers that pick between a
 * CDIL path and a SOAP status path, using the base class flag isCDILAndCirclev2Supported. Toggle
 * requests do not contact the router here; they post a MAC and target-status pair on allowOrBlock
 * for an observer to act on.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap

import android.app.Application
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.AttachedDevice
import com.torvilor.netgearup.core.utils.CDManagmentHelper
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.BaseAttachedDevicesViewModel
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.DeviceBrandModelConnectionType
import com.torvilor.nhora.data.GeneralRepository
import com.torvilor.nhora.network.soap.responses.InternetAccessStatus
import com.torvilor.nhora.util.ActionLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AttachedDevicesSoapViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
    private val generalRepository: GeneralRepository,
    private val routerStatusModel: RouterStatusModel,
    private val localStorageModel: LocalStorageModel,
    private val application: Application
) : BaseAttachedDevicesViewModel(resourceProvider, routerStatusModel, localStorageModel, application) {

    override fun getAllowedTextViewLines(): Int = 2
    /**
     * Without a "mac" argument this is empty, and the filter in handleAttachedDevices then keeps
     * only devices whose connAPMAC is also empty.
     */
    val macAddress: String = savedStateHandle["mac"] ?: ""

    val attachedDevices: LiveData<List<AttachedDevice>> =
        generalRepository.streamAttachedDevices().asLiveData()

    val attachedDeviceUIState: LiveData<List<AttachedDeviceSoapUIModel>> =
        attachedDevices.map { handleAttachedDevices(it) }

    val empty: LiveData<Boolean> =
        attachedDeviceUIState.map { attDevInfo -> attDevInfo.isEmpty() }

    /**
     * This reads the current value without observing it, so it stays empty until the mapped
     * LiveData has an active observer and has received a list.
     */
    val items: List<AttachedDeviceSoapUIModel>
        get() = attachedDeviceUIState.value ?: emptyList()

    /**
     * Kept private so that only allowOrUnblockDevice can post to it; observers see it through
     * allowOrBlock.
     */
    private val _allowOrBlock = ActionLiveData<Pair<String, InternetAccessStatus>>()
    val allowOrBlock: LiveData<Pair<String, InternetAccessStatus>> = _allowOrBlock

    /**
     * Indexes are assigned after filtering but before sorting. If devices A, B and C arrive and
     * only A and C match macAddress, A gets uniqueID 0 and C gets 1, whatever order the sort then
     * puts them in. The sort orders by internetStatus first and by name only among equal statuses.
     */
    private fun handleAttachedDevices(attachedDevices: List<AttachedDevice>): List<AttachedDeviceSoapUIModel> {
        NtgrLog.log(TAG, "handleAttachedDevices - ${attachedDevices.count()}")

        return attachedDevices.filter { device ->
            device.connAPMAC.equals(macAddress, ignoreCase = true)
        }.mapIndexed { index, device ->
            NtgrLog.log(TAG, device.toString())
            AttachedDeviceSoapUIModel(
                ipAddress = device.ipAddress,
                macAddress = device.macAddress,
                brand = device.cdBrand,
                model = device.cdModel,
                connectionType = device.connectionType,
                connectedDeviceImageText = getConnectedDeviceImage(device),
                name = getDeviceName(device.name),
                internetStatus = getInternetStatus(device),
                connectionStatusImg = getConnectionTypeImage(device),
                internetAccessState = getInternetAccessState(device),
                isAccessControlSupported = isAccessControlSupported(),
                shouldAllowAccessControl = shouldAllowAccessControl(device),
                AccessControlSwitchImg = getAccessControlSwitchImg(device),
                uniqueID = index.toLong()
            )
        }.sortedWith(compareBy(AttachedDeviceSoapUIModel::internetStatus, AttachedDeviceSoapUIModel::name))
    }

    /**
     * A device with an empty name shows the localized placeholder string instead of a blank.
     */
    private fun getDeviceName(name: String) =
        name.ifEmpty { resourceProvider.getString(R.string.na) }

    private fun getConnectionTypeImage(device: AttachedDevice): Int {
        // A null or empty strength counts as 0, but a non-numeric string makes toInt throw.
        val signalStrength = device.signalStrength?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
        // A device is treated as wired if either field says "wired", and signal strength is then
        // ignored.
        return if (device.connectionType == "wired" || device.type == "wired") {
            R.drawable.connected_device_wired
        } else {
            // The thresholds are strict: 61 shows high, 60 and 31 show mid, 30 and 21 show low,
            // and 20 or below shows no signal.
            when {
                signalStrength > 60 -> R.drawable.signal_high
                signalStrength > 30 -> R.drawable.signal_mid
                signalStrength > 20 -> R.drawable.signal_low
                else -> R.drawable.ic_no_signal
            }
        }
    }

    private fun isAccessControlSupported(): Boolean {
        return CDManagmentHelper.isAccessControlSupported(routerStatusModel)
    }

    /**
     * The switch is withheld for the device at hostIpAddress and for admin-MAC devices.
     */
    private fun shouldAllowAccessControl(device: AttachedDevice): Boolean {
        return device.ipAddress != hostIpAddress && !device.isAdminMac
    }

    private fun getAccessControlSwitchImg(device: AttachedDevice): Int {
        // The same flag chooses the path in getInternetAccessState, so image and state come from
        // the same source fields.
        return if (isCDILAndCirclev2Supported) {
            getAccessControlSwitchImgCdil(device)
        } else {
            getAccessControlSwitchImgSoap(device)
        }
    }

    private fun getAccessControlSwitchImgCdil(device: AttachedDevice): Int {
        // The on image also needs cdStatus to be 1. With cdBlockedStatus 0 and cdStatus 0, for
        // example, the image is off even though getInternetAccessState reports ALLOW.
        return if (device.cdBlockedStatus != 1 && device.cdStatus == 1) {
            R.drawable.switch_on
        } else {
            R.drawable.switch_off
        }
    }

    private fun getAccessControlSwitchImgSoap(device: AttachedDevice): Int {
        val status = InternetAccessStatus.from(device.status)
        // Only a status that parses to BLOCK shows the off switch.
        return if (status == InternetAccessStatus.BLOCK) {
            R.drawable.switch_off
        } else {
            R.drawable.switch_on
        }
    }

    private fun getInternetAccessState(device: AttachedDevice): InternetAccessStatus {
        NtgrLog.log(TAG, "getInternetAccessState isCDILAndCirclev2Supported: ${isCDILAndCirclev2Supported} status: ${device.status}")
        return if (isCDILAndCirclev2Supported) {
            if (device.cdBlockedStatus == 0) {
                InternetAccessStatus.ALLOW
            } else {
                InternetAccessStatus.BLOCK
            }
        } else {
            // Any status other than the ALLOW value, including unknown ones, maps to BLOCK.
            if (device.status == InternetAccessStatus.ALLOW.value) {
                InternetAccessStatus.ALLOW
            } else {
                InternetAccessStatus.BLOCK
            }
        }
    }

    /**
     * Packs the row's fields into the shape the base overload expects and returns its text.
     */
    fun getBrandWithType(textView: TextView, device: AttachedDeviceSoapUIModel): String {
        return getBrandWithType(
            textView, DeviceBrandModelConnectionType(
                device.brand, device.model, device.connectionType, device.internetAccessState
            )
        )
    }

    /**
     * The argument is the device's current status, and the posted value is its opposite: BLOCK
     * posts (mac, ALLOW). The when has no else branch, so these two cases cover every
     * InternetAccessStatus.
     */
    fun allowOrUnblockDevice(macAddress: String, status: InternetAccessStatus) {
        NtgrLog.log(TAG, "allowOrUnblockDevice status: ${status.name}  macAddress: $macAddress")
        val newInternetStatus = when (status) {
            InternetAccessStatus.ALLOW -> InternetAccessStatus.BLOCK
            InternetAccessStatus.BLOCK -> InternetAccessStatus.ALLOW
        }
        _allowOrBlock.value = Pair(macAddress, newInternetStatus)
    }

    companion object {
        private const val TAG = "AttachedDevicesSoapViewModel"
    }
}
