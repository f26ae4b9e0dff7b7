package netgear.support.com.support_sdk.beans;

/**
 * Chat availability for a product.
 */
public class Sp_ChatInfoModel {
}
