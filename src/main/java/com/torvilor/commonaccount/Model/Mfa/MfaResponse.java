/*
 * Holds a multi-factor answer as Meta (code, error, message) and Data (a list of Item rows, a
 * state string and a pairing id). Each Item in the list is either a factor or a header row, and
 * isSection() tells which.
 */
package com.torvilor.commonaccount.Model.Mfa;

import java.util.List;

/**
 * Answer of the multi-factor requests: meta and the user's factors.
 */
public class MfaResponse {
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
         * code and error are Integer, so a missing value is null rather than 0.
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
     * The factors and the multi-factor state.
     */
    public static class Data {
        /**
         * getItems returns the stored list itself, not a copy, and returns null until the list is
         * set; an empty list and a null list are different states for a caller.
         */
        private List<Item> items;
        /**
         * mfaState and pairingId are free text; nothing here restricts their values.
         */
        private String mfaState;
        private String pairingId;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        public String getMfaState() {
            return mfaState;
        }

        public void setMfaState(String mfaState) {
            this.mfaState = mfaState;
        }

        public String getPairingId() {
            return pairingId;
        }

        public void setPairingId(String pairingId) {
            this.pairingId = pairingId;
        }
    }
}
