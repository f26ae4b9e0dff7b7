/*
 * Holds the launch-origin flag read by PositionSatActivity's back handling.
 */
package com.torvilor.nhora.onboarding.wifi.positionsatellites

import com.torvilor.nhora.core.BaseViewModel

class PositionSatActivityViewModel(val isFromDashboard: Boolean) : BaseViewModel()
