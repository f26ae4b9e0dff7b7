package com.torvilor.netgearup.orbi.view;

import com.torvilor.netgearup.core.view.BaseActivity;

/**
 * The satellites-detected screen of the Orbi setup. Back goes through the Orbi wizard, which asks
 * to leave the setup for a cable Orbi and otherwise looks for the satellites again.
 */
public class SatelliteListActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        orbiWizardController.satellitesDetectedBackPressed(this);
    }
}
