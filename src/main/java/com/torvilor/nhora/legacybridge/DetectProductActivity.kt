package com.torvilor.nhora.legacybridge

import com.torvilor.netgearup.core.control.UpController
import com.torvilor.nhora.core.V3BaseActivity
import javax.inject.Inject

/**
 * Base of the v3 screens that can hand over to the legacy flow through the UpController.
 */
abstract class DetectProductActivity : V3BaseActivity() {

    @Inject
    lateinit var upController: UpController
}
