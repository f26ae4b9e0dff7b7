/*
 * Splits an auto-renewal answer into a status block (Meta) and the contract's resulting status
 * (Data). Meta is also the status type of the discount answer.
 */
package com.torvilor.commonbillingsdk.model;

/**
 * Answer of an auto-renewal change.
 */
public class BillingUpdateAutoRenewContractModel {
    private Meta meta;
    /**
     * This class has no setter for data, so code outside it can't assign it through this API.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Status of the answer.
     */
    public static class Meta {
        /**
         * code is a primitive int, so it reads 0 when never set, while error is boxed and stays
         * null; check error for null before unboxing it.
         */
        private int code;
        private Integer error;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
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
     * The contract's auto-renewal status after the change.
     */
    public static class Data {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
