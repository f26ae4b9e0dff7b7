package com.torvilor.netgearup.core.model.vo.circle;

/**
 * A device of a parental control profile. Callers only pass it around in lists.
 */
public class ConnectedDevice {
}
