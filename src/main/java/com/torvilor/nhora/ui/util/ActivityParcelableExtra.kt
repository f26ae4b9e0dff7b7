/*
 * A read-only property delegate that reads a Parcelable intent extra by key from the activity it
 * belongs to.
 */
package com.torvilor.nhora.ui.util

import android.app.Activity
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@StabilityInferred(parameters = 0)
class ActivityParcelableExtra<T>(
    val key: String,
    val default: () -> T
) : ReadOnlyProperty<Activity, T> {

    /**
     * The lookup runs on every read. If the extra is absent, `default` is called again each time.
     */
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        @Suppress("UNCHECKED_CAST")
        return thisRef.intent.getParcelableExtra<Parcelable>(key) as T? ?: default()
    }
}
