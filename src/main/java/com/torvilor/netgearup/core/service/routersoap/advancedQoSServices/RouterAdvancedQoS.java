package com.torvilor.netgearup.core.service.routersoap.advancedQoSServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.parser.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Service that runs the router's AdvancedQoS SOAP calls (QoS status, bandwidth,
 * speed test) and broadcasts their results.
 */
public class RouterAdvancedQoS extends RouterBaseSoapService {

    public RouterAdvancedQoS() {
        super(RouterAdvancedQoS.class.getSimpleName());
    }

    /**
     * Start Router Soap call to set QoS Enable status on router.
     *
     * @param context        Context of the calling class
     * @param soapPort       router soap port
     * @param commonTimeout  timeout for soap service to wait for response
     * @param qosEnableValue new QoS enable value
     */
    public static void startSetSetQosEnableStatus(final Context context, final int soapPort, final int commonTimeout, String qosEnableValue) {
        Intent intent = new Intent(context, RouterAdvancedQoS.class);
        intent.setAction("com.torvilor.netgearup.core.service.ACTION_ACTION_ROUTER_SET_QOS_ENABLE");
        intent.putExtra("PARAM_NEW_QOS_ENABLE", qosEnableValue);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", commonTimeout);
        context.startService(intent);
    }

    /**
     * Start Router request to set and start/stop speed test on router
     */
    public static void startSetSpeedTest(final Context context, final int soapPort, final int commonTimeout, final double speedTestValue, final boolean isStart) {
        Intent intent = new Intent(context, RouterAdvancedQoS.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.ROUTER_ROUTER_SET_SPEEDTEST_RESULT");
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_SPEED_TEST_VALUE", speedTestValue);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_IS_START_SPEEDTEST", isStart);
        // The start/stop request gets 2000 more than the common timeout; for example, 6000 becomes
        // 8000.
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", commonTimeout + 2000);
        context.startService(intent);

    }

    /**
     * Start Router request to get the speed test result
     */
    public static void startGetSpeedTest(final Context context, final int soapPort, final int commonTimeout) {
        Intent intent = new Intent(context, RouterAdvancedQoS.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.ROUTER_ROUTER_GET_SPEEDTEST_RESULT");
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        // The speed test takes longer, so the timeout is raised by 5000.
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", commonTimeout + 5000);
        context.startService(intent);
    }

    /**
     * Handle SOAP request intent.
     *
     * @param intent Intent calling this service
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Actions that match no branch below are ignored, and no broadcast is sent for them.
            String action = intent.getAction();

            // These defaults apply when the caller omitted the extra: port 80 and a 6000 timeout.
            int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int commonTimeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);

            // A missing speed-test value reads as 0, which is below the 2.0 threshold in
            // setSpeedTest, so no Action is sent. A missing start flag counts as a start.
            double speedTestValue = intent.getDoubleExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_SPEED_TEST_VALUE", 0);
            boolean isStart = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_IS_START_SPEEDTEST", true);

            /**
             * Verify which request was sent to perform specific action for the action
             * */
            if ("com.torvilor.netgearup.core.service.action.ROUTER_GET_ADVANCED_QOS_ENABLE".equals(action)) {
                getQoSEnableStatus(soapPort, commonTimeout);
            } else if ("com.torvilor.netgearup.core.service.ROUTER_GET_CURRENT_APP_BANDWIDTH".equals(action)) {
                // This action reads the MAC extra and queries bandwidth by MAC, while the next one
                // reads a link option. Callers must set the extra that matches the action they
                // send.
                String macAddress = intent.getStringExtra("PARAM_NEW_MAC");
                getCurrentDeviceBandwidth(soapPort, commonTimeout, macAddress);
            } else if ("com.torvilor.netgearup.core.service.ROUTER_GET_CURRENT_BANDWIDTH_MAC".equals(action)) {
                int linkOption = intent.getIntExtra("PARAM_NEW_LINK_OPTION", 0);
                getCurrentAppBandwidth(soapPort, commonTimeout, linkOption);
            } else if ("com.torvilor.netgearup.core.service.ACTION_ACTION_ROUTER_SET_QOS_ENABLE".equals(action)) {
                String qosEnableValue = intent.getStringExtra("PARAM_NEW_QOS_ENABLE");
                setQoSEnableStatus(soapPort, commonTimeout, qosEnableValue);

            } else if ("com.torvilor.netgearup.core.service.action.ROUTER_ROUTER_SET_SPEEDTEST_RESULT".equals(action)) {
                setSpeedTest(soapPort, commonTimeout, speedTestValue, isStart);
            } else if ("com.torvilor.netgearup.core.service.action.ROUTER_ROUTER_GET_SPEEDTEST_RESULT".equals(action)) {
                getSpeedTest(soapPort, commonTimeout);
            }
        }
    }

    /**
     * Start the Router SOAP request to get QoS Enable Status
     */
    void getQoSEnableStatus(int soapPort, int commonTimeout) {
        String methodName = "GetQoSEnableStatus";
        // Every call here builds its SOAPAction as namespace + "#" + method name, so keep the two
        // in step when renaming.
        final SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:AdvancedQoS:1#GetQoSEnableStatus", getSerializationWithSessionId(new SoapObject("urn:NETGEAR-ROUTER:service:AdvancedQoS:1", methodName)), soapPort, commonTimeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResultBroadcast(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS");
    }

    /**
     * Send Router SOAP request to get the current bandwidth of the device with the given MAC.
     *
     * @param soapPort      Port to be used for Soap Service call
     * @param commonTimeout Timeout for all soap calls
     * @param macAddress    mac address
     */
    void getCurrentDeviceBandwidth(int soapPort, int commonTimeout, String macAddress) {
        String methodName = "GetCurrentBandwidthByMAC";
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:AdvancedQoS:1", methodName);
        soapObject.addProperty("NewDeviceMAC", macAddress);
        final SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:AdvancedQoS:1#GetCurrentBandwidthByMAC", getSerializationWithSessionId(soapObject), soapPort, commonTimeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResultBroadcast(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_CURRENT_BANDWIDTH_MAC");
    }

    /**
     * Send Router SOAP request to get the current device bandwidth for a link option.
     *
     * @param soapPort           Port to be used for Soap Service call
     * @param commonTimeout      Timeout for all soap calls
     * @param newlinkoptionvalue link option
     */
    void getCurrentAppBandwidth(int soapPort, int commonTimeout, int newlinkoptionvalue) {
        String methodName = "GetCurrentDeviceBandwidth";
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:AdvancedQoS:1", methodName);
        soapObject.addProperty("NewLinkOption", newlinkoptionvalue);
        final SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:AdvancedQoS:1#GetCurrentDeviceBandwidth", getSerializationWithSessionId(soapObject), soapPort, commonTimeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResultBroadcast(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_CURRENT_APP_BANDWIDTH");
    }

    /**
     * This method is used to perform Soap Request to Set QosEnable Status on Router
     */
    void setQoSEnableStatus(int soapPort, int commonTimeout, String qosEnableValue) {
        String methodName = "SetQoSEnableStatus";
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:AdvancedQoS:1", methodName);
        soapObject.addProperty("NewQoSEnable", qosEnableValue);

        final SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:AdvancedQoS:1#SetQoSEnableStatus", getSerializationWithSessionId(soapObject), soapPort, commonTimeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResultBroadcast(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_QOS_ENABLE");
    }

    /**
     * This method helps to send Router SOAP API result to the Activities
     */
    private void sendResultBroadcast(SoapResult soapResult, String intentAction) {
        final Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(intentAction);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

        // result
        broadcastIntent.putExtra("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS", soapResult.success);
        // Parsed values are added only for a successful call with a response. On failure,
        // listeners get the success flag alone.
        if (soapResult.success && soapResult.response != null) {
            // response value
            if ("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS".equals(intentAction)) {
                String response = "NewQoSEnableStatus";
                // A missing field reads as "0"; a non-numeric value makes parseInt throw.
                int qosEnableStatus = Integer.parseInt(SoapParser.getValue(soapResult.response, response, "0"));
                broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_QOS_ENABLE_STATUS", qosEnableStatus);
            } else if ("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_CURRENT_BANDWIDTH_MAC".equals(intentAction)) {
                String response = "NewCurrentDeviceUpBandwidth";
                // No default is passed here, unlike the QoS status read.
                String upbandwidth = SoapParser.getValue(soapResult.response, response);
                String response1 = "NewCurrentDeviceDownBandwidth";
                String dwnbandwidth = SoapParser.getValue(soapResult.response, response1);
                broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_CURRENT_DEVICE_UP_BANDWIDTH", upbandwidth);
                broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_CURRENT_DEVICE_DOWN_BANDWIDTH", dwnbandwidth);
            } else if ("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_CURRENT_APP_BANDWIDTH".equals(intentAction)) {
                String appresponse = "NewCurrentDeviceBandwidth";
                String appbandwidth = SoapParser.getValue(soapResult.response, appresponse);
                broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_CURRENT_DEVICE_BANDWIDTH", appbandwidth);

            }
        }
        sendBroadcast(broadcastIntent);
    }

    /**
     * Sends the request to start or stop the speed test on the router,
     * based on the "Action" parameter.
     */
    void setSpeedTest(int soapPort, int commonTimeout, double speedTestValue, boolean isStart) {
        // The same method both starts and stops the test; only the Action property differs.
        String methodName = "SetOOKLASpeedTestStart";
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:AdvancedQoS:1", methodName);
        // Action "0" starts the speed test, "1" stops it; neither is sent for values below 2.
        if (speedTestValue >= 2.0 && isStart) {
            soapObject.addProperty("Action", "0");
        } else if (!isStart && speedTestValue >= 2.0) {
            soapObject.addProperty("Action", "1");
        }

        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
        Log.v("SpeedTest", "Port : " + soapPort);

        final SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:AdvancedQoS:1#SetOOKLASpeedTestStart", envelope, soapPort, commonTimeout, 5);
        sendSpeedTestSetBroadcast(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_SPEED_TEST", isStart);

    }

    /**
     * This method is used to get the speed test result from the router.
     */
    void getSpeedTest(int soapPort, int commonTimeout) {
        String startMethod = "GetOOKLASpeedTestResult";
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:AdvancedQoS:1", startMethod);
        // This uses the same session-id envelope and the same extra argument to
        // callAndReturnResults as setSpeedTest.
        final SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:AdvancedQoS:1#GetOOKLASpeedTestResult", getSerializationWithSessionId(soapObject), soapPort, commonTimeout, 5);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendSpeedTestResultBroadcast(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_SPEED_TEST");
    }

    /**
     * Broadcasts the result of the speed test start/stop request.
     */
    private void sendSpeedTestSetBroadcast(final SoapResult soapResult, final String resultKey, boolean isStart) {
        final Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(resultKey);

        // The error code is added only on failure, and it must then be numeric or parseInt throws.
        if (!soapResult.success) {
            int errorCode = Integer.parseInt(soapResult.errorCode);
            broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_NEW_ERROR_CODE", errorCode);
        }

        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_SPEED_TEST", soapResult.success);
        // isStart is echoed back so the listener can tell a start reply from a stop reply.
        broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_IS_START_SPEEDTEST", isStart);
        sendBroadcast(broadcastIntent);

    }

    /**
     * Broadcasts the speed test result with upload and download speed.
     */
    private void sendSpeedTestResultBroadcast(final SoapResult soapResult, final String resultKey) {
        final Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(resultKey);

        // Missing speeds read as "0.00", so a failed call still yields speed strings.
        final String uploadSpeed = SoapParser.getValue(soapResult.response, "NewOOKLAUplinkBandwidth", "0.00");
        final String downloadSpeed = SoapParser.getValue(soapResult.response, "NewOOKLADownlinkBandwidth", "0.00");
        broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_UPLOAD_SPEED", uploadSpeed);
        broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DOWNLOAD_SPEED", downloadSpeed);
        // The error code is parsed on success too, so every speed-test result must carry a numeric
        // errorCode or parseInt throws.
        broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_NEW_ERROR_CODE", Integer.parseInt(soapResult.errorCode));
        broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_NEW_RESPONSE_CODE", soapResult.responseCode);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_SPEED_TEST", soapResult.success);
        sendBroadcast(broadcastIntent);
    }
}
