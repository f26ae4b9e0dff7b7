/*
 * Runs the unprotected-device screen. The view model comes from viewModels() and is also returned
 * as fragmentViewModel, so the base class and this fragment use the same instance. bind connects
 * that view model to the layout and passes send-link requests to the host activity. start styles
 * the send-link button for Orbi products, then rebuilds the actions list each time screen info is
 * emitted.
 */
package com.torvilor.netgearup.core.view.armormodule.fragment

import com.torvilor.nhora.core.BaseViewBindingFragment

import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.view.armormodule.UnprotectedListActivity
import com.torvilor.netgearup.databinding.FragmentArmorBdUnprotectedDeviceBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseViewBindingFragment::class)
class ArmorBdUnprotectedDeviceFragment :
    Hilt_ArmorBdUnprotectedDeviceFragment<ArmorBdUnprotectedDeviceViewModel, FragmentArmorBdUnprotectedDeviceBinding>() {

    //region Fields
    val newViewModel: ArmorBdUnprotectedDeviceViewModel by viewModels()
    override val layoutId: Int get() {
        return R.layout.fragment_armor_bd_unprotected_device
    }

    //region Overridden Methods
    override val fragmentViewModel: ArmorBdUnprotectedDeviceViewModel get() {
        return newViewModel
    }

    override fun bind() {
        super.bind()
        binding.viewModel = newViewModel
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // recreating the view does not add duplicate observers. A state with onSendLinkClick set
        // calls the host activity, and the cast requires that host to be an
        // UnprotectedListActivity.
        newViewModel.state.observe(
            viewLifecycleOwner
        ) { state: ArmorBdUnprotectedDeviceViewModel.BDUnprotectedState ->
            if (state.onSendLinkClick) {
                NtgrLogger.ntgrLog(
                    ArmorBdUnprotectedDeviceFragment::class.simpleName,
                    " onSendLinkClick "
                )
                (activity as UnprotectedListActivity).onSendLinkClick()
            }
        }
    }

    override fun start() {
        super.start()
        setButtonThemeOrbi()
        initView()
    }

    private fun initView() {
        // Each emission creates a new adapter over model.bdActions and replaces the previous one,
        // so the list always shows the latest model.
        newViewModel.bdUnprotectedScreenInfoLiveData
            .observe(getViewLifecycleOwner()) { model: BdUnprotectedScreenInfoDataModel ->
                binding.rvBdActions.adapter = ArmorBdActionsInfoAdapter(
                    model.bdActions
                )
            }
    }

    private fun setButtonThemeOrbi() {
        // On non-Orbi products the button keeps the background and text color set by its layout.
        if (ProductTypeUtils.isOrbi()) {
            binding.tvSendLink.setBackgroundResource(R.drawable.white_button_bg_round_rect)
            binding.tvSendLink.setTextColor(resources.getColor(R.color.orbi_primary_text_color))
        }
    }
}
