package com.torvilor.netgearup.core.model.vo.armorthreatcount;

public class ThreatWithCount {
}
