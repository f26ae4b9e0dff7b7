package com.torvilor.netgearup.core.model.vo.cam;

/**
 * The "meta" block of an available contracts response: the cloud's error code, read by the billing flow.
 */
public class Meta {
    private Integer error;

    public Integer getError() {
        return error;
    }
}
