package com.torvilor.netgearup.core.model.responses.vpn;

import com.torvilor.netgearup.core.model.responses.BaseResModel;

/**
 * VPNCountriesListResponse
 */
public class VPNCountriesListResponse extends BaseResModel {
}
