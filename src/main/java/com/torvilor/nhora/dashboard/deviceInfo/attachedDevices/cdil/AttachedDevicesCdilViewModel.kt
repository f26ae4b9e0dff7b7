/*
 * Turns the repository's stream of attached devices into sorted row models for the devices on one
 * access point, whose MAC arrives in the saved state under "mac". Data flows from
 * streamAttachedDevices through asLiveData into handleAttachedDevices, which filters, maps each
 * device to an AttachedDevicesCdilUIModel and sorts the result; `empty` is derived from that list.
 * Swipe rows depend on the mutable `pinned` flag of those models together with swipeWidth, which
 * getSwipeItemHorizontalSlideAmount turns into a pixel offset. Pressing a row's access button
 * posts the toggled access state on allowOrBlock.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil

import android.app.Application
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.AttachedDevice
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.BaseAttachedDevicesViewModel
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.DeviceBrandModelConnectionType
import com.torvilor.nhora.data.GeneralRepository
import com.torvilor.nhora.network.soap.responses.InternetAccessStatus
import com.torvilor.nhora.util.ActionLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AttachedDevicesCdilViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
    private val generalRepository: GeneralRepository,
    routerStatusModel: RouterStatusModel,
    localStorageModel: LocalStorageModel,
    private val application: Application
) : BaseAttachedDevicesViewModel(resourceProvider, routerStatusModel, localStorageModel, application) {

    override fun getAllowedTextViewLines(): Int = 1

    /**
     * With no "mac" argument this is empty, and the filter then keeps only devices whose connAPMAC
     * is also empty.
     */
    val macAddress: String = savedStateHandle.get<String>("mac") ?: ""
    val attachedDevices: LiveData<List<AttachedDevice>> = generalRepository.streamAttachedDevices().asLiveData()

    /**
     * LiveData map only computes while the result has an active observer, so until the UI observes
     * this, items is empty and getItem returns null.
     */
    val attachedDeviceUIState: LiveData<List<AttachedDevicesCdilUIModel>> =
        attachedDevices.map { devices ->
            handleAttachedDevices(devices)
        }

    val empty: LiveData<Boolean> = attachedDeviceUIState.map { it.isEmpty() }

    val behindViewsWidth: MutableLiveData<Int> = MutableLiveData()

    /**
     * Declared above the init block because Kotlin runs initializers in declaration order, and
     * init reads this value.
     */
    val swipeWidth: Float = populateSwipeMaxWidth()

    private val _allowOrBlock: ActionLiveData<PauseUnpauseConnectedDeviceModel> = ActionLiveData()
    val allowOrBlock: LiveData<PauseUnpauseConnectedDeviceModel> = _allowOrBlock

    init {
        // Truncates to whole pixels, e.g. 90 × 2.75 = 247.5 becomes 247.
        behindViewsWidth.value = swipeWidth.toInt()
    }

    private fun handleAttachedDevices(attachedDevices: List<AttachedDevice>): List<AttachedDevicesCdilUIModel> {
        NtgrLog.log(TAG, "handleAttachedDevices - ${attachedDevices.size}")
        // Only devices connected to the access point with this MAC address
        val deviceList = attachedDevices.filter { it.connAPMAC.equals(macAddress, true) }.mapIndexed { index, it ->
            it.run { NtgrLog.log(TAG, this.toString()) }
            // The id is the index in the filtered list taken before sorting, so it need not match
            // the displayed position; rows are then ordered by internetStatus and, for ties, by
            // name.
            AttachedDevicesCdilUIModel(
                macAddress = it.macAddress,
                profileId = it.profileId,
                brand = it.cdBrand,
                model = it.cdModel,
                connectionType = it.connectionType,
                deviceImageResId = getConnectedDeviceImage(it),
                name = it.name,
                serviceCode = "",
                internetStatus = getInternetStatus(it),
                connectionTypeImageResId = getConnectionTypeImage(it),
                internetAccessState = getInternetAccessState(it.cdBlockedStatus),
                accessControlButtonResId = getAccessControlButtonImg(it.cdBlockedStatus),
                homeAdmin = isAdminDevice(it),
                id = index.toLong()
            )
        }.sortedWith(compareBy({ it.internetStatus }, { it.name }))

        return  deviceList
    }

    @DrawableRes
    private fun getConnectionTypeImage(device: AttachedDevice): Int {
        // An empty string counts as 0, which shows the off icon for a wireless device; a
        // non-numeric string makes toInt throw NumberFormatException.
        var signalStrength = if(device.signalStrength.isNotEmpty()) device.signalStrength.toInt() else 0
        // Either field reading "wired" is enough to skip the signal icons.
        return if(device.connectionType == "wired" || device.type == "wired") R.drawable.connected_device_wired else {
            when {
                // The bounds are strict: 71 gives full, 70 gives mid, 21 to 30 gives very low, and
                // 20 or less gives off.
                signalStrength > 70 -> R.drawable.full_wifi_signal
                signalStrength > 45 -> R.drawable.mid_wifi_signal
                signalStrength > 30 -> R.drawable.low_wifi_signal
                signalStrength > 20 -> R.drawable.very_low_wifi_signal
                else -> R.drawable.off_wifi
            }
        }
    }

    private fun getInternetAccessState(blockStatus: Int): InternetAccessStatus {
        // Any non-zero status, not only 1, counts as blocked.
        return if(blockStatus == 0) InternetAccessStatus.ALLOW else InternetAccessStatus.BLOCK
    }

    private fun isAdminDevice(device: AttachedDevice): Boolean {
        // A device is marked home admin when its IP equals the base class's hostIpAddress or when
        // its admin MAC flag is set.
        return (device.cdIp.equals(hostIpAddress)||device.isAdminMac).also {
            NtgrLog.log(
                TAG, "isAdminDevice::${device.name}, ${device.cdIp} == $hostIpAddress || ${device.isAdminMac} = $it"
            )
        }
    }

    private fun populateSwipeMaxWidth(): Float {
        // Gives 80dp on tablets and 90dp otherwise, converted to pixels; for example, a phone with
        // density 3 gets 270f.
        return ((if (resourceProvider.getBoolean(R.bool.isTablet)) 80 else 90) * application.applicationContext.resources.displayMetrics.density)
    }

    /**
     * Reads the current snapshot without observing, so the list can be stale after a new emission
     * until the map recomputes.
     */
    val items: List<AttachedDevicesCdilUIModel> get() = attachedDeviceUIState.value ?: emptyList()

    fun getItem(position: Int): AttachedDevicesCdilUIModel? {
        NtgrLog.log(TAG, "getItem::position - $position, list size - ${attachedDeviceUIState.value?.size}")
        // Returns null when no list has been computed yet or when the position is past the end.
        return if (null != attachedDeviceUIState.value && position < (attachedDeviceUIState.value?.size ?: 0)) {
            attachedDeviceUIState.value?.get(position)
        } else null
    }

    override fun openDevice(macAddress: String) {
        // Records an analytics event tagged with the router serial number before delegating
        // navigation to the base class.
        NtgrEventManager.setSpcNavigationOrCtaEvent(
            "devices_view", generalRepository.serialNumber, "SpcProfileCTA"
        )
        super.openDevice(macAddress)
    }

    /**
     * Repackages the row's fields into DeviceBrandModelConnectionType so the base formatter can be
     * reused.
     */
    fun getBrandWithType(textView: TextView, device: AttachedDevicesCdilUIModel): String {
        return super.getBrandWithType(
            textView,
            DeviceBrandModelConnectionType(
                brand = device.brand,
                model = device.model,
                connectionType = device.connectionType,
                internetAccessState = device.internetAccessState
            )
        )
    }

    fun allowOrUnblockDevice(device: AttachedDevicesCdilUIModel) {
        // Requests the opposite of the row's current state; for example, a row showing ALLOW posts
        // BLOCK. The when has no else, so adding a constant to InternetAccessStatus breaks
        // compilation here.
        _allowOrBlock.value = PauseUnpauseConnectedDeviceModel(
            profileId = device.profileId,
            mac = device.macAddress,
            internetAccessStatus = when (device.internetAccessState) {
                InternetAccessStatus.ALLOW -> InternetAccessStatus.BLOCK
                InternetAccessStatus.BLOCK -> InternetAccessStatus.ALLOW
            }
        )
    }

    fun unpinAllItems() {
        NtgrLog.log(TAG, "unpinAllItems called")
        // Flags are changed in place on the existing models, so observers of attachedDeviceUIState
        // receive no new value; only later reads such as getSwipeItemHorizontalSlideAmount see the
        // change.
        attachedDeviceUIState.value?.onEach {
            it.pinned = false
        }
    }

    fun  getSwipeItemHorizontalSlideAmount(position: Int): Float {
        NtgrLog.log(TAG, "getSwipeItemHorizontalSlideAmount::called - $position, ${attachedDeviceUIState.value?.size}")
        return if (null != attachedDeviceUIState.value && position < (attachedDeviceUIState.value?.size ?: 0)) {
            // A pinned row is shifted left by the full swipeWidth to expose the views behind it,
            // and every other row rests at 0.
            if (attachedDeviceUIState.value?.get(position)?.pinned == true) {
                -swipeWidth
            } else 0f
        } else 0f
    }

    @DrawableRes
    private fun getAccessControlButtonImg(blockStatus: Int): Int {
        // Uses the same zero test as getInternetAccessState, so the icon always agrees with the
        // row's access state.
        return if (blockStatus == 0) R.drawable.internet_paused else R.drawable.internet_unpaused
    }

    companion object {
        const val TAG = "AttachedDevicesCdilViewModel"
    }

}
