/*
 * Shows a renewal offer to a user whose Armor subscription has expired, built from a JSON variable
 * fetched through OptimizelyHelper and parsed into ExpiredUserConversion. onViewCreated records a
 * view event, loads the data, then fills the three lists and the text fields; if nothing parses,
 * the dialog is cancelled. onStart sizes the sheet to the screen height minus a fixed margin,
 * makes it non-cancelable and keeps it expanded. The close and primary buttons each record an
 * event and cancel the dialog, and the primary one also starts billing through the hosting
 * BaseActivity.
 */
package com.torvilor.netgearup.core.view.armormodule.fragment

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.CDManagmentHelper
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import com.torvilor.netgearup.core.view.BaseActivity
import com.torvilor.netgearup.core.view.armormodule.adapter.ArmorFeaturesAdapter
import com.torvilor.netgearup.core.view.armormodule.adapter.AverageArmorDataAdapter
import com.torvilor.netgearup.core.view.armormodule.adapter.DefaultArmorDataAdapter
import com.torvilor.netgearup.core.view.armormodule.models.ExpiredUserConversion
import com.torvilor.netgearup.databinding.FragmentArmorExpiredUserConversionBinding
import com.optimizely.ab.config.parser.JsonParseException

import cz.msebera.android.httpclient.util.TextUtils

class ExpiredUserConversionBottomSheet : BottomSheetDialogFragment(){
    /**
     * Null until fetchOptimizelyData runs, and stays null when the variable is missing, empty or
     * fails to parse.
     */
    private var expiredUserData: ExpiredUserConversion? = null
    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    private lateinit var binding: FragmentArmorExpiredUserConversionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArmorExpiredUserConversionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are recorded before the data is fetched, so a view is logged even when the fetch
        // fails and the dialog is cancelled.
        OptimizelyHelper.trackEvent("EVENT_ArmorPricing_Viewed")
        NtgrEventManager.armorExpiredUserConversionEvent("Viewed")
        fetchOptimizelyData()
        // When the data is null nothing is bound, and fetchOptimizelyData has already asked the
        // dialog to cancel.
        expiredUserData?.let { data ->
            setAdapter(data)
            setUpData(data)
        }

        binding.tvExpiredClose.setOnClickListener {
            OptimizelyHelper.trackEvent("EVENT_ArmorExpiredUserConversion_DroppedOff")
            NtgrEventManager.armorExpiredUserConversionEvent("closed")
            // isCancelable is false from onStart on, which blocks back-press and outside-touch
            // dismissal, so this label and the primary button are the user's ways out.
            dialog?.cancel()
        }

        binding.primaryButton.setOnClickListener {
            NtgrLogger.ntgrLog(CLASS_NAME, "Primary button click")
            OptimizelyHelper.trackEvent("EVENT_ArmorPricing_Continue")
            NtgrEventManager.armorExpiredUserConversionEvent("Continue")
            dialog?.cancel()
            // The dialog is cancelled first, and billing starts only when the host is a
            // BaseActivity; under any other host the click just closes the sheet.
            val activity = activity
            if (activity is BaseActivity) {
                activity.billingSdkHandler.startArmorBillingOnExpiredScreen()
            }
        }
    }

    private fun fetchOptimizelyData() {
        expiredUserData = getArmorExpiredUserData("app_armor_expireduserconversion", ARMOR_EXPIRED_USER_CONVERSION_KEY)
        // Cancelling does not stop onViewCreated, which still attaches the click listeners after
        // this returns.
        expiredUserData ?:run{
            NtgrLogger.ntgrLog(CLASS_NAME, "expiredUserData from Optimizely is null.")
            dialog?.cancel()
        }
    }

    /**
     * Returns null when the JSON is null or empty or parsing throws JsonParseException; other
     * exceptions reach the caller.
     */
    fun getArmorExpiredUserData(expKey:String, fieldKey: String): ExpiredUserConversion? {
        // This local shadows the field; the caller assigns the returned value to the field.
        var expiredUserData: ExpiredUserConversion? = null

        val json = OptimizelyHelper.getFeatureVarFromJson(
            expKey,
            fieldKey,
            OptimizelyHelper.getUserId()
        )
        NtgrLogger.ntgrLog(
            CLASS_NAME,
            "getArmorExpiredUserData : json = $json"
        )

        if (json != null && !json.isEmpty) {
            try {
                // A null key maps the whole JSON object onto ExpiredUserConversion.
                expiredUserData = json.getValue(
                    null,
                    ExpiredUserConversion::class.java
                )
            } catch (exception: JsonParseException) {
                NtgrLogger.ntgrLog(CLASS_NAME, "getArmorExpiredUserData", exception)
            }
            NtgrLogger.ntgrLog(
                CLASS_NAME,
                "getArmorExpiredUserData : json = $expiredUserData"
            )
        }
        return expiredUserData
    }

    /**
     * Each of the three sections is bound only when its data is non-null; a missing section keeps
     * whatever state the layout gives it.
     */
    private fun setAdapter(expiredUserData: ExpiredUserConversion) {
        val averageArmorData = expiredUserData.averageArmorData
        averageArmorData?.let {
            // The average and default adapters are handed this fragment, so they can reach its
            // public methods such as getScannedDeviceCount.
            binding.averageArmorDataList.adapter = AverageArmorDataAdapter(
                activity?.applicationContext,
                averageArmorData,
                this
            )
        }

        val armorFeaturesList = expiredUserData.armorFeatures
        armorFeaturesList?.let {
            val features = armorFeaturesList.features
            features?.let {
                // The feature layout is made visible only here, so it appears only when both
                // armorFeatures and its features list exist.
                binding.armorFeatureLayout.visibility = View.VISIBLE
                binding.armorFeatureTitle.text = expiredUserData.armorFeatures?.title
                binding.armorFeatureList.adapter = ArmorFeaturesAdapter(
                    activity?.applicationContext,
                    features
                )
            }
        }

        val defaultArmorDataList = expiredUserData.defaultArmorData
        defaultArmorDataList?.let {
            binding.defaultArmorDataList.adapter = DefaultArmorDataAdapter(
                activity?.applicationContext,
                defaultArmorDataList,
                this
            )
        }
    }

    private fun setUpData(expiredUserData: ExpiredUserConversion) {
        // These fields are assigned directly, without null checks on the parsed values.
        binding.expiredRedMsg.text = expiredUserData.title1
        binding.expiredHeading.text = expiredUserData.title2
        binding.expiredDescription.text = expiredUserData.description
        binding.finalPrice.text = expiredUserData.finalPrice
        binding.primaryButton.text = expiredUserData.primaryCTA

        val context = context
        context?.let {
            // Highlight the discount text inside the renew message
            val indexOfDiscountString = expiredUserData.renewMessage.indexOf(expiredUserData.discount)
            val lastCharacterIndex = indexOfDiscountString + expiredUserData.discount.length

            val spannable = SpannableString(expiredUserData.renewMessage)
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context,
                        R.color.orbi_blue)),
                indexOfDiscountString,
                lastCharacterIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The SPANNABLE buffer type keeps the colour span on the displayed text.
            binding.discountMsg.setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    override fun onStart() {
        super.onStart()
        isCancelable = false
        val sheetDialog = dialog
        if (sheetDialog != null) {
            // Example: on a screen 2000 pixels tall the sheet is 1800 pixels, leaving
            // MARGIN_TOP_IN_PIXEL uncovered at the top.
            val bottomSheetHeight = Resources.getSystem().displayMetrics.heightPixels - MARGIN_TOP_IN_PIXEL
            val bottomSheet =
                sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            // design_bottom_sheet is the Material bottom sheet container inside the dialog.
            bottomSheet.layoutParams.height = bottomSheetHeight
            val contentView = view!!
            // Posting defers this work until after layout, when the content view has a parent
            // whose layout params carry the BottomSheetBehavior.
            contentView.post {
                val bottomSheetContainer = contentView.parent as View
                bottomSheetContainer.setBackgroundResource(R.drawable.rounded_rect_top_left_and_right)


                val layoutParams = bottomSheetContainer.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = layoutParams.behavior
                val bottomSheetBehavior = behavior as BottomSheetBehavior<*>?
                bottomSheetBehavior?.isDraggable = false

                bottomSheetBehavior!!
                // Keep the sheet expanded whenever the user tries to drag it
                bottomSheetBehavior.addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(
                        bottomSheet: View,
                        newState: Int
                    ) {
                        // Any drag that starts is snapped back to expanded, and the rounded
                        // background is applied again.
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                            bottomSheetContainer.setBackgroundResource(R.drawable.rounded_rect_top_left_and_right)
                        }
                    }

                    override fun onSlide(
                        bottomSheet: View,
                        slideOffset: Float
                    ) = Unit
                })
                // A peek height equal to the full sheet height means even a collapsed state shows
                // the whole sheet.
                bottomSheetBehavior.peekHeight = bottomSheetHeight
                (bottomSheet.parent as View).setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Returns the count as a string, falling back to "0" when the host is not a BaseActivity or no
     * count is available.
     */
    fun getScannedDeviceCount():String {
        val activity = activity
        if (activity is BaseActivity) {
            // With this feature support, the count comes from the CD management helper; otherwise
            // it is the size of the router's attached device list.
            if (FeatureListHelper.isCDILAndCirclev2Supported(activity.routerStatusModel,activity.localStorageModel)) {
                val onlineDeviceWithTimeStampArray = CDManagmentHelper.getOnlineDeviceCountWithTimeStampForSPC(activity.localStorageModel,activity.routerStatusModel)
                // Only the first element of the returned array is used, as the count; an empty
                // value falls through to "0".
                val onlineDeviceCount = onlineDeviceWithTimeStampArray[0]
                if (!TextUtils.isEmpty(onlineDeviceCount)){
                    return onlineDeviceCount!!
                }
            } else {
                // A null or empty attached device list falls through to "0".
                if (activity.routerStatusModel.attachedDevices != null && activity.routerStatusModel.attachedDevices.size > 0) {
                    return activity.routerStatusModel.attachedDevices.size.toString()
                }
            }
        }
        return "0"
    }


    companion object {
        const val CLASS_NAME = "ExpiredUserConversionBottomSheet"
        const val ARMOR_EXPIRED_USER_CONVERSION_KEY = "ExpiredUserConversion"
        /**
         * Subtracted from the full display height in onStart to size the sheet.
         */
        const val MARGIN_TOP_IN_PIXEL = 200
        const val LARGE_ICON = "eaab"
        const val STR_ICON = "icon"

        /**
         * Takes no arguments; all content is loaded from Optimizely once the view is created.
         */
        fun newInstance(): ExpiredUserConversionBottomSheet {
            return ExpiredUserConversionBottomSheet()
        }
    }
}
