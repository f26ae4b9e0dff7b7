/*
 * A pair of type and value strings, both empty by default.
 */
package com.torvilor.netgearup.core.view.armormodule.models

data class LeftView(
    val type: String = "",
    val value: String = ""
)
