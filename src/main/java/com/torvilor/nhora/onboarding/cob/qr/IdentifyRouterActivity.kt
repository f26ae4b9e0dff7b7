package com.torvilor.nhora.onboarding.cob.qr

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Holds the screens that identify the router by its QR code (camera permission, QR education, scan);
 * the routing table puts each screen's fragment into it.
 */
@AndroidEntryPoint(ScreenRoutingActivity::class)
class IdentifyRouterActivity : Hilt_IdentifyRouterActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }
}
