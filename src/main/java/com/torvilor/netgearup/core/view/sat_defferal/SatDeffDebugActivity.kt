/*
 * Shows a debug screen with one row that, when tapped, asks ScreenRouterService to dispatch a
 * POSITION_SAT action for the dashboard screen name. onCreate inflates the view binding, sets it
 * as the content view, styles the header through initValues and then wires the click listener.
 */
package com.torvilor.netgearup.core.view.sat_defferal

import android.os.Bundle
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.circle.util.CircleUIHelper
import com.torvilor.netgearup.core.view.BaseActivity
import com.torvilor.netgearup.databinding.ActivityDebugSatDefferalBinding
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.ScreenRoutingScreenName

class SatDeffDebugActivity: BaseActivity ()
{

    /**
     * Assigned in onCreate. initValues and the click listener both read it, so neither may run
     * before inflation.
     */
    private lateinit var activityDebugSatDefferalBinding: ActivityDebugSatDefferalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityDebugSatDefferalBinding = ActivityDebugSatDefferalBinding.inflate(layoutInflater)
        setContentView(activityDebugSatDefferalBinding.root)
        initValues()


        activityDebugSatDefferalBinding.llPosSat.setOnClickListener {
            ScreenRouterService.dispatchAction(screenName = ScreenRoutingScreenName.DASHBOARD.value, actionEvent = ActionEvent.POSITION_SAT)
        }
    }

    /**
     * Sets the header's background colour and its feature title through CircleUIHelper. It needs
     * the binding to be inflated first.
     */
    fun initValues() {

        CircleUIHelper.updateHeaderBGColorWithText(this, activityDebugSatDefferalBinding.screenHeader, getString(R.string.feature_sat_defferal))
    }


}
