/*
 * Holds one scanned network's name and whether it is the selected row, as read by the scan list
 * adapter.
 */
package com.torvilor.netgearup.lte.view;

class ScanNetwork {
    String scannedNetwork;
    boolean selected;
    public ScanNetwork() { }
    public String getNetwork() { return scannedNetwork;
    }
    public void setNetwork(String scanned_network) {
        this.scannedNetwork = scanned_network;
    }
    public boolean getSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
