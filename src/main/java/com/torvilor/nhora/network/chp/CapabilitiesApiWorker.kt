/*
 * Background worker that reads a serial number and SSO token from its input data, calls the
 * capabilities API, saves the enabled feature names and any model number to the router repository,
 * and returns those names as output. getApi and onSuccess dereference the fields with !!, so they
 * rely on canExecute having filled them first.
 */
package com.torvilor.nhora.network.chp

import android.content.Context

import androidx.work.Data
import androidx.work.WorkerParameters

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.nhora.troubleshooting.TroubleshootingEventName

class CapabilitiesApiWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseChpApiWorker<GetCapabilitiesResponse>(appContext, workerParams) {

    var serialNumber: String? = null

    var ssoToken: SSOToken? = null

    override suspend fun canExecute(): Boolean {
        this.ssoToken = SSOToken.make(inputData.getString("SSO_TOKEN"))
        this.serialNumber = inputData.getString("SERIAL_NUMBER")

        return checkMissingInformationData(
            hashMapOf(
                "SERIAL_NUMBER" to serialNumber,
                "SSO_TOKEN" to ssoToken
            )
        )
    }

    override suspend fun onSuccess(response: GetCapabilitiesResponse): Result {
        // Keeps only capabilities whose enabled flag is true, then keeps just their feature names;
        // for example, A enabled and B disabled gives [A].
        val capabilities = response.capabilities.filter {
            it.enabled
        }.map {
            it.featureName
        }

        with(routerRepo) {
            setCapabilities(serialNumber!!, capabilities)

            // The model number is optional; when it is null, neither the repository nor the shared
            // router status model is updated.
            response.modelNumber?.also {
                setModelNumber(serialNumber!!, it)
                NtgrEventManager.getRouterStatusModel().model = it
            }
        }

        // The kept names go out as a String array under the CAPABILITIES key.
        val outputData = Data.Builder()
            .put(CAPABILITIES, capabilities.toTypedArray())
            .build()

        return Result.success(outputData)
    }

    override suspend fun getApi() = api.getCapabilities(ssoToken!!, serialNumber!!)

    override val apiTag: String get() = TroubleshootingEventName.CAPABILITIES

    companion object {
        const val CAPABILITIES = "CAPABILITIES"
    }
}
