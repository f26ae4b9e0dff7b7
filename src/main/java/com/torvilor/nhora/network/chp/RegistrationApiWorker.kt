/*
 * canExecute loads the token, serial number and device name from the input data. Only the token
 * and serial number go to checkMissingInformationData, so a missing name does not stop
 * registration. getApi and onSuccess use !! and depend on that check having passed. On success the
 * new device id is stored against the serial number and also returned as output under DEVICE_ID.
 */
package com.torvilor.nhora.network.chp

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.torvilor.nhora.troubleshooting.TroubleshootingEventName

/**
 * Registers the router under the signed-in account and stores the device ID the cloud gives it.
 */
class RegistrationApiWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseChpApiWorker<Int>(appContext, workerParams) {

    private var ssoToken: SSOToken? = null
    private var serialNumber: String? = null
    private var deviceName: String? = null

    override suspend fun canExecute(): Boolean {
        ssoToken = SSOToken.make(inputData.getString(SSO_TOKEN))
        serialNumber = inputData.getString(SERIAL_NUMBER)
        deviceName = inputData.getString(DEVICE_NAME)

        return checkMissingInformationData(
            hashMapOf(
                SSO_TOKEN to ssoToken,
                SERIAL_NUMBER to serialNumber
            )
        )
    }

    override suspend fun getApi() = api.registration(ssoToken!!, serialNumber!!, deviceName)

    override suspend fun onSuccess(response: Int): Result {
        routerRepo.setDeviceId(serialNumber!!, response)
        return Result.success(workDataOf(DEVICE_ID to response))
    }

    override val apiTag: String get() = TroubleshootingEventName.REGISTRATION

    companion object {
        /**
         * Input key for the optional device name.
         */
        const val DEVICE_NAME = "DEVICE_NAME"
    }
}
