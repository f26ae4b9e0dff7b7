package com.torvilor.netgearup.core.service.routersoap.wanEthernetServices;

import android.content.Intent;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Service that sets the router's WAN connection type and static IP interface info.
 */
public class RouterWANIPConnectionService extends RouterBaseSoapService {
  /**
   * This class has no launch helper. Callers must build the intent themselves with the matching
   * action, the port and timeout keys, and the PARAM_ extras.
   */
  public RouterWANIPConnectionService() {
    super("RouterWANIPConnectionService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent != null) {
      String action = intent.getAction();

      final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
      final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
      // Each action reads only its own PARAM_ extras. An absent extra arrives as null and is
      // passed on unchanged.
      if ("com.torvilor.netgearup.core.service.action.ACTION_ROUTER_SET_CONNECTION_TYPE".equals(action)) {
        final String sConnectionType = intent.getStringExtra("PARAM_CONNECTION_TYPE");
        final String sUserName = intent.getStringExtra("PARAM_LOGIN_NAME");
        final String sPassword = intent.getStringExtra("PARAM_PASSWORD");

        requestSetConnectionType(sConnectionType, sUserName, sPassword, soapPort, timeout);
      } else if ("com.torvilor.netgearup.core.service.action.ACTION_ROUTER_SET_IP_INTERFACE_INFO".equals(action)) {
        final String sAddress = intent.getStringExtra("PARAM_IP_ADDRESS");
        final String sMask = intent.getStringExtra("PARAM_SUBNET_MASK");
        final String sGateway = intent.getStringExtra("PARAM_GATEWAY");
        final String sPrimaryDNS = intent.getStringExtra("PARAM_PRIMARY_DNS");

        requestSetIpInterfaceInfo(sAddress, sMask, sGateway, sPrimaryDNS, soapPort, timeout);
      }
    }
  }

  /**
   * Method to call RouterWANIPConnection SetConnectionType.
   * Response codes "001" and "1" are treated as success.
   *
   * @param nSoapPort    Current Soap Port
   * @param nSoapTimeout Timeout taken by Soap
   */
  private void requestSetConnectionType(String sConnectionType, String sUserName, String sPassword, int nSoapPort, int nSoapTimeout) {
    String actionWithModel = "urn:NETGEAR-ROUTER:service:WANIPConnection:1#SetConnectionType";

    // Create a new object and set the correct parameters.
    SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WANIPConnection:1", "SetConnectionType");
    request.addProperty("NewConnectionType", sConnectionType);

    // Connection types are matched case-sensitively. PPPoE also carries the ISP login and password
    // and is always set to AlwaysOn mode.
    if ("PPPoE".equals(sConnectionType)) {
      request.addProperty("NewISPLoginname", sUserName);
      request.addProperty("NewISPPassword", sPassword);
      request.addProperty("NewConnectionMode", "AlwaysOn");
    } else if ("DHCP".equals(sConnectionType) || "Static".equals(sConnectionType)) {
      request.addProperty("NewConnectionMode", "N/A");
    }

    // Create the envelope that will be used for the SOAP request.
    SoapSerializationEnvelope soapEnvelope = getSerializationWithSessionId(request);

    SoapResult result = callAndReturnResults(actionWithModel, soapEnvelope, nSoapPort, nSoapTimeout);
    // Response codes "001" and "1" mark the result as successful even if the call reported
    // failure. Any other code leaves the result as returned.
    if ("001".equals(result.responseCode)
        || "1".equals(result.responseCode)) {
      result.success = true;
    }

    broadcastResult(result, "com.torvilor.netgearup.core.service.RESPONSE_ROUTER_SET_CONNECTION_TYPE");
  } /* End requestSetConnectionType */

  /**
   * Method to call RouterWANIPConnection SetIPInterfaceInfo with a static addressing type.
   *
   * @param nSoapPort    Current Soap Port
   * @param nSoapTimeout Timeout taken by Soap
   */
  private void requestSetIpInterfaceInfo(String sAddress, String sMask, String sGateway, String sPrimaryDNS, int nSoapPort, int nSoapTimeout) {
    String actionWithModel = "urn:NETGEAR-ROUTER:service:WANIPConnection:1#SetIPInterfaceInfo";

    // Create a new object and set the correct parameters.
    SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WANIPConnection:1", "SetIPInterfaceInfo");
    // The addressing type is always Static, so this action never sets any other type.
    request.addProperty("NewAddressingType", "Static");
    request.addProperty("NewExternalIPAddress", sAddress);
    request.addProperty("NewSubnetMask", sMask);
    request.addProperty("NewDefaultGateway", sGateway);
    request.addProperty("NewPrimaryDNS", sPrimaryDNS);

    // Create the envelope that will be used for the SOAP request.
    SoapSerializationEnvelope soapEnvelope = getSerializationWithSessionId(request);

    SoapResult result = callAndReturnResults(actionWithModel, soapEnvelope, nSoapPort, nSoapTimeout);
    broadcastResult(result, "com.torvilor.netgearup.core.service.RESPONSE_ROUTER_SET_IP_INTERFACE_INFO");
  }

  private void broadcastResult(SoapResult result, String sAction) {
    Intent intent = new Intent();
    intent.setAction(sAction);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // Both set actions report only a success flag under the same key, so receivers distinguish
    // them by action.
    intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_WAN_IP_CONNECTION_SERVICE_SUCCESS", result.success);
    sendBroadcast(intent);
  }
}
