package com.torvilor.nhora.router.login

import com.torvilor.nhora.network.soap.SoapMessage
import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/**
 * DeviceConfig SOAPLogin: the router's admin name and password.
 */
@Root(name = "SOAPLogin")
@Namespace(reference = "urn:NETGEAR-ROUTER:service:DeviceConfig:1")
class SOAPLoginRequest @JvmOverloads constructor(
    @field:Element(name = "Username") var username: String = "",
    @field:Element(name = "Password") var password: String = ""
) : SoapMessage
