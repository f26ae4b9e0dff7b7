/*
 * Base fragment for the join-Wi-Fi screen, bound to fragment_join_wifi. It gives the data binding
 * both its own view model and an activity-scoped shared view model, then connects them. Survey and
 * dashboard flags from the screen model go to the shared model. The shared model's join request
 * and connection state flow back into the screen model.
 */
package com.torvilor.nhora.onboarding.cob.wifi

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.FragmentJoinWifiBinding
import com.torvilor.nhora.core.NewBaseViewBindingFragment

@StabilityInferred(parameters = 0)
abstract class BaseJoinWiFiFragment :
    NewBaseViewBindingFragment<BaseJoinWiFiViewModel, FragmentJoinWifiBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_join_wifi
    /**
     * Activity-scoped, so every fragment of the same activity gets the same instance.
     */
    val sharedViewModel:JoinWiFiShareViewModel by activityViewModels()

    override fun bind(){
        super.bind()

        binding.viewModel = viewModel
        binding.sharedViewModel = sharedViewModel
        setObserver()
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    private fun setObserver() {
        // Only a true value acts; false or null emissions are ignored.
        viewModel.gotoSurvey.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                sharedViewModel.showSurveyDialog()
            }
        })
        viewModel.goToDashboard.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                sharedViewModel.goToDashboard()
            }
        })
        // Unlike the other observers, this one is registered without viewLifecycleOwner.
        sharedViewModel.joinWiFi.observeOnce(Observer{
            if (it == true) {
                viewModel.onJoinWiFiClicked()
            }
        })

        sharedViewModel.isConnected().observe(viewLifecycleOwner){
            // A null connection state counts as not connected.
            viewModel.updateConnected(it==true)
        }

    }
}
