/*
 * Binder exposing the service passed to onBind through a weak reference, so service may become
 * null.
 */
package com.bd.android.shared.services

import android.os.Binder

import java.lang.ref.WeakReference

class ServiceBinder<T> : Binder() {

    private var weakService: WeakReference<T>? = null

    val service: T?
        get() = weakService?.get()

    fun onBind(service: T) {
        weakService = WeakReference(service)
    }

}
