package com.torvilor.netgearup.core.model.responses.vpn;

public class VPNCountriesListResponse {
}
