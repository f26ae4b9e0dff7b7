package com.torvilor.netgearup.core.model.requests;

/**
 * One entry of the device list in a cloud answer. No field of it is read.
 */
public class Device {
}
