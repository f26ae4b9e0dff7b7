/*
 * Keeps the toolbar's color and title together as one observable state. The first access builds
 * that state from the resource provider's toolbar background color and an empty title. Callers
 * observe `state` and change only the title through `setTitle`.
 */
package com.torvilor.nhora.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.ui.util.AndroidResourceProvider

@StabilityInferred(parameters = 0)
class ToolbarViewModel(
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    @StabilityInferred(parameters = 0)
    data class State(
        val color: Int,
        val title: String
    )

    /**
     * This is lazy, so the color lookup runs on first access rather than in the constructor.
     */
    private val stateLD by lazy {
        MutableLiveData(
            State(
                color = resourceProvider.getColor(com.torvilor.netgearup.R.color.toolbar_background),
                title = ""
            )
        )
    }
    val state: LiveData<State> get() = stateLD

    fun setTitle(title: String) {
        // The value is never null, because it starts as a `State` and is only replaced by copies.
        // `copy` keeps the current color. LiveData requires `value` to be set on the main thread.
        stateLD.value = stateLD.value!!.copy(title = title)
    }

    companion object {
        /**
         * Whatever class is asked for, `create` returns a `ToolbarViewModel` that reads the given
         * activity's resources.
         */
        fun getFactory(activity: AppCompatActivity): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ToolbarViewModel(AndroidResourceProvider(activity)) as T
        }
    }
}
