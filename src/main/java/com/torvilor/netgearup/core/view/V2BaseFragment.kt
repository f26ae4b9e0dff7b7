/*
 * Inflates a data-binding layout from layoutId in onCreateView and exposes it through binding
 * until onDestroyView clears it. Subclasses choose the binding type DB.
 */
package com.torvilor.netgearup.core.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.torvilor.nhora.core.BaseFragment

abstract class V2BaseFragment <DB: ViewDataBinding> : BaseFragment() {
    private var _binding: DB? = null
    // This property is only valid between onCreateView and
    // onDestroyView. You should not access binding outside it.
    val binding: DB
        get() {
            // error() throws IllegalStateException when the binding is read outside the view's
            // lifetime.
            return _binding?: error("Fragment $this binding cannot be accessed before " +
                "onCreateView() or after onDestroyView()")
        }

    private fun init(
        inflater: LayoutInflater,
        container: ViewGroup?){
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        init(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // unbind detaches the binding from its views before the reference is dropped, so the
        // fragment does not keep the destroyed view hierarchy alive.
        _binding?.unbind()
        _binding = null
    }
}
