package com.torvilor.nhora.router

import com.torvilor.nhora.network.soap.SoapMessage
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/**
 * DeviceInfo GetSupportFeatureListXML: the action takes no arguments, so the element is empty.
 */
@Root(name = "GetSupportFeatureListXML")
@Namespace(reference = "urn:NETGEAR-ROUTER:service:DeviceInfo:1")
class GetSupportFeatureListXML : SoapMessage
