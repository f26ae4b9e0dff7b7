/*
 * Carries a discount answer as a status block, a message and the recalculated charges. The status
 * block is the same Meta type the auto-renewal answer uses. The charges block has getters only.
 */
package com.torvilor.commonbillingsdk.model;

/**
 * Answer of a renewal discount applied to a contract.
 */
public class AutoRenewAppliedDiscountResponseModel {
    private BillingUpdateAutoRenewContractModel.Meta meta;
    private String message;
    private Data data;

    public BillingUpdateAutoRenewContractModel.Meta getMeta() {
        return meta;
    }

    public void setMeta(BillingUpdateAutoRenewContractModel.Meta meta) {
        this.meta = meta;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Charges of the renewal with the discount applied.
     */
    public static class Data {
        /**
         * Charges and the period start are kept as text, so callers parse them themselves.
         * remainingDiscountUses is boxed and stays null until set, so unboxing it to int can throw
         * NullPointerException.
         */
        private String totalPretaxCharges;
        private String advBillingPeriodStart;
        private Integer remainingDiscountUses;

        public String getTotalPretaxCharges() {
            return totalPretaxCharges;
        }

        public String getAdvBillingPeriodStart() {
            return advBillingPeriodStart;
        }

        public Integer getRemainingDiscountUses() {
            return remainingDiscountUses;
        }
    }
}
