package com.torvilor.netgearup.core.model.vo.anti_theft;

public class AntiTheftCapability {
}
