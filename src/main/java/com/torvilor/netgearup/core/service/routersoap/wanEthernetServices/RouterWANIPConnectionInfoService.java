package com.torvilor.netgearup.core.service.routersoap.wanEthernetServices;

import android.content.Context;
import android.content.Intent;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.util.SoapParser;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Service that reads the router's WAN IP connection info.
 */
public class RouterWANIPConnectionInfoService extends RouterBaseSoapService {
  /**
   * Request router  getinfo using SOAP.
   *
   * @param context    - Context.
   * @param nSoapPort  - Port associated to current device
   * @param lTimeoutMs - Timeout taken by Soap
   */
  public static void launchGetInfo(Context context, int nSoapPort, int lTimeoutMs) {
    Intent intent = new Intent(context, RouterWANIPConnectionInfoService.class);
    intent.setAction("com.torvilor.netgearup.core.service.RouterWANIPConnectionInfoService.ACTION_GET_INFO");
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", nSoapPort);
    // These keys must match the ones read in onHandleIntent. Missing values fall back to port 80
    // and a 6000 timeout.
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", lTimeoutMs);
    context.startService(intent);
  }

  public RouterWANIPConnectionInfoService() {
    super("RouterWANIPConnectionInfoService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent != null) {
      String action = intent.getAction();

      final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
      final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
      // Intents with any other action are ignored and produce no broadcast.
      if ("com.torvilor.netgearup.core.service.RouterWANIPConnectionInfoService.ACTION_GET_INFO".equals(action)) {
        requestGetInfo(soapPort, timeout);
      }
    }
  } /* End onHandleIntent */

  /**
   * Method to get router's current info
   *
   * @param nSoapPort    Current Soap Port
   * @param nSoapTimeout Timeout taken by Soap
   */
  private void requestGetInfo(int nSoapPort, int nSoapTimeout) {
    String actionWithModel = "urn:NETGEAR-ROUTER:service:WANIPConnection:1#GetInfo";

    // Create a new object and set the correct parameters.
    SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WANIPConnection:1", "GetInfo");

    // Create the envelope that will be used for the SOAP request.
    SoapSerializationEnvelope soapEnvelope = getSerializationWithSessionId(request);

    // Do SOAP call and get result
    SoapResult result = callAndReturnResults(actionWithModel, soapEnvelope, nSoapPort, nSoapTimeout);

    broadcastGetInfo(result);
  } /* End requestGetInfo */

  /**
   * Broadcasts request and result to Intent RESPONSE_ROUTER_GET_INFO
   *
   * @param result Soap Result
   */
  private void broadcastGetInfo(SoapResult result) {
    Intent intent = new Intent();
    // The response action has a different package prefix from the request action, and receivers
    // must register for this exact string.
    intent.setAction("com.dragonflow.android.orbi.core.service.RouterWANIPConnectionInfoService.RESPONSE_ROUTER_GET_INFO");
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // The success flag is always attached, even when the call failed.
    intent.putExtra("com.torvilor.netgearup.core.service.RouterWANIPConnectionInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_SUCCESS", result.success);

    // The address fields are only attached after a successful call with a response. On failure,
    // receivers get only the success flag.
    if (result.success && result.response != null) {
      // Method To Parse the SOAP result
      String sIpAddress = SoapParser.getValue(result.response, "NewExternalIPAddress");
      String sMacAddress = SoapParser.getValue(result.response, "NewMACAddress");
      String sGateway = SoapParser.getValue(result.response, "NewDefaultGateway");
      String sSubnetMask = SoapParser.getValue(result.response, "NewSubnetMask");
      String sDnsServers = SoapParser.getValue(result.response, "NewDNSServers");
      String sAddressType = SoapParser.getValue(result.response, "NewAddressingType");
      // Each parsed value goes into its own extra. The MAC key ends in MAC_ADDR and the addressing
      // type key ends in TYPE, and receivers must use these exact names.
      intent.putExtra("com.torvilor.netgearup.core.service.RouterWANIPConnectionInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_IP_ADDRESS", sIpAddress);
      intent.putExtra("com.torvilor.netgearup.core.service.RouterWANIPConnectionInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_MAC_ADDR", sMacAddress);
      intent.putExtra("com.torvilor.netgearup.core.service.RouterWANIPConnectionInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_GATEWAY", sGateway);
      intent.putExtra("com.torvilor.netgearup.core.service.RouterWANIPConnectionInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_SUBNET_MASK", sSubnetMask);
      intent.putExtra("com.torvilor.netgearup.core.service.RouterWANIPConnectionInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_DNS_SERVERS", sDnsServers);
      intent.putExtra("com.torvilor.netgearup.core.service.RouterWANIPConnectionInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_TYPE", sAddressType);

    }
    sendBroadcast(intent);
  } /* End broadcastGetInfo */

} /* End of class */
