package netgear.support.com.support_sdk.beans;

/**
 * Answer of the returns (RMA) request.
 */
public class Sp_RMAResponse extends Sp_BaseModel<Sp_RmaData> {

}
