package com.torvilor.commonaccount;

import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;

/**
 * Result of CommonAccountManager.getPurchasedContracts; the flag is true when contracts were found.
 */
public interface onGetContractDetailsCallback {
    void onGetContractDetailsCallback(CustomerGetContractMFAResponse response, String error, Throwable throwable, boolean hasContracts);
}
