/*
 * Inflates the value-prop layout, wires its three taps to this screen's own view model, and fills
 * the screen from the onboarding data model held by the activity-scoped view model. A tap reaches
 * the shared view model in two hops. The fragment view model turns it into a state emission, which
 * onViewCreated observes and turns into a true value on one of the shared view model's LiveData
 * fields. Both observers use the view's lifecycle, so they start in onViewCreated and stop when
 * the view is destroyed.
 */
package com.torvilor.nhora.nplus.onboarding.valueprop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentNetgearPlusValuePropBinding
import com.torvilor.nhora.nplus.onboarding.NetgearPlusOnboardingViewModel
import com.torvilor.nhora.nplus.onboarding.valueprop.model.NPlusValuePropDataModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The plus onboarding's value proposition: the title, features and calls to action of the
 * onboarding's data model; close and "remind me later" are handed to the onboarding, which
 * opens the dashboard.
 */
@AndroidEntryPoint(Fragment::class)
class NetgearPlusValuePropFragment : Hilt_NetgearPlusValuePropFragment() {

    /**
     * Scoped to this fragment, while sharedViewModel below is shared with the host activity and
     * its other fragments.
     */
    private val viewModel: NetgearPlusValuePropViewModel by viewModels()
    private val sharedViewModel: NetgearPlusOnboardingViewModel by activityViewModels()
    /**
     * Set in onCreateView. showValueProp writes to it from the data observer, which is registered
     * only once the view exists.
     */
    lateinit var binding: FragmentNetgearPlusValuePropBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_netgear_plus_value_prop, container, false)
        // The list needs its layout manager before showValueProp attaches an adapter.
        binding.rvValuePropFeatures.layoutManager = LinearLayoutManager(requireContext())
        binding.ivValuePropClose.setOnClickListener { viewModel.onCloseClick() }
        binding.btnValuePropPrimary.setOnClickListener { viewModel.onSeeWhatElseClick() }
        binding.tvValuePropRemindLater.setOnClickListener { viewModel.onRemindMeLaterClick() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null data model, or one without a value-prop section, leaves the screen as it is.
        sharedViewModel.nplusDataModelLiveData.observe(viewLifecycleOwner) {
            it?.valuePropDataModel?.let { valueProp -> showValueProp(valueProp) }
        }
        // Each state emission raises at most one shared flag. Close is checked first, so it wins
        // when both flags are set.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state.closeClick) {
                sharedViewModel._onValuePropCloseClick.value = true
            } else if (state.onRemindMeLater) {
                sharedViewModel._onValuePropRemindMeLaterClick.value = true
            }
        }
    }

    private fun showValueProp(valueProp: NPlusValuePropDataModel) {
        binding.tvValuePropTitle.text = valueProp.title
        // Each data emission builds a new adapter, which replaces the previous list.
        binding.rvValuePropFeatures.adapter = ValuePropFeaturesAdapter(valueProp.features)
        binding.btnValuePropPrimary.text = valueProp.primaryCTA
        binding.tvValuePropRemindLater.text = valueProp.secondaryCTA
    }
}
