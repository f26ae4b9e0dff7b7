package com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Service that enables or disables Arlo on the router through the WLANConfiguration SOAP service.
 */
public class SetArloEnable extends RouterBaseSoapService {
  /**
   * Starts this service to perform action SetArloEnable with the given parameters. If
   * the service is already performing a task this action will be queued.
   */
  public static void launch(Context context, int port, int timeout, int parNewEnableValue) {
    Intent intent = new Intent(context, SetArloEnable.class);
    // This action string ends with a space, and so does the check in onHandleIntent. Both must
    // change together, or requests are silently ignored.
    intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_SET_ARLO_ENABLE ");
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
    // If PARAM_NEW_ENABLE is missing, onHandleIntent reads it as 0.
    intent.putExtra("PARAM_NEW_ENABLE", parNewEnableValue);
    context.startService(intent);
  }

  private int currentStartId = 0;

  public SetArloEnable() {
    super("SetArloEnable");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      intent.putExtra("com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.SetArloEnable.EXTRA_START_ID", startId);
    }
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent == null) {
      return;
    }

    currentStartId = intent.getIntExtra("com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.SetArloEnable.EXTRA_START_ID", 0);
    String action = intent.getAction();
    final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
    final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
    if ("com.torvilor.netgearup.core.service.action.ACTION_SET_ARLO_ENABLE ".equals(action)) {
      requestSetArloEnable(soapPort, timeout, intent.getIntExtra("PARAM_NEW_ENABLE", 0));
    }
  }

  /**
   * Method to call SetArloEnable service.
   *
   * @param nSoapPort    Current Soap Port
   * @param nSoapTimeout Timeout taken by Soap
   */
  private void requestSetArloEnable(int nSoapPort, int nSoapTimeout, int parNewEnableValue) {
    String actionWithModel = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetArloEnable";
    SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "SetArloEnable");
    // The enable value is sent as given, with no range check here.
    request.addProperty("NewEnable", parNewEnableValue);
    SoapSerializationEnvelope soapEnvelope = getSerializationWithSessionId(request);
    SoapResult result = callAndReturnResults(actionWithModel, soapEnvelope, nSoapPort, nSoapTimeout);
    Log.v(getClass().getSimpleName(), "SoapResult");
    // The response action also ends with a space, and receivers must register for it exactly.
    broadcastResult(result, "com.dragonflow.android.orbi.core.service.RESPONSE_SET_ARLO_ENABLE ");
  }

  private void broadcastResult(SoapResult result, String responseAction) {
    Intent intent = new Intent();
    intent.setAction(responseAction);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_SET_ARLO_ENABLE_SUCCESS", result.success);
    sendBroadcast(intent);
    // The service is stopped after a result, whether or not the call succeeded, unless more requests are queued.
    stopSelf(currentStartId);
  }
}
