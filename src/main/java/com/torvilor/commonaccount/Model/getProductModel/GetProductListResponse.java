/*
 * Holds the parsed answer listing the user's registered products: a status block (Meta) and a list
 * of products. The list is typed as plain Object, so each product arrives in whatever generic form
 * the parser produces, and callers must read its fields themselves.
 */
package com.torvilor.commonaccount.Model.getProductModel;

import java.util.List;

/**
 * The user's registered products.
 */
public class GetProductListResponse {
    private Meta meta;
    private List<Object> data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /** The registered products, one JSON object each. */
    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    /**
     * Status of the answer.
     */
    public static class Meta {
        /**
         * Boxed, so a code or error missing from the answer stays null instead of 0.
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
}
