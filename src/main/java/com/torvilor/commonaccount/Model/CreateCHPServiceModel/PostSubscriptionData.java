/*
 * Holds three text values for one service entry, which SubscriptionModel carries as its
 * postSubscriptionData field; each value is read and written only through its getter and setter
 * pair, with no checks.
 */
package com.torvilor.commonaccount.Model.CreateCHPServiceModel;

/**
 * One service inside a create-service request.
 */
public class PostSubscriptionData {
    private String service;
    private String serviceState;
    private String serviceType;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
