/*
 * Sets the activity's content to the empty router layout through data binding in onCreate. It
 * keeps the resulting binding and adds no behaviour of its own.
 */
package com.torvilor.nhora.mhs

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

/** Activity for camera permission check and
 * QR code scan
 */
@AndroidEntryPoint(ScreenRoutingActivity::class)
class CameraPermissionQRCodeActivity : Hilt_CameraPermissionQRCodeActivity() {
    /**
     * Assigned only in onCreate, so reading it before that call throws.
     */
    private lateinit var binding: ActivityEmptyScreenRouterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }

}
