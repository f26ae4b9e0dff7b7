package netgear.support.com.support_sdk.beans;

import java.util.List;

/**
 * Knowledge base articles for a product.
 */
public class Sp_KBModel {
    private List<Article> articles;

    public List<Article> getArticles() {
        return articles;
    }

    /**
     * One article: its answer id (the page under the knowledge base) and title.
     */
    public static class Article {
        private String answerId;
        private String title;

        public String getAnswerId() {
            return answerId;
        }

        public String getTitle() {
            return title;
        }
    }
}
