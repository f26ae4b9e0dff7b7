/*
 * Named integer SOAP response codes, shared at package level across this SOAP networking package.
 */
package com.torvilor.nhora.network.soap

const val SOAP_RESPONSE_CODE_401 = 401

const val SOAP_RESPONSE_CODE_423 = 423

const val SOAP_RESPONSE_CODE_450 = 450

const val SOAP_RESPONSE_CODE_455 = 455

const val SOAP_RESPONSE_CODE_460 = 460

const val SOAP_RESPONSE_CODE_503 = 503
