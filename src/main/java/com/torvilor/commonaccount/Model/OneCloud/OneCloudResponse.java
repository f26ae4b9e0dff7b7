/*
 * Models an account answer as Meta and Data, where Meta can also carry a ValidationErrors block
 * whose items each give a refused property path and a message. A reader reaches them through
 * meta.getValidationErrors().getItems(). Any step in that chain can be null, because nothing here
 * fills in defaults.
 */
package com.torvilor.commonaccount.Model.OneCloud;

import java.util.List;

/**
 * Answer of the account requests: meta (code, error, message, validation errors) and data.
 */
public class OneCloudResponse {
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
     * Status of the answer: HTTP-like code, the cloud's error number and message.
     */
    public static class Meta {
        /**
         * code and error are Integer, so null means absent and differs from 0.
         */
        private Integer code;
        private Integer error;
        private String message;
        /**
         * validationErrors is null unless the answer sets it. It wraps its list in an object, so
         * the list sits one level down, under items.
         */
        private ValidationErrors validationErrors;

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

        public ValidationErrors getValidationErrors() {
            return validationErrors;
        }

        public void setValidationErrors(ValidationErrors validationErrors) {
            this.validationErrors = validationErrors;
        }
    }

    /**
     * Fields the cloud refused.
     */
    public static class ValidationErrors {
        /**
         * getItems returns the stored list itself; a ValidationErrors block with no items leaves
         * it null.
         */
        private List<ValidationItem> items;

        public List<ValidationItem> getItems() {
            return items;
        }

        public void setItems(List<ValidationItem> items) {
            this.items = items;
        }
    }

    /**
     * One refused field and why.
     */
    public static class ValidationItem {
        /**
         * propertyPath is kept as text and is not split or checked here.
         */
        private String propertyPath;
        private String message;

        public String getPropertyPath() {
            return propertyPath;
        }

        public void setPropertyPath(String propertyPath) {
            this.propertyPath = propertyPath;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
