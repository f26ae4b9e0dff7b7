package com.torvilor.netgearup.core.model.vo.cam;

/**
 * The "meta" block of an available contracts response. Nothing reads its content, so Gson fills
 * no field here.
 */
public class Meta {
}
