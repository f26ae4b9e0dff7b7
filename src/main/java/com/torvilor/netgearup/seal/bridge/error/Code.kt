package com.torvilor.netgearup.seal.bridge.error

/**
 * Errors the bridge reports to the service web app. The number groups them by domain: 1xxx
 * native, 2xxx api, 3xxx bridge, 4xxx data.
 */
enum class Code(val value: Int) {
    NativeUnknown(1000),
    NativeInvalidUrlBuilder(1001),
    ApiError(2000),
    ApiNoResponse(2001),
    ApiBadResponse(2002),
    ApiNoData(2003),
    BridgeUnimplementedRoute(3000),
    BridgeUnimplementedHook(3001),
    BridgeUnexpectedVoidReturn(3002),
    BridgeNoInput(3003),
    DataMismatch(4000),
    DataPayloadInvalid(4001),
    DataPayloadMissingField(4002),
    DataJsonInvalid(4003),
    DataJsonMissingField(4004)
}
