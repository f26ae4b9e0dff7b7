/*
 * Holds the parsed answer of a country detection call: a status block (Meta) and a payload (Data)
 * carrying the country. The outer class only pairs the two parts. Each part is a plain bean whose
 * getters return whatever was set or parsed, and null for any value that is absent.
 */
package com.torvilor.commonaccount.Model.UserAccount;

/**
 * Country the cloud detected for the user.
 */
public class CountryDetectionModel {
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
         * Boxed Integer, so a status field missing from the answer stays null rather than becoming
         * 0.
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
     * The detected country.
     */
    public static class Data {
        private String country;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }
}
