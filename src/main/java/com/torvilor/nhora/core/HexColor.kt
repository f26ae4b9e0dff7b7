/*
 * Turns the stored color string into an Int with Color.parseColor, which throws on malformed
 * input.
 */
package com.torvilor.nhora.core

import android.content.Context
import android.graphics.Color
import java.io.Serializable

data class HexColor(val hexColor: String) : UiColor, Serializable {
    override fun resolve(context: Context): Int {
        return Color.parseColor(hexColor)
    }
}
