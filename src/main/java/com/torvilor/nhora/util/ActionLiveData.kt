package com.torvilor.nhora.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class ActionLiveData<T : Any?> : MutableLiveData<T>() {

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only a single observer may be registered; a second call throws instead of adding it.
        if (hasObservers()) {
            throw Throwable("Only one observer at a time may subscribe to a ActionLiveData")
        }
        super.observe(owner) { t ->
            if (t != null) {
                observer.onChanged(t)
                // Clears the delivered action so a later subscriber does not receive it again; the
                // null this posts is skipped by the check above.
                value = null
            }
        }
    }

    @MainThread
    fun sendAction(data: T) {
        setValue(data)
    }
}
