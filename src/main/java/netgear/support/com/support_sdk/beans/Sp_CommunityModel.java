package netgear.support.com.support_sdk.beans;

/**
 * Community discussions about a product.
 */
public class Sp_CommunityModel {
}
