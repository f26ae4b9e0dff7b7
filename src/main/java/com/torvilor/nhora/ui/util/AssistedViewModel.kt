package com.torvilor.nhora.ui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Fragment-scoped view model built by [factory] from the fragment's saved state handle, for view
 * models that take values the injector does not know.
 */
inline fun <reified VM : ViewModel> Fragment.assistedViewModel(
    crossinline factory: (SavedStateHandle) -> VM
): Lazy<VM> = viewModels {
    object : AbstractSavedStateViewModelFactory(this@assistedViewModel, arguments) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            factory(handle) as T
    }
}
