/*
 * Shows a debug settings screen whose checkboxes and delay field are filled once from the stored
 * values in DebugMenuRepository. Each later change is written back through the repository's
 * suspend update calls, launched in lifecycleScope. The data-bound layout receives the activity,
 * ChpRetrofitUtil and the view model, so its expressions can reach the handlers and environment
 * list below. Picking an environment reconfigures ChpRetrofitUtil. When the view model's launchApp
 * emits true, the activity starts LauncherActivity.
 */
package com.torvilor.nhora.debugMenu

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.torvilor.netgearup.LauncherActivity
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.ActivityEndpointBinding
import com.torvilor.nhora.core.BaseViewModelFactory
import com.torvilor.nhora.network.chp.ChpRetrofitUtil
import com.torvilor.nhora.network.chp.Environment

class DebugMenuActivity : AppCompatActivity() {
  var binding: ActivityEndpointBinding? = null
  /**
   * The factory wraps the shared repository instance, and ViewModelProvider keeps one
   * DebugMenuViewModel per activity owner.
   */
  private val viewModel: DebugMenuViewModel by lazy {
    ViewModelProvider(
      this,
      BaseViewModelFactory { DebugMenuViewModel(DebugMenuRepository.instance) }
    ).get(DebugMenuViewModel::class.java)
  }

  private val debugMenuRepo by lazy {
    DebugMenuRepository.instance
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding variables are assigned right after inflation so that the layout's expressions
    // can call back into this activity and view model.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_endpoint)
    binding?.activity = this
    binding?.chpUtil = ChpRetrofitUtil
    binding?.viewModel = viewModel

    // The sub-options stay hidden unless at least one of the three stored keys checked below is
    // true.
    binding?.subOptimizelyOptions?.visibility = View.GONE

    // Keys missing from optimizelyPairs read as null, and `null == true` is false, so an absent
    // flag leaves its checkbox unchecked.
    DebugMenuRepository.instance.firstAsLiveData().observeOnce {
      if (it.optimizelyPairs["app_cob_control"] == true) {
        binding?.cbCobKillSwitch?.isChecked = true
        binding?.subOptimizelyOptions?.visibility = View.VISIBLE
      }
      if (it.optimizelyPairs["app_cob_checklist"] == true) {
        binding?.subOptimizelyOptions?.visibility = View.VISIBLE
        binding?.cbAppCobChecklist?.isChecked = true
      }

      if (it.optimizelyPairs["app_cob_physical_setup"] == true) {
        binding?.subOptimizelyOptions?.visibility = View.VISIBLE
        binding?.cbAppCobPhysicalSetup?.isChecked = true
      }

      binding?.cbAppEducationSlider?.isChecked = it.optimizelyPairs["app_educationalsliders"] == true

      binding?.cbAppManualConnect?.isChecked = it.optimizelyPairs["app_androidwifienhancements"] == true

      binding?.cbAppSatDefer?.isChecked = it.optimizelyPairs["app_defer_sat"] == true

      binding?.cbIgnoreFwUpdate?.isChecked = it.ignoreFWUpdate

      binding?.cbIgnoreStatusEvent?.isChecked = it.ignoreStatusEvents

      binding?.inputPostDelay?.setText(it.postDelay.toString())

      binding?.enableSoapProtocolHttp?.isChecked = it.enableSoapHttp
    }
    setObserver()
  }

  /**
   * The position indexes the same array that getEnvironmentList returns, so it must fall within
   * Environment.values(). Otherwise the lookup throws ArrayIndexOutOfBoundsException.
   */
  fun setSelectedEnvironment(position: Int) {
    ChpRetrofitUtil.setConfig(Environment.values()[position])
    Toast.makeText(applicationContext, R.string.endpoint_updated, Toast.LENGTH_SHORT).show()
  }

  override fun onStop() {
    // Calling finish here ends the screen whenever it stops being visible, so returning to it
    // opens a fresh instance.
    super.onStop()
    finish()
  }

  fun getEnvironmentList(): Array<Environment> {
    return Environment.values()
  }

  /**
   * Empty text is skipped outright. Text like "12a" gives null from toIntOrNull and stores
   * nothing, while "250" stores 250. The write waits until the activity is resumed.
   */
  fun onChangeDelayTime(delayTime: String) {
    if (delayTime.isNotEmpty()) {
      lifecycleScope.launchWhenResumed {
        delayTime.toIntOrNull()?.let { debugMenuRepo.updatePostDelay(it) }
      }
    }
  }

  fun onCheckChanged(cb: View, check: Boolean) {
    // This local non-null binding supplies the checkbox ids that the view's id is matched against,
    // and an id with no branch does nothing.
    val binding = binding ?: return
    when (cb.id) {
      // The master toggle persists all three keys together, then mirrors its state onto the three
      // child checkboxes.
      binding.cbOptimizelyEnabled.id -> {
        lifecycleScope.launchWhenResumed {
          updateOptimizelyFlags()
        }
        if (check) {
          this.binding?.subOptimizelyOptions?.visibility = View.VISIBLE
        } else {
          this.binding?.subOptimizelyOptions?.visibility = View.GONE
        }
        this.binding?.cbCobKillSwitch?.isChecked = check
        this.binding?.cbAppCobChecklist?.isChecked = check
        this.binding?.cbAppCobPhysicalSetup?.isChecked = check
      }
      binding.cbCobKillSwitch.id -> {
        lifecycleScope.launchWhenResumed {
          debugMenuRepo.updateOptimizelyFlags(hashMapOf("app_cob_control" to check))
        }
      }

      binding.cbAppCobChecklist.id -> {
        lifecycleScope.launchWhenResumed {
          debugMenuRepo.updateOptimizelyFlags(hashMapOf("app_cob_checklist" to check))
        }
      }

      binding.cbAppCobPhysicalSetup.id -> {
        lifecycleScope.launchWhenResumed {
          debugMenuRepo.updateOptimizelyFlags(hashMapOf("app_cob_physical_setup" to check))
        }
      }

      binding.cbIgnoreFwUpdate.id -> {
        lifecycleScope.launchWhenResumed {
          debugMenuRepo.updateIgnoreFWUpdate(check)
        }
      }

      binding.cbIgnoreStatusEvent.id -> {
        lifecycleScope.launchWhenResumed {
          debugMenuRepo.updateIgnoreStatusEvents(check)
        }
      }

      binding.cbAppEducationSlider.id -> {
        lifecycleScope.launchWhenResumed {
          debugMenuRepo.updateOptimizelyFlags(hashMapOf("app_educationalsliders" to check))
        }
      }
    }
  }

  /**
   * This reads the master checkbox when the coroutine runs, not the value passed to
   * onCheckChanged. For example, an unchecked box writes false to all three keys.
   */
  private suspend fun updateOptimizelyFlags() {
    val enabled = binding?.cbOptimizelyEnabled?.isChecked == true
    debugMenuRepo.updateOptimizelyFlags(
      hashMapOf(
        "app_cob_physical_setup" to enabled,
        "app_cob_checklist" to enabled,
        "app_cob_control" to enabled

      )
    )
  }

  fun setObserver() {
    // Only true starts the launcher. False and null emissions are ignored.
    viewModel.launchApp.observe(this) {
      if (it == true) {
        launchApp()
      }
    }
  }

  private fun launchApp() {
    val intent = Intent(this, LauncherActivity::class.java)
    startActivity(intent)
  }
}
