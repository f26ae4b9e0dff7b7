package com.torvilor.netgearup.core.callback_interfaces;

/**
 * Told which help option was tapped, or that report an issue was tapped.
 */
public interface HelpOptionsCallback {
    void onHelpOptionCTAClicked(int position);

    void onHelpOptionReportAnIssueCTAClicked();
}
