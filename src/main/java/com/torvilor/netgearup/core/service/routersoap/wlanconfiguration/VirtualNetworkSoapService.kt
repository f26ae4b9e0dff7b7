package com.torvilor.netgearup.core.service.routersoap.wlanconfiguration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torvilor.netgearup.core.iot.model.VirtualNetwork
import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper
import com.torvilor.netgearup.core.service.SoapResponse
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService
import com.torvilor.netgearup.core.utils.ActivityUtils
import com.torvilor.netgearup.core.utils.NtgrLogger
import org.ksoap2.serialization.SoapObject

/**
 * This class allows to control to store and retrieve the VirtualNetwork features
 * settings in the Router.
 * This service is responsible to retrieve the current virtual networks settings
 * stored in the Router, and to set specified one (configured by the user).
 *
 *
 * This class supports the following action:
 * ACTION_GET_VIRTUAL_NETWORK
 * ACTION_SET_VIRTUAL_NETWORK
 */
class VirtualNetworkSoapService : RouterBaseSoapService(CLASS_NAME) {

    companion object {
        const val CLASS_NAME: String = "VirtualNetworkSoapService"

        /**
         * Starts the Router SOAP service with the Get VirtualNetwork action.
         *
         * @param context Application context.
         * @param receiver          Broadcast receiver.
         * @param networkID         The value specific to the virtualNetwork.
         * @param portNumber        The port number to be used to connect
         * to the remote service.
         * @param timeOut           The timeout value to set for waiting the
         * response.
         * @param fromUpdateTask    Flag that identifies whether the SOAP service was started from an update task.
         */
        @JvmStatic
        fun startActionGetVirtualNetwork(
            context: Context,
            receiver: BroadcastReceiver,
            networkID: Int,
            portNumber: Int, timeOut: Int, fromUpdateTask: Boolean
        ) {
            NtgrLogger.ntgrLog(
                CLASS_NAME, "startActionGetVirtualNetwork: networkID = " + networkID
                        + " fromUpdateTask= " + fromUpdateTask
            )
            val intent = Intent(
                context,
                VirtualNetworkSoapService::class.java
            )
            intent.setAction(ACTION_GET_VIRTUAL_NETWORK)
            // Read back with a default of 3 when the extra is absent.
            intent.putExtra(PARAM_NETWORK_ID, networkID)
            intent.putExtra(
                "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT",
                portNumber
            )
            intent.putExtra(
                "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT",
                timeOut
            )
            // Only the get path carries this flag. The set start method never adds it.
            intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask)
            ActivityUtils.startService(
                context,
                receiver, intent
            )
        }

        /**
         * Starts the Router SOAP service with the Set VirtualNetwork action.
         *
         * @param context         Application context.
         * @param receiver        Broadcast receiver.
         * @param virtualNetwork  VirtualNetwork instance holding the infos to set.
         * @param portNumber      The port number to be used to connect
         * to the remote service.
         * @param timeOut         The timeout value to set for waiting the
         * response.
         */
        @JvmStatic
        fun startActionSetVirtualNetwork(
            context: Context,
            receiver: BroadcastReceiver,
            virtualNetwork: VirtualNetwork,
            portNumber: Int,
            timeOut: Int
        ) {
            NtgrLogger.ntgrLog(
                CLASS_NAME,
                "startActionSetVirtualNetwork: virtualNetwork = " + virtualNetwork
            )
            val intent = Intent(
                context,
                VirtualNetworkSoapService::class.java
            )
            intent.setAction(ACTION_SET_VIRTUAL_NETWORK)
            // Each extra written here is read back by handleActionSetVirtualNetwork. The get
            // method used there must match the type put here, or the default or null is sent
            // instead.
            intent.putExtra(PARAM_NETWORK_ID, virtualNetwork.getNetworkID())
            intent.putExtra(PARAM_ENABLED, virtualNetwork.getEnabled())
            intent.putExtra(PARAM_NAME, virtualNetwork.getName())
            intent.putExtra(PARAM_VAP_S, virtualNetwork.getVAPs())
            intent.putExtra(PARAM_VAP_SCHEDULE, virtualNetwork.getSchedule())
            intent.putExtra(
                PARAM_VAP_SUPPORTED_RADIO_LIST, virtualNetwork.getSupportedRadioList()
            )
            intent.putExtra(
                PARAM_SMART_CONNECT_SUPPORTED, virtualNetwork.getSmartConnectSupported()
            )
            intent.putExtra(
                PARAM_SMART_CONNECT_ENABLED, virtualNetwork.getSmartConnectEnabled()
            )
            intent.putExtra(
                "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT",
                portNumber
            )
            intent.putExtra(
                "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT",
                timeOut
            )
            ActivityUtils.startService(
                context,
                receiver, intent
            )
        }

        /*********************************
         * SOAP API PARAMS, CONSTANTS...
         */
        /**
         * Service namespace & SOAP action.
         */
        const val SOAP_SERVICE_NAMESPACE =
            "urn:NETGEAR-ROUTER:service:WLANConfiguration:1"

        // Method names that will be invoked on the Router side, when using SOAP.
        const val SOAP_METHOD_NAME_GET_VIRTUAL_NETWORK =
            "GetVirtualNetwork"
        /**
         * These method names must match the method part of the SOAP_ACTION_* strings below, which
         * are built from them.
         */
        const val SOAP_METHOD_NAME_SET_VIRTUAL_NETWORK =
            "SetVirtualNetwork"

        /**
         * Expected response for GetVirtualNetwork API's call
         */
        const val SOAP_PROPERTY_NAME_VIRTUAL_NETWORK =
            "VirtualNetwork"

        /**
         * Intent actions & params keys for internal usage.
         */
        const val ACTION_GET_VIRTUAL_NETWORK: String =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_VIRTUAL_NETWORK"
        const val ACTION_SET_VIRTUAL_NETWORK: String =
            "com.torvilor.netgearup.core.service.action.ACTION_SET_VIRTUAL_NETWORK"

        /**
         * Parameters to add to intents
         */
        const val PARAM_NETWORK_ID: String = "NetworkID"
        const val PARAM_ENABLED: String = "Enabled"
        const val PARAM_NAME: String = "Name"
        const val PARAM_VAP_S: String = "VAPs"
        const val PARAM_VAP_SCHEDULE: String = "Schedule"
        const val PARAM_VAP_SUPPORTED_RADIO_LIST: String = "SupportedRadioList"
        const val PARAM_SMART_CONNECT_SUPPORTED: String = "SmartConnectSupported"
        const val PARAM_SMART_CONNECT_ENABLED: String = "SmartConnectEnabled"

        /**
         * This constant is used to identify the virtual network data in a response message.
         * It is used as a key in the response intent extras.
         */
        const val EXTRA_VIRTUAL_NETWORK: String = "com.torvilor.netgearup.core.service.EXTRA_VIRTUAL_NETWORK"

        /**
         * Identifies whether the SOAP service was started from an update task.
         */
        const val EXTRA_FROM_UPDATE_TASK: String = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK"


        /**
         * The Constant RESPONSE_GET_VIRTUAL_NETWORK
         */
        const val RESPONSE_GET_VIRTUAL_NETWORK =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_VIRTUAL_NETWORK"

        /**
         * The Constant RESPONSE_SET_VIRTUAL_NETWORK
         */
        const val RESPONSE_SET_VIRTUAL_NETWORK =
            "com.dragonflow.android.orbi.core.service.RESPONSE_SET_VIRTUAL_NETWORK"

        /**
         * Action used in WLANConfiguration SOAP service Delegate, to identify the APIs to call.
         */
        const val SOAP_ACTION_GET_VIRTUAL_NETWORK =
            "$SOAP_SERVICE_NAMESPACE#$SOAP_METHOD_NAME_GET_VIRTUAL_NETWORK"
        const val SOAP_ACTION_SET_VIRTUAL_NETWORK =
            "$SOAP_SERVICE_NAMESPACE#$SOAP_METHOD_NAME_SET_VIRTUAL_NETWORK"

        /**
         * This String is used to return the response of the SOAP call.
         */
        const val RESPONSE_CODE: String = "RESPONSE_CODE"

        /**
         * The boolean indicates response success or failure.
         */
        const val EXTRA_RESPONSE_SUCCESS: String = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_SUCCESS"
    }



    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        NtgrLogger.ntgrLog(CLASS_NAME, "onHandleIntent")
        // A null intent is ignored, and no response is broadcast for it.
        if (intent != null) {
            val action = intent.getAction()
            // These literal keys must stay identical to the ones written in the start methods. If
            // they differ, the request silently falls back to port 80 and a 6000 timeout.
            val portNumber = intent.getIntExtra(
                "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT",
                80
            )
            val timeOut = intent.getIntExtra(
                "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT",
                6000
            )
            if (ACTION_GET_VIRTUAL_NETWORK == action) {
                // When no id is passed, the request targets network 3. The set path uses the same
                // default both when building the request and when echoing the id back.
                val networkID = intent.getIntExtra(
                    PARAM_NETWORK_ID,
                    3
                )
                val fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false)

                handleActionGetVirtualNetwork(
                    networkID, portNumber, timeOut,
                    fromUpdateTask
                )
            } else if (ACTION_SET_VIRTUAL_NETWORK == action) {
                handleActionSetVirtualNetwork(intent, portNumber, timeOut)
            } else { // no action required.
                NtgrLogger.ntgrLog(CLASS_NAME, "No action required")
            }
        }
    }

    /**
     * Handle virtual network get in the provided background thread with the provided
     * parameter.
     * This method retrieves the virtual network settings for the given network id.
     *
     * @param networkId         The virtual network identifier.
     * @param portNumber        The port number to be used to connect
     * to the remote service.
     * @param timeOut           The timeout value to set for waiting the
     * response.
     * @param fromUpdateTask    Flag passed back in the response intent.
     */
    fun handleActionGetVirtualNetwork(
        networkId : Int,
        portNumber: Int,
        timeOut: Int,
        fromUpdateTask: Boolean
    ) {
        NtgrLogger.ntgrLog(CLASS_NAME, "handleActionGetVirtualNetwork: networkId = " + networkId)
        val soapRequest = SoapObject(
            SOAP_SERVICE_NAMESPACE,
            SOAP_METHOD_NAME_GET_VIRTUAL_NETWORK
        )

        // The id is sent as the NetworkID property. Its value also selects how the response is
        // parsed in dispatchResponseIntent.
        soapRequest.addProperty(
            PARAM_NETWORK_ID, networkId
        )

        val soapEnvelope = getSerializationWithSessionId(soapRequest)
        val soapResponse = callAndReturnResults(SOAP_ACTION_GET_VIRTUAL_NETWORK, soapEnvelope, portNumber, timeOut)

        this.dispatchResponseIntent(soapResponse, RESPONSE_GET_VIRTUAL_NETWORK, fromUpdateTask, networkId)
    }

    /**
     * Handle virtual networks set in the provided background thread with the provided
     * parameter.
     * This method update all virtual network settings.
     *
     * @param intent          The configured intent.
     * @param portNumber      The port number to be used to connect
     * to the remote service.
     * @param timeOut         The timeout value to set for waiting the
     * response.
     */
    fun handleActionSetVirtualNetwork(
        intent: Intent,
        portNumber: Int,
        timeOut: Int
    ) {
        NtgrLogger.ntgrLog(CLASS_NAME, "handleActionSetVirtualNetwork")
        val soapRequest = SoapObject(
            SOAP_SERVICE_NAMESPACE,
            SOAP_METHOD_NAME_SET_VIRTUAL_NETWORK
        )

        // Properties are serialized into the request body in the order they are added here.
        soapRequest.addProperty(
            PARAM_NETWORK_ID,
            intent.getIntExtra(PARAM_NETWORK_ID, 3)
        )
        // Read with getIntExtra, so the value must have been put as an Int. An absent extra, or
        // one stored under another type, is sent as 0.
        soapRequest.addProperty(
            PARAM_ENABLED,
            intent.getIntExtra(PARAM_ENABLED, 0)
        )
        // getStringExtra yields null for a missing extra, and that null is added to the request as
        // is.
        soapRequest.addProperty(PARAM_NAME, intent.getStringExtra(PARAM_NAME))
        soapRequest.addProperty(PARAM_VAP_S, intent.getStringExtra(PARAM_VAP_S))
        soapRequest.addProperty(
            PARAM_VAP_SCHEDULE, intent.getStringExtra(
                PARAM_VAP_SCHEDULE
            )
        )
        soapRequest.addProperty(
            PARAM_VAP_SUPPORTED_RADIO_LIST, intent.getStringExtra(
                PARAM_VAP_SUPPORTED_RADIO_LIST
            )
        )
        // As with Enabled, an extra that is missing or not an Int is sent as 0.
        soapRequest.addProperty(
            PARAM_SMART_CONNECT_SUPPORTED, intent.getIntExtra(
                PARAM_SMART_CONNECT_SUPPORTED, 0
            )
        )
        // Unlike SmartConnectSupported, this value is read as a String. An extra that is missing
        // or stored under another type is sent as null.
        soapRequest.addProperty(
            PARAM_SMART_CONNECT_ENABLED, intent.getStringExtra(
                PARAM_SMART_CONNECT_ENABLED
            )
        )


        val soapEnvelope = getSerializationWithSessionId(soapRequest)
        val soapResponse = callAndReturnResults(
            SOAP_ACTION_SET_VIRTUAL_NETWORK, soapEnvelope,
            portNumber,
            timeOut
        )

        // Set responses never carry EXTRA_FROM_UPDATE_TASK. The flag passed here is only used for
        // logging.
        this.dispatchResponseIntent(
            soapResponse, RESPONSE_SET_VIRTUAL_NETWORK, false,
            intent.getIntExtra(
                PARAM_NETWORK_ID, 3
            )
        )
    }

    /**
     * Dispatch intent to send to broadcast receivers.
     *
     * @param soapResponse     SOAP response.
     * @param action        Service action.
     * @param fromUpdateTask Flag added to the get response.
     * @param id            Virtual network identifier.
     */
    private fun dispatchResponseIntent(
        soapResponse: SoapResponse, action: String,
        fromUpdateTask: Boolean, id: Int
    ) {
        NtgrLogger.ntgrLog(
            CLASS_NAME, "dispatchResponseIntent: action = " + action + " fromUpdateTask = "
                    + fromUpdateTask + " id = " + id + " soapResponse = " + soapResponse
        )
        val intent = Intent()
        intent.setAction(action)
        // An intent filter matches only if it lists every category of the broadcast, so receivers
        // for these responses must declare CATEGORY_DEFAULT.
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra(RESPONSE_CODE, soapResponse.responseCode)
        intent.putExtra(EXTRA_RESPONSE_SUCCESS, soapResponse.success)
        val success = soapResponse.success
        if (RESPONSE_SET_VIRTUAL_NETWORK == action || RESPONSE_GET_VIRTUAL_NETWORK == action) {
            // The id echoed back is the one the request used. That includes the default 3 when the
            // starting intent carried none.
            intent.putExtra(PARAM_NETWORK_ID, id)
        }
        // The payload is added only when the call succeeded and a body came back. A failed or
        // empty response still broadcasts, carrying only the response code, the success flag and
        // the network id.
        soapResponse.soapObject?.takeIf { success }?.let { soapObject ->
            when (action) {
                RESPONSE_GET_VIRTUAL_NETWORK -> {
                    // Returns the caller's flag with the get response. It is false when the
                    // starting intent did not set it.
                    intent.putExtra(
                        EXTRA_FROM_UPDATE_TASK,
                        fromUpdateTask
                    )
                    // Id 0 reads the response through the virtual-property helper; any other id
                    // reads the single VirtualNetwork property. In either case a null from the
                    // helper is put as a null extra, and the response is still broadcast.
                    val virtualNetwork = if (id == 0) {
                        // network id 0: the whole virtual network property is sent as one string
                        NtgKSOAPHelper.safelyGetVirtualPropertyAsString(soapObject)
                    } else {
                        // otherwise only the VirtualNetwork property is read
                        NtgKSOAPHelper.safelyGetPropertyAsString(
                            soapObject,
                            SOAP_PROPERTY_NAME_VIRTUAL_NETWORK
                        )
                    }

                    NtgrLogger.ntgrLog(
                        CLASS_NAME, "dispatchResponseIntent: virtualNetwork = $virtualNetwork"
                    )
                    intent.putExtra(EXTRA_VIRTUAL_NETWORK, virtualNetwork)
                }

                else -> { // no action required.
                    NtgrLogger.ntgrLog(CLASS_NAME, "No action required")
                }
            }
        }
        sendBroadcast(intent)
    }

}
