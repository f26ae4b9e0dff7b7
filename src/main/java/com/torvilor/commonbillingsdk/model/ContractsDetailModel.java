/*
 * Wraps the list of contracts in a data block. Each contract keeps its ids, plan type, product
 * name, expiry date and auto-renewal flag as plain strings. ContractsBean is declared inside
 * DataBean, so outside code names it ContractsDetailModel.DataBean.ContractsBean.
 */
package com.torvilor.commonbillingsdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's contracts as the billing screens show them.
 */
public class ContractsDetailModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The contracts.
     */
    public static class DataBean {
        /**
         * The list is null until set. setContracts stores the given list itself, so later changes
         * to that list show through here.
         */
        private List<ContractsBean> contracts;

        public List<ContractsBean> getContracts() {
            return contracts;
        }

        public void setContracts(List<ContractsBean> contracts) {
            this.contracts = contracts;
        }

    /**
     * One contract: plan, product, dates and auto-renewal.
     */
    public static class ContractsBean implements Serializable {
        /**
         * Serializable lets a contract be put into a Bundle or an Intent extra. No
         * serialVersionUID is declared, so Java derives one from the class, and adding or removing
         * fields changes it.
         */
        private String contract_SfId;
        private String suppId;
        private String planType;
        private String productName;
        private String dtExpires;
        /**
         * The auto-renewal flag is text rather than a boolean, so callers compare its string
         * value.
         */
        private String isAutoRenew;

        public String getContract_SfId() {
            return contract_SfId;
        }

        public void setContract_SfId(String contract_SfId) {
            this.contract_SfId = contract_SfId;
        }

        public String getSuppId() {
            return suppId;
        }

        public void setSuppId(String suppId) {
            this.suppId = suppId;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getDtExpires() {
            return dtExpires;
        }

        public void setDtExpires(String dtExpires) {
            this.dtExpires = dtExpires;
        }

        public String getIsAutoRenew() {
            return isAutoRenew;
        }

        public void setIsAutoRenew(String isAutoRenew) {
            this.isAutoRenew = isAutoRenew;
        }
    }
    }
}
