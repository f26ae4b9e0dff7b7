/*
 * Callback for the confirm button of the auto-renewal alert, handed the row, new flag, contract
 * and previous flag.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import com.torvilor.commonbillingsdk.model.ContractsDetailModel;

/**
 * The user confirmed the auto-renewal alert.
 */
public interface AutoRenewAlertClick {
    void onOkClick(int position, String autoRenewFlag, ContractsDetailModel.DataBean.ContractsBean currentSelectedItem, String oldAutoSate);
}
