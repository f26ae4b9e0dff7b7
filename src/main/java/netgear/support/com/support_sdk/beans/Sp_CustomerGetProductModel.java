package netgear.support.com.support_sdk.beans;

/**
 * One product registered to the user.
 */
public class Sp_CustomerGetProductModel {
}
