/*
 * Gives one feature's icon, title and description, each an empty string by default.
 */
package com.torvilor.netgearup.core.view.armormodule.models

data class Feature(
    val icon: String = "",
    val title: String = "",
    val description: String = ""
)
