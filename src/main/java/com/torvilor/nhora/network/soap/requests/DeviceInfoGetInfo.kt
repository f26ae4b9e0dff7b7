/*
 * Empty GetInfo SOAP body for the DeviceInfo service; the request carries no parameters.
 */
package com.torvilor.nhora.network.soap.requests

import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Root(name = "GetInfo")
@Namespace(reference = "urn:NETGEAR-ROUTER:service:DeviceInfo:1", prefix = "n0")
class DeviceInfoGetInfo: SoapRequestBody
