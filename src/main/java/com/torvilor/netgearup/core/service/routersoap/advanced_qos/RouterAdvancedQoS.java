/*
 * Runs the router's advanced QoS and speed-test SOAP calls as an intent-driven service. A static
 * startAction method packs an action, port, timeout and call parameters into an Intent and hands
 * it to ActivityUtils.startService; onHandleIntent later reads those extras back and routes by
 * action to a handleAction method. Each handler builds a SoapObject in SOAP_SERVICE_NAMESPACE,
 * wraps it with getSerializationWithSessionId, calls callAndReturnResults with the matching SOAP
 * action, and passes the SoapResponse to a dispatch method. The dispatch method turns the response
 * into a broadcast whose action is a RESPONSE_ constant, carrying a success flag and parsed result
 * extras. A caller therefore pairs each start call with a receiver for the matching RESPONSE_
 * action, and the extra keys written by the starters must equal the ones read in onHandleIntent.
 */
package com.torvilor.netgearup.core.service.routersoap.advanced_qos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * An {@link RouterBaseSoapService} subclass for the router's AdvancedQoS SOAP service
 * (QoS status, device bandwidth and OOKLA speed test).
 */
public class RouterAdvancedQoS extends RouterBaseSoapService {

  /**
   * Passed to the superclass constructor and used as the tag of the verbose logs in the handlers.
   */
  public static final String CLASS_NAME = "RouterAdvancedQoS";


  /**
   * Request actions: onHandleIntent compares the incoming action with each of these using equals,
   * so a starter and the router branch must use the same constant; an action matching none of them
   * is only logged.
   */
  public static final String ACTION_ACTION_ROUTER_GET_ADVANCED_QOS_ENABLE = "com.torvilor.netgearup.core.service.action.ROUTER_GET_ADVANCED_QOS_ENABLE";

  public static final String ACTION_ACTION_ROUTER_GET_CURRENT_BANDWIDTH_MAC = "com.torvilor.netgearup.core.service.ROUTER_GET_CURRENT_BANDWIDTH_MAC";
  public static final String ACTION_ACTION_ROUTER_GET_CURRENT_APP_BANDWIDTH = "com.torvilor.netgearup.core.service.ROUTER_GET_CURRENT_APP_BANDWIDTH";
  public static final String ACTION_ACTION_ROUTER_SET_QOS_ENABLE = "com.torvilor.netgearup.core.service.ACTION_ACTION_ROUTER_SET_QOS_ENABLE";
  public static final String ACTION_ACTION_ROUTER_SET_SPEED_TEST_RESULT = "com.torvilor.netgearup.core.service.action.ROUTER_ROUTER_SET_SPEED_TEST_RESULT";
  public static final String ACTION_ACTION_ROUTER_GET_SPEED_TEST_RESULT = "com.torvilor.netgearup.core.service.action.ROUTER_ROUTER_GET_SPEED_TEST_RESULT";


  /**
   * Keys under which the dispatch methods store parsed results on the outgoing broadcast;
   * receivers must read them by these exact strings.
   */
  public static final String EXTRA_RESPONSE_CURRENT_DEVICE_BANDWIDTH = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_CURRENT_DEVICE_BANDWIDTH";
  public static final String EXTRA_RESPONSE_QOS_ENABLE_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_QOS_ENABLE_STATUS";
  public static final String EXTRA_RESPONSE_IS_START_SPEED_TEST = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_IS_START_SPEED_TEST";
  public static final String EXTRA_RESPONSE_UPLOAD_SPEED = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_UPLOAD_SPEED";
  public static final String EXTRA_RESPONSE_DOWNLOAD_SPEED = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DOWNLOAD_SPEED";
  /**
   * Carries the uploadSpeed double from startActionSetSpeedTestResult to onHandleIntent; it
   * appears only on the request intent, never on a response.
   */
  protected static final String EXTRA_SPEED_TEST_VALUE = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_SPEED_TEST_VALUE";

  public static final String EXTRA_RESPONSE_NEW_ERROR_CODE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_NEW_ERROR_CODE";
  public static final String EXTRA_RESPONSE_NEW_RESPONSE_CODE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_NEW_RESPONSE_CODE";
  public static final String EXTRA_RESPONSE_SPEED_TEST_ISP = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_SPEED_TEST_ISP";

  public static final String EXTRA_RESPONSE_SPEED_TEST_LOCATION = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_SPEED_TEST_LOCATION";

  public static final String EXTRA_RESPONSE_SPEED_TEST_PING = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_SPEED_TEST_PING";

  /**
   * Holds the same string as EXTRA_RESPONSE_IS_START_SPEED_TEST, so both constants address the
   * same extra.
   */
  public static final String EXTRA_IS_START_SPEED_TEST = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_IS_START_SPEED_TEST";

  public static final String EXTRA_RESPONSE_CURRENT_DEVICE_UP_BANDWIDTH = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_CURRENT_DEVICE_UP_BANDWIDTH";
  public static final String EXTRA_RESPONSE_CURRENT_DEVICE_DOWN_BANDWIDTH = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_CURRENT_DEVICE_DOWN_BANDWIDTH";

  /**
   * Keys for caller-supplied request parameters on the incoming intent; each carries a String
   * value.
   */
  public static final String PARAM_NEW_LINK_OPTION = "PARAM_NEW_LINK_OPTION";
  public static final String PARAM_NEW_MAC = "PARAM_NEW_MAC";
  public static final String PARAM_NEW_QOS_ENABLE = "PARAM_NEW_QOS_ENABLE";


  // Intent Responses
  public static final String RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS";
  /**
   * Together with the constant above, these are the actions of the reply broadcasts.
   * RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS is also the key of the success extra in
   * dispatchAdvQosResponseIntent, for every action that method sends.
   */
  public static final String RESPONSE_ROUTER_CURRENT_BANDWIDTH_MAC = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_CURRENT_BANDWIDTH_MAC";

  public static final String RESPONSE_ROUTER_CURRENT_APP_BANDWIDTH = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_CURRENT_APP_BANDWIDTH";

  public static final String RESPONSE_ROUTER_SET_QOS_ENABLE = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_QOS_ENABLE";

  /**
   * The two speed-test replies instead use their own action string as the key of their success
   * extra.
   */
  public static final String RESPONSE_ROUTER_SET_SPEED_TEST = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_SPEED_TEST";

  public static final String RESPONSE_ROUTER_GET_SPEED_TEST = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_SPEED_TEST";


  /**
   * Each SOAP_ACTION below is built as this namespace plus "#" plus a method name, for example
   * SOAP_SERVICE_NAMESPACE + "#GetQoSEnableStatus". The same method name also names the SoapObject
   * in the handler, so the two constants must stay paired.
   */
  public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:AdvancedQoS:1";

  public static final String METHOD_NAME_GET_ENABLE_STATUS = "GetQoSEnableStatus";
  public static final String SOAP_ACTION_GET_ADVANCED_QOS_ENABLE = SOAP_SERVICE_NAMESPACE + "#" + METHOD_NAME_GET_ENABLE_STATUS;


  public static final String METHOD_NAME_GET_CURRENT_BANDWIDTH_MAC = "GetCurrentBandwidthByMAC";
  public static final String SOAP_ACTION_GET_CURRENT_BANDWIDTH_MAC = SOAP_SERVICE_NAMESPACE + "#" + METHOD_NAME_GET_CURRENT_BANDWIDTH_MAC;

  public static final String METHOD_NAME_GET_CURRENT_APP_BANDWIDTH = "GetCurrentDeviceBandwidth";
  public static final String SOAP_ACTION_GET_CURRENT_APP_BANDWIDTH = SOAP_SERVICE_NAMESPACE + "#" + METHOD_NAME_GET_CURRENT_APP_BANDWIDTH;


  public static final String METHOD_NAME_SET_ADVANCED_QOS_ENABLE = "SetQoSEnableStatus";
  public static final String SOAP_ACTION_SET_QOS_ENABLE = SOAP_SERVICE_NAMESPACE + "#" + METHOD_NAME_SET_ADVANCED_QOS_ENABLE;

  /**
   * These constants name the remote start call that handleActionSetSpeedTestResult sends with its
   * Action property.
   */
  public static final String METHOD_NAME_SET_SPEED_TEST_RESULT = "SetOOKLASpeedTestStart";
  public static final String SOAP_ACTION_SET_SPEED_TEST_RESULT = SOAP_SERVICE_NAMESPACE + "#" + METHOD_NAME_SET_SPEED_TEST_RESULT;

  public static final String METHOD_NAME_GET_SPEED_TEST_RESULT = "GetOOKLASpeedTestResult";
  public static final String SOAP_ACTION_GET_SPEED_TEST_RESULT = SOAP_SERVICE_NAMESPACE + "#" + METHOD_NAME_GET_SPEED_TEST_RESULT;

  public RouterAdvancedQoS() {
    super(CLASS_NAME);
  }

  /**
   * Starts this service to read the advanced QoS enable status from the router.
   *
   * @see RouterBaseSoapService
   */
  public static void startActionGetAdvancedQoSEnable(@NonNull final Context context,
                                              @NonNull final BroadcastReceiver broadcastReceiver,
                                              final int port,
                                              final int timeOutMs) {
    final Intent intent = new Intent(context, RouterAdvancedQoS.class);
    intent.setAction(ACTION_ACTION_ROUTER_GET_ADVANCED_QOS_ENABLE);
    // Port and timeout go under literal keys that onHandleIntent reads back with the same
    // literals; if either is absent there, the service falls back to port 80 and 6000 ms.
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOutMs);
    ActivityUtils.startService(context, broadcastReceiver, intent);
  }


  /**
   * Starts this service to read the current bandwidth of the device with the given MAC address.
   *
   * @see RouterBaseSoapService
   */
  public static void startActionGetDeviceBandwidthMAC(@NonNull final Context context,
                                                      @NonNull final BroadcastReceiver broadcastReceiver,
                                                      final int port,
                                                      final int timeOutMs, @NonNull final String newMac) {
    final Intent intent = new Intent(context, RouterAdvancedQoS.class);
    intent.setAction(ACTION_ACTION_ROUTER_GET_CURRENT_BANDWIDTH_MAC);
    // The MAC string is passed through unchanged and becomes the NewDeviceMAC property of the
    // request.
    intent.putExtra(PARAM_NEW_MAC, newMac);
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOutMs);
    ActivityUtils.startService(context, broadcastReceiver, intent);
  }

  /**
   * Queues a GetCurrentDeviceBandwidth request. linkOption travels as a String and onHandleIntent
   * converts it to an int, passing 0 as the fallback for text that is not a number.
   */
  public static void startActionGetAppDeviceBandwidth(@NonNull final Context context,
                                                      @NonNull final BroadcastReceiver broadcastReceiver,
                                                      final int port,
                                                      final int timeOutMs, @NonNull final String linkOption) {
    final Intent intent = new Intent(context, RouterAdvancedQoS.class);
    intent.setAction(ACTION_ACTION_ROUTER_GET_CURRENT_APP_BANDWIDTH);
    intent.putExtra(PARAM_NEW_LINK_OPTION, linkOption);
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOutMs);
    ActivityUtils.startService(context, broadcastReceiver, intent);
  }


  /**
   * Starts this service to set the advanced QoS enable status on the router.
   *
   * @see RouterBaseSoapService
   */
  public static void startActionSetQoSEnableStatus(@NonNull final Context context,
                                                   @NonNull final BroadcastReceiver broadcastReceiver,
                                                   final int port,
                                                   final int timeOutMs, @NonNull final String linkOption) {
    final Intent intent = new Intent(context, RouterAdvancedQoS.class);
    intent.setAction(ACTION_ACTION_ROUTER_SET_QOS_ENABLE);
    // The linkOption argument is stored under PARAM_NEW_QOS_ENABLE and is sent unconverted as the
    // NewQoSEnable property.
    intent.putExtra(PARAM_NEW_QOS_ENABLE, linkOption);
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOutMs);
    ActivityUtils.startService(context, broadcastReceiver, intent);
  }

  /**
   * Queues the speed-test start request; uploadSpeed and isStartSpeedTest together decide in
   * handleActionSetSpeedTestResult which Action property, if any, goes out.
   */
  public static void startActionSetSpeedTestResult(@NonNull final Context context,
                                                   @NonNull final BroadcastReceiver broadcastReceiver,
                                                   final int port,
                                                   final int timeOutMs, final double uploadSpeed, final boolean isStartSpeedTest) {
    final Intent intent = new Intent(context, RouterAdvancedQoS.class);
    intent.setAction(ACTION_ACTION_ROUTER_SET_SPEED_TEST_RESULT);
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra(EXTRA_SPEED_TEST_VALUE, uploadSpeed);
    intent.putExtra(EXTRA_RESPONSE_IS_START_SPEED_TEST, isStartSpeedTest);
    // A caller passing 6000 therefore gives the SOAP call 8000 ms.
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", (timeOutMs + 2000)); // adding 2 secs to response timeout
    ActivityUtils.startService(context, broadcastReceiver, intent);
  }

  /**
   * Queues a read of the speed-test results; only port and timeout are sent.
   */
  public static void startActionGetSpeedTestResult(@NonNull final Context context,
                                                   @NonNull final BroadcastReceiver broadcastReceiver,
                                                   final int port,
                                                   final int timeOutMs) {
    final Intent intent = new Intent(context, RouterAdvancedQoS.class);
    intent.setAction(ACTION_ACTION_ROUTER_GET_SPEED_TEST_RESULT);
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    // The margin here is larger than for the start request: 6000 becomes 11000 ms.
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", (timeOutMs + 5000)); // adding 5 secs to response timeout
    ActivityUtils.startService(context, broadcastReceiver, intent);
  }

  @Override
  public void onHandleIntent(@Nullable final Intent intent) {
    // A null intent sends no broadcast, so a caller waiting on a reply receives none.
    if (intent != null) {
      final String action = intent.getAction();
      final int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
      final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
      // Speed-test extras are read for every action but used only by the set branch. When they are
      // missing, the defaults 0 and true send the handler into its branch that adds no Action
      // property.
      final double uploadSpeed = intent.getDoubleExtra(EXTRA_SPEED_TEST_VALUE, 0);
      final boolean isStartSpeedTest = intent.getBooleanExtra(EXTRA_RESPONSE_IS_START_SPEED_TEST, true);

      if (ACTION_ACTION_ROUTER_GET_ADVANCED_QOS_ENABLE.equals(action)) {
        handleActionGetAdvancedQosEnable(port, timeout);
      } else if (ACTION_ACTION_ROUTER_GET_CURRENT_BANDWIDTH_MAC.equals(action)) {
        // A missing MAC extra yields null here, which is passed on as is.
        final String newMac = intent.getStringExtra(PARAM_NEW_MAC);
        handleActionGetDeviceBandwidthMAC(port, timeout, newMac);
      } else if (ACTION_ACTION_ROUTER_GET_CURRENT_APP_BANDWIDTH.equals(action)) {
        // the link option is passed in as a string
        final int newLinkOption = StringUtils.parseInt(intent.getStringExtra(PARAM_NEW_LINK_OPTION), 0);
        handleActionGetDeviceBandwidthApp(port, timeout, newLinkOption);
      } else if (ACTION_ACTION_ROUTER_SET_QOS_ENABLE.equals(action)) {
        final String qosEnableStatus = intent.getStringExtra(PARAM_NEW_QOS_ENABLE);
        handleActionEnableQoS(port, timeout, qosEnableStatus);
      } else if (ACTION_ACTION_ROUTER_SET_SPEED_TEST_RESULT.equals(action)) {
        handleActionSetSpeedTestResult(port, timeout, uploadSpeed, isStartSpeedTest);
      } else if (ACTION_ACTION_ROUTER_GET_SPEED_TEST_RESULT.equals(action)) {
        handleActionGetSpeedTestResult(port, timeout);
      } else {
        // No broadcast follows on this path.
        NtgrLogger.ntgrLog("No action required");
      }
    }
  }

  /**
   * Sends GetQoSEnableStatus with no properties of its own; the reply action
   * RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS selects the QoS-status parsing branch in
   * dispatchAdvQosResponseIntent.
   */
  public void handleActionGetAdvancedQosEnable(final int port, final int timeout) {
    final SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_GET_ENABLE_STATUS);
    final SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
    final SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_ADVANCED_QOS_ENABLE, envelope, port, timeout);
    // Logs only a fixed marker, not the response content.
    NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
    dispatchAdvQosResponseIntent(soapResponse, RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS);
  }

  public void handleActionGetDeviceBandwidthMAC(final int port, final int timeout, final String newMac) {
    final SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_GET_CURRENT_BANDWIDTH_MAC);
    soapObject.addProperty("NewDeviceMAC", newMac);
    final SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
    final SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_CURRENT_BANDWIDTH_MAC, envelope, port, timeout);
    NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
    dispatchAdvQosResponseIntent(soapResponse, RESPONSE_ROUTER_CURRENT_BANDWIDTH_MAC);
  }

  public void handleActionGetDeviceBandwidthApp(final int port, final int timeout, final int newLinkOption) {
    final SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_GET_CURRENT_APP_BANDWIDTH);
    // NewLinkOption is added as an int, unlike the String properties of the other handlers.
    soapObject.addProperty("NewLinkOption", newLinkOption);
    final SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
    final SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_CURRENT_APP_BANDWIDTH, envelope, port, timeout);
    NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
    dispatchAdvQosResponseIntent(soapResponse, RESPONSE_ROUTER_CURRENT_APP_BANDWIDTH);
  }

  /**
   * The reply action RESPONSE_ROUTER_SET_QOS_ENABLE reaches the no-action branch of the
   * dispatcher, so the receiver gets only the success flag.
   */
  public void handleActionEnableQoS(final int port, final int timeout, final String newQosEnable) {
    final SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_SET_ADVANCED_QOS_ENABLE);
    soapObject.addProperty("NewQoSEnable", newQosEnable);
    final SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
    final SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_SET_QOS_ENABLE, envelope, port, timeout);
    NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
    dispatchAdvQosResponseIntent(soapResponse, RESPONSE_ROUTER_SET_QOS_ENABLE);
  }

  /**
   * Builds the one reply broadcast for the four QoS requests. The success flag is always attached,
   * and result extras are added only when success is Boolean.TRUE and a response object exists;
   * otherwise the receiver sees the flag alone.
   */
  public final void dispatchAdvQosResponseIntent(@NonNull final SoapResponse soapResponse, final String intentAction) {
    final Intent intent = new Intent();
    intent.setAction(intentAction);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.putExtra(RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS, soapResponse.success);

    // Comparing through Boolean.TRUE.equals gives false instead of throwing when success is null,
    // so parsing is skipped.
    if (Boolean.TRUE.equals(soapResponse.success) && soapResponse.soapObject != null) {
      if (RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS.equals(intentAction)) {
        // The status defaults to "0" when the property is absent and is parsed with 0 as the
        // fallback, so "1" yields 1 and text that is not a number yields 0.
        final String qoSEnableStatus = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
            "NewQoSEnableStatus", "0");
        intent.putExtra(EXTRA_RESPONSE_QOS_ENABLE_STATUS, StringUtils.parseInt(qoSEnableStatus, 0));
      } else if (RESPONSE_ROUTER_CURRENT_BANDWIDTH_MAC.equals(intentAction)) {
        // Up and down values are forwarded as raw strings, with no default or parsing; a receiver
        // gets whatever the helper returns for a missing property.
        final String currentDeviceUpBandwidth = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
            "NewCurrentDeviceUpBandwidth");

        final String currentDeviceDownBandwidth = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
            "NewCurrentDeviceDownBandwidth");
        intent.putExtra(EXTRA_RESPONSE_CURRENT_DEVICE_UP_BANDWIDTH, currentDeviceUpBandwidth);
        intent.putExtra(EXTRA_RESPONSE_CURRENT_DEVICE_DOWN_BANDWIDTH, currentDeviceDownBandwidth);

      } else if (RESPONSE_ROUTER_CURRENT_APP_BANDWIDTH.equals(intentAction)) {
        final String newCurrentDeviceBandwidth = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewCurrentDeviceBandwidth");
        intent.putExtra(EXTRA_RESPONSE_CURRENT_DEVICE_BANDWIDTH, newCurrentDeviceBandwidth);

      } else {
        // RESPONSE_ROUTER_SET_QOS_ENABLE lands here and adds no payload.
        NtgrLogger.ntgrLog("No action required");
      }
    }
    // Sent on every path, including failures, so each of the four QoS requests gets exactly one
    // reply.
    sendBroadcast(intent);
  }


  public void handleActionSetSpeedTestResult(final int port, final int timeout, final double uploadSpeed, final boolean isStartSpeedTest) {
    final SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_SET_SPEED_TEST_RESULT);
    // Worked cases: 5.0 with start true adds Action "0"; 5.0 with start false adds Action "1"; 1.5
    // with either flag adds no Action. In every case the request is still sent below.
    if (uploadSpeed >= 2 && isStartSpeedTest) {
      soapObject.addProperty("Action", "0");
    } else if (!isStartSpeedTest && uploadSpeed >= 2){
      soapObject.addProperty("Action", "1");
    } else {
      NtgrLogger.ntgrLog("No action required");
    }
    final SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
    NtgrLogger.ntgrLog("SpeedTest", "Port : " + port, NtgrLogger.LogType.V);

    // Uses the five-argument overload of callAndReturnResults, as the get-results handler does,
    // and replies through the speed-test dispatcher rather than dispatchAdvQosResponseIntent.
    final SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_SET_SPEED_TEST_RESULT, envelope, port, timeout, 5);
    // The start flag is forwarded so the receiver can tell a start reply from the other kind.
    dispatchResponseSetSpeedTestnIntent(soapResponse, RESPONSE_ROUTER_SET_SPEED_TEST, isStartSpeedTest);
  }


  /**
   * Requests the stored speed-test results with no properties; the reply goes through
   * dispatchResponseGetSpeedTestnIntent.
   */
  public void handleActionGetSpeedTestResult(final int port, final int timeout) {
    final SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_GET_SPEED_TEST_RESULT);
    final SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
    final SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_SPEED_TEST_RESULT, envelope, port, timeout, 5);
    NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
    dispatchResponseGetSpeedTestnIntent(soapResponse, RESPONSE_ROUTER_GET_SPEED_TEST);
  }


  public final void dispatchResponseSetSpeedTestnIntent(@NonNull final SoapResponse soapResponse, final String intentAction, final boolean isStartSpeedTest) {
    final Intent intent = new Intent();
    intent.setAction(intentAction);

    // The error code is attached only on failure and parsed with 0 as the fallback, so a failure
    // without a code reports 0.
    if (!Boolean.TRUE.equals(soapResponse.success)) {
      final int newErrorCode = (StringUtils.parseInt(soapResponse.newErrorCode, 0));
      intent.putExtra(EXTRA_RESPONSE_NEW_ERROR_CODE, newErrorCode);
    }
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // The success flag is keyed by the reply action itself, and the start flag from the request is
    // echoed back.
    intent.putExtra(RESPONSE_ROUTER_SET_SPEED_TEST, soapResponse.success);
    intent.putExtra(EXTRA_RESPONSE_IS_START_SPEED_TEST, isStartSpeedTest);

    sendBroadcast(intent);
  }


  public final void dispatchResponseGetSpeedTestnIntent(@NonNull final SoapResponse soapResponse, final String intentAction) {
    final Intent intent = new Intent();
    intent.setAction(intentAction);
    // Every result property is read whether or not the call succeeded, each defaulting to "0.00"
    // when absent, including the location and ISP text. A failed reply can therefore still carry
    // "0.00" values, and receivers need the success extra to tell them apart.
    final String uploadSpeed = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
        "NewOOKLAUplinkBandwidth", "0.00");

    final String downloadSpeed = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
        "NewOOKLADownlinkBandwidth", "0.00");

    final String newOOKLALocation = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
        "NewOOKLALocation", "0.00");

    final String averagePing = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
        "AveragePing", "0.00");

    final String newOOKLAIsp = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
        "NewOOKLAIsp", "0.00");


    intent.putExtra(EXTRA_RESPONSE_UPLOAD_SPEED, uploadSpeed);
    intent.putExtra(EXTRA_RESPONSE_DOWNLOAD_SPEED, downloadSpeed);

    // Unlike the start dispatcher, the error code, parsed with 0 as the fallback, and the response
    // code are attached to every reply.
    final int newErrorCode = (StringUtils.parseInt(soapResponse.newErrorCode, 0));
    intent.putExtra(EXTRA_RESPONSE_NEW_ERROR_CODE, newErrorCode);
    intent.putExtra(EXTRA_RESPONSE_NEW_RESPONSE_CODE, soapResponse.responseCode);

    intent.putExtra(EXTRA_RESPONSE_SPEED_TEST_ISP, newOOKLAIsp);
    intent.putExtra(EXTRA_RESPONSE_SPEED_TEST_LOCATION, newOOKLALocation);
    intent.putExtra(EXTRA_RESPONSE_SPEED_TEST_PING, averagePing);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // As in the start reply, the success flag is keyed by this method's reply action.
    intent.putExtra(RESPONSE_ROUTER_GET_SPEED_TEST, soapResponse.success);

    sendBroadcast(intent);
  }

}
