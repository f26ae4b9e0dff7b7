package netgear.support.com.support_sdk.beans;

/**
 * The user's support cases.
 */
public class Sp_CaseData {
}
