/*
 * Shows positioning help as a dialog fragment that is inflated with data binding and styled by
 * DialogTheme. For Nighthawk products it replaces the Orbi blur view with the router one.
 * Otherwise the layout's own visibility stays as it is. The close text dismisses the dialog.
 */
package com.torvilor.nhora.onboarding.wifi.positionsatellites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.getbouncer.scan.ui.util.setVisible
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.databinding.FragmentPosSatHelpBinding

class PositionSatHelpFragment : DialogFragment() {
    private lateinit var binding: FragmentPosSatHelpBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pos_sat_help,
            container,
            false,
        )

        val isNighthawk: Boolean = ProductTypeUtils.isNighthawk()

        // Only the Nighthawk case changes visibility: the router blur is shown and the Orbi blur
        // is hidden.
        if (isNighthawk) {
            binding.routerBlurView.setVisible(true)
            binding.orbiBlurView.setVisible(false)
        }

        binding.textViewClose.setOnClickListener {
            this.dismiss()
        }
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    companion object {
        /**
         * Takes no arguments, so the dialog carries no state into a new instance.
         */
        fun newInstance(): PositionSatHelpFragment {
            return PositionSatHelpFragment()
        }
    }
}
