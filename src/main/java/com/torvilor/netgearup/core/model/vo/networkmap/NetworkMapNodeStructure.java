/*
 * Forms the top of the chart tree. The root's children are SatelliteChild nodes, and each of those
 * can hold further SatelliteChild nodes.
 */
package com.torvilor.netgearup.core.model.vo.networkmap;

import java.util.List;

/**
 * The root (internet) node of the network map chart, with the routers below it.
 */
public class NetworkMapNodeStructure {

    private String name;
    private String innerHTML;
    /**
     * Has only a setter; it stays false unless set.
     */
    private boolean drawLineThrough;
    private boolean collapsed;
    /**
     * Stored by reference from the setter; it may be null when no children were set.
     */
    private List<SatelliteChild> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInnerHTML() {
        return innerHTML;
    }

    public void setInnerHTML(String innerHTML) {
        this.innerHTML = innerHTML;
    }

    public void setDrawLineThrough(boolean drawLineThrough) {
        this.drawLineThrough = drawLineThrough;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public List<SatelliteChild> getChildren() {
        return children;
    }

    public void setChildren(List<SatelliteChild> children) {
        this.children = children;
    }
}
