/*
 * Inflates the sheet layout without attaching it to the container, because the dialog fragment
 * places the returned view itself. The fragment keeps no state and takes no arguments.
 */
package com.torvilor.nhora.nplus.dashboard.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvilor.netgearup.R

/**
 * The design system's bottom sheet, as the design screen opens it.
 */
class BottomDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.nds_bottom_sheet_molecule1_layout, container, false)
    }
}
