package com.torvilor.nhora.legacybridge

import android.os.Bundle
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.control.UpController
import com.torvilor.nhora.core.V3BaseActivity
import javax.inject.Inject

/**
 * Base of the screens that hand the user over to the legacy flow, which UpController drives.
 * Subclasses that Hilt does not inject get their fields from the application's component here.
 */
open class DetectProductActivity : V3BaseActivity() {

    @Inject
    lateinit var upController: UpController

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!::upController.isInitialized) {
            (application as NetgearUpApp).component.inject(this)
        }
        super.onCreate(savedInstanceState)
    }
}
