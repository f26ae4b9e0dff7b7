package com.torvilor.netgearup.core.model.vo.notification;

public class Notification {
}
