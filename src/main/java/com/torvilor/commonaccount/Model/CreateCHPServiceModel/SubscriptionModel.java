/*
 * Gathers the values of a create-service request as plain fields, each with a getter and setter,
 * plus one nested PostSubscriptionData object for the service itself. A caller fills it through
 * the setters. Nothing here validates, defaults or links the values, so any field left unset stays
 * null. Dates, identifiers and the country code are all kept as text, so their format is whatever
 * the caller supplies.
 */
package com.torvilor.commonaccount.Model.CreateCHPServiceModel;

/**
 * Body of the create-service request.
 */
public class SubscriptionModel {
    private String cloudServiceName;
    private String countryISO;
    private String dataSource;
    private String emailId;
    /**
     * expiryDate, purchaseDate and startDate are separate strings that nothing compares, so an
     * expiry earlier than the start is stored as given.
     */
    private String expiryDate;
    /**
     * first_Name, last_Name and state_val keep their underscores, and so do their accessors, for
     * example getFirst_Name. A mapper that derives keys from field or accessor names sees those
     * exact spellings, so renaming them changes the keys.
     */
    private String first_Name;
    private String last_Name;
    private String partnerOrderId;
    private String paymentSource;
    private String planId;
    /**
     * Holds one PostSubscriptionData, not a list, and is null until setPostSubscriptionData is
     * called. The setter stores the given reference, so later changes to that object show through
     * this request.
     */
    private PostSubscriptionData postSubscriptionData;
    private String purchaseDate;
    private String serialNo;
    private String startDate;
    private String state_val;
    private String subscriptionType;
    private String userId;

    public String getCloudServiceName() {
        return cloudServiceName;
    }

    public void setCloudServiceName(String cloudServiceName) {
        this.cloudServiceName = cloudServiceName;
    }

    public String getCountryISO() {
        return countryISO;
    }

    public void setCountryISO(String countryISO) {
        this.countryISO = countryISO;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getFirst_Name() {
        return first_Name;
    }

    public void setFirst_Name(String first_Name) {
        this.first_Name = first_Name;
    }

    public String getLast_Name() {
        return last_Name;
    }

    public void setLast_Name(String last_Name) {
        this.last_Name = last_Name;
    }

    public String getPartnerOrderId() {
        return partnerOrderId;
    }

    public void setPartnerOrderId(String partnerOrderId) {
        this.partnerOrderId = partnerOrderId;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public PostSubscriptionData getPostSubscriptionData() {
        return postSubscriptionData;
    }

    public void setPostSubscriptionData(PostSubscriptionData postSubscriptionData) {
        this.postSubscriptionData = postSubscriptionData;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getState_val() {
        return state_val;
    }

    public void setState_val(String state_val) {
        this.state_val = state_val;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
