package netgear.support.com.support_sdk.beans;

/**
 * Result of registering a product.
 */
public class Sp_ProductRegisterModel {
}
