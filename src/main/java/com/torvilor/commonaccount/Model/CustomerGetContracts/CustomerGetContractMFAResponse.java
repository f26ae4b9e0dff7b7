/*
 * Models an answer that lists a user's contracts: a MetaBean with the status, and a DataBean with
 * a count and a list of ContractsBean entries. The classes only hold values through getters and
 * setters, and nothing links meta to data, so data may be set or null whatever meta says.
 * ContractsBean is declared inside DataBean rather than directly in the outer class, so code
 * elsewhere names it CustomerGetContractMFAResponse.DataBean.ContractsBean. Every value is a
 * wrapper or a String, so a field missing from the answer stays null rather than zero.
 */
package com.torvilor.commonaccount.Model.CustomerGetContracts;

import java.util.List;

/**
 * The user's purchased contracts.
 */
public class CustomerGetContractMFAResponse {
    /**
     * Both parts start null, and nothing here guarantees that either is set, so getData() needs a
     * null test before its contracts are read.
     */
    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Status of the answer.
     */
    public static class MetaBean {
        /**
         * code and error are Integer, so a missing value is null and can be told apart from 0;
         * unboxing a null into int throws NullPointerException.
         */
        private Integer code;
        private Integer error;
        private String message;

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public Integer getError() {
            return error;
        }

        public void setError(Integer error) {
            this.error = error;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * The contracts and how many there are.
     */
    public static class DataBean {
        /**
         * contractCount is held apart from contracts and is never derived from it, so the two can
         * disagree. For example, with a count of 3 and a list of 2, a loop bounded by the count
         * calls get(2) and throws IndexOutOfBoundsException.
         */
        private Integer contractCount;
        private List<ContractsBean> contracts;

        public Integer getContractCount() {
            return contractCount;
        }

        public void setContractCount(Integer contractCount) {
            this.contractCount = contractCount;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's changes alter this object's
         * list; it is null until set.
         */
        public List<ContractsBean> getContracts() {
            return contracts;
        }

        public void setContracts(List<ContractsBean> contracts) {
            this.contracts = contracts;
        }

    /**
     * One contract: the service type, plan and its dates, its cost and currency and its renewal discount.
     */
    public static class ContractsBean {
        /**
         * Every field is a String, including cost, the totals and the discount counts. Turning
         * cost into a number needs parsing, for example new BigDecimal(getCost()), which throws
         * NumberFormatException on text that is not a number and NullPointerException on null.
         */
        private String contractName;
        private String contract_SfId;
        /**
         * dtExpires and expriyDate are two separate fields with their own accessors; nothing here
         * fills one from the other, so each must be read under its own name.
         */
        private String dtExpires;
        private String expriyDate;
        /**
         * isAutoRenew is a String, not a boolean, so its accessor is getIsAutoRenew and its text
         * is compared as it is; nothing converts it here.
         */
        private String isAutoRenew;
        private String name;
        private String planType;
        private String purchaseDate;
        private String registration_ID;
        private String source;
        private String status;
        private String suppId;
        private String type;
        /**
         * cost and currencyCode are stored apart, and nothing checks that currencyCode is set
         * whenever cost is.
         */
        private String cost;
        private String currencyCode;
        private String advBillingPeriodStart;
        private String totalPretaxCharges;
        /**
         * The discount fields are independent strings. Nothing keeps remainingDiscountUses at or
         * below totalDiscountUses, so a value of 5 remaining with 3 in total is stored as given.
         */
        private String totalRecurDiscountCredits;
        private String totalDiscounts;
        private String totalDiscountUses;
        private String remainingDiscountUses;

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public String getContract_SfId() {
            return contract_SfId;
        }

        public void setContract_SfId(String contract_SfId) {
            this.contract_SfId = contract_SfId;
        }

        public String getDtExpires() {
            return dtExpires;
        }

        public void setDtExpires(String dtExpires) {
            this.dtExpires = dtExpires;
        }

        public String getExpriyDate() {
            return expriyDate;
        }

        public void setExpriyDate(String expriyDate) {
            this.expriyDate = expriyDate;
        }

        public String getIsAutoRenew() {
            return isAutoRenew;
        }

        public void setIsAutoRenew(String isAutoRenew) {
            this.isAutoRenew = isAutoRenew;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getPurchaseDate() {
            return purchaseDate;
        }

        public void setPurchaseDate(String purchaseDate) {
            this.purchaseDate = purchaseDate;
        }

        public String getRegistration_ID() {
            return registration_ID;
        }

        public void setRegistration_ID(String registration_ID) {
            this.registration_ID = registration_ID;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSuppId() {
            return suppId;
        }

        public void setSuppId(String suppId) {
            this.suppId = suppId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getAdvBillingPeriodStart() {
            return advBillingPeriodStart;
        }

        public void setAdvBillingPeriodStart(String advBillingPeriodStart) {
            this.advBillingPeriodStart = advBillingPeriodStart;
        }

        public String getTotalPretaxCharges() {
            return totalPretaxCharges;
        }

        public void setTotalPretaxCharges(String totalPretaxCharges) {
            this.totalPretaxCharges = totalPretaxCharges;
        }

        public String getTotalRecurDiscountCredits() {
            return totalRecurDiscountCredits;
        }

        public void setTotalRecurDiscountCredits(String totalRecurDiscountCredits) {
            this.totalRecurDiscountCredits = totalRecurDiscountCredits;
        }

        public String getTotalDiscounts() {
            return totalDiscounts;
        }

        public void setTotalDiscounts(String totalDiscounts) {
            this.totalDiscounts = totalDiscounts;
        }

        public String getTotalDiscountUses() {
            return totalDiscountUses;
        }

        public void setTotalDiscountUses(String totalDiscountUses) {
            this.totalDiscountUses = totalDiscountUses;
        }

        public String getRemainingDiscountUses() {
            return remainingDiscountUses;
        }

        public void setRemainingDiscountUses(String remainingDiscountUses) {
            this.remainingDiscountUses = remainingDiscountUses;
        }
    }
    }
}
