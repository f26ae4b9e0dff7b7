package com.torvilor.netgearup.core.tasks.params;

import androidx.annotation.NonNull;

/**
 * Static WAN addressing to give the router: its address, subnet mask, gateway and DNS server.
 */
public class RouterSetIpInterfaceParam extends RouterTaskParam {

    @NonNull
    public final String ip;
    @NonNull
    public final String subnet;
    @NonNull
    public final String gateway;
    @NonNull
    public final String dns;

    public RouterSetIpInterfaceParam(@NonNull String ip, @NonNull String subnet, @NonNull String gateway, @NonNull String dns,
                                     int soapPort, int timeout) {
        super(soapPort, timeout);
        this.ip = ip;
        this.subnet = subnet;
        this.gateway = gateway;
        this.dns = dns;
    }
}
