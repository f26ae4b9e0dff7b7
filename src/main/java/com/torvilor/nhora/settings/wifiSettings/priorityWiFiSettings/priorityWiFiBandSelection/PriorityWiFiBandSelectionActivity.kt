/*
 * Hosts the band selection fragment and decides whether back navigation may leave the screen. The
 * theme is picked by product type before the layout is inflated. A back press is passed to the
 * fragment in fragment_container. It closes the screen only when that fragment reports that
 * leaving is allowed, and otherwise shows a toast asking for at least one band.
 */
package com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection

import android.os.Bundle
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.databinding.ActivityPriorityWifiBandSelectionBinding

import com.torvilor.nhora.core.V3BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * PriorityWiFiBandSelectionActivity: Activity to host the Priority Wi-Fi Band selection screen fragment
 */
@AndroidEntryPoint(V3BaseActivity::class)
class PriorityWiFiBandSelectionActivity : Hilt_PriorityWiFiBandSelectionActivity() {

    private lateinit var binding: ActivityPriorityWifiBandSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setTheme runs before setContentView, so the chosen theme applies to the inflated views.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle)
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle)
        }
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_priority_wifi_band_selection) as ActivityPriorityWifiBandSelectionBinding
    }

    override fun onBackPressed() {
        val fragment: Fragment? =
            supportFragmentManager.findFragmentById(R.id.fragment_container)
        // If the fragment in the container does not implement IOnBackPressed, nothing happens
        // here, and the back press neither closes the screen nor shows a message.
        if (fragment is IOnBackPressed) {
            // For the band selection fragment, true means its selection list holds at least one
            // band.
            if ((fragment as IOnBackPressed).onBackPressed()) {
                super.onBackPressed()
            }
            else {
                Toast.makeText(this, resources.getString(R.string.please_select_atleast_one_band),Toast.LENGTH_SHORT).show()
            }
        }
    }
}
