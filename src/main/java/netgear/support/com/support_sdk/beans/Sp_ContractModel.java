package netgear.support.com.support_sdk.beans;

/**
 * One support contract of the user.
 */
public class Sp_ContractModel {
}
