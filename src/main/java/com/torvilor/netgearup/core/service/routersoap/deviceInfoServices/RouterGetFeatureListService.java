/*
 * Asks a router over SOAP which features it supports, and reports the answer through a broadcast
 * Intent. The two static start methods put an action, a SOAP port and a timeout into an Intent
 * that starts this service. onHandleIntent reads those values back and runs either the plain
 * request or the XML request. Both requests end in broadcastFeatureList, which always sends a
 * response carrying the SOAP success flag. For the plain request it adds the raw newFeatureList
 * value; for the XML request it pull-parses the returned XML into one string per feature and
 * attaches each as its own extra.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceInfoServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.soap.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.AppLogger;

import java.io.StringReader;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * This class represents a set of action supported by the {@link RouterGetFeatureListService}
 * service. Calling a method will result in a broadcast intent to be sent with the result.
 *
 */

public class RouterGetFeatureListService extends RouterBaseSoapService {

	/**
	 * Fallback passed to SoapParser.getPropertyValue when reading newFeatureList; because it is
	 * numeric, in the XML branch it makes the response count as failed.
	 */
	public static final String NEW_FEATURELIST = "0";
	/**
	 * Request actions (this one and the XML one below) are matched in onHandleIntent; each
	 * response action is set on the broadcast, so receivers must filter on the matching RESPONSE_
	 * value.
	 */
	public static final String ACTION_DEVICE_GET_FEAUTURELIST = "com.torvilor.netgearup.core.service.action.GetSupportFeatureList";//NETGEAR-ROUTER:service:DeviceInfo:1
	public static final String RESPONSE_ROUTER_GET_FEATURELIST = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_FEATURELIST";
	public static final String EXTRA_RESPONSE_GET_FEATURELIST = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST";
	/**
	 * Boolean extra set from the SOAP result; the XML branch can overwrite it with false.
	 */
	public static final String EXTRA_RESPONSE_DEVICE_GET_FEAUTURELIST_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_FEAUTURELIST_SUCCESS";

	public static final String ACTION_DEVICE_GET_FEAUTURELIST_XML = "com.torvilor.netgearup.core.service.action.GetSupportFeatureListXML";
	public static final String RESPONSE_ROUTER_GET_FEATURELIST_XML = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_FEATURELIST_XML";
	/**
	 * Each XML extra carries the text of one feature element as a String, or its default when that
	 * element never appears.
	 */
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_DYNAMIC_QOS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_DYNAMIC_QOS";
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_OPEN_DNS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_OPEN_DNS";
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_CIRCLE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_CIRCLE";
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_ACCESS_CONTROL = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_ACCESS_CONTROL";
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_SPEED_TEST_VERSION = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_SPEED_TEST_VERSION";
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_GUEST_SCHEDULE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_GUEST_SCHEDULE";
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_TC_ACCEPTANCE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_TC_ACCEPTANCE";
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_DEVICE_TYPE_ID = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_DEVICE_TYPE_ID";
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_SMART_CONNECT = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_SMART_CONNECT";
	/**
	 * Carries the text of the LantaViaSecurity element, not an element of its own name.
	 */
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_BIT_DEFENDER = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_BIT_DEFENDER";
	/**
	 * Carries the text of the AttachedDevice element.
	 */
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_EDIT_DEVICE_SUPPORT = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_EDIT_DEVICE_SUPPORT";
	/**
	 * Carries the text of the NameNTGRDevice element.
	 */
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_EDIT_ROUTER_NAME = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_EDIT_ROUTER_NAME";
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_ARLO = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_ARLO";
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_SUPPORT_SERVICE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_SUPPORT_SERVICE";

	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_AVS_SUPPORT = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_AVS_SUPPORT";
	/**
	 * Unlike the other feature extras, this one defaults to an empty string, not "-1".
	 */
	public static final String EXTRA_RESPONSE_GET_FEATURELIST_XML_MAX_MONTHLY_TRAFFIC_LIMITATION = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FEATURELIST_XML_MAX_MONTHLY_TRAFFIC_LIMITATION";


	/*
	 * xml element string
	 *
	 */
	private final String dynamicQoSFeature = "DynamicQoS";
	/**
	 * Element names compared case-insensitively with each start tag in broadcastFeatureList; a tag
	 * matching none of the compared names is skipped without reading its text.
	 */
	private final String openDnsFeature = "OpenDNSParentalControl";
	private final String circleFeature = "CircleParentalControl";
	private final String accessControlFeature = "AccessControl";
	private final String speedTestFeature = "SpeedTest";
	private final String guestNetworkScheduleFeature = "GuestNetworkSchedule";
	private final String tcAcceptanceFeature = "TCAcceptance";
	private final String deviceTypeIdFeature = "DeviceTypeIdentification";
	private final String smartConnectFeature = "SmartConnect";
	private final String lantaViaFeature = "LantaViaSecurity";
	private final String lightingLedFeature = "LightingLED";
	private final String satelliteInfoFeature = "SatelliteInfo";
	private final String nameNtgrDeviceFeature = "NameNTGRDevice";
	private final String attachedDeviceFeature = "AttachedDevice";
	private final String arloFeature = "Arlo";
	private final String avsSupportFeature = "AvsSupport";
	private final String maxMonthlyTrafficFeature = "MaxMonthlyTrafficLimitation";


	/**
	 * Passes the worker name to the base service.
	 */
	public RouterGetFeatureListService() {
		super("RouterGetFeatureListService");
	}

	/**
	 * to start getFeatureList
	 *
	 * @param context this context is used to start the service
	 */
	public static void startGetFeatureList(Context context, int soapPort, int timeoutMilliSeconds) {
		// Explicit Intent, so it can only start this service class.
		Intent intent = new Intent(context, RouterGetFeatureListService.class);
		intent.setAction(ACTION_DEVICE_GET_FEAUTURELIST);
		// These extra keys must match the keys onHandleIntent reads character for character;
		// otherwise the handler silently uses its defaults.
		intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
		intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMilliSeconds);
		context.startService(intent);
	}

	/**
	 * to start getFeatureListXML
	 */
	public static void startGetFeatureListXml(Context context, int soapPort, int timeoutMilliSeconds) {
		// Same as startGetFeatureList except for the action, which routes the work to the XML
		// request.
		Intent intent = new Intent(context, RouterGetFeatureListService.class);
		intent.setAction(ACTION_DEVICE_GET_FEAUTURELIST_XML);
		intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
		intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMilliSeconds);
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent( Intent intent ) {
		// A null Intent is ignored and produces no broadcast.
		if( null != intent ) {
			final String action = intent.getAction();
			// Missing extras fall back to port 80 and a 6000 ms timeout.
			int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
			int timeoutMilliSeconds = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
			// Any other action falls through both checks, so nothing is requested and nothing is
			// broadcast.
			if( ACTION_DEVICE_GET_FEAUTURELIST.equals(action) ) {
				requestFeatureList(soapPort, timeoutMilliSeconds);
			} else if( ACTION_DEVICE_GET_FEAUTURELIST_XML.equals(action) ) {
				requestFeatureListXml(soapPort, timeoutMilliSeconds);
			}
		}
	}

	private void requestFeatureList(int soapPort, int timeoutMilliSeconds) {
		// Create request soap envelope
		final String SOAP_ACTION = "urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetSupportFeatureList";
		final String METHOD_NAME = "GetSupportFeatureList";
		final String NAMESPACE   = "urn:NETGEAR-ROUTER:service:DeviceInfo:1";

		// The request has no parameters; only the action and method name identify it.
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// Get Response
		SoapResult result = callAndReturnResults(SOAP_ACTION, getSerializationWithSessionId(request), soapPort, timeoutMilliSeconds);

		// callAndReturnResults has already returned its SoapResult here, so the broadcast below
		// reports this request's outcome.
		Log.v(getClass().getSimpleName(), "SoapResult");

		// The plain response action selects the branch that copies newFeatureList as-is.
		broadcastFeatureList(result, RESPONSE_ROUTER_GET_FEATURELIST);
	}

	/**
	 * Differs from requestFeatureList only in the SOAP action, the method name and the response
	 * action passed on.
	 */
	private void requestFeatureListXml(int soapPort, int timeoutMilliSeconds) {
		// Create request soap envelope
		final String SOAP_ACTION = "urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetSupportFeatureListXML";
		final String METHOD_NAME = "GetSupportFeatureListXML";
		final String NAMESPACE   = "urn:NETGEAR-ROUTER:service:DeviceInfo:1";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// Get Response
		SoapResult result = callAndReturnResults(SOAP_ACTION, getSerializationWithSessionId(request), soapPort, timeoutMilliSeconds);

		Log.v(getClass().getSimpleName(), "SoapResult");

		broadcastFeatureList(result, RESPONSE_ROUTER_GET_FEATURELIST_XML);
	}

	/**
	 * responseType decides how the result is unpacked: the plain action copies one property, the
	 * XML action parses result.xmlResponse. An unrelated action attaches only the success flag.
	 */
	private void broadcastFeatureList(SoapResult result, String responseType) {
		final Intent responseIntent = new Intent();
		responseIntent.setAction(responseType);
		responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
		// Written first so even a failed call broadcasts a result; receivers should read this flag
		// before any feature extra.
		responseIntent.putExtra(EXTRA_RESPONSE_DEVICE_GET_FEAUTURELIST_SUCCESS, result.success);

		// On failure, or when no SOAP object came back, the broadcast carries only the success
		// flag.
		if (result.success && result.soapObject != null) {
			// Every feature starts at "-1", so a feature absent from the XML reports as not
			// supported.
			String success = "-1";   //-1:  Not supported at all.
			String avsSupport = "-1";   //-1:  Not supported at all.
			String max_monthly_traffic_limitation = "";

			String dynamic_QoS = "-1";   //-1:  Not supported at all.
			String open_DNS = "-1";   //-1:  Not supported at all.
			String circle = "-1";
			String access_control = "-1";
			String speed_test = "-1";
			String guest_network_schedule = "-1";
			String tc_acceptance = "-1";
			String device_type_identification = "-1";
			String smart_connect = "-1";
			String bit_defender = "-1";
			String name_ntgr_device = "-1";
			String attached_device = "-1";
			String arlo = "-1";
			String support_service = "-1";

			if (RESPONSE_ROUTER_GET_FEATURELIST.equals(responseType)) {
				// The property value is forwarded unchanged, for example "0" when the fallback
				// applies.
				success = SoapParser.getPropertyValue(result.soapObject, "newFeatureList", NEW_FEATURELIST);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST, success);
			} else if (RESPONSE_ROUTER_GET_FEATURELIST_XML.equals(responseType) && result.xmlResponse != null) {

				// Any exception thrown inside this block is caught below, so parsing problems
				// never stop the broadcast.
				try {
					XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
					XmlPullParser myparser = xmlFactoryObject.newPullParser();

					// a numeric newFeatureList marks the request as failed; otherwise the XML response is parsed
					String newFeatureList = SoapParser.getPropertyValue(result.soapObject, "newFeatureList", NEW_FEATURELIST);
					// Matches an optionally signed integer or decimal with at least one digit:
					// "0", "-3" and "1.5" match, while "" and text such as "<DynamicQoS>" do not.
					String regex = "[-+]?\\d*\\.?\\d+";
					Boolean isMatch = newFeatureList.matches(regex);
					// A purely numeric newFeatureList is treated as an error code, so the success
					// extra is replaced with false and no XML input is set.
					if (isMatch) {
						responseIntent.putExtra(EXTRA_RESPONSE_DEVICE_GET_FEAUTURELIST_SUCCESS, false);
					} else {
						// Only a non-numeric newFeatureList leads to the full XML response text
						// being parsed.
						myparser.setInput(new StringReader(result.xmlResponse));
					}
					

					// Walks every event until the end of the document, acting only on start tags;
					// each matched tag's text is stored in its local variable.
					int event = myparser.getEventType();
					while (event != XmlPullParser.END_DOCUMENT) {
						switch (event) {
							case XmlPullParser.START_DOCUMENT:
								break;
							case XmlPullParser.START_TAG:
						    	// nextText reads the element's text and leaves the parser on its
						    	// end tag, so the next() call below moves past the element.
						    	if(myparser.getName().equalsIgnoreCase(dynamicQoSFeature)){
									dynamic_QoS = myparser.nextText();
									AppLogger.log("***FeatureListXML*** DynamicQoS: " + dynamic_QoS);
								} else if(myparser.getName().equalsIgnoreCase(openDnsFeature)) {
									open_DNS = myparser.nextText();
									AppLogger.log("***FeatureListXML*** OpenDNSParentalControl: " + open_DNS);
								} else if(myparser.getName().equalsIgnoreCase(circleFeature)) {
									circle = myparser.nextText();
									AppLogger.log("***FeatureListXML*** CircleParentalControl: " + circle);
								} else if(myparser.getName().equalsIgnoreCase(accessControlFeature)) {
									access_control = myparser.nextText();
									AppLogger.log("***FeatureListXML*** AccessControl: " + access_control);
								} else if(myparser.getName().equalsIgnoreCase(speedTestFeature)) {
									speed_test = myparser.nextText();
									AppLogger.log("***FeatureListXML*** SpeedTest: " + speed_test);
								} else if(myparser.getName().equalsIgnoreCase(guestNetworkScheduleFeature)) {
									guest_network_schedule = myparser.nextText();
									AppLogger.log("***FeatureListXML*** GuestNetworkSchedule: " + guest_network_schedule);
								} else if(myparser.getName().equalsIgnoreCase(tcAcceptanceFeature)) {
									tc_acceptance = myparser.nextText();
									AppLogger.log("***FeatureListXML*** TCAcceptance: " + tc_acceptance);
								} else if(myparser.getName().equalsIgnoreCase(deviceTypeIdFeature)) {
									device_type_identification = myparser.nextText();
									AppLogger.log("***FeatureListXML*** DeviceTypeIdentification: " + device_type_identification);
								} else if(myparser.getName().equalsIgnoreCase(smartConnectFeature)) {
									smart_connect = myparser.nextText();
									AppLogger.log("***FeatureListXML*** SmartConnect: " + smart_connect);
								} else if(myparser.getName().equalsIgnoreCase(lantaViaFeature)) {
									// The LantaViaSecurity value is stored in bit_defender and
									// sent under the BIT_DEFENDER key.
									bit_defender = myparser.nextText();
									AppLogger.log("***FeatureListXML*** LantaViaSecurity: " + bit_defender);
								} else if(myparser.getName().equalsIgnoreCase(attachedDeviceFeature)) {
									// A later element with the same name overwrites an earlier
									// one, so the last occurrence wins.
									attached_device = myparser.nextText();
									AppLogger.log("***FeatureListXML*** AttachedDevice: " + attached_device);
								} else if(myparser.getName().equalsIgnoreCase(nameNtgrDeviceFeature)) {
									name_ntgr_device = myparser.nextText();
									AppLogger.log("***FeatureListXML*** NameNTGRDevice: " + name_ntgr_device);
								} else if(myparser.getName().equalsIgnoreCase(arloFeature)) {
									arlo = myparser.nextText();
									AppLogger.log("***FeatureListXML*** Arlo: " + arlo);
								} else if(myparser.getName().equalsIgnoreCase(avsSupportFeature)) {
									avsSupport = myparser.nextText();
									AppLogger.log("***FeatureListXML*** AvsSupport: " + avsSupport);
								} else if(myparser.getName().equalsIgnoreCase(maxMonthlyTrafficFeature)) {
										max_monthly_traffic_limitation = myparser.nextText();
										AppLogger.log("***FeatureListXML*** MaxMonthlyTrafficLimitation: " + max_monthly_traffic_limitation);
								}

								break;
							case XmlPullParser.END_TAG:
								break;
						}
						// Advances to the next event; parse errors raised here end the loop
						// through the catch below.
						event = myparser.next();
					}
				} catch (Exception e ) {
					// Values read before the exception are kept and the rest stay at their
					// defaults, for example DynamicQoS parsed but OpenDNSParentalControl left at
					// "-1".
					e.printStackTrace();
				}

				// All feature extras are attached, even after a parse exception, so receivers
				// always find every key in an XML response.
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_DYNAMIC_QOS, dynamic_QoS);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_OPEN_DNS, open_DNS);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_CIRCLE, circle);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_ACCESS_CONTROL, access_control);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_SPEED_TEST_VERSION, speed_test);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_GUEST_SCHEDULE, guest_network_schedule);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_TC_ACCEPTANCE, tc_acceptance);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_DEVICE_TYPE_ID, device_type_identification);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_SMART_CONNECT, smart_connect);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_BIT_DEFENDER, bit_defender);
				// The AttachedDevice value is stored under the EDIT_DEVICE_SUPPORT key.
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_EDIT_DEVICE_SUPPORT, attached_device);
				// The NameNTGRDevice value is stored under the EDIT_ROUTER_NAME key.
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_EDIT_ROUTER_NAME, name_ntgr_device);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_ARLO, arlo);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_SUPPORT_SERVICE, support_service);
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_AVS_SUPPORT, avsSupport);
				// Empty unless a MaxMonthlyTrafficLimitation element was found.
				responseIntent.putExtra(EXTRA_RESPONSE_GET_FEATURELIST_XML_MAX_MONTHLY_TRAFFIC_LIMITATION, max_monthly_traffic_limitation);

			}
		}

		// Broadcast Intent to interested parties
		sendBroadcast(responseIntent);
	}
}
