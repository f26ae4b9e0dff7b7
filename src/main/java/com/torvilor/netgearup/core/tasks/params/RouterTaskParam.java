package com.torvilor.netgearup.core.tasks.params;

/**
 * Where and how long a router task may talk: the router's SOAP port and the timeout in
 * milliseconds.
 */
public class RouterTaskParam {

    public final int soapPort;
    public final int timeout;

    public RouterTaskParam(int soapPort, int timeout) {
        this.soapPort = soapPort;
        this.timeout = timeout;
    }
}
