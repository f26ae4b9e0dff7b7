/*
 * Empty GetAllSatellites SOAP body in the DeviceInfo namespace, with no child elements.
 */
package com.torvilor.nhora.network.soap.requests

import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Root(name = "GetAllSatellites")
@Namespace(reference = "urn:NETGEAR-ROUTER:service:DeviceInfo:1", prefix = "n0")
class GetAllSatellites: SoapRequestBody
