package com.torvilor.netgearup.core.model.vo.circle;

public class KidDevicesResponse {
}
