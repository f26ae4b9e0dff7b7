package com.torvilor.nhora.core

import androidx.databinding.ViewDataBinding

/**
 * Extension of the BaseViewBinding that supplies the fragment view model
 * through [newViewModel].
 */
@Suppress("unused")
abstract class NewBaseViewBindingFragment<VM : BaseViewModel, DB : ViewDataBinding>
    : BaseViewBindingFragment<VM, DB>() {

    abstract val newViewModel: VM

    /**
     * Every access delegates to newViewModel, so subclasses supply the model only through it.
     */
    override val fragmentViewModel: VM
        get() = newViewModel
}
