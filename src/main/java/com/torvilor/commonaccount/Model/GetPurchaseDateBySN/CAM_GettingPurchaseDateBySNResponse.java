/*
 * Holds the answer to a purchase-date lookup: Meta with code, error and message, and Data with a
 * found flag and the date as text. Both parts are plain holders that are filled through setters
 * and start null.
 */
package com.torvilor.commonaccount.Model.GetPurchaseDateBySN;

/**
 * Purchase date of a device, looked up by serial number.
 */
public class CAM_GettingPurchaseDateBySNResponse {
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
     * The purchase date, and whether one was found.
     */
    public static class Data {
        /**
         * status is a primitive boolean, so if it is never set it reads false, the same as a
         * lookup that found nothing. purchaseDate is text, not a parsed date, and stays null until
         * setPurchaseDate is called.
         */
        private boolean status;
        private String purchaseDate;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getPurchaseDate() {
            return purchaseDate;
        }

        public void setPurchaseDate(String purchaseDate) {
            this.purchaseDate = purchaseDate;
        }
    }
}
