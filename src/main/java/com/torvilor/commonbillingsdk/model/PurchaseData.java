package com.torvilor.commonbillingsdk.model;

/**
 * One purchase inside a store receipt.
 */
public class PurchaseData {
}
