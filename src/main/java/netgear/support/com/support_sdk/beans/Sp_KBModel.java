package netgear.support.com.support_sdk.beans;

/**
 * Knowledge base articles for a product.
 */
public class Sp_KBModel {
}
