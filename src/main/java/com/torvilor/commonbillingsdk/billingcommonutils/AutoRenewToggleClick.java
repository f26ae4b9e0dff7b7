/*
 * Listener for the adapter's auto-renewal switch: onAutoRenewFlagClick when a row is switched on,
 * onAutoRenewDialog when switched off, each with position, new and old flag texts and the
 * contract.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import com.torvilor.commonbillingsdk.model.ContractsDetailModel;

/**
 * The auto-renewal switch of a contract row was flipped.
 */
public interface AutoRenewToggleClick {
    void onAutoRenewFlagClick(int position, String autoRenewFlag, ContractsDetailModel.DataBean.ContractsBean contractsBean, String oldAutoRenewState);

    void onAutoRenewDialog(String seletedAutoRenewState, int ListPosition, String oldAutoSate, ContractsDetailModel.DataBean.ContractsBean currentSelectedItem, String productType);
}
