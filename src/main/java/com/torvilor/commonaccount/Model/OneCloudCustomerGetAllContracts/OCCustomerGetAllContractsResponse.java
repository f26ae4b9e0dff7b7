/*
 * Holds a contracts answer as Meta (code, error, message) and Data with an untyped contract list.
 * Both parts start null and are set through setters.
 */
package com.torvilor.commonaccount.Model.OneCloudCustomerGetAllContracts;

import java.util.List;

/**
 * All contracts of the user for one device.
 */
public class OCCustomerGetAllContractsResponse {
    private Meta meta;
    private Data data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Status of the answer.
     */
    public static class Meta {
        /**
         * Integer code and error read null when absent, not 0.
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
     * The contracts.
     */
    public static class Data {
        /**
         * Elements are typed Object, so nothing here gives them a shape; each one needs an
         * instanceof check before a cast, or a ClassCastException follows.
         */
        private List<Object> contracts;

        public List<Object> getContracts() {
            return contracts;
        }

        public void setContracts(List<Object> contracts) {
            this.contracts = contracts;
        }
    }
}
