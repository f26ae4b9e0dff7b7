package com.torvilor.netgearup.core.callback_interfaces;

/**
 * Told the list position of the country or region the user tapped.
 */
public interface CountryRegionSelectionCallback {
    void onCountryRegionSelected(int position);
}
