package netgear.support.com.support_sdk.beans;

/**
 * Knowledge base search results.
 */
public class Sp_OpenSearchModel {
}
