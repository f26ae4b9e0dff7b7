package com.torvilor.netgearup.core.model.responses.vpn;

import com.torvilor.netgearup.core.model.responses.BaseResModel;

/**
 * VPNStatusResponse
 */
public class VPNStatusResponse extends BaseResModel {
}
