package com.torvilor.nhora.network.soap

/**
 * The message a SOAP body carries: a request the app sends or the reply it reads.
 */
interface SoapMessage
