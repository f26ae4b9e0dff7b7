/*
 * Shows a non-cancelable bottom sheet dialog listing the features of one sheet type, "LearnMore"
 * or "Auto Renewal", passed in through the arguments. When the view is created, it takes the
 * matching sheet from the hosting CostcoCreditCardActivity's data. If no usable match is found, it
 * parses the bundled JSON copy with Gson instead. The chosen sheet fills the title and the
 * features list, and the auto renewal type also swaps the image. onStart sizes the dialog to the
 * screen height minus a fixed margin and, after layout, locks it expanded with rounded top
 * corners.
 */
package com.torvilor.netgearup.core.view.armormodule.costcocreditcard.fragments

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.view.armormodule.adapter.CostcoBottomSheetFeaturesAdapter
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.CostcoBottomSheet
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.CostcoCreditCardActivity
import com.torvilor.netgearup.databinding.LayoutCostcoLearnMoreBinding

class LearnMoreBottomSheet : BottomSheetDialogFragment() {

    companion object {

        const val CLASS_NAME = "LearnMoreBottomSheet"
        const val TYPE_LEARN_MORE = "LearnMore"
        const val TYPE_AUTO_RENEWAL = "Auto Renewal"
        /**
         * Raw pixels, not dp, subtracted from the system display height in onStart: a 2400 px tall
         * screen gives a 2200 px sheet.
         */
        const val MARGIN_TOP_IN_PIXEL = 200

        // Default content used when no matching bottom sheet data is available
        const val BOTTOM_SHEET_LOCAL_COPY = "[\n" +
                "    {\n" +
                "      \"Type\": \"LearnMore\",\n" +
                "      \"Title\": \"Armor’s features and values\",\n" +
                "      \"Features\": [\n" +
                "        {\n" +
                "          \"Title\": \"All-in-one security solution for all devices\",\n" +
                "          \"Description\": \"Forget about using different apps for different kinds of security. Armor gives you multiple forms of protection in one package.\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"Title\": \"A shield around your entire network\",\n" +
                "          \"Description\": \"Because it’s built directly into your Orbi, Armor provides a consistent level of security across all your devices.\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"Title\": \"Keeps Internet activity private\",\n" +
                "          \"Description\": \"Armor protects sensitive personal data from being stolen and offers VPN for added privacy.\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"Title\": \"Security that never stops working\",\n" +
                "          \"Description\": \"Your Armor subscription renews automatically and is only charged after twelve months.\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"Title\": \"No commitment, cancel anytime\",\n" +
                "          \"Description\": \"We’ll remind you before your trial subscription ends. You can cancel anytime and not be charged.\"\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"Type\": \"Auto Renewal\",\n" +
                "      \"Title\": \"About Auto Renewal\",\n" +
                "      \"Features\": [\n" +
                "        {\n" +
                "          \"Title\": \"Reminder before subscription expires\",\n" +
                "          \"Description\": \"We’ll send you an email notification a few days before your subscription expires.\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"Title\": \"No charge until after twelve months\",\n" +
                "          \"Description\": \"Your credit card won’t be billed until your first year has ended.\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"Title\": \"No commitment, cancel anytime\",\n" +
                "          \"Description\": \"Your subscription can be cancelled anytime within the first  year, and you will not be charged.\"\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ]"

        /**
         * The type is stored under "Type", the key fetchOptimizelyData reads. It must equal a
         * TYPE_ constant to match a local "Type" value; otherwise bottomSheet stays null and the
         * title and list are never filled.
         */
        fun newInstance(type: String): LearnMoreBottomSheet {
            val fragment = LearnMoreBottomSheet()
            val args = Bundle()
            args.putString("Type", type)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: LayoutCostcoLearnMoreBinding

    /**
     * Null until fetchOptimizelyData finds a matching sheet, and it stays null if neither the
     * activity data nor the local copy has the type.
     */
    private var bottomSheet: CostcoBottomSheet? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutCostcoLearnMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the let block below, because it is what sets bottomSheet.
        fetchOptimizelyData()
        bottomSheet?.let {
            setAdapter(it)
            binding.armorTmcTitle.text = it.title
            // Only auto renewal replaces the image; other types keep the layout's default
            // drawable.
            if (it.type == TYPE_AUTO_RENEWAL) {
                binding.tmgCostcoLearnMore.setImageResource(R.drawable.auto_renewal)
            }
        }
        binding.tvLearnMoreClose.setOnClickListener {
            // onStart sets isCancelable to false, which blocks back presses and outside touches
            // from closing the dialog, but a programmatic cancel still dismisses it.
            dialog?.cancel()
        }
    }

    private fun fetchOptimizelyData() {
        // This is an unchecked cast, so attaching the fragment to any other activity throws
        // ClassCastException.
        val activity = activity as CostcoCreditCardActivity
        val costcoBottomSheets = activity.costcoCCData.bottomSheets
        // The TYPE_LEARN_MORE default applies only when arguments exist without the key. With null
        // arguments, sheetType is null and no sheet type matches it.
        val sheetType = arguments?.getString("Type", TYPE_LEARN_MORE)
        if (costcoBottomSheets?.isNotEmpty() == true) {
            // The loop never breaks, so if several entries qualify, the last one wins.
            for (sheet in costcoBottomSheets) {
                if (sheetType == sheet.type && sheet.title.isNotEmpty() &&
                        sheet.features?.isNotEmpty() == true) {
                    bottomSheet = sheet
                }
            }
        }
        // The fallback also runs when the remote list is null or empty, or when every match lacks
        // a title or features.
        if (bottomSheet == null) {
            loadDefaultLocalCopy(sheetType)
        }
    }

    private fun loadDefaultLocalCopy(sheetType: String?) {
        // The anonymous TypeToken subclass keeps the generic List<CostcoBottomSheet> type at
        // runtime, so Gson builds CostcoBottomSheet objects.
        val type = object : TypeToken<List<CostcoBottomSheet>>() {}.type
        // The bundled JSON is reparsed on every fallback. It holds two sheets, with five and three
        // features.
        val listing: List<CostcoBottomSheet> = Gson().fromJson(BOTTOM_SHEET_LOCAL_COPY, type)
        for (sheet in listing) {
            // Unlike the remote path, this match checks only the type, not the title or features.
            if (sheetType == sheet.type) {
                bottomSheet = sheet
            }
        }
    }

    private fun setAdapter(bottomSheet: CostcoBottomSheet) {
        val features = bottomSheet.features
        val adapter = CostcoBottomSheetFeaturesAdapter(features)
        binding.rvCostcoBottomSheet.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so back presses and outside touches never dismiss the sheet.
        this.isCancelable = false
        val dialog = dialog
        if (dialog != null) {
            // Resources.getSystem gives the full screen height, not the app window's height.
            val displayMetrics = Resources.getSystem().displayMetrics
            val fullHeight = displayMetrics.heightPixels

            val height = fullHeight - MARGIN_TOP_IN_PIXEL

            // design_bottom_sheet is the Material container inside the dialog; its height is fixed
            // here before it lays out.
            val bottomSheetContainer = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheetContainer.layoutParams.height = height

            // Add rounded corners
            val view = (requireView())
            // Posted so it runs after layout, when the view's parent is the sheet frame carrying
            // CoordinatorLayout params and a BottomSheetBehavior.
            view.post {
                val parent = view.parent as View
                parent.setBackgroundResource(R.drawable.rounded_rect_top_left_and_right)
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior as BottomSheetBehavior<View>?
                behavior?.isDraggable = false
                // If a drag still begins, the callback forces the state back to expanded and
                // reapplies the rounded background.
                behavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                            parent.setBackgroundResource(R.drawable.rounded_rect_top_left_and_right)
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
                // Setting the peek height equal to the sheet height means even the collapsed state
                // shows the whole sheet.
                behavior.peekHeight = height
                // set background transparent
                (bottomSheetContainer.parent as View).setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
