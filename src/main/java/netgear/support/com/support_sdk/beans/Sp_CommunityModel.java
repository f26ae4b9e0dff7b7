package netgear.support.com.support_sdk.beans;

import java.util.List;

/**
 * Community discussions about a product.
 */
public class Sp_CommunityModel {
    private List<Discussion> discussions;

    public List<Discussion> getDiscussions() {
        return discussions;
    }

    /**
     * One discussion: its title and the page it is on.
     */
    public static class Discussion {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
