package netgear.support.com.support_sdk.beans;

/**
 * Ways to contact support for a product.
 */
public class Sp_ContactUSSupportCaseModel {
}
