/*
 * Base fragment that inflates a data-binding layout and ties it to a view model. onCreateView
 * inflates layoutId and takes fragmentViewModel. onViewCreated then calls setup, bind and start in
 * that order, so subclass overrides that call super can rely on binding and viewModel. The binding
 * is held only between onCreateView and onDestroyView.
 */
package com.torvilor.nhora.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.torvilor.netgearup.R

abstract class BaseViewBindingFragment<VM : BaseViewModel, DB : ViewDataBinding>: BaseFragment() {
    /**
     * Backing field that is null outside the view's lifetime, so the binding getter throws there
     * rather than returning stale views.
     */
    private var _binding: DB? = null
    val binding: DB
        get() = _binding ?: throw IllegalStateException("Fragment $this binding cannot be accessed before onCreateView() or after onDestroyView()")

    /**
     * Assigned in init during onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
    
    open fun onHelpPressed() {
    }

    @CallSuper
    open fun bind() {
        // Tied to viewLifecycleOwner, so observers are dropped with the view and are not stacked
        // when the view is recreated.
        viewModel.onBack.observe(viewLifecycleOwner) { activity?.onBackPressed() }
        viewModel.onHelp.observe(viewLifecycleOwner) { onHelpPressed() }
    }

    @CallSuper
    open fun setup() {
        // Lets LiveData used in layout expressions update while the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    @CallSuper
    open fun start() {
    }

    private fun init(inflater: LayoutInflater, container: ViewGroup?) {
        // The false attach flag leaves adding the returned root to the fragment framework.
        _binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        viewModel = fragmentViewModel
    }

    abstract val fragmentViewModel: VM

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        init(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup runs first, so the binding has its lifecycle owner before bind wires observers and
        // start runs.
        setup()
        bind()
        start()
    }

    fun setupStatusBarStyle(@ColorRes statusBarColorResource : Int = R.color.colorPrimaryDark) {
        val color = ContextCompat.getColor(requireContext().applicationContext, statusBarColorResource)
        requireActivity().window.statusBarColor = color
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds before clearing the reference, so the binding stops updating views that are
        // being destroyed.
        _binding?.unbind();_binding = null
    }
}
