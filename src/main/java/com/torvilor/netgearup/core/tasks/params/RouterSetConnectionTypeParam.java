/*
 * Carries what a set-connection-type call needs on top of the port and timeout held by
 * RouterTaskParam. The two shorter constructors chain into the full one, so every field is
 * assigned and any value a shorter form does not take becomes "". The fields are public and final
 * and are read directly by whatever builds the request.
 */
package com.torvilor.netgearup.core.tasks.params;

import androidx.annotation.NonNull;

/**
 * The internet connection type to give the router ("DHCP", "PPPoE", "PPTP", "Static") with the
 * account and PPTP details the type needs; fields a type does not use stay "".
 */
public class RouterSetConnectionTypeParam extends RouterTaskParam {

    @NonNull
    public final String connectionType;
    @NonNull
    public final String loginName;
    @NonNull
    public final String password;
    @NonNull
    public final String idleTime;
    @NonNull
    public final String connectionId;
    @NonNull
    public final String pptpIpAdress;
    @NonNull
    public final String serverIpAddress;
    @NonNull
    public final String bigPondAuthServer;
    @NonNull
    public final String primaryDns;
    @NonNull
    public final String secondaryDns;

    /**
     * For a type that needs no account, such as DHCP: it goes through the five-argument form with
     * empty login and password. So ("DHCP", port, timeout) leaves every string field except
     * connectionType as "".
     */
    public RouterSetConnectionTypeParam(@NonNull String connectionType, int soapPort, int timeout) {
        this(connectionType, "", "", soapPort, timeout);
    }

    /**
     * For account types such as PPPoE: login and password are kept. Idle time, connection id, both
     * PPTP addresses, the auth server and both DNS servers are set to "".
     */
    public RouterSetConnectionTypeParam(@NonNull String connectionType, @NonNull String loginName, @NonNull String password,
                                        int soapPort, int timeout) {
        this(connectionType, loginName, password, "", "", "", "", "", "", "", soapPort, timeout);
    }

    public RouterSetConnectionTypeParam(@NonNull String connectionType, @NonNull String loginName, @NonNull String password,
                                        @NonNull String idleTime, @NonNull String connectionId, @NonNull String pptpIpAdress,
                                        @NonNull String serverIpAddress, @NonNull String bigPondAuthServer,
                                        @NonNull String primaryDns, @NonNull String secondaryDns, int soapPort, int timeout) {
        // super must run first; it stores soapPort and timeout. Each string is then stored as
        // given, because the @NonNull annotations are not checked at run time.
        super(soapPort, timeout);
        this.connectionType = connectionType;
        this.loginName = loginName;
        this.password = password;
        this.idleTime = idleTime;
        this.connectionId = connectionId;
        this.pptpIpAdress = pptpIpAdress;
        this.serverIpAddress = serverIpAddress;
        this.bigPondAuthServer = bigPondAuthServer;
        this.primaryDns = primaryDns;
        this.secondaryDns = secondaryDns;
    }
}
