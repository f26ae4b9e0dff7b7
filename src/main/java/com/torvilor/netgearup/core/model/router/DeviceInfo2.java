package com.torvilor.netgearup.core.model.router;

/**
 * A product of the product list, as matched by model; carries the pattern its serial numbers
 * follow.
 */
public class DeviceInfo2 {

    public String serialPattern;
}
