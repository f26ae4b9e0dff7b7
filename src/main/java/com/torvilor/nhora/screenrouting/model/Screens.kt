/*
 * Holds screen definitions in a mutable map keyed by screen name.
 */
package com.torvilor.nhora.screenrouting.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.HashMap

@Parcelize
class Screens : Parcelable {

    var screens: HashMap<String, Screen>? = HashMap()
        set(value) {
            field = value
        }

    /**
     * Replaces any screen already stored under name; does nothing while screens is null.
     */
    fun addScreen(name: String, value: Screen) {
        this.screens?.put(name, value)
    }
}
