package com.torvilor.netgearup.orbi.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The satellites-detected screen of the Orbi setup: the satellites known to the app (shown again
 * when the wizard's satellite answer arrives); next ends the wizard's satellite step. Back goes
 * through the Orbi wizard, which asks to leave the setup for a cable Orbi and otherwise looks for
 * the satellites again.
 */
public class SatelliteListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satellite_list);
        navController.currentSatelliteListActivity = this;
        findViewById(R.id.button_satellite_next).setOnClickListener(v -> orbiWizardController.getSatteliteStepCompleted());
        updateList();
    }

    public void updateList() {
        List<String> names = new ArrayList<>();
        for (Satellite satellite : routerStatusModel.currentSatellites) {
            names.add(satellite.getDeviceName() != null ? satellite.getDeviceName() : String.valueOf(satellite.getMacAddress()));
        }
        ((ListView) findViewById(R.id.satellite_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onDestroy() {
        if (navController.currentSatelliteListActivity == this) {
            navController.currentSatelliteListActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        orbiWizardController.satellitesDetectedBackPressed(this);
    }
}
