/*
 * Collects Action objects by name; addAction replaces an entry with the same name and does nothing
 * once actions is null.
 */
package com.torvilor.nhora.screenrouting.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Actions : Parcelable {
    var actions: HashMap<String, Action>? = HashMap()

    fun addAction(name: String, value: Action){
        actions?.put(name, value)
    }
}
