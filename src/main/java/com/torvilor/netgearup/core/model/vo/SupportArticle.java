package com.torvilor.netgearup.core.model.vo;

/**
 * A help article: its title, its address and a flag passed along with it.
 */
public class SupportArticle {

    public String title;
    public String url;
    public boolean flag;

    public SupportArticle(String title, String url, boolean flag) {
        this.title = title;
        this.url = url;
        this.flag = flag;
    }
}
