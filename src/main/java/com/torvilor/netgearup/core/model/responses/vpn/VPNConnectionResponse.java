package com.torvilor.netgearup.core.model.responses.vpn;

import com.torvilor.netgearup.core.model.responses.BaseResModel;

/**
 * VPNConnectionResponse
 */
public class VPNConnectionResponse extends BaseResModel {
}
