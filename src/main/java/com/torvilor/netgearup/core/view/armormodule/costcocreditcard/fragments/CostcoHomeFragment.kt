/*
 * Shows the home screen of the credit card flow inside CostcoCreditCardActivity, filling a list,
 * two buttons and two captions from the activity's costcoCCData. When the view is created it sends
 * a view event to Optimizely and NtgrEventManager, binds the content and then attaches the click
 * handlers. The primary button pushes the details fragment. The secondary button pushes the
 * confirmation fragment, built with true.
 */
package com.torvilor.netgearup.core.view.armormodule.costcocreditcard.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.CostcoCCDataModel
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.CostcoCreditCardActivity
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.CostcoServiceListAdapter
import com.torvilor.netgearup.databinding.FragmentCostcoHomeBinding

class CostcoHomeFragment : Fragment(), View.OnClickListener {

	companion object {
		const val CLASS_NAME = "CostcoHomeFragment"
	}

	/**
	 * Assigned in onCreateView, so any use before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding: FragmentCostcoHomeBinding

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentCostcoHomeBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The cast requires the host to be CostcoCreditCardActivity, and any other host throws
		// ClassCastException; the router serial number is attached to each Optimizely event.
		val routerSerialNumber = (activity as CostcoCreditCardActivity).routerStatusModel.serialNumber
		OptimizelyHelper.trackEvent("EVENT_CostcoCreditCard_Home_Viewed", routerSerialNumber)
		NtgrEventManager.armorCostcoCreditCard("Screen_Home", "Viewed")
		setContentOnUI()
		registerListeners()
	}

	private fun setContentOnUI() {
		val data: CostcoCCDataModel = (activity as CostcoCreditCardActivity).costcoCCData
		// The adapter receives the services, bottomCaption and this fragment, so list items can
		// reach this fragment's public methods.
		binding.rvCostcoList.adapter =
			CostcoServiceListAdapter(
				requireActivity(),
				data.services,
				data.bottomCaption,
				this
			)
		(activity as CostcoCreditCardActivity).setHeader(data.headerBarTitle, false)

		binding.primaryButton.text = data.primaryCTA
		binding.secondaryButton.text = data.secondaryCTA

		// Each caption is shown only when non-empty; null or "" sets it GONE, so it takes no
		// layout space.
		if (!TextUtils.isEmpty(data.bottomCaption)) {
			binding.creditCardDescription.text = data.bottomCaption
			binding.creditCardDescription.visibility = View.VISIBLE
		} else {
			binding.creditCardDescription.visibility = View.GONE
		}

		if (!TextUtils.isEmpty(data.bottomCaption2)) {
			binding.creditCardDescription2.text = data.bottomCaption2
			binding.creditCardDescription2.visibility = View.VISIBLE
		} else {
			binding.creditCardDescription2.visibility = View.GONE
		}
		// With exactly one service the bottom button bar's elevation drops to 0, removing its
		// shadow; any other count keeps the layout's own elevation.
		if (data.services.size == 1) {
			binding.bottomButtonLayout.elevation = 0F
		}
	}

	private fun registerListeners() {
		binding.primaryButton.setOnClickListener(this)
		binding.secondaryButton.setOnClickListener(this)
	}

	override fun onClick(v: View?) {
		// A null view or an unmatched id falls through with no effect.
		when (v?.id) {

			R.id.primary_button -> {
				NtgrLogger.ntgrLog(CLASS_NAME, "Primary button clicked")
				val routerSerialNumber = (activity as CostcoCreditCardActivity).routerStatusModel.serialNumber
				OptimizelyHelper.trackEvent(
					"EVENT_CostcoCreditCard_Home_Continue",
					routerSerialNumber
				)
				// The action label is "CTA_" plus the button's current text, set from
				// data.primaryCTA in setContentOnUI; for example, text "Apply" gives "CTA_Apply".
				NtgrEventManager.armorCostcoCreditCard(
					"Screen_Home",
					"CTA_" + binding.primaryButton.text
				)
				val fragment = CostcoCreditCardDetailsFragment()
				(activity as CostcoCreditCardActivity).addFragment(
					fragment,
					"CostcoCreditCardDetailsFragment"
				)
			}
			R.id.secondary_button -> {
				NtgrLogger.ntgrLog(CLASS_NAME, "Secondary button clicked")
				val routerSerialNumber = (activity as CostcoCreditCardActivity).routerStatusModel.serialNumber
				OptimizelyHelper.trackEvent(
					"EVENT_CostcoCreditCard_Home_NotInterested",
					routerSerialNumber
				)
				NtgrEventManager.armorCostcoCreditCard(
					"Screen_Home",
					"CTA_" + binding.secondaryButton.text
				)
				// Navigate to Not Interested screen
				val fragment: Fragment = CostcoConfirmationFragment.getFragment(true)
				(activity as CostcoCreditCardActivity).addFragment(
					fragment,
					"CostcoConfirmationFragment"
				)
			}
		}
	}

	/**
	 * Shows the bottom sheet for the given type through the activity's supportFragmentManager
	 * under the tag "LearnMoreBottomSheet", not through this fragment's child manager.
	 */
	fun onClickLearnMore(typeBottomSheet: String) {
		// Show the Learn More bottom sheet
		val learnMoreBottomSheet = LearnMoreBottomSheet.newInstance(typeBottomSheet)
		learnMoreBottomSheet.show(
			(activity as CostcoCreditCardActivity).supportFragmentManager,
			"LearnMoreBottomSheet"
		)
	}
}
