package netgear.support.com.support_sdk.utils;

/**
 * Keys the support screens pass between each other.
 */
public class Sp_Constants {
    /** Position of the selected product in the landing screen's product list. */
    public static final String SP_ITEM_KEY_STRING = "sp_item_key";
}
