/*
 * Mutable beans that mirror a verification response: a meta part with a status code, message and
 * error, and a data part with serial number details plus a list of contracts. The types have no
 * behaviour beyond getters and setters, so every value is set and read from outside and none is
 * checked here.
 */
package com.torvilor.commonbillingsdk.model;

import java.util.ArrayList;
import java.util.List;

public class VerifyProductContract {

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

    public static class MetaBean {

        /**
         * Boxed Integer, so an unset code reads as null, and unboxing it into an int would throw a
         * NullPointerException.
         */
        private Integer code;
        private String message;
        private String error;

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }

    public static class DataBean {

        private SerialNumberDataBean SerialNumber_data;
        /**
         * Starts as an empty list, so getContracts on a freshly built bean returns an empty list
         * rather than null, though setContracts can still replace it with null.
         */
        private List<ContractsBean> Contracts = new ArrayList<>();

        public SerialNumberDataBean getSerialNumber_data() {
            return SerialNumber_data;
        }

        public void setSerialNumber_data(SerialNumberDataBean SerialNumber_data) {
            this.SerialNumber_data = SerialNumber_data;
        }

        public List<ContractsBean> getContracts() {
            // Returns the held list itself, so a caller that adds or removes entries changes this
            // bean's contracts.
            return Contracts;
        }

        public void setContracts(List<ContractsBean> Contracts) {
            this.Contracts = Contracts;
        }

        public static class SerialNumberDataBean {

            /**
             * The dates are kept as plain strings, and nothing here parses or checks their format.
             */
            private String CurrentDate;
            private String PurchaseDate;
            private String SerialNumber;

            public String getCurrentDate() {
                return CurrentDate;
            }

            public void setCurrentDate(String CurrentDate) {
                this.CurrentDate = CurrentDate;
            }

            public String getPurchaseDate() {
                return PurchaseDate;
            }

            public void setPurchaseDate(String PurchaseDate) {
                this.PurchaseDate = PurchaseDate;
            }

            public String getSerialNumber() {
                return SerialNumber;
            }

            public void setSerialNumber(String SerialNumber) {
                this.SerialNumber = SerialNumber;
            }
        }

        public static class ContractsBean {

            /**
             * Defaults to an empty string, unlike the other contract fields, so getCost returns ""
             * rather than null until a cost is set.
             */
            private String Cost = "";
            private String SerialNumber;
            private String Name;
            private String Type;
            public String getCost() {
                return Cost;
            }

            public void setCost(String cost) {
                this.Cost = cost;
            }

            public String getSerialNumber() {
                return SerialNumber;
            }

            public void setSerialNumber(String SerialNumber) {
                this.SerialNumber = SerialNumber;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }
        }
    }
}
