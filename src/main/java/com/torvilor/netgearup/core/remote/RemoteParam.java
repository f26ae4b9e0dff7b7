package com.torvilor.netgearup.core.remote;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * One request to the remote-access relay (or to the router's claim page): its address, timeout,
 * the admin credentials of a claim, the JSON body fields of an API call and the SOAP action and
 * envelope a relayed SOAP call carries.
 */
public class RemoteParam {

    @Nullable
    private String pathurl;
    private int timeout;
    @Nullable
    private String username;
    @Nullable
    private String password;
    @Nullable
    private Map<String, String> parammap;
    @Nullable
    private String soapAction;
    @Nullable
    private String soapPayload;

    @Nullable
    public String getPathurl() {
        return pathurl;
    }

    public void setPathurl(@Nullable String pathurl) {
        this.pathurl = pathurl;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Nullable
    public String getUsername() {
        return username;
    }

    public void setUsername(@Nullable String username) {
        this.username = username;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    public void setPassword(@Nullable String password) {
        this.password = password;
    }

    @Nullable
    public Map<String, String> getParammap() {
        return parammap;
    }

    public void setParammap(@Nullable Map<String, String> parammap) {
        this.parammap = parammap;
    }

    @Nullable
    public String getSoapAction() {
        return soapAction;
    }

    public void setSoapAction(@Nullable String soapAction) {
        this.soapAction = soapAction;
    }

    @Nullable
    public String getSoapPayload() {
        return soapPayload;
    }

    public void setSoapPayload(@Nullable String soapPayload) {
        this.soapPayload = soapPayload;
    }
}
