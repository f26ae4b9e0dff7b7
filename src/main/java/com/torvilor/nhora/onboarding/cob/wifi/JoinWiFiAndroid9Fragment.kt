/*
 * Hosts the Android 9 join-WiFi screen on BaseJoinWiFiFragment and supplies a fragment-scoped
 * JoinWiFiAndroid9ViewModel.
 */
package com.torvilor.nhora.onboarding.cob.wifi

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseJoinWiFiFragment::class)
class JoinWiFiAndroid9Fragment : Hilt_JoinWiFiAndroid9Fragment() {
    override val newViewModel: JoinWiFiAndroid9ViewModel by viewModels()
}
