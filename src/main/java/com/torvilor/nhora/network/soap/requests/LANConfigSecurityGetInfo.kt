/*
 * Empty GetInfo body under the LANConfigSecurity namespace; only its namespace sets it apart from
 * DeviceInfoGetInfo.
 */
package com.torvilor.nhora.network.soap.requests

import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Root(name = "GetInfo")
@Namespace(reference = "urn:NETGEAR-ROUTER:service:LANConfigSecurity:1", prefix = "n0")
class LANConfigSecurityGetInfo : SoapRequestBody
