package com.torvilor.nhora.network.soap.requests

/**
 * Marks a class as the body element of one SOAP request.
 */
interface SoapRequestBody
