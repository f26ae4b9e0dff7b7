package com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.util.SoapParser;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Background service that asks the router over SOAP whether it supports 5G and broadcasts the
 * answer.
 */
public class RouterDevice5GSupportedSoapService extends RouterBaseSoapService {
  /**
   * Starts this service to check whether the router supports 5G. If
   * the service is already performing a task this action will be queued.
   */
  public static void launchCheck(Context context, int port, int timeout) {
    Intent intent = new Intent(context, RouterDevice5GSupportedSoapService.class);
    intent.setAction("com.torvilor.netgearup.core.service.action.RouterDevice5GSupportedSoapService");
    // These port and timeout keys must match the ones read in onHandleIntent exactly. The two keys
    // have different prefixes, so copy them rather than retyping them.
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
    context.startService(intent);
  }

  public RouterDevice5GSupportedSoapService() {
    super("RouterDevice5GSupportedSoapService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent == null)
      return;

    String action = intent.getAction();
    // If the launching intent has no extras, port 80 and a 6000 timeout are used.
    final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
    final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
    // Intents with any other action are ignored and produce no broadcast.
    if ("com.torvilor.netgearup.core.service.action.RouterDevice5GSupportedSoapService".equals(action)) {
      requestIs5GSupported(soapPort, timeout);
    }
  } /* End onHandleIntent */

  /**
   * Method to call WLANConfiguration Service to check whether the device is 5G supported or not
   *
   * @param nSoapPort    Current Soap Port
   * @param nSoapTimeout Timeout taken by Soap
   */
  private void requestIs5GSupported(int nSoapPort, int nSoapTimeout) {
    String actionWithModel = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Is5GSupported";
    SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "Is5GSupported");
    SoapSerializationEnvelope soapEnvelope = getSerializationWithSessionId(request);
    SoapResult result = callAndReturnResults(actionWithModel, soapEnvelope, nSoapPort, nSoapTimeout);

    Log.v(getClass().getSimpleName(), "SoapResult");
    broadcastIs5GSupported(result);
  } /* End requestIs5GSupported */

  /**
   * Broadcasts request and result to Intent RESPONSE_CHECK_5G_SUPPORTED
   *
   * @param result Soap Result
   */
  private void broadcastIs5GSupported(SoapResult result) {
    Intent intent = new Intent();
    intent.setAction("com.dragonflow.android.orbi.core.service.RESPONSE_CHECK_5G_SUPPORTED");
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // The success flag is always attached, so receivers can read it even when the SOAP call
    // failed.
    intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_5G_SUPPORTED_CHECK_SUCCESS", result.success);

    // The 5G value is only attached after a successful call with a response, so receivers must
    // check the flag before reading it.
    if (result.success && result.response != null) {
      // A response without New5GSupported is reported as 0.
      String response5GSupported = SoapParser.getValueOrDefault(result.response, "New5GSupported", "0");
      intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_5G_SUPPORTED", Integer.parseInt(response5GSupported));
    }

    sendBroadcast(intent);
  } /* End broadcastIs5GSupported */
} /* End of the RouterDevice5GSupportedSoapService class */
