package netgear.support.com.support_sdk.beans;

/**
 * One return (RMA) of the user.
 */
public class Sp_RMAModel {
}
