/*
 * A MutableLiveData that hands each non-null value to a single observer once. observe wraps the
 * caller's observer, and the wrapper clears the value after delivery so that a later subscriber
 * gets no replay. removeObserver accepts either the caller's observer or its wrapper and removes
 * the wrapper.
 */
package com.torvilor.nhora.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class ActionLiveData<T : Any?> : MutableLiveData<T>() {

    private var originalObserver: Observer<in T>? = null
    private var wrappedObserver: Observer<in T>? = null

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            throw Throwable("Only one observer at a time may subscribe to a ActionLiveData")
        }
        val wrapper = Observer<T> { t ->
            if (t != null) {
                observer.onChanged(t)
                // Setting null makes the wrapper skip the next dispatch, because nulls are
                // ignored.
                value = null
            }
        }
        originalObserver = observer
        wrappedObserver = wrapper
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val wrapped = wrappedObserver
        if (wrapped != null && (observer === originalObserver || observer === wrapped)) {
            originalObserver = null
            wrappedObserver = null
            super.removeObserver(wrapped)
        } else {
            super.removeObserver(observer)
        }
    }

    @MainThread
    fun sendAction(data: T) {
        setValue(data)
    }
}
