package com.torvilor.netgearup.core.model.requests.vpn;

/**
 * Body of a VPN connect request, kept for its retry. No field of it is read.
 */
public class VPNConnectionRequest {
}
