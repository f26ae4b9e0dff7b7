package netgear.support.com.support_sdk.utils;

/**
 * Keys the support screens pass between each other.
 */
public class Sp_Constants {
    /** Position of the selected product in the landing screen's product list. */
    public static final String SP_ITEM_KEY_STRING = "sp_item_key";
    /** 0: the page is a knowledge-base article (answer id and title given); otherwise a URL. */
    public static final String SP_URL_VALIDATE_KEY = "sp_url_validate_key";
    public static final String SP_URL_KEY = "sp_url_key";
    public static final String SP_ANSWER_KEY = "sp_answer_key";
    public static final String SP_TITLE_KEY = "sp_title_key";
    public static final String SP_COMMUNITY_URL_KEY = "sp_community_url_key";
}
