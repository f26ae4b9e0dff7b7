package com.torvilor.netgearup.core.service.routersoap.wlanconfiguration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper
import com.torvilor.netgearup.core.service.SoapResponse
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService
import com.torvilor.netgearup.core.utils.ActivityUtils
import com.torvilor.netgearup.core.utils.NtgrLogger

import kotlin.jvm.JvmStatic

import org.ksoap2.serialization.SoapObject

/**
 * GetRadio SOAP Service extending RouterBaseSoapService
 *
 * Retrieves radio configuration from router's WLANConfiguration service
 * and broadcasts it as JSON.
 */
@Suppress("DEPRECATION")
class GetRadioSoapService : RouterBaseSoapService(CLASS_NAME) {
    /// Service Methods ----------------------------------------------------------
    
    /**
     * Handle GetRadio action by making SOAP call and dispatching result intent
     *
     * This method contains the actual SOAP operation logic for retrieving radio
     * configuration:
     * 1. Constructs SOAP request with WLANConfiguration namespace and GetRadio method
     * 2. Adds RadioID parameter to specify which radio to retrieve
     * 3. Executes the SOAP call through the router
     * 4. Processes the response and dispatches result via broadcast intent
     *
     * @param radioId Unique identifier for the radio
     * @param soapPort The port number for SOAP communication
     * @param timeout The timeout for the SOAP call in milliseconds
     * @param fromUpdateTask Whether this request originated from update subscription task
     */
    fun handleActionGetRadio(radioId: Int, soapPort: Int, timeout: Int, fromUpdateTask: Boolean) {
        NtgrLogger.ntgrLog(CLASS_NAME, "handleActionGetRadio: vapId = $radioId" )
        
        // Create SOAP request object with WLANConfiguration namespace and GetRadio SOAP method
        val soapRequest = SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_GET_RADIO)
        
        // Add RadioID parameter to identify which radio to retrieve
        soapRequest.addProperty(PARAM_RADIO_ID, radioId)
        
        // Create SOAP serialization envelope with the session ID
        val soapSerializationEnvelope = getSerializationWithSessionId(soapRequest)
        
        // Execute the SOAP call through the router and get response
        val soapResponse = callAndReturnResults(SOAP_ACTION_RADIO, soapSerializationEnvelope, soapPort, timeout)

        // Send the response back to the calling application via broadcast intent
        dispatchResponseIntent(soapResponse, fromUpdateTask)
    }
    
    /**
     * Dispatch SOAP response result via broadcast intent
     *
     * This method creates and sends the broadcast intent for the SOAP operation
     * result. Response code and success status are always included; the radio
     * data is only added for successful operations.
     *
     * For successful GetRadio operations, the method:
     * - Adds the update task flag to indicate if this came from a background update
     * - Extracts the radio configuration data from the SOAP response
     * - Logs the extracted configuration for debugging
     * - Includes the JSON-formatted radio data in the intent extras
     *
     * @param soapResponse The SoapResponse object containing the result and data
     * @param fromUpdateTask Whether this request originated from update subscription task
     */
    private fun dispatchResponseIntent(soapResponse: SoapResponse, fromUpdateTask: Boolean) {
        // Log the intent dispatch for debugging
        NtgrLogger.ntgrLog(CLASS_NAME,"dispatchResponseIntent: action = $RESPONSE_GET_RADIO fromUpdateTask = $fromUpdateTask id = 0 soapResponse = $soapResponse")
        
        // Create the broadcast intent
        val dispatchIntent = Intent()
        // Receivers match on this action string, so it must stay identical to what they register
        // for.
        dispatchIntent.action = RESPONSE_GET_RADIO
        dispatchIntent.addCategory(Intent.CATEGORY_DEFAULT)
        
        // Add the SOAP response code and success status to the intent
        dispatchIntent.putExtra(RESPONSE_CODE, soapResponse.responseCode)
        // Code and success are set on every reply, failures included, so a receiver can tell a
        // failed call apart from one that simply returned no data.
        dispatchIntent.putExtra(EXTRA_RESPONSE_SUCCESS, soapResponse.success)
        
        // Add radio ID (always 0 in the response)
        dispatchIntent.putExtra(PARAM_RADIO_ID,0 )
        
        // Radio data and the update-task flag are added only when the call succeeded and returned
        // a body. Any other reply carries just the code, the success flag and radio id 0, so
        // receivers must not assume EXTRA_RADIO or EXTRA_FROM_UPDATE_TASK is present.
        val isSoapResult = soapResponse.success
        var soapResult:  SoapObject? = soapResponse.soapObject
        if(soapResult != null && isSoapResult) {
                // Add flag indicating if this came from update subscription task
                dispatchIntent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask)
                // Only the Radio property of the response is converted, and this JSON string is
                // what receivers read from EXTRA_RADIO.
                val radioJson = NtgKSOAPHelper.getAsJson(soapResult, SOAP_PROPERTY_NAME_RADIO, "Radio=anyType")
                
                NtgrLogger.ntgrLog(CLASS_NAME,"dispatchResponseIntent: Radio = $radioJson")
                NtgrLogger.ntgrLog(CLASS_NAME, "dispatchResponseIntent: Radio soapObject = ${soapResponse.soapObject}")
                
                dispatchIntent.putExtra(EXTRA_RADIO, radioJson)
        }
        
        // This is sent on every handled request, success or failure, so a caller listening for
        // RESPONSE_GET_RADIO gets one reply per GetRadio action.
        sendBroadcast(dispatchIntent)
    }
    
    /**
     * Handle intents received by this service
     *
     * This method routes incoming intents to the appropriate handler method based on the action.
     * It extracts the action, soap port, timeout, and fromUpdateTask flag from the intent and delegates
     * to the specific action handler.
     *
     * Supported actions:
     * - ACTION_GET_RADIO: Retrieves radio configuration, delegates to handleActionGetRadio()
     *
     * @param intent The intent containing the action and parameters to execute
     */
    @Deprecated("Deprecated in Java")
    public override fun onHandleIntent(intent: Intent?) {
        NtgrLogger.ntgrLog(CLASS_NAME,"onHandleIntent")
        // A null intent is ignored and produces no broadcast.
        if (intent != null) {
            val action = intent.action
            // This key and the timeout key below must match the literal strings written in
            // startActionGetRadio. When absent, the port falls back to 80 and the timeout to 6000
            // ms.
            val soapPort = intent.getIntExtra(
                "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80
            )
            val timeout = intent.getIntExtra(
                "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000
            )

            when (action) {
                ACTION_GET_RADIO -> {
                    // The radio id defaults to 0 when the extra is missing, and the reply reports
                    // 0 whatever id was requested.
                    val vapId = intent.getIntExtra(PARAM_RADIO_ID, 0)
                    val fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false)
                    handleActionGetRadio(vapId, soapPort, timeout, fromUpdateTask)
                }
                else -> {
                    // An unknown action sends no broadcast, so nothing answers a receiver waiting
                    // for one.
                    NtgrLogger.ntgrLog(CLASS_NAME,"No action required")
                }
            }
        }
    }

    /// Companion Object ---------------------------------------------------------
    
    companion object{
        const val CLASS_NAME = "GetRadioSoapService"
        
        ///Public Constants
        
        /**
         * Action for getting radio configuration via SOAP call
         * Used with ActivityUtils.startService to retrieve radio configuration
         * via the GetRadio method
         */
        const val ACTION_GET_RADIO = "com.torvilor.netgearup.core.service.action.ACTION_GET_RADIO"
        
        /**
         * Action identifier for radio configuration response broadcasts
         * Used to identify the result of GetRadio operations in broadcast receivers
         */
        const val RESPONSE_GET_RADIO = "com.dragonflow.android.orbi.core.service.RESPONSE_GetRadio"
        
        /**
         * Intent extra key for response code
         * Used to pass response code from SOAP operations to broadcast receivers
         */
        const val RESPONSE_CODE = "RESPONSE_CODE"
        
        /**
         * Intent extra key for success status
         * Used to pass success/failure status of SOAP operations
         */
        const val EXTRA_RESPONSE_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_SUCCESS"
        
        /**
         * Intent extra key for update task flag
         * Used to indicate if the SOAP request originated from an update subscription task
         */
        const val EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK"
        
        /**
         * Intent extra key for radio configuration data
         * Used to pass radio configuration data from GetRadio operations
         */
        const val EXTRA_RADIO = "com.torvilor.netgearup.core.service.EXTRA_RADIO"
        
        ///SOAP Constants
        
        // SOAP protocol constants
        const val SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1"
        const val SOAP_METHOD_GET_RADIO = "GetRadio"
        /**
         * This is built from the namespace, e.g.
         * "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetRadio". The part after # must stay
         * equal to SOAP_METHOD_GET_RADIO.
         */
        const val SOAP_ACTION_RADIO= "$SOAP_SERVICE_NAMESPACE#GetRadio"
        
        // SOAP parameter and property names
        const val PARAM_RADIO_ID = "RadioID"
        const val SOAP_PROPERTY_NAME_RADIO = "Radio"
        
        /// Public Methods -----------------------------------------------------------
        
        /**
         * Start the GetRadio SOAP service
         *
         * This static method creates an intent and starts the GetRadioSoapService
         * to retrieve radio configuration for the specified radio ID.
         *
         * @param context The application context
         * @param receiver The broadcast receiver for the response
         * @param radioId Unique identifier for the radio
         * @param soapPort The port number for SOAP communication
         * @param timeout The timeout for the SOAP call in milliseconds
         * @param fromUpdateTask Whether this request originated from update subscription task
         */
        @JvmStatic
        fun startActionGetRadio(context: Context, receiver:BroadcastReceiver, radioId: Int, soapPort: Int, timeout: Int, fromUpdateTask: Boolean) {
            NtgrLogger.ntgrLog(CLASS_NAME, "startActionGetRadio: radioId = $radioId fromUpdateTask = $fromUpdateTask")
            val intent = Intent(context, GetRadioSoapService::class.java).apply {
                action = ACTION_GET_RADIO
                putExtra(PARAM_RADIO_ID, radioId)
                // These are the same literal keys that onHandleIntent reads, so renaming only one
                // side makes the service quietly use its defaults.
                putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort)
                putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout)
                putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask)
            }
            ActivityUtils.startService(context, receiver, intent)
        }
    }
}
