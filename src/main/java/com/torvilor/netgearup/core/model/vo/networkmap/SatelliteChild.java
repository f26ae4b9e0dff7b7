package com.torvilor.netgearup.core.model.vo.networkmap;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A router or satellite node of the network map chart: its name, the HTML drawn for it, its own
 * and its parent's MAC address, the line to its parent, and the satellites below it.
 */
public class SatelliteChild {

    private String name;
    private String innerHTML;
    private String selfMac;
    private String parentMac;
    @SerializedName("connectors")
    private LineConnectors parentConnector;
    @SerializedName("children")
    private List<SatelliteChild> satelliteChildren;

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

    public String getSelfMac() {
        return selfMac;
    }

    public void setSelfMac(String selfMac) {
        this.selfMac = selfMac;
    }

    public String getParentMac() {
        return parentMac;
    }

    public void setParentMac(String parentMac) {
        this.parentMac = parentMac;
    }

    public LineConnectors getParentConnector() {
        return parentConnector;
    }

    public void setParentConnector(LineConnectors parentConnector) {
        this.parentConnector = parentConnector;
    }

    public List<SatelliteChild> getSatelliteChildren() {
        return satelliteChildren;
    }

    public void setSatelliteChildren(List<SatelliteChild> satelliteChildren) {
        this.satelliteChildren = satelliteChildren;
    }
}
