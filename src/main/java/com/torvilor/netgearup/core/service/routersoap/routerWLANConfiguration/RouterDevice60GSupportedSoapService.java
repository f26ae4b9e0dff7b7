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
 * Background service that asks the router over SOAP whether it supports 60G and broadcasts the
 * answer.
 */
public class RouterDevice60GSupportedSoapService extends RouterBaseSoapService {
  /**
   * Starts this service to check whether the router supports 60G. If
   * the service is already performing a task this action will be queued.
   */
  public static void launchCheck(Context context, int port, int timeout) {
    Intent intent = new Intent(context, RouterDevice60GSupportedSoapService.class);
    intent.setAction("com.torvilor.netgearup.core.service.action.RouterDevice60GSupportedSoapService");
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
    context.startService(intent);
  }

  public RouterDevice60GSupportedSoapService() {
    super("RouterDevice60GSupportedSoapService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent == null)
      return;

    String action = intent.getAction();
    // If the launching intent omits them, port 80 and a 6000 timeout apply.
    final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
    final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
    if ("com.torvilor.netgearup.core.service.action.RouterDevice60GSupportedSoapService".equals(action)) {
      requestIs60GSupported(soapPort, timeout);
    }
  } /* End onHandleIntent */

  /**
   * Method to call WLANConfiguration Service to check whether the device is 60G supported or not
   *
   * @param nSoapPort    Current Soap Port
   * @param nSoapTimeout Timeout taken by Soap
   */
  private void requestIs60GSupported(int nSoapPort, int nSoapTimeout) {
    String actionWithModel = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Is60GSupported";
    SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "Is60GSupported");
    SoapSerializationEnvelope soapEnvelope = getSerializationWithSessionId(request);
    SoapResult result = callAndReturnResults(actionWithModel, soapEnvelope, nSoapPort, nSoapTimeout);

    Log.v(getClass().getSimpleName(), "SoapResult");
    broadcastIs60GSupported(result);
  } /* End requestIs60GSupported */

  /**
   * Broadcasts request and result to Intent RESPONSE_CHECK_60G_SUPPORTED.
   * Response codes 501 and 401 are reported as a successful check with 60G not supported.
   *
   * @param result Soap Result
   */
  private void broadcastIs60GSupported(SoapResult result) {
    Intent intent = new Intent();
    intent.setAction("com.dragonflow.android.orbi.core.service.RESPONSE_CHECK_60G_SUPPORTED");
    intent.addCategory(Intent.CATEGORY_DEFAULT);

    // Unlike the 5G check, the success flag is only set in the three branches below. Any other
    // failure broadcasts an intent with neither extra.
    if (result.success && result.response != null) {
      intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_60G_SUPPORTED_CHECK_SUCCESS", result.success);
      // A response without New60GSupported is reported as 0.
      String response60GSupported = SoapParser.getValueOrDefault(result.response, "New60GSupported", "0");
      intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_60G_SUPPORTED", Integer.parseInt(response60GSupported));
    } else if (!result.success && "501".equals(result.responseCode)) {
      intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_60G_SUPPORTED", 0);
      intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_60G_SUPPORTED_CHECK_SUCCESS", true);
    } else if (!result.success && "401".equals(result.responseCode)) {
      intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_60G_SUPPORTED", 0);
      intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_60G_SUPPORTED_CHECK_SUCCESS", true);
    }

    // The broadcast is sent in every case, even when no extras were attached.
    sendBroadcast(intent);
  } /* End broadcastIs60GSupported */
} /* End of the RouterDevice60GSupportedSoapService class */
