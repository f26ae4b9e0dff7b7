package com.torvilor.netgearup.core.model.vo;

/**
 * Events payload kept for the EPSB_EVENTS retry. No field of it is read.
 */
public class UpCloudEPSBModel {
}
