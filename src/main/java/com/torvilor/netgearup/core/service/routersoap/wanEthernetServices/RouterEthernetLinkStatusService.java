package com.torvilor.netgearup.core.service.routersoap.wanEthernetServices;

import android.content.Context;
import android.content.Intent;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.util.SoapParser;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Service that queries the router's WAN Ethernet link status and runs VLAN detection.
 */
public class RouterEthernetLinkStatusService extends RouterBaseSoapService {

  /**
   * Starts this service to get the internet port info. If
   * the service is already performing a task this action will be queued.
   */
  public static void launchGetInternetPortInfo(Context context, int port, int timeout) {
    Intent intent = new Intent(context, RouterEthernetLinkStatusService.class);
    intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_ROUTER_GET_INTERNET_PORT_INFO");
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
    context.startService(intent);
  }

  /**
   * Starts this service to run VLAN detect and apply by ID. If
   * the service is already performing a task this action will be queued.
   */
  public static void launchVlanDetectAndApply(Context context, int port, int timeout) {
    Intent intent = new Intent(context, RouterEthernetLinkStatusService.class);
    // onHandleIntent matches this action ignoring case, while the port-info action needs an exact
    // match.
    intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_ROUTER_GET_VLANDETECTANDAPPLYBYID_INFO");
    intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
    intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
    context.startService(intent);
  }

  public RouterEthernetLinkStatusService() {
    super("RouterEthernetLinkStatusService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent != null) {
      String action = intent.getAction();

      // If the launching intent omits them, port 80 and a 6000 timeout are used.
      final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
      final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);

      // The two checks are separate ifs rather than else-if. Because the action strings differ, at
      // most one request runs per intent.
      if ("com.torvilor.netgearup.core.service.action.ACTION_ROUTER_GET_INTERNET_PORT_INFO".equals(action)) {
        requestEthernetLinkStatus(soapPort, timeout);
      }

      if ("com.torvilor.netgearup.core.service.action.ACTION_ROUTER_GET_VLANDETECTANDAPPLYBYID_INFO".equalsIgnoreCase(action)) {
        requestVlanDetectAndApply(soapPort, timeout);
      }

    }
  }

  /**
   * Method to call Get InternetPortInfo service in order to detect if Ethernet Cable is present or not
   *
   * @param nSoapPort    Current Soap Port
   * @param nSoapTimeout Timeout taken by Soap
   */
  private void requestEthernetLinkStatus(int nSoapPort, int nSoapTimeout) {
    String actionWithModel = "urn:NETGEAR-ROUTER:service:WANEthernetLinkConfig:1#GetEthernetLinkStatus";
    SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WANEthernetLinkConfig:1", "GetEthernetLinkStatus");
    SoapSerializationEnvelope soapEnvelope = getSerializationWithSessionId(request);
    SoapResult result = callAndReturnResults(actionWithModel, soapEnvelope, nSoapPort, nSoapTimeout);
    broadcastInternetPortInfo(result);
  } /* End requestEthernetLinkStatus */

  /**
   * Method to call VLANDetectAndApplyByID service on the internet port
   *
   * @param nSoapPort    Current Soap Port
   * @param nSoapTimeout Timeout taken by Soap
   */
  private void requestVlanDetectAndApply(int nSoapPort, int nSoapTimeout) {
    String actionWithModel = "urn:NETGEAR-ROUTER:service:WANEthernetLinkConfig:1#VLANDetectAndApplyByID";
    SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WANEthernetLinkConfig:1", "VLANDetectAndApplyByID");
    // The ID is sent as the string "10", not as a number.
    request.addProperty("ID", "10");
    SoapSerializationEnvelope soapEnvelope = getSerializationWithSessionId(request);
    SoapResult result = callAndReturnResults(actionWithModel, soapEnvelope, nSoapPort, nSoapTimeout);
    broadcastVlanDetectResult(result);
  }

  /**
   * Broadcasts request and result to Intent RESPONSE_ROUTER_GET_VLANDETECTANDAPPLYBYID_INFO
   *
   * @param result Soap Result
   */
  private void broadcastVlanDetectResult(SoapResult result) {
    Intent intent = new Intent();
    intent.setAction("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_VLANDETECTANDAPPLYBYID_INFO");
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // The VLAN result reuses the port-info success key, so receivers tell the two results apart by
    // the broadcast action.
    intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_GET_INTERNET_PORT_INFO_SUCCESS", result.success);
    // The raw response code is forwarded so receivers can act on specific codes even when success
    // is false.
    intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_GET_VLANDETECTANDAPPLYBYID_RESPONSE_CODE", result.responseCode);
    sendBroadcast(intent);
  } /* End void broadcastVlanDetectResult() */

  /**
   * Broadcasts request and result to Intent RESPONSE_ROUTER_GET_INTERNET_PORT_INFO
   *
   * @param result Soap Result
   */
  private void broadcastInternetPortInfo(SoapResult result) {
    Intent intent = new Intent();
    intent.setAction("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_INTERNET_PORT_INFO");
    intent.addCategory(Intent.CATEGORY_DEFAULT);

    // A null result still produces a broadcast, but with no extras, so receivers fall back to
    // their defaults for every key.
    if (result != null) {
      intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_GET_INTERNET_PORT_INFO_SUCCESS", result.success);
      intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_GET_INTERNET_PORT_INFO_RESPONSECODE", result.responseCode);

      // The link-up extra is only attached after a successful call with a response. Its absence is
      // therefore distinct from an explicit false.
      if (result.success && result.response != null) {
        String sEthernetLinkStatus = SoapParser.getValue(result.response, "NewEthernetLinkStatus");
        // Only the exact, case-sensitive value "Up" counts as up. A missing element or any other
        // value gives false.
        boolean isEthernetLinkUp = "Up".equals(sEthernetLinkStatus);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_GET_INTERNET_PORT_INFO_ETHERNET_LINK_UP", isEthernetLinkUp);
      }
    }
    sendBroadcast(intent);
  } /* End broadcastInternetPortInfo */
} /* End of class */
