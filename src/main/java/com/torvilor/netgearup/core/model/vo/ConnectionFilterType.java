package com.torvilor.netgearup.core.model.vo;

/**
 * One chip of the attached device filter: the connection type shown and whether it is selected.
 */
public class ConnectionFilterType {

    private String filterType;
    private boolean filterSelectionType;

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public boolean getFilterSelectionType() {
        return filterSelectionType;
    }

    public void setFilterSelectionType(boolean filterSelectionType) {
        this.filterSelectionType = filterSelectionType;
    }
}
