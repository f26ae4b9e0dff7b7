package netgear.support.com.support_sdk.beans;

/**
 * One knowledge base article.
 */
public class Sp_NewArticleModel {
}
