package com.torvilor.netgearup.core.service.routersoap.wlanconfiguration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.torvilor.netgearup.core.iot.model.Vap
import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper
import com.torvilor.netgearup.core.service.SoapResponse
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService
import com.torvilor.netgearup.core.utils.ActivityUtils
import com.torvilor.netgearup.core.utils.NtgrLogger

import kotlin.jvm.JvmStatic

import org.ksoap2.serialization.SoapObject

/**
 * VAP SOAP Service extending RouterBaseSoapService
 *
 * Retrieves and sets Virtual Access Point (VAP) configuration through the router's
 * WLANConfiguration service.
 */
@Suppress("DEPRECATION")
class VapSoapService : RouterBaseSoapService(CLASS_NAME) {
    /// Service Methods ----------------------------------------------------------

    fun dispatchResponseIntent(soapResponse: SoapResponse, action: String, fromUpdateTask: Boolean, id: Int) {
        // Log the intent dispatch for debugging
        NtgrLogger.ntgrLog(CLASS_NAME,"dispatchResponseIntent: action = $action fromUpdateTask = $fromUpdateTask id = $id soapResponse = $soapResponse")
        
        // Create the broadcast intent with proper action and category
        val dispatchIntent = Intent().apply {
            // Receivers tell GetVAP and SetVAP replies apart only by this action, which is
            // RESPONSE_GET_VAP or RESPONSE_SET_VAP.
            this.action = action
            addCategory(Intent.CATEGORY_DEFAULT)
            
            // Add the SOAP response code and success status to the intent
            putExtra(RESPONSE_CODE, soapResponse.responseCode)
            // Code and success are set on every reply, failures included, so receivers can react
            // to an error without any payload.
            putExtra(EXTRA_RESPONSE_SUCCESS, soapResponse.success)
            
            // Add VAP ID for Set VAP and Get VAP operations
            if(RESPONSE_SET_VAP == action || RESPONSE_GET_VAP == action)
                // The id is echoed for both GetVAP and SetVAP replies, the only actions this class
                // dispatches, so a receiver can match a reply to the VAP it asked about.
                putExtra(PARAM_VAP_ID, id)
            
        }
        
        val isSoapResult = soapResponse.success
        // A failed response is treated as carrying no data even if a SOAP object came back.
        // EXTRA_FROM_UPDATE_TASK and EXTRA_VAP therefore appear only on a successful GetVAP reply,
        // and receivers of a failure see neither.
        val soapResult:  SoapObject? = if(isSoapResult) soapResponse.soapObject else null
        
        // Process a successful response based on action type
        soapResult?.let { response ->
            when {
                // Handle VAP configuration retrieval
                RESPONSE_GET_VAP == action -> {
                    // Add flag indicating if this came from background update task
                    dispatchIntent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask)
                    
                    // Convert SOAP response to JSON for easier processing
                    val vapJson = NtgKSOAPHelper.getAsJson(response, SOAP_PROPERTY_NAME_VAP, "anyType=")
                    NtgrLogger.ntgrLog(CLASS_NAME,"dispatchResponseIntent: vap = $vapJson")
                    
                    // Include VAP configuration data in the response
                    dispatchIntent.putExtra(EXTRA_VAP, vapJson)
                }
                else -> {
                    // A successful SetVAP reply carries nothing beyond code, success and VAPID.
                    NtgrLogger.ntgrLog(CLASS_NAME,"No action required")
                }
            }
        }
        
        // Send the broadcast intent to notify the application of results
        sendBroadcast(dispatchIntent)
    }
    
    /**
     * Handle GetVAP action by making SOAP call and dispatching result intent
     *
     * This method contains the actual SOAP operation logic for retrieving VAP configuration:
     * 1. Constructs SOAP request with WLANConfiguration namespace and GetVAP method
     * 2. Adds VAPID parameter to specify which VAP to retrieve
     * 3. Executes the SOAP call through the router
     * 4. Processes the response and dispatches result via broadcast intent
     *
     * @param vapId Unique identifier for the VAP
     * @param soapPort The port number for SOAP communication
     * @param timeout The timeout for the SOAP call in milliseconds
     * @param fromUpdateTask Whether this request originated from update subscription task
     */
    fun handleActionGetVAP(vapId: Int, soapPort: Int, timeout: Int, fromUpdateTask: Boolean) {
        NtgrLogger.ntgrLog(CLASS_NAME,"handleActionGetVAP: vapId = $vapId")
        
        // Create SOAP request object with WLANConfiguration namespace and GetVAP method
        val soapRequest = SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_GET_VAP)
        
        // Add VAPID parameter to identify which VAP to retrieve
        soapRequest.addProperty(PARAM_VAP_ID, vapId)

        // Create SOAP serialization envelope with the session ID
        val soapSerializationEnvelope = getSerializationWithSessionId(soapRequest)
        
        // Execute the SOAP call through the router and get response
        val soapResponse = callAndReturnResults(SOAP_ACTION_GET_VAP,soapSerializationEnvelope,soapPort,timeout)

        // Send the response back to the calling application via broadcast intent
        dispatchResponseIntent(soapResponse, RESPONSE_GET_VAP, fromUpdateTask, vapId)
    }
    
    /**
     * Handle SetVAP action by making SOAP call to configure VAP settings
     *
     * This method contains the actual SOAP operation logic for setting VAP configuration:
     * 1. Extracts VAP parameters from the intent including enabled state, SSID, passphrase, etc.
     * 2. Constructs SOAP request with WLANConfiguration namespace and SetVAP method
     * 3. Adds all VAP configuration parameters to the SOAP request
     * 4. Executes the SOAP call through the router
     * 5. Processes the response and dispatches result via broadcast intent
     *
     * @param intent The intent containing all VAP configuration parameters
     * @param soapPort The port number for SOAP communication
     * @param timeout The timeout for the SOAP call in milliseconds
     */
    fun handleActionSetVAP(intent: Intent, soapPort: Int, timeout: Int) {
        // Every missing extra has a fallback: VAPID 3, Enabled and SSIDBroadcast 0, and the string
        // fields null. The reply reads VAPID again with the same default 3, so the echoed id
        // always equals the one sent. The update-task flag passed for SetVAP is always false and
        // is not added to its reply anyway.
        NtgrLogger.ntgrLog(CLASS_NAME,"handleActionSetVAP")
        
        // Create SOAP request object with WLANConfiguration namespace and SetVAP method
        val soapRequest = SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_SET_VAP)
        
        // Add VAP ID parameter (default: 3)
        soapRequest.addProperty(PARAM_VAP_ID, intent.getIntExtra(PARAM_VAP_ID,3))
        
        // Add VAP enabled state
        soapRequest.addProperty(PARAM_ENABLED, intent.getIntExtra(PARAM_ENABLED, 0))
        
        // Add network name (SSID)
        soapRequest.addProperty(PARAM_SSID, intent.getStringExtra(PARAM_SSID))
        
        // Add network password/passphrase
        soapRequest.addProperty(PARAM_PASSPHRASE, intent.getStringExtra(PARAM_PASSPHRASE))
        
        // Add schedule for VAP availability
        soapRequest.addProperty(PARAM_VAP_SCHEDULE, intent.getStringExtra(PARAM_VAP_SCHEDULE))
        
        // Add security mode
        soapRequest.addProperty(PARAM_CURRENT_SECURITY_MODE, intent.getStringExtra(PARAM_CURRENT_SECURITY_MODE))
        
        // Add radio associations
        soapRequest.addProperty(PARAM_RADIOS, intent.getStringExtra(PARAM_RADIOS))
        
        // Add SSID broadcast state
        soapRequest.addProperty(PARAM_SSID_BROADCAST, intent.getIntExtra(PARAM_SSID_BROADCAST, 0))
        
        // Create SOAP serialization envelope with the session ID
        val soapSerializationEnvelope = getSerializationWithSessionId(soapRequest)
        
        // Execute the SOAP call through the router and get response
        val soapResponse = callAndReturnResults(SOAP_ACTION_SET_VAP,soapSerializationEnvelope,soapPort,timeout)
        
        // Send the response back to the calling application via broadcast intent
        dispatchResponseIntent(soapResponse,RESPONSE_SET_VAP, false, intent.getIntExtra(PARAM_VAP_ID,3))
    }
    
    /**
     * Handle intents received by this service
     *
     * This method routes incoming intents to the appropriate handler method based on the action.
     * It extracts the action, soap port, timeout, and fromUpdateTask flag from the intent and delegates to
     * the specific action handler.
     *
     * Supported actions:
     * - ACTION_GET_VAP: Retrieves VAP configuration, delegates to handleActionGetVAP()
     * - ACTION_SET_VAP: Configures VAP settings, delegates to handleActionSetVAP()
     *
     * @param intent The intent containing the action and parameters to execute
     */
    @Deprecated("Deprecated in Java")
    public override fun onHandleIntent(intent: Intent?) {
        NtgrLogger.ntgrLog(CLASS_NAME,"onHandleIntent")
        // A null intent is ignored and produces no broadcast.
        if (intent != null) {
            val action = intent.action
            // This key and the timeout key must match the literal strings written by
            // startActionGetVAP and startActionSetVAP. When absent, the port is 80 and the timeout
            // 6000 ms.
            val soapPort = intent.getIntExtra(
                "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80
            )
            val timeout = intent.getIntExtra(
                "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000
            )

            when (action) {
                ACTION_GET_VAP -> {
                    // This uses the same default VAP id 3 that SetVAP uses when the extra is
                    // missing.
                    val vapId = intent.getIntExtra(PARAM_VAP_ID, 3)
                    val fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false)
                    handleActionGetVAP(vapId, soapPort, timeout, fromUpdateTask)
                }
                ACTION_SET_VAP -> {
                    // SetVAP reads all its parameters straight from the intent, not from values
                    // extracted here.
                    handleActionSetVAP(intent, soapPort, timeout)
                }
                else -> {
                    // An unknown action sends no broadcast.
                    NtgrLogger.ntgrLog(CLASS_NAME,"No action required")
                }
            }
        }
    }

    /// Companion Object ---------------------------------------------------------
    
    companion object{
        const val CLASS_NAME = "VapSoapService"
        
        ///Public Constants
        
        /**
         * Action for getting VAP configuration via SOAP call
         * Used with ActivityUtils.startService to retrieve VAP configuration
         * via the GetVAP method
         */
        const val ACTION_GET_VAP = "com.torvilor.netgearup.core.service.action.ACTION_GET_VAP"
        
        /**
         * Action for setting VAP configuration via SOAP call
         * Used with ActivityUtils.startService to configure VAP settings
         * via the SetVAP method
         */
        const val ACTION_SET_VAP = "com.torvilor.netgearup.core.service.action.ACTION_SET_VAP"
        
        /**
         * Action identifier for VAP configuration response broadcasts
         * Used to identify the result of GetVAP operations in broadcast receivers
         */
        const val RESPONSE_GET_VAP = "com.dragonflow.android.orbi.core.service.RESPONSE_GetVAP"
        
        /**
         * Action identifier for VAP configuration response broadcasts
         * Used to identify the result of SetVAP operations in broadcast receivers
         */
        const val RESPONSE_SET_VAP = "com.dragonflow.android.orbi.core.service.RESPONSE_SetVAP"
        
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
         * Intent extra key for VAP configuration data
         * Used to pass VAP configuration details from GetVAP operations
         */
        const val EXTRA_VAP = "com.torvilor.netgearup.core.service.EXTRA_VAP"
        
        /**
         * Intent extra key for VAP ID parameter
         * Used to specify which VAP to retrieve or configure
         */
        const val PARAM_VAP_ID = "VAPID"
        
        /**
         * Intent extra key for VAP enabled parameter
         * Used to specify whether the VAP should be enabled or disabled
         */
        const val PARAM_ENABLED = "Enabled"
        
        /**
         * Intent extra key for VAP SSID parameter
         * Used to specify the network name for the VAP
         */
        const val PARAM_SSID = "SSID"
        
        /**
         * Intent extra key for VAP passphrase parameter
         * Used to specify the password for the VAP
         */
        const val PARAM_PASSPHRASE = "Passphrase"
        
        /**
         * Intent extra key for VAP schedule parameter
         * Used to specify when the VAP should be available
         */
        const val PARAM_VAP_SCHEDULE = "Schedule"
        
        /**
         * Intent extra key for VAP security mode parameter
         * Used to specify the security mode for the VAP
         */
        const val PARAM_CURRENT_SECURITY_MODE = "CurrentSecurityMode"
        
        /**
         * Intent extra key for VAP radios parameter
         * Used to specify which radios should be associated with the VAP
         */
        const val PARAM_RADIOS = "Radios"
        
        /**
         * Intent extra key for SSID broadcast parameter
         * Used to specify whether the SSID should be broadcasted
         */
        const val PARAM_SSID_BROADCAST = "SSIDBroadcast"
        
        ///SOAP Constants
        
        // SOAP protocol constants
        const val SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1"
        const val SOAP_METHOD_GET_VAP = "GetVAP"
        /**
         * This is built from the namespace, e.g.
         * "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetVAP". The part after # must match the
         * method name above it.
         */
        const val SOAP_ACTION_GET_VAP = "$SOAP_SERVICE_NAMESPACE#GetVAP"
        const val SOAP_METHOD_SET_VAP = "SetVAP"
        /**
         * The part after # must stay equal to SOAP_METHOD_SET_VAP.
         */
        const val SOAP_ACTION_SET_VAP = "$SOAP_SERVICE_NAMESPACE#SetVAP"
        
        // SOAP property names
        const val SOAP_PROPERTY_NAME_VAP = "VAP"
        
        /// Public Methods -----------------------------------------------------------
        
        /**
         * Start the GetVAP SOAP service
         *
         * This static method creates an intent and starts the VapSoapService
         * to retrieve VAP (Virtual Access Point) configuration for the specified VAP ID.
         *
         * @param context The application context
         * @param receiver The broadcast receiver for the response
         * @param vapId Unique identifier for the VAP
         * @param soapPort The port number for SOAP communication
         * @param timeout The timeout for the SOAP call in milliseconds
         * @param fromUpdateTask Whether this request originated from update subscription task
         */
        @JvmStatic
        fun startActionGetVAP(context: Context, receiver:BroadcastReceiver, vapId: Int, soapPort: Int, timeout: Int, fromUpdateTask: Boolean) {
            NtgrLogger.ntgrLog(CLASS_NAME, "startActionGetVAP: vapId = $vapId fromUpdateTask = $fromUpdateTask")
            // GetVAP intents carry no SetVAP fields, and the service reads those only for
            // ACTION_SET_VAP.
            val intent = Intent(context, VapSoapService::class.java).apply {
                action = ACTION_GET_VAP
                putExtra(PARAM_VAP_ID, vapId)
                // These literal keys are shared with onHandleIntent. Changing one side alone makes
                // the service fall back to its defaults.
                putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort)
                putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout)
                putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask)
            }
            ActivityUtils.startService(context, receiver, intent)
        }
        
        /**
         * Start the SetVAP SOAP service
         *
         * This static method creates an intent and starts the VapSoapService
         * to configure VAP settings using the SetVAP method.
         *
         * @param context The application context
         * @param receiver The broadcast receiver for the response
         * @param vap The VAP object containing all configuration parameters
         * @param soapPort The port number for SOAP communication
         * @param timeout The timeout for the SOAP call in milliseconds
         */
        @JvmStatic
        fun startActionSetVAP(context: Context, receiver:BroadcastReceiver, vap: Vap, soapPort: Int, timeout: Int) {
            NtgrLogger.ntgrLog(CLASS_NAME, "startActionSetVAP: vap = $vap")
            val intent = Intent(context, VapSoapService::class.java).apply {
                action = ACTION_SET_VAP
                // The service reads VAPID, Enabled and SSIDBroadcast with getIntExtra and the
                // others with getStringExtra. A value stored under a different type is not found,
                // and the read falls back to its default of 3, 0 or null.
                putExtra(PARAM_VAP_ID, vap.vapId)
                putExtra(PARAM_ENABLED, vap.pendingEnable)
                putExtra(PARAM_SSID, vap.pendingNewSsid)
                putExtra(PARAM_PASSPHRASE, vap.pendingNewPassPhrase)
                putExtra(PARAM_CURRENT_SECURITY_MODE, vap.pendingSecurityMode)
                putExtra(PARAM_RADIOS, vap.pendingRadio)
                // Schedule and SSID broadcast are taken from the current fields, while the other
                // settings come from the pending ones.
                putExtra(PARAM_VAP_SCHEDULE, vap.schedule)
                putExtra(PARAM_SSID_BROADCAST, vap.ssidBroadcast)
                // These literal keys are shared with onHandleIntent. Changing one side alone makes
                // the service fall back to port 80 and 6000 ms.
                putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort)
                putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout)
            }
            ActivityUtils.startService(context, receiver, intent)
        }
    }
}
