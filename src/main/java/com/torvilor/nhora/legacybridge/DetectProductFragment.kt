package com.torvilor.nhora.legacybridge

import androidx.fragment.app.Fragment
import com.torvilor.netgearup.core.control.UpController
import javax.inject.Inject

/**
 * Fragment counterpart of [DetectProductActivity]: injected through the aggregator entry point so that
 * it can hand over to the legacy flow through the UpController.
 */
abstract class DetectProductFragment : Fragment() {

    @Inject
    lateinit var upController: UpController
}
