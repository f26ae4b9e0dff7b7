/*
 * Hosts the ArmorPlus welcome pager. It binds the layout to ArmorPlusWelcomeScreenViewModel and
 * keeps the screen on from start() until the view is destroyed. It restyles the toolbar help
 * button as a skip label and fills a two-page pager. Skip presses raised in the view model arrive
 * through skipClicked, and this fragment turns them into a LantaVia launch followed by finishing
 * the host activity.
 */
package com.torvilor.nhora.armorplus

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentArmorPlusWelcomeScreenBinding
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class ArmorPlusWelcomeScreenFragment :
    Hilt_ArmorPlusWelcomeScreenFragment<ArmorPlusWelcomeScreenViewModel, FragmentArmorPlusWelcomeScreenBinding>() {
    override val newViewModel: ArmorPlusWelcomeScreenViewModel by viewModels()
    override val layoutId: Int
        get() = R.layout.fragment_armor_plus_welcome_screen

    override fun bind() {
        super.bind()
        // Both the view model and the view lifecycle owner are set so the layout's binding
        // expressions can read LiveData and refresh when it changes.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this@ArmorPlusWelcomeScreenFragment.viewLifecycleOwner
    }

    override fun start() {
        super.start()
        // Paired with clearFlags in onDestroyView; with no activity attached, neither call has an
        // effect.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.start()
    }

    override fun onDestroyView() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textSizeInDps = TEXT_SIZE
        // TEXT_SIZE is treated as sp and scaled to pixels, e.g. 16 sp at a scale of 2.0 gives 32
        // px, which is then applied as COMPLEX_UNIT_PX so it is not converted twice.
        val pixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            textSizeInDps,
            resources.displayMetrics
        )

        with(binding.toolbar) {
            toolbarHelp.text = getString(R.string.skip)
            toolbarHelp.alpha = TEXT_ALPHA
            // Clearing all four compound drawables leaves the help button showing only the skip
            // text.
            toolbarHelp.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            toolbarHelp.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                pixels
            )
        }

        binding.armorPlusViewpager.currentItem = 0
        // The adapter gets two page keys, 0 and 1, plus the dashboard flag as it stands when the
        // view is created.
        binding.armorPlusViewpager.adapter =
            ArmorPlusWelcomeScreenPagerAdapter(this, listOf(0, 1), viewModel.isFromArmorDashboard)
        NtgrLog.log(TAG, "ArmorPlusWelcomeScreenPagerAdapter: isFromArmorDashboard " + viewModel.isFromArmorDashboard)


        // Linked after the adapter is assigned, so the indicator attaches to a pager that already
        // has its pages.
        binding.pageIndicator.setViewPager(binding.armorPlusViewpager)

        // Tied to the view lifecycle; the initial false value does nothing, while true opens
        // LantaVia and finishes the activity.
        viewModel.skipClicked.observe(this@ArmorPlusWelcomeScreenFragment.viewLifecycleOwner) {
            NtgrLog.log(
                TAG,
                "skipClicked: observed $it"
            )

            if (it) {
                (viewModel.navController.startLantaVia(requireActivity(),viewModel.lantaViaHandler,viewModel.cifEngine, true))
                requireActivity().finish()
            }
        }
    }

    override fun setup() {
        super.setup()
        NtgrLog.log(TAG, "setup")
    }

    companion object {
        private const val TAG: String = "ArmorPlusWelcomeScreenFragment"
        private const val TEXT_ALPHA = 0.8f
        private const val TEXT_SIZE = 16f
    }
}
