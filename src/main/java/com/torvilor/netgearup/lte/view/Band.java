/*
 * Mutable holder for one band row: display label, selected flag and id.
 */
package com.torvilor.netgearup.lte.view;

class Band {
    String band;
    boolean selected;
    String bandId;

    public Band() {
    }

    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBand_id() {
        return bandId;
    }

    public void setBand_id(String band_id) {
        this.bandId = band_id;
    }
}
