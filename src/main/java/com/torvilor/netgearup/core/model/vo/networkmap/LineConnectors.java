package com.torvilor.netgearup.core.model.vo.networkmap;

/**
 * The connector line drawn from a node of the network map chart to its parent.
 */
public class LineConnectors {

    private Style style;

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }
}
