package com.torvilor.netgearup.core.model.vo.networkmap;

/**
 * Drawing style of a connector line of the network map chart: its stroke colour.
 */
public class Style {

    private String stroke;

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }
}
