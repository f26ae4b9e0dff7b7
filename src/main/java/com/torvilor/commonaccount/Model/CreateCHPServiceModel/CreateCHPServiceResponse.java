/*
 * Holds the parsed answer of ocCreateCHPService, which carries only a meta status.
 */
package com.torvilor.commonaccount.Model.CreateCHPServiceModel;

/**
 * Answer of the create-service request.
 */
public class CreateCHPServiceResponse {
    private Meta meta;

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
         * All three fields are object types that stay null when the answer omits them, so a caller
         * checks code and error for null before comparing them as numbers.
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
