/*
 * Base for Compose view models that read the target screen name and back-button visibility from
 * SavedStateHandle; start is an empty hook for subclasses to override.
 */
package com.torvilor.nhora.core

import androidx.lifecycle.SavedStateHandle

abstract class ComposeViewModel<S: BaseComposeViewModel.State>(
    val savedStateHandle: SavedStateHandle,
) : BaseComposeViewModel() {
    val screenName = savedStateHandle.get<String>("target") ?: ""

    open fun start() {
        // default implementation
    }

    val backVisible: Boolean
        get() {
            // A missing or null value reads as false, since only an exact true passes.
            return savedStateHandle.get<Boolean>("back_visible") == true
        }
}
