package com.torvilor.nhora.router.login

import com.torvilor.nhora.network.soap.SoapMessage
import org.simpleframework.xml.Root

/**
 * The SOAPLoginResponse element; the login's outcome is the envelope's ResponseCode beside it.
 */
@Root(name = "SOAPLoginResponse", strict = false)
class SOAPLoginResponse : SoapMessage
