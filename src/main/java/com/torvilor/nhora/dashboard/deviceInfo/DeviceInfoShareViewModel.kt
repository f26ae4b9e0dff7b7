/*
 * Runs device changes (renaming, allowing or blocking internet access, pausing or unpausing)
 * through GeneralRepository on the injected coroutine scope and reports progress through two
 * LiveData streams. Each action posts true to dataWriting before launching its work and posts
 * false once the repository calls have returned. Any failure posts one shared string resource to
 * saveErrorMessage. The work uses the injected scope, not viewModelScope, so clearing this
 * ViewModel does not cancel a write already launched.
 */
package com.torvilor.nhora.dashboard.deviceInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.nhora.dashboard.deviceInfo.editDeviceName.DeviceNameChangeModel
import com.torvilor.nhora.data.ActionResult.Failure
import com.torvilor.nhora.data.ActionResult.Success
import com.torvilor.nhora.data.GeneralRepository
import com.torvilor.nhora.di.ApplicationScope
import com.torvilor.nhora.network.soap.responses.InternetAccessStatus
import com.torvilor.nhora.util.ActionLiveData
import com.torvilor.nhora.util.toBoolean
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceInfoShareViewModel @Inject constructor(
    private val generalRepository: GeneralRepository,
    @ApplicationScope private val scope: CoroutineScope
) : ViewModel() {

    private val _dataWriting = MutableLiveData(false)
    /** Indicate the data writing state has changed */
    val dataWriting: LiveData<Boolean> = _dataWriting

    /**
     * Holds the string resource id to show after a failed save; all three actions post the same
     * message.
     */
    private val _saveErrorMessage = ActionLiveData<Int>()
    val saveErrorMessage: LiveData<Int> = _saveErrorMessage

    fun changeDeviceName(data: DeviceNameChangeModel) {
        NtgrLog.log(TAG, "changeDeviceName called with $data")

        _dataWriting.postValue(true)

        scope.launch {
            val result = generalRepository.setNetgearDeviceName(data.mac, data.name, data.type)
            // Anything other than Success counts as a failure here, while the other two actions
            // test only for Failure.
            if (result != Success)
                _saveErrorMessage.postValue(R.string.please_try_again_later)

            _dataWriting.postValue(false)
        }
    }

    fun allowOrBlockDevice(macAddress: String, status: InternetAccessStatus) {
        NtgrLog.log(TAG, "allowOrBlockDevice called with $macAddress, $status")

        _dataWriting.postValue(true)

        scope.launch {
            // The three steps run in order, and the first Failure ends the block, so
            // configurationFinished is called only when both earlier steps succeeded.
            val success = async {
                val configStart = generalRepository.configurationStarted()
                if (configStart is Failure){
                    return@async false
                } else {
                    val blockResult = generalRepository.setBlockDeviceByMAC(macAddress, status.value)
                    if (blockResult is Failure){
                        return@async false
                    } else {
                        val configEnd = generalRepository.configurationFinished()
                        if (configEnd is Failure){
                            return@async false
                        }
                    }
                }
                return@async true
            }.await()

            // A false result from any of the three steps leads to the same error message.
            if (!success)
                _saveErrorMessage.postValue(R.string.please_try_again_later)

            _dataWriting.postValue(false)
        }
    }

    fun pauseUnpauseConnectedDevice(
        profileId: String,
        macAddress: String,
        status: InternetAccessStatus
    ) {
        NtgrLog.log(TAG, "pauseUnpauseConnectedDevice called with $macAddress, $status")

        _dataWriting.postValue(true)

        scope.launch {
            val result =
                generalRepository.pauseUnpauseConnectedDevice(
                    profileId,
                    macAddress,
                    status.ordinal.toBoolean()
                )
            if (result is Failure)
                _saveErrorMessage.postValue(R.string.please_try_again_later)

            _dataWriting.postValue(false)
        }
    }

    companion object {
        private const val TAG = "DeviceInfoShareViewModel"
    }
}
