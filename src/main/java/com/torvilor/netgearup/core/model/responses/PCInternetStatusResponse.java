package com.torvilor.netgearup.core.model.responses;

public class PCInternetStatusResponse {
}
