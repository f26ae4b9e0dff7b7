/*
 * Reads the CM MAC address from the router over SOAP and broadcasts it. startActionGetCMMACAddr
 * sends an explicit intent with the SOAP port and timeout. onHandleIntent reads them back,
 * defaulting to 80 and 6000, and for ACTION_DEVICE_GET_CM_MAC_ADDR runs handleActionGetCMMACAddr.
 * That method sends an argument-free GetCableCMMACAddress request with the session id attached and
 * hands the reply to dispatchCableResponseIntent. The dispatcher extracts CMMACAddress and
 * broadcasts it with the success flag under RESPONSE_ROUTER_GET_CM_MAC_ADDR.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;

import org.ksoap2.serialization.SoapObject;

public class CableGetCMMACAddressService extends RouterBaseSoapService {

    public static final String SOAP_METHOD_NAME_DEVICE_M_MAC_ADDR = "GetCableCMMACAddress";
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceInfo:1";
    public static final String SOAP_ACTION_GET_CM_MAC_ADDR = "urn:NETGEAR-ROUTER:service:DeviceInfo:1#" + SOAP_METHOD_NAME_DEVICE_M_MAC_ADDR;

    public static final String EXTRA_RESPONSE_GET_CM_MAC_ADDR_VALUE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_CM_MAC_ADDR_VALUE";
    public static final String EXTRA_RESPONSE_GET_CM_MAC_ADDR_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_CM_MAC_ADDR_SUCCESS";

    public static final String ACTION_DEVICE_GET_CM_MAC_ADDR = "com.torvilor.netgearup.core.service.action.ACTION_DEVICE_GET_CM_MAC_ADDR";
    public static final String RESPONSE_ROUTER_GET_CM_MAC_ADDR = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_CM_MAC_ADDR";

    public CableGetCMMACAddressService() {
        // The service name here is a literal rather than a CLASS_NAME constant, so renaming the
        // class leaves it unchanged.
        super("CableGetCMMACAddressService");
    }

    public static void startActionGetCMMACAddr(@NonNull Context context,
                                               @NonNull BroadcastReceiver broadcastReceiver,
                                               int soapPort, int timeout) {
        Intent intent = new Intent(context, CableGetCMMACAddressService.class);
        intent.setAction(ACTION_DEVICE_GET_CM_MAC_ADDR);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, broadcastReceiver, intent);
    }


    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            if (ACTION_DEVICE_GET_CM_MAC_ADDR.equals(action)) {
                handleActionGetCMMACAddr(soapPort, timeout);
            }
        }
    }

    public final void handleActionGetCMMACAddr(int soapPort, int timeout) {
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_DEVICE_M_MAC_ADDR);
        SoapObject soapObjectResponse = getSerializationWithSessionId(soapRequest);
        // This uses the four-argument overload, unlike the device-config calls that pass two
        // further arguments, so whatever the base class does in that overload applies here.
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_CM_MAC_ADDR, soapObjectResponse, soapPort, timeout);
        dispatchCableResponseIntent(soapResult, RESPONSE_ROUTER_GET_CM_MAC_ADDR);
    }

    public final void dispatchCableResponseIntent(@NonNull SoapResponse soapResult, String action) {

        Intent intent = new Intent();
        intent.setAction(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String macAddress = null;
        // With no reply body the MAC address stays null and is still put on the intent, so
        // receivers must handle a null value.
        if (soapResult.soapObject != null) {
            macAddress = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "CMMACAddress");
        }
        // No response code is sent, so receivers get only the success flag and the address.
        intent.putExtra(EXTRA_RESPONSE_GET_CM_MAC_ADDR_SUCCESS, soapResult.success);
        intent.putExtra(EXTRA_RESPONSE_GET_CM_MAC_ADDR_VALUE, macAddress);
        sendBroadcast(intent);
    }


}
