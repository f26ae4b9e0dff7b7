package com.torvilor.netgearup.core.service.routersoap.firmwareServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.util.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

/**
 * used for checking and updating of firmware
 */
public class RouterFirmwareSoapService extends RouterBaseSoapService {

  /** the action parameter string that used identifies the job as a check firmware */
  private static final String ACTION_ACTION_ROUTER_CHECK_FIRMWARE =
      "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_CHECK_FIRMWARE";
  /** the action parameter string that used identifies the job as a update firmware */
  private static final String ACTION_ACTION_ROUTER_UPDATE_FIRMWARE =
      "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE";

  /** the action parameter string that used identifies the job as a check firmware debug*/
  private static final String ACTION_ACTION_ROUTER_CHECK_FIRMWARE_DEBUG =
          "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_CHECK_FIRMWARE_DEBUG";

  /** the action parameter string that used identifies the job as an update firmware debug */
  private static final String ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_DEBUG =
          "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_DEBUG";


  /**
   * Constructor function.
   */
  public RouterFirmwareSoapService() {
    super("RouterAuthenticateSoapService");
  }

  /**
   * call this method to check Firmware.
   * @param context application context
   * @param port the port used with soap service
   * @param socketTimeoutMS timeout for socket.
   */
  public static void startCheckFirmware(Context context, int port, int socketTimeoutMS){
    Intent intent = new Intent(context, RouterFirmwareSoapService.class);
    intent.setAction(ACTION_ACTION_ROUTER_CHECK_FIRMWARE);
    // These keys must match the ones read in onHandleIntent exactly. Note that the port key and
    // the timeout key use different package prefixes.
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", socketTimeoutMS);
    context.startService(intent);
  }

  /**
   * This is debug variant of startCheckFirmware
   * @param context application context
   * @param port port to be communicated on.
   * @param socketTimeoutMS timeout for socket.
   * @param fromUpdateTask fromUpdateTask.
   */
  public static void startCheckFirmwareDebug(Context context, int port, int socketTimeoutMS, boolean fromUpdateTask) {

    Intent intent = new Intent(context, RouterFirmwareSoapService.class);
    intent.setAction(ACTION_ACTION_ROUTER_CHECK_FIRMWARE_DEBUG);
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", socketTimeoutMS);
    intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);
    context.startService(intent);
  }


  /**
   * call this method to update Firmware.
   * @param context application context
   * @param port the port used with soap service
   * @param socketTimeoutMS timeout for socket.
   */
  public static void startUpdateFirmware(Context context, int port, int socketTimeoutMS) {
    Intent intent = new Intent(context, RouterFirmwareSoapService.class);
    intent.setAction(ACTION_ACTION_ROUTER_UPDATE_FIRMWARE);
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", socketTimeoutMS);
    context.startService(intent);
  }

  /**
   * This is debug variant of startUpdateFirmware
   * @param context application context
   * @param port port to be communicated on.
   * @param socketTimeoutMS time out for#UpdateNewFirmware.
   */
  public static void startUpdateFirmwareDebug(Context context, int port, int socketTimeoutMS) {

    Intent intent = new Intent(context, RouterFirmwareSoapService.class);
    intent.setAction(ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_DEBUG);
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", socketTimeoutMS);
    context.startService(intent);
  }


  @Override
  protected void onHandleIntent(Intent intent) {

    // If the intent is null, or its action matches none of the four constants, nothing runs and no
    // response broadcast is sent.
    if (intent != null) {
      final String action = intent.getAction();
      // When a caller leaves out the extras, port 80 and a 6000 ms timeout are used. All four
      // start methods set both extras, so these defaults only apply to intents built some other
      // way.
      int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
      int socketTimeoutMS = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
      // Only startCheckFirmwareDebug sets this flag. For every other action it reads as false and
      // is not used.
      boolean canStartUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
      if (ACTION_ACTION_ROUTER_CHECK_FIRMWARE.equals(action)) {
        handleActionCheckFirmware(port, socketTimeoutMS);
      }else if (ACTION_ACTION_ROUTER_UPDATE_FIRMWARE.equals(action)) {
         handleActionUpdateFirmware(port, socketTimeoutMS);
      }else if( ACTION_ACTION_ROUTER_CHECK_FIRMWARE_DEBUG.equals(action)){
         handleActionCheckFirmwareDebug(port, socketTimeoutMS, canStartUpdateTask);
      }else if( ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_DEBUG.equals(action)){
          handleActionUpdateFirmwareDebug(port, socketTimeoutMS);
      }

    }

  }

  /**
   * This is debug variant of handleActionUpdateFirmware
   * @param port port to be communicated on.
   * @param socketTimeoutMS time out for#UpdateNewFirmware.
   */

  private void handleActionUpdateFirmwareDebug(int port, int socketTimeoutMS) {
    Log.d("RFSS", "inside handleActionUpdateFirmware ");

    SoapObject requestMessage = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1", "UpdateNewFirmware");
    // This debug request sends YesOrNo as the string "1", while handleActionUpdateFirmware sends
    // the integer 1.
    requestMessage.addProperty("YesOrNo", "1");
    // The action string is the request's namespace and method joined by '#'. It has to stay in
    // step with the SoapObject above.
    SoapResult result = callAndReturnResults(
        "urn:NETGEAR-ROUTER:service:DeviceConfig:1#UpdateNewFirmware",
        getSerializationWithSessionId(requestMessage), port, socketTimeoutMS, 1);

    dispatchFirmwareUpdateResponseDebug(result);
  }

  /**
   * This is debug variant of handleActionCheckFirmware
   * @param port port to be communicated on.
   * @param socketTimeoutMS time out for#CheckAppNewFirmware.
   * @param canStartUpdateTask passed on in the response broadcast.
   */
  private void handleActionCheckFirmwareDebug(int port, int socketTimeoutMS, boolean canStartUpdateTask) {
    Log.d("RFSS", "--->handleActionCheckFirmwareUpdate");
    SoapObject requestMessage = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1", "CheckAppNewFirmware");
    // The debug check asks for 150 seconds, ten times the 15 used by handleActionCheckFirmware.
    requestMessage.addProperty("CheckDurationSecond", 150);
    SoapResult result = callAndReturnResults(
        "urn:NETGEAR-ROUTER:service:DeviceConfig:1#CheckAppNewFirmware",
        getSerializationWithSessionId(requestMessage), port, socketTimeoutMS, 1);
    dispatchFirmwareCheckResponseDebug(result, canStartUpdateTask);
  }

  /**
   * call this method to check Firmware.
   * @param port the port used with soap service
   * @param socketTimeoutMS timeout for socket.
   */
  private void handleActionCheckFirmware(int port, int socketTimeoutMS) {
      SoapObject requestMessage = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1", "CheckAppNewFirmware");
      requestMessage.addProperty("CheckDurationSecond", 15);
      SoapResult result = callAndReturnResults(
          "urn:NETGEAR-ROUTER:service:DeviceConfig:1#CheckAppNewFirmware",
          getSerializationWithSessionId(requestMessage), port, socketTimeoutMS, 1);
      // A broadcast is sent whether the call succeeded or not, so each check request produces
      // exactly one response.
      dispatchFirmwareCheckResponse(result);
  }

  /**
   * call this method to update Firmware.
   * @param port the port used with soap service
   * @param socketTimeoutMS timeout for socket.
   */
  private void handleActionUpdateFirmware(int port, int socketTimeoutMS) {

    SoapObject requestMessage = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1", "UpdateNewFirmware");
    requestMessage.addProperty("YesOrNo", 1);
    SoapResult result =
        callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#UpdateNewFirmware",
            getSerializationWithSessionId(requestMessage), port, socketTimeoutMS, 1);
    dispatchFirmwareUpdateResponse(result);
  }

  /**
   * call this broadcast for firmware check response
   * @param result should contains the result for searching #checkFirmware
   */
  private void dispatchFirmwareCheckResponse( SoapResult result ) {
    Intent responseIntent = new Intent();
    // Response actions use a different prefix from the request actions and extras. Receivers must
    // register for this exact string.
    responseIntent.setAction(
        "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_CHECK_FIRMWARE");
    // A receiver's intent filter matches only if it lists every category on the intent, so
    // listeners must declare CATEGORY_DEFAULT.
    responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
    // Version extras are added only when the router returned a response body. Receivers must allow
    // both to be missing, whatever the success flag says.
    if (result.response != null) {
      String currentVersion = SoapParser.getPropertyValue(result.response, "CurrentVersion");
      String newVersion = SoapParser.getPropertyValue(result.response, "NewVersion");
      responseIntent
          .putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_FIRMWARE_CURRENT_VERSION",
              currentVersion);
      responseIntent
          .putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_FIRMWARE_NEW_VERSION",
                  newVersion);
    }

    // The success flag is always added, even without a response body. result itself must be
    // non-null, since it is dereferenced here without a check.
    responseIntent
        .putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS",
            result.success);
    sendBroadcast(responseIntent);
  }

  /**
   * call this broadcast for firmware update response
   * @param result should contains the result for search #updateFirmware
   */
  private void dispatchFirmwareUpdateResponse(SoapResult result) {
    Intent responseIntent = new Intent();
    responseIntent.setAction(
        "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_UPDATE_FIRMWARE");
    responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
    // The update response reuses the ..._CHECK_SUCCESS key. Only the action string tells the
    // update response apart from the check response.
    responseIntent
        .putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS",
            result.success);
    sendBroadcast(responseIntent);
  }

  /**
   * Debug variant
   * call this broadcast for firmware check response
   * @param result should contains the result for #checkFirmware
   * @param canStartUpdateTask #canStartUpdateTask.
   */
  private void dispatchFirmwareCheckResponseDebug(SoapResult result, boolean canStartUpdateTask) {
    Log.d("RFSS", "---> dispatchFirmwareCheckResponseDebug");

    Intent responseIntent = new Intent();
    responseIntent.setAction(
        "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_CHECK_FIRMWARE_DEBUG");
    responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
    // Added before the response is checked, so the fromUpdateTask value passed to
    // startCheckFirmwareDebug comes back even when the call failed.
    responseIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", canStartUpdateTask);
    if (result.response != null) {
      String currentVersion = SoapParser.getPropertyValue(result.response, "CurrentVersion");
      String newVersion = SoapParser.getPropertyValue(result.response, "NewVersion");
      responseIntent
          .putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_FIRMWARE_CURRENT_VERSION",
              currentVersion);
      responseIntent
          .putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_FIRMWARE_NEW_VERSION",
                  newVersion);
    }

    responseIntent
        .putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS",
            result.success);
    sendBroadcast(responseIntent);

  }

  /**
   * Debug variant
   * call this broadcast for firmware update response
   * @param result should contains the result for search #updateFirmware
   */
  private void dispatchFirmwareUpdateResponseDebug(SoapResult result) {
    Intent responseIntent = new Intent();
    responseIntent.setAction(
        "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_UPDATE_FIRMWARE_DEBUG");
    responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
    responseIntent
        .putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS",
            result.success);
    sendBroadcast(responseIntent);
  }
}
