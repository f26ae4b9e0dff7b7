/*
 * Fetches the router's LAN IP and MAC address over SOAP and reports them by broadcast.
 * startGetInfo packs the port and socket timeout into an intent, and onHandleIntent unpacks them
 * and runs handleActionGetInfo only when the action matches. That method sends a LANConfigSecurity
 * GetInfo request with the session id attached, and dispatchGetInfoResponse turns the SoapResult
 * into a response broadcast.
 */
package com.torvilor.netgearup.core.service.routersoap.getLanConfigSecurityServices;

import android.content.Context;
import android.content.Intent;

import com.torvilor.netgearup.core.util.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

/**
 * Fetches the router's LAN IP and MAC address via LANConfigSecurity#GetInfo.
 */

public class RouterLANConfigSecurityInfoService extends RouterBaseSoapService {

  /**
   * onHandleIntent compares the incoming action to this exact string, so an intent with any other
   * action does nothing.
   */
  private static final String ACTION_ACTION_ROUTER_LANCONFIG_SECURITY_GETINFO =
      "com.torvilor.netgearup.core.service.RouterLANConfigSecurityInfoService.ACTION_GET_INFO";

  public RouterLANConfigSecurityInfoService() {
    super("RouterLANConfigSecurityInfoService");
  }


  /**
   * The extra keys here must match the ones read in onHandleIntent character for character, or the
   * defaults are used instead.
   */
  public static void startGetInfo(Context context, int port, int socketTimeoutMS) {
    Intent intent = new Intent(context, RouterLANConfigSecurityInfoService.class);
    intent.setAction(ACTION_ACTION_ROUTER_LANCONFIG_SECURITY_GETINFO);
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", socketTimeoutMS);
    context.startService(intent);
  }


  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent != null) {
      final String action = intent.getAction();
      // A missing port falls back to 80 and a missing timeout to 6000 ms.
      int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
      int socketTimeoutMS = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
      if (ACTION_ACTION_ROUTER_LANCONFIG_SECURITY_GETINFO.equals(action)) {
        handleActionGetInfo(port, socketTimeoutMS);
      }
    }

  }

  private void handleActionGetInfo(int port,
      int socketTimeoutMS) {

    SoapObject requestMessage = new SoapObject
        ("urn:NETGEAR-ROUTER:service:LANConfigSecurity:1", "GetInfo");

    SoapResult result = callAndReturnResults(
        "urn:NETGEAR-ROUTER:service:LANConfigSecurity:1#GetInfo",
        getSerializationWithSessionId(requestMessage), port, socketTimeoutMS);
    dispatchGetInfoResponse(result);
  }

  /**
   * dispatchGetInfoResponse
   * @param result should contains the result for search LanConfigSecurity#GetInfo
   */
  private void dispatchGetInfoResponse(SoapResult result) {
    Intent responseIntent = new Intent();
    responseIntent
        .setAction("com.dragonflow.android.orbi.core.service.RouterLANConfigSecurityInfoService.RESPONSE_ROUTER_GET_INFO");
    responseIntent.addCategory(Intent.CATEGORY_DEFAULT);

    // The success flag is always put, so a receiver can tell a failed call from a missing
    // broadcast.
    responseIntent.putExtra(
        "com.torvilor.netgearup.core.service.RouterLANConfigSecurityInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_SUCCESS",
        result.success);

    // The address extras are added only when the call succeeded and returned a response, so on
    // failure a receiver reading them gets null.
    if(result.success && result.response != null) {
      String ipAddress = SoapParser.getPropertyValue(result.response, "NewLANIP");
      String macAddr = SoapParser.getPropertyValue(result.response, "NewLANMACAddress");

      responseIntent.putExtra(
          "com.torvilor.netgearup.core.service.RouterLANConfigSecurityInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_MAC_ADDR",
          macAddr);

      responseIntent.putExtra(
          "com.torvilor.netgearup.core.service.RouterLANConfigSecurityInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_IP_ADDRESS",
          ipAddress);

    }
    sendBroadcast(responseIntent);
  }

}
