package com.torvilor.netgearup.core.model.vo.weakspotthreats;

public class NetworkScanSummary {
}
